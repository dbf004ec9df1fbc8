// Stand-in for Firebase measurement consent types: the two storage types (compile only).
package measurement;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
