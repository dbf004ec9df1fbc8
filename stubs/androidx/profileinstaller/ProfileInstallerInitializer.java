// Stand-in for AndroidX ProfileInstaller's startup initializer: only its type is used (it schedules the profile install).
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
