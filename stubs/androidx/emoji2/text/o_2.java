// Stand-in for emoji2 FontRequestEmojiCompatConfig's loader: its lock and executor.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class o_2 implements h_2 {
    public final Object d = new Object();
    public ThreadPoolExecutor f;
}
