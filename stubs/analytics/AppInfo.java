// Stand-in for Firebase Analytics' app metadata.
package analytics;

public class AppInfo {
}
