// Stand-in for the Firebase Analytics "app went to the background" event.
package analytics;

import core.ValueHolder;

public class BackgroundTransition {
    public ValueHolder holder;
    public long elapsedRealtime;
    public long timestamp;
}
