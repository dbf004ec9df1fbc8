// Stand-in for AndroidX core WindowInsetsCompat builder for API 20-28.
package viewcompat;

public class FadeCell extends InsetsBuilder {
    public FadeCell(InsetsCompat insets) {
        super(insets);
    }
}
