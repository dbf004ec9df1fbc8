// Stand-in for kotlinx.coroutines Mutex: only its type is used here.
package sync;

public interface Mutex {
}
