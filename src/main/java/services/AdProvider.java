package services;

/** Placeholder until the ads work (branch h3) lands: holds the rewarded ad; none is loaded here. */
public final class AdProvider {
    private static AdProvider instance;

    public Object rewardedAd;

    public static synchronized AdProvider getInstance() {
        if (instance == null) {
            instance = new AdProvider();
        }
        return instance;
    }
}
