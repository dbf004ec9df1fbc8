// Stand-in for UMP's consent form configuration, as a form server sends it.
package consent;

public final class FormConfig {
}
