// Stand-in for Firebase Analytics service request: a type only (compile only).
package analytics;

public class Request {
}
