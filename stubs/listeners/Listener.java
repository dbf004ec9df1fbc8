// Stand-in for a library marker interface merged into DispatchHolder.
package listeners;

public interface Listener {
}
