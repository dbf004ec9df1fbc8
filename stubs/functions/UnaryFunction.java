// Stand-in for Kotlin runtime Function1: a one-argument function (compile only).
package functions;

public interface UnaryFunction {
    Object invoke(Object value);
}
