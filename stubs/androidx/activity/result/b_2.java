// Stand-in for AndroidX Activity ActivityResultCallback: told an activity's result (compile only).
package androidx.activity.result;

public interface b_2 {
    void g(Object result);
}
