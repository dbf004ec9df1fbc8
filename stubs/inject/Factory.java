// Stand-in for a dependency-injection Provider.
package inject;

public interface Factory {
    Object create();
}
