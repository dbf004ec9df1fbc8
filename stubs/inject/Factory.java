// Stand-in for dependency-injection Provider: creates an object (compile only).
package inject;

public interface Factory {
    Object create();
}
