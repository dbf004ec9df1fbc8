// Stand-in for a BinaryPrefs stored value: serialises itself.
package storedvalues;

public interface StoredValue {
    byte[] toBytes();
}
