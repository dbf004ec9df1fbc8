// Stand-in for the BinaryPrefs storage failure.
package errors;

public class StorageException extends RuntimeException {
    public StorageException(Throwable cause) {
        super(cause);
    }

    public StorageException(String message) {
        super(message);
    }
}
