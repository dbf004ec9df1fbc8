// Stand-in for Firebase's DelegatingScheduledExecutorService: the executor it hands work to.
package app.concurrent;

import java.util.concurrent.ExecutorService;

public class DelegatingScheduler {
    public final ExecutorService executor;

    public DelegatingScheduler(ExecutorService executor) {
        this.executor = executor;
    }
}
