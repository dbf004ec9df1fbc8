// Stand-in for DataTransport Priority: the one priority used (compile only).
package app.priority;

public enum TaskPriority {
    HIGHEST
}
