// Stand-in for AndroidX core WindowInsetsCompat builder (API 29): a builder (compile only).
package viewcompat;

public class InsetsBuilderApi29 extends InsetsBuilder {
    public InsetsBuilderApi29(InsetsCompat insets) {
        super(insets);
    }
}
