// Stand-in for the BinaryPrefs directories: data and backup.
package storagedirs;

import java.io.File;

public class StorageDirs {
    public File dataDir;
    public File backupDir;
}
