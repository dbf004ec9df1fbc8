// Stand-in for the App Set ID client: there is no Play services here, so the request fails.
package appset;

import tasks.AsyncResult;

public class ClientHolder {
    public AsyncResult requestInfo() {
        AsyncResult task = new AsyncResult();
        task.setException(new Exception("App Set ID service is not available"));
        return task;
    }
}
