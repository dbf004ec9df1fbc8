// Stand-in for the Play Games client's settings: where its popups show.
package gamesclient;

public class GamesSettings {
    public final PopupLocation popup = new PopupLocation();
}
