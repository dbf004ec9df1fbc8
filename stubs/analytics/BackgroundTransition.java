// Stand-in for Firebase Analytics background event: the "app went to the background" data (compile only).
package analytics;

import core.ValueHolder;

public class BackgroundTransition {
    public ValueHolder holder;
    public long elapsedRealtime;
    public long timestamp;
}
