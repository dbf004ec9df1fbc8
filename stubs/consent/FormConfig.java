// Stand-in for UMP consent form configuration: what a form server sends (none here).
package consent;

public final class FormConfig {
}
