// Stand-in for emoji2 EmojiCompat.Config: holds the metadata loader.
package androidx.emoji2.text;

public class f_2 {
    public Object b;
}
