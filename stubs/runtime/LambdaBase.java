// Stand-in for Kotlin runtime Lambda: the lambda base class (compile only).
package runtime;

public class LambdaBase {
}
