// Stand-in for Play services Status: a status code.
package api;

public class ApiStatus {
    public final int statusCode;

    public ApiStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
