// Stand-in for Play services GoogleApi as the Games client uses it: runs each call against the local Games connection.
package client;

import android.app.Activity;
import android.content.Context;

import apisupport.ApiDescriptor;
import apisupport.AsyncResult;
import calls.CallBuilder;
import games.GamesClientOptions;
import gamesclient.GamesServiceClient;
import tasks.ResultSource;

public class ApiClient {
    public final Context context;
    public final Activity activity;
    public final ApiDescriptor api;
    public final ApiClientOptions options;
    public final ClientConfig config;
    public final GamesServiceClient serviceClient;

    public ApiClient(Context context, Activity activity, ApiDescriptor api, ApiClientOptions options, ClientConfig config) {
        this.context = context;
        this.activity = activity;
        this.api = api;
        this.options = options;
        this.config = config;
        serviceClient = new GamesServiceClient(context,
                options instanceof GamesClientOptions ? ((GamesClientOptions) options).accountName : null);
    }

    /** Connects; the task tells whether the client is connected. */
    public AsyncResult submit() {
        AsyncResult task = new AsyncResult();
        task.setResult(serviceClient.isConnected());
        return task;
    }

    /** Runs a built call (type 0 read, 1 write); its task completes when the call reports, or fails if the call throws. */
    public tasks.AsyncResult execute(int type, Object call) {
        // Runs the call here and now, ignoring type; GoogleApi queues it to its own handler
        // thread.
        ResultSource source = new ResultSource();
        try {
            ((CallBuilder) call).action.accept(serviceClient, source);
        } catch (Exception e) {
            if (!source.task.isComplete()) {
                source.setException(e);
            }
        }
        return source.task;
    }
}
