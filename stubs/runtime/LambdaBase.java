// Stand-in for the Kotlin runtime's Lambda base class.
package runtime;

public class LambdaBase {
}
