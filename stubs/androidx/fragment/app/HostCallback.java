// Stand-in for an AndroidX Fragment host callback (K).
package androidx.fragment.app;

public interface HostCallback {
    void K();
}
