// Stand-in for Google Mobile Ads OnInitializationCompleteListener: told when the SDK has initialised.
package app.ads;

import java.util.Map;

public interface InitCompleteListener {
    void onInitializationComplete(Map<String, String> status);
}
