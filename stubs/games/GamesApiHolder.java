// Stand-in for Play Games v2 Api constant: names the Games API.
package games;

import apisupport.ApiDescriptor;

public final class GamesApiHolder {
    public static final ApiDescriptor API = new ApiDescriptor("Games.API");

    private GamesApiHolder() {
    }
}
