// Stand-in for Firebase Analytics AppMetadata: the app's metadata, a type only (compile only).
package analytics;

public class AppInfo {
}
