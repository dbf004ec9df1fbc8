// Stand-in for an AndroidX Fragment host holder: the host (t) it calls back.
package androidx.fragment.app;

public class p_2 {
    public HostCallback t;
}
