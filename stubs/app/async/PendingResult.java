// Stand-in for a ListenableFuture of a WorkManager worker result.
package app.async;

import app.futures.BaseFuture;

public class PendingResult extends BaseFuture {
}
