// Stand-in for AndroidX core WindowInsetsCompat builder for API 30+.
package viewcompat;

public class InsetsBuilderApi30 extends InsetsBuilder {
    public InsetsBuilderApi30(InsetsCompat insets) {
        super(insets);
    }
}
