// Stand-in for AndroidX core WindowInsetsCompat builder (API 30+): a builder (compile only).
package viewcompat;

public class InsetsBuilderApi30 extends InsetsBuilder {
    public InsetsBuilderApi30(InsetsCompat insets) {
        super(insets);
    }
}
