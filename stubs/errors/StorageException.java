// Stand-in for BinaryPrefs StorageException: the storage failure (compile only).
package errors;

public class StorageException extends RuntimeException {
    public StorageException(Throwable cause) {
        super(cause);
    }

    public StorageException(String message) {
        super(message);
    }
}
