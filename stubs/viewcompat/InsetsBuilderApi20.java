// Stand-in for AndroidX core WindowInsetsCompat builder (API 20-28): a builder (compile only).
package viewcompat;

public class InsetsBuilderApi20 extends InsetsBuilder {
    public InsetsBuilderApi20(InsetsCompat insets) {
        super(insets);
    }
}
