// Stand-in for the android.arch.paging library (Paging 1.x), which no registry serves.
// A source of pages; once invalidated, the lists built on it load no more.
package android.arch.paging;

public abstract class DataSource<Key, Value> {

    private volatile boolean invalid;

    /** Marks this source stale; its lists stop loading pages. */
    public void invalidate() {
        invalid = true;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
