// Stand-in for the BinaryPrefs cipher parameters: AES key and IV.
package core;

public class CipherParams {
    public Object key;
    public Object iv;
}
