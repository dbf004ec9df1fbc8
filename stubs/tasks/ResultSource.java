// Stand-in for Play services TaskCompletionSource as the Games calls use it: completes its task.
package tasks;

public class ResultSource extends TaskSource {
    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
