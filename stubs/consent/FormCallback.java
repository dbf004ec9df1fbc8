// Stand-in for UMP consent form load callback: told a form failure (compile only).
package consent;

public interface FormCallback {
    void onFailure(ConsentError error);
}
