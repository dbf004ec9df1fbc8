// Stand-in for AndroidX ComponentActivity's back-press entry (a merged static helper).
package androidx.activity;

public class i_2 {
    public static void c(i_2 activity) {
    }
}
