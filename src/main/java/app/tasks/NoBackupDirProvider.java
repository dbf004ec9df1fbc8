/*
 * Returns the context's no-backup files directory, checking both the context argument and the
 * returned File for null; INSTANCE is the shared instance.
 */
package app.tasks;

import android.content.Context;

import java.io.File;

import runtime.NullChecks;

public final class NoBackupDirProvider {

    public static final NoBackupDirProvider INSTANCE = new NoBackupDirProvider();

    public final File getNoBackupDir(Context context) {
        NullChecks.checkParameterNotNull(context, "context");
        File noBackupFilesDir = context.getNoBackupFilesDir();
        NullChecks.checkValueNotNull(noBackupFilesDir, "context.noBackupFilesDir");
        return noBackupFilesDir;
    }
}
