package app.di.holder;

/**
 * Holds two implementations of the same source type.
 */
public class DataStorePair<DS, C extends DS, R extends DS> {
    /**
     * Both fields are bounded by DS, so either one can be passed where a DS is expected.
     */
    public final C first;
    public final R second;

    /**
     * Both values are stored as given, and null is not rejected.
     */
    public DataStorePair(C first, R second) {
        this.first = first;
        this.second = second;
    }
}
