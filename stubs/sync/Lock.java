// Stand-in for a kotlinx.coroutines lock held across a suspension: only its type is used here.
package sync;

public interface Lock {
}
