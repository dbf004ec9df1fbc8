// Stand-in for Play Billing BillingResult: a type only (compile only).
package service;

public final class ServiceResult {
}
