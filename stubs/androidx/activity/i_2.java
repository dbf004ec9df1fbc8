// Stand-in for AndroidX ComponentActivity (merged static helper): the back-press entry (compile only).
package androidx.activity;

public class i_2 {
    public static void c(i_2 activity) {
    }
}
