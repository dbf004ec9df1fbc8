// Stand-in for a Dagger factory inside UMP: the form web view (kind 2) or the form loader (kind 1).
package inject;

import consent.CachedProvider;
import core.AnimUpdateListener;
import core.Binding;
import lazy.Instance;

public final class ComponentFactory {
    public final Object[] parts;
    public final int kind;

    public ComponentFactory(Instance application, CachedProvider formProvider, CachedProvider clientProvider,
            Binding binding, AnimUpdateListener loaderDelegate, CachedProvider executorProvider, int kind) {
        this.parts = new Object[] {application, formProvider, clientProvider, binding, loaderDelegate, executorProvider};
        this.kind = kind;
    }

    public ComponentFactory(Instance application, CachedProvider handlerProvider, CachedProvider formProvider,
            CachedProvider executorProvider, Instance config, Binding webBinding, int kind) {
        this.parts = new Object[] {application, handlerProvider, formProvider, executorProvider, config, webBinding};
        this.kind = kind;
    }
}
