// Stand-in for AppCompat MenuBuilder: a menu.
package menu;

public class MenuBuilder {
}
