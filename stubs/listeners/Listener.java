// Stand-in for library marker interface merged into DispatchHolder: no members (compile only).
package listeners;

public interface Listener {
}
