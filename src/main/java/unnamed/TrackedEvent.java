package unnamed;

/**
 * An event that TrackerListeners may record, by name.
 */
public final class TrackedEvent {
    public final String name;

    public TrackedEvent(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackedEvent && ((TrackedEvent) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
