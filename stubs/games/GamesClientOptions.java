// Stand-in for Play Games options: the signed-in account the Games clients act for (null when none).
package games;

import client.ApiClientOptions;

public final class GamesClientOptions implements ApiClientOptions {
    public final String accountName;

    public GamesClientOptions(String accountName) {
        this.accountName = accountName;
    }
}
