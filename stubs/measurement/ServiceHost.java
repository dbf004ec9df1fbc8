// Stand-in for the Firebase measurement service host: its component and the handler it posts work to.
package measurement;

import android.os.Handler;

public class ServiceHost {
    public ComponentHolder component;
    private final Handler handler;

    public ServiceHost(Handler handler) {
        this.handler = handler;
    }

    public Handler getExecutor() {
        return handler;
    }
}
