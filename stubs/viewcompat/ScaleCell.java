// Stand-in for AndroidX core WindowInsetsCompat builder (API 29): a builder (compile only).
package viewcompat;

public class ScaleCell extends InsetsBuilder {
    public ScaleCell(InsetsCompat insets) {
        super(insets);
    }
}
