// Stand-in for a BinaryPrefs storage operation: write (2) or remove (3) one key's bytes.
package storageops;

public class StorageOp {
    public static final byte[] EMPTY = new byte[0];

    public final int type;
    public final String key;
    public final byte[] data;

    public StorageOp(int type, String key, byte[] data) {
        this.type = type;
        this.key = key;
        this.data = data;
    }
}
