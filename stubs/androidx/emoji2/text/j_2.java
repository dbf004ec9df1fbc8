// Stand-in for emoji2 loader callback wrapper: the callback and the executor shut down when loading ends (compile only).
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import app.work.LoaderCallback;

public final class j_2 {
    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public j_2(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
