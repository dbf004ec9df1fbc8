// Stand-in for AndroidX concurrent CallbackToFutureAdapter.Completer.
package futures;

public class ResultCompleter {
}
