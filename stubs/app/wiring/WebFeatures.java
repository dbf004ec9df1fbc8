// Stand-in for AndroidX webkit WebViewFeatureInternal: there is no WebView provider here, so no feature is supported.
package app.wiring;

public final class WebFeatures {
    public static final WebFeatures payloadFeature = new WebFeatures("WEB_MESSAGE_ARRAY_BUFFER");

    public final String name;

    private WebFeatures(String name) {
        this.name = name;
    }

    public boolean isSupported() {
        return false;
    }
}
