// Stand-in for AbstractFuture's Cancellation marker: the value of a cancelled future.
package app.futures;

public final class CancelledMarker {
}
