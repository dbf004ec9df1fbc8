// Stand-in for UMP's form-load failure listener wrapper: carries the app's consent listener.
package handlers;

import app.callback.ConsentFormUtils;

public final class ConsentFailureHandler {
    public final ConsentFormUtils listener;

    public ConsentFailureHandler(ConsentFormUtils listener) {
        this.listener = listener;
    }
}
