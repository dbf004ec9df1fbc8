/*
 * Games API client built on ApiClient. One constructor fixes the Games API and the default config
 * and uses the activity for both context roles. The other passes every argument through unchanged.
 * submit delegates to the parent and then requires any non-null options to be GamesClientOptions
 * before returning the parent's task.
 */
package app.games.services;

import apisupport.ApiDescriptor;
import apisupport.AsyncResult;

import android.content.Context;

import client.ApiClient;
import client.ApiClientOptions;
import client.ClientConfig;

import games.GamesApiHolder;
import games.GamesClientOptions;

import net.bohush.make.square.puzzle.MainActivity;

public final class GamesActivityClient extends ApiClient
{
    /**
     * Uses the activity as both context and activity, together with GamesApiHolder.API and
     * ClientConfig.DEFAULT.
     */
    public GamesActivityClient(final MainActivity activity,
                               final GamesClientOptions options) {
        super(
            activity,
            activity,
            GamesApiHolder.API,
            options,
            ClientConfig.DEFAULT);
    }

    @Override
    public final AsyncResult
    submit()
    {
        // The parent submit runs first, so a wrong options type throws only after the task has
        // already been created.
        final AsyncResult task = super.submit();

        final ApiClientOptions clearCallback = options;
        if (clearCallback != null)
        {
            // Fails fast when the options are not Games options
            final GamesClientOptions GACClearCallback = (GamesClientOptions) clearCallback;
        }
        return task;
    }

    /**
     * Lets callers choose the API, options and config explicitly; submit still requires
     * GamesClientOptions whenever options is non-null.
     */
    public GamesActivityClient(final Context context,
                               final MainActivity activity,
                               final ApiDescriptor api,
                               final ApiClientOptions options,
                               final ClientConfig config) {
        super(context, activity, api, options, config);
    }

    // end class
}
