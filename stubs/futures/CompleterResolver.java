// Stand-in for AndroidX concurrent CallbackToFutureAdapter.Resolver.
package futures;

public interface CompleterResolver {
    Object attach(ResultCompleter completer);
}
