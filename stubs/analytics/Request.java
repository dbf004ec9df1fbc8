// Stand-in for a Firebase Analytics service request.
package analytics;

public class Request {
}
