// Stand-in for the Firebase Analytics eligibility check.
package analytics;

public abstract class Eligibility {
    public abstract void checkOnWorkerThread();

    public abstract int getEligibility();
}
