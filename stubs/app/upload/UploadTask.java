// Stand-in for a DataTransport upload job: the holder of the transport to upload to.
package app.upload;

import app.ads.ContextHolder;

public class UploadTask {
    public ContextHolder holder;
}
