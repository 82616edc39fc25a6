// Stand-in for the android.arch.paging library (Paging 1.x), which no registry serves.
// A source whose pages are fetched by a key handed back with the page before or after.
package android.arch.paging;

import java.util.List;

public abstract class PageKeyedDataSource<Key, Value> extends DataSource<Key, Value> {

    /** Loads the first page. */
    public abstract void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Key, Value> callback);

    /** Loads the page before params.key. */
    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    /** Loads the page after params.key. */
    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    public static class LoadInitialParams<Key> {
        public final int requestedLoadSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedLoadSize, boolean placeholdersEnabled) {
            this.requestedLoadSize = requestedLoadSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        public LoadParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public abstract static class LoadInitialCallback<Key, Value> {
        /**
         * The first page: it starts at [position] of [totalCount] items; a null key means no page
         * before or after it.
         */
        public abstract void onResult(List<Value> data, int position, int totalCount, Key previousPageKey, Key nextPageKey);
    }

    public abstract static class LoadCallback<Key, Value> {
        /** A page; [adjacentPageKey] fetches the page beyond it, null when there is none. */
        public abstract void onResult(List<Value> data, Key adjacentPageKey);
    }
}
