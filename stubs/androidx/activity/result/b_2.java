// Stand-in for AndroidX Activity ActivityResultCallback.
package androidx.activity.result;

public interface b_2 {
    void g(Object result);
}
