// Stand-in for protobuf CodedOutputStream (merged into DataStore): the encoded size of a varint.
package androidx.datastore.preferences.protobuf;

public final class k_2 {
    private k_2() {
    }

    /** Bytes taken by value as an unsigned varint: 7 bits a byte. */
    public static int M(int value) {
        int size = 1;
        while ((value & ~0x7f) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
