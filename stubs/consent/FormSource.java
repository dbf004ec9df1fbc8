// Stand-in for UMP's consent form source: the component a form is built from.
package consent;

public final class FormSource {
    public final ConsentComponent component;

    public FormSource(ConsentComponent component) {
        this.component = component;
    }
}
