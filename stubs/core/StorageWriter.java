// Stand-in for the BinaryPrefs file writer: key encoder, directories and cipher.
package core;

public class StorageWriter {
    public Object keyEncoder;
    public Object dirs;
    public Object cipherParams;
}
