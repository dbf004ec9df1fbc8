package app.callback;

import consent.ConsentError;

import net.bohush.make.square.puzzle.MainActivity;

public final class ConsentFormUtils {

    public static void logConsentResult(ConsentError formError) {
        int defaultTheme = MainActivity.DEFAULT_THEME;
        if(formError != null) {
            System.err.println(
                    "loadAndShowConsentFormIfRequired fail " + formError.code + ": " + formError.message);
        } else {
            System.err.println("loadAndShowConsentFormIfRequired success");
        }
    }
}
