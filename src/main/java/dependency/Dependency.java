/*
 * Pairs a mutex with a subscriber that starts as null, and gives the pair value equality and a
 * hash over both fields.
 */
package dependency;

import common.Equality;

import sessions.Subscriber;

import sync.Mutex;

public final class Dependency {
    public final Mutex mutex;
    public Subscriber subscriber;

    public Dependency(Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency other = (Dependency) obj;
        // The mutex is compared with equals and must not be null; the subscriber goes through
        // Equality.areEqual.
        if (!this.mutex.equals(other.mutex)) {
            return false;
        }
        if (!Equality.areEqual(this.subscriber, other.subscriber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: the mutex hash times 31 plus the subscriber's hash, or 0 when there is
        // none. For example, mutex hash 5 and no subscriber give 155. Changing subscriber changes
        // this value.
        return (this.mutex.hashCode() * 31) +
               (this.subscriber == null ? 0 : this.subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex +
                ", subscriber=" + this.subscriber + ")";
    }
}
