// Stand-in for the Play Games v2 Api constant.
package games;

import apisupport.ApiDescriptor;

public final class GamesApiHolder {
    public static final ApiDescriptor API = new ApiDescriptor("Games.API");

    private GamesApiHolder() {
    }
}
