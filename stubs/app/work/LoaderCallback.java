// Stand-in for emoji2 EmojiCompat.MetadataRepoLoaderCallback: told when the emoji font fails to load.
package app.work;

public abstract class LoaderCallback {
    public abstract void onLoadFailed(Throwable throwable);
}
