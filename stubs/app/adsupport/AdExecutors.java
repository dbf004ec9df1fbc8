// Stand-in for Google Mobile Ads executors: the background and secondary thread pools.
package app.adsupport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final ExecutorService background = Executors.newCachedThreadPool();
    public static final ExecutorService secondary = Executors.newCachedThreadPool();

    private AdExecutors() {
    }
}
