// Stand-in for Firebase measurement consent sources: each with its one-letter code (compile only).
package measurement;

public enum ConsentStatus {
    TCF('1'),
    API('2'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    UNSET('0');

    public final char value;

    ConsentStatus(char value) {
        this.value = value;
    }
}
