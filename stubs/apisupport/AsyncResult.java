// Stand-in for Google Play services Task: the task the API client hands out, the same in-memory task as tasks.AsyncResult.
package apisupport;

public class AsyncResult extends tasks.AsyncResult {
}
