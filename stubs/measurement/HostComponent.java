// Stand-in for Firebase measurement host component: a SpinCell (compile only).
package measurement;

public class HostComponent extends SpinCell {
}
