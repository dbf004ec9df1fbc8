// Stand-in for Play Games SnapshotContents: reads the opened snapshot through its file descriptor.
package snapshots;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class SnapshotContents {
    public static final Object LOCK = new Object();
    public final Contents contents;

    public SnapshotContents(Contents contents) {
        this.contents = contents;
    }

    public byte[] readBytes() throws IOException {
        synchronized (LOCK) {
            FileInputStream in = new FileInputStream(contents.parcelFileDescriptor.getFileDescriptor());
            FileChannel channel = in.getChannel();
            channel.position(0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[256];
            int read;
            while ((read = in.read(chunk)) > 0) {
                out.write(chunk, 0, read);
            }
            channel.position(0);
            return out.toByteArray();
        }
    }
}
