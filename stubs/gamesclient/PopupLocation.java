// Stand-in for the Play Games popup manager: the gravity popups show at.
package gamesclient;

public class PopupLocation {
    public int position;
}
