// Stand-in for AndroidX core WindowInsetsCompat builder for API 29.
package viewcompat;

public class ScaleCell extends InsetsBuilder {
    public ScaleCell(InsetsCompat insets) {
        super(insets);
    }
}
