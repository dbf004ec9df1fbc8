// Stand-in for AndroidX ProfileInstaller's install task: there is no ART profile to install here.
package app.profile;

import android.content.Context;

public final class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
