// Stand-in for a Tink HPKE context (merged library code): its state.
package hpke;

public class SealContext {
    public int state;
}
