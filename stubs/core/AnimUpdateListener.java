// Stand-in for an R8-merged library class: a Dagger DelegateFactory (UMP) and a client holder (Play services).
package core;

import consent.CachedProvider;

public final class AnimUpdateListener {
    public final int kind;
    public Object delegate;

    public AnimUpdateListener(int kind, boolean unused) {
        this.kind = kind;
    }

    public Object get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return ((CachedProvider) delegate).get();
    }
}
