// Stand-in for UMP's consent form load callback.
package consent;

public interface FormCallback {
    void onFailure(ConsentError error);
}
