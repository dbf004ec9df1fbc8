// Stand-in for Crashlytics FileStore: its files directory.
package filestore;

import java.io.File;

public class FileStore {
    public final File filesDir;

    public FileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
