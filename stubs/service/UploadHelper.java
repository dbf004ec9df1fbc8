// Stand-in for a Firebase Analytics service helper: points at its upload manager.
package service;

import analytics.UploadManager;

public final class UploadHelper {
    public final UploadManager manager;

    public UploadHelper(UploadManager manager) {
        this.manager = manager;
    }
}
