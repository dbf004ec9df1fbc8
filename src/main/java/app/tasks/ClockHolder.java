/*
 * Holds a TimeSource in a public final field and rejects a null one at construction through
 * NullChecks.
 */
package app.tasks;

import runtime.NullChecks;
import app.work.TimeSource;

public final class ClockHolder {

    public final TimeSource clock;

    public ClockHolder(TimeSource clock) {
        NullChecks.checkParameterNotNull(clock, "clock");
        this.clock = clock;
    }
}
