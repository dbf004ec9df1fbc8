// Stand-in for Play Billing BillingResult.
package service;

public final class ServiceResult {
}
