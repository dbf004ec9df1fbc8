// Stand-in for UMP consent form loader (web view): never built here, as there is no form config.
package consent;

import com.google.android.gms.internal.measurement.L1;

import handlers.ConsentFailureHandler;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ConsentFormLoader {
    public final AtomicReference<FormCallback> callbackRef = new AtomicReference<>();

    public abstract void load(L1 request, ConsentFailureHandler failureHandler);
}
