// Stand-in for DataTransport Priority.
package app.priority;

public enum TaskPriority {
    HIGHEST
}
