// Stand-in for the BinaryPrefs key encoder: turns a key into a file name.
package encoding;

public interface KeyEncoder {
    String encode(String key);
}
