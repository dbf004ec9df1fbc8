// Stand-in for Play Games Snapshot: a save kept as a file in the app's files dir, opened on a working copy.
package snapshots;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Snapshot {
    public final File file;
    private final File working;
    private final SnapshotContents contents;

    /** Opens the save in {@code file} (none yet: empty); writes go to a copy until committed. */
    public Snapshot(File file) throws IOException {
        this.file = file;
        working = new File(file.getPath() + ".open");
        if (file.exists()) {
            Files.copy(file.toPath(), working.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            Files.write(working.toPath(), new byte[0]);
        }
        contents = new SnapshotContents(new Contents(ParcelFileDescriptor.open(working,
                ParcelFileDescriptor.MODE_READ_WRITE)));
    }

    public SnapshotContents getContents() {
        return contents;
    }

    /** Keeps what was written to the descriptor and closes it. */
    public void commit() throws IOException {
        contents.contents.parcelFileDescriptor.close();
        Files.move(working.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
