// Stand-in for the Firebase measurement host component.
package measurement;

public class HostComponent extends SpinCell {
}
