// Stand-in for Firebase Analytics eligibility check: declarations only (compile only).
package analytics;

public abstract class Eligibility {
    public abstract void checkOnWorkerThread();

    public abstract int getEligibility();
}
