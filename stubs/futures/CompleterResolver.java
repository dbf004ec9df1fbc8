// Stand-in for AndroidX concurrent CallbackToFutureAdapter.Resolver: declarations only (compile only).
package futures;

public interface CompleterResolver {
    Object attach(ResultCompleter completer);
}
