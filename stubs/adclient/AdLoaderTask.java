// Stand-in for a Google Mobile Ads loader task: its loader.
package adclient;

public class AdLoaderTask {
    public AdLoader loader;
}
