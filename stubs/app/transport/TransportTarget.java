// Stand-in for DataTransport TransportContext: a backend and the priority to send with.
package app.transport;

import app.priority.TaskPriority;

public final class TransportTarget {
    public final String backendName;
    public final TaskPriority priority;

    public TransportTarget(String backendName, TaskPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportTarget withPriority(TaskPriority priority) {
        return new TransportTarget(backendName, priority);
    }
}
