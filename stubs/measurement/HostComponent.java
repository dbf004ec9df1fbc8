// Stand-in for Firebase measurement host component: a DiagnosticsHost (compile only).
package measurement;

public class HostComponent extends DiagnosticsHost {
}
