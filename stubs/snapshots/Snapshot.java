// Stand-in for Play Games Snapshot: a save kept as a file in the app's files dir, opened on a working copy.
package snapshots;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

public class Snapshot {
    /** The descriptor of each save open now, by name: opening a save again closes the earlier one. */
    private static final Map<String, ParcelFileDescriptor> OPEN = new HashMap<>();

    public final File file;
    private final File working;
    private final SnapshotContents contents;

    /** Opens the save in {@code file} (none yet: empty); writes go to a copy until committed. */
    public Snapshot(File file) throws IOException {
        this.file = file;
        working = new File(file.getPath() + ".open");
        synchronized (OPEN) {
            ParcelFileDescriptor earlier = OPEN.remove(file.getName());
            if (earlier != null) {
                earlier.close();
            }
            if (file.exists()) {
                Files.copy(file.toPath(), working.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.write(working.toPath(), new byte[0]);
            }
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(working, ParcelFileDescriptor.MODE_READ_WRITE);
            OPEN.put(file.getName(), descriptor);
            contents = new SnapshotContents(new Contents(descriptor));
        }
    }

    public SnapshotContents getContents() {
        return contents;
    }

    /** Keeps what was written to the descriptor and closes it. */
    public void commit() throws IOException {
        synchronized (OPEN) {
            ParcelFileDescriptor descriptor = contents.contents.parcelFileDescriptor;
            OPEN.remove(file.getName(), descriptor);
            descriptor.close();
            Files.move(working.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
