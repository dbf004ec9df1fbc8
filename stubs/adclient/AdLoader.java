// Stand-in for a Google Mobile Ads loader: holds the remote ad listener.
package adclient;

public class AdLoader {
    public AdLoadListener listener;
}
