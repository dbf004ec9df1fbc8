// Stand-in for AndroidX Fragment host callback: the host's K() (compile only).
package androidx.fragment.app;

public interface HostCallback {
    void K();
}
