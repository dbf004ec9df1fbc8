// Stand-in for a Play services Task handed out by the API client.
package apisupport;

public class AsyncResult extends tasks.AsyncResult {
}
