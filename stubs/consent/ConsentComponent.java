// Stand-in for UMP's per-application component: the consent-info store and the form manager.
package consent;

import android.app.Activity;
import android.content.Context;

import lazy.Instance;

public final class ConsentComponent {
    private static ConsentComponent component;

    public final Instance application;
    public final CachedProvider infoStoreProvider;
    public final CachedProvider formManagerProvider;
    public Object clientProvider;
    public Object binding;
    public Object executorProvider;
    public Object handlerProvider;

    private ConsentComponent(Context application) {
        this.application = new Instance(application);
        infoStoreProvider = CachedProvider.of(new ConsentInfoStore(
                new ConsentStorage(application.getSharedPreferences("ump_consent_info", Context.MODE_PRIVATE))));
        formManagerProvider = CachedProvider.of(new FormManager(CachedProvider.of(new FormSource(this))));
    }

    public static synchronized ConsentComponent from(Activity activity) {
        Context application = activity.getApplicationContext();
        if (component == null || component.application.get() != application) {
            component = new ConsentComponent(application);
        }
        return component;
    }
}
