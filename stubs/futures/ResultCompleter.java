// Stand-in for AndroidX concurrent CallbackToFutureAdapter.Completer: a type only (compile only).
package futures;

public class ResultCompleter {
}
