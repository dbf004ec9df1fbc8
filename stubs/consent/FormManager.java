// Stand-in for UMP's consent form manager: holds the form config a form server would send (none here).
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class FormManager {
    public final AtomicReference<FormConfig> formConfig = new AtomicReference<>();
    public final CachedProvider sourceProvider;

    public FormManager(CachedProvider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }
}
