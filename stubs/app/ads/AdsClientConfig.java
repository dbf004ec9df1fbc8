// Stand-in for the Google Mobile Ads client configuration: the flag values.
package app.ads;

public final class AdsClientConfig {
    public static final AdsClientConfig instance = new AdsClientConfig();

    public final AdFlags flags = new AdFlags();
}
