// Stand-in for a Google Mobile Ads request task: its remote ad listener.
package adclient;

public class AdRequestTask {
    public AdLoadListener listener;
}
