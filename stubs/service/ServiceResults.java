// Stand-in for Play Billing's fixed BillingResults: the failed one a connection time-out reports.
package service;

public final class ServiceResults {
    public static final ServiceResult failedResult = new ServiceResult();

    private ServiceResults() {
    }
}
