// Stand-in for the Firebase Analytics connector: its measurement wrapper (source, whose target is the h0_2).
package connector;

import app.wiring.DispatchHolder;

public class ConnectorImpl {
    public DispatchHolder source;
}
