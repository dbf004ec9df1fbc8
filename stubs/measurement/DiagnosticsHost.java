// Stand-in for a Firebase measurement component base: its diagnostics log.
package measurement;

public class DiagnosticsHost {
    private final LogChannels diagnostics = new LogChannels();

    public LogChannels getDiagnostics() {
        return diagnostics;
    }
}
