// Stand-in for emoji2 MetadataRepoLoader: loads the emoji metadata and reports to the callback.
package androidx.emoji2.text;

public interface h_2 {
    void a(j_2 callback);
}
