// Stand-in for AndroidX core WindowInsetsCompat builder (API 20-28): a builder (compile only).
package viewcompat;

public class FadeCell extends InsetsBuilder {
    public FadeCell(InsetsCompat insets) {
        super(insets);
    }
}
