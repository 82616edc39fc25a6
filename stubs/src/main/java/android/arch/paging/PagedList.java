// Stand-in for the android.arch.paging library (Paging 1.x), which no registry serves.
// A list that loads its pages from a PageKeyedDataSource: the first page when built, and the next
// (or previous) page on the fetch executor when an item within the prefetch distance of the loaded
// end is asked for through loadAround. Results are applied on the notify executor. With
// placeholders enabled, the list has the total size the source reports and null for items not
// loaded yet.
package android.arch.paging;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {

    /** Told of changes to the list, on the notify executor. */
    interface Callback {
        void onChanged(int position, int count);

        void onInserted(int position, int count);

        void onRemoved(int position, int count);
    }

    private final PageKeyedDataSource<Object, T> dataSource;
    private final Config config;
    private final Executor fetchExecutor;
    private final Executor notifyExecutor;
    private final BoundaryCallback<T> boundaryCallback;
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    private int leading;
    private final ArrayList<T> items = new ArrayList<>();
    private int trailing;
    private Object previousKey;
    private Object nextKey;
    private boolean appending;
    private boolean prepending;
    private boolean initialLoaded;
    private boolean endReached;
    private int lastLoad;

    @SuppressWarnings("unchecked")
    private PagedList(DataSource<?, T> dataSource, Config config, Executor fetchExecutor,
                      Executor notifyExecutor, BoundaryCallback<T> boundaryCallback) {
        this.dataSource = (PageKeyedDataSource<Object, T>) dataSource;
        this.config = config;
        this.fetchExecutor = fetchExecutor;
        this.notifyExecutor = notifyExecutor;
        this.boundaryCallback = boundaryCallback;
    }

    private void loadInitial() {
        final Thread caller = Thread.currentThread();
        final boolean[] inCall = {true};
        this.dataSource.loadInitial(
                new PageKeyedDataSource.LoadInitialParams<Object>(config.initialLoadSizeHint, config.enablePlaceholders),
                new PageKeyedDataSource.LoadInitialCallback<Object, T>() {
                    @Override
                    public void onResult(final List<T> data, final int position, final int totalCount,
                                         final Object previousPageKey, final Object nextPageKey) {
                        if (inCall[0] && Thread.currentThread() == caller) {
                            applyInitial(data, position, totalCount, previousPageKey, nextPageKey);
                        } else {
                            notifyExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    applyInitial(data, position, totalCount, previousPageKey, nextPageKey);
                                }
                            });
                        }
                    }
                });
        inCall[0] = false;
    }

    private void applyInitial(List<T> data, int position, int totalCount, Object previousPageKey, Object nextPageKey) {
        if (initialLoaded || dataSource.isInvalid()) {
            return;
        }
        initialLoaded = true;
        int oldSize = size();
        if (config.enablePlaceholders) {
            leading = position;
            trailing = Math.max(0, totalCount - position - data.size());
        }
        items.addAll(data);
        previousKey = previousPageKey;
        nextKey = nextPageKey;
        for (Callback callback : callbacks) {
            if (oldSize > 0) {
                callback.onRemoved(0, oldSize);
            }
            callback.onInserted(0, size());
        }
        if (items.isEmpty()) {
            endReached = true;
            if (boundaryCallback != null) {
                boundaryCallback.onZeroItemsLoaded();
            }
            return;
        }
        if (nextKey == null) {
            reachEnd();
        } else {
            loadAround(lastLoad);
        }
    }

    /** Asks for the item at [index]: loads the next or previous page when it is near the loaded end. */
    public void loadAround(int index) {
        lastLoad = index;
        if (!initialLoaded || dataSource.isInvalid()) {
            return;
        }
        if (index >= leading + items.size() - config.prefetchDistance) {
            scheduleAppend();
        }
        if (index < leading + config.prefetchDistance) {
            schedulePrepend();
        }
    }

    private void scheduleAppend() {
        if (appending || endReached || nextKey == null) {
            return;
        }
        appending = true;
        fetch(nextKey, true);
    }

    /** Loads the page after (or before) the given key off the main thread and applies it on the notify executor. */
    private void fetch(final Object key, final boolean after) {
        fetchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PageKeyedDataSource.LoadParams<Object> params = new PageKeyedDataSource.LoadParams<Object>(key, config.pageSize);
                PageKeyedDataSource.LoadCallback<Object, T> callback = new PageKeyedDataSource.LoadCallback<Object, T>() {
                    @Override
                    public void onResult(final List<T> data, final Object adjacentPageKey) {
                        notifyExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (after) {
                                    applyAppend(data, adjacentPageKey);
                                } else {
                                    applyPrepend(data, adjacentPageKey);
                                }
                            }
                        });
                    }
                };
                if (after) {
                    dataSource.loadAfter(params, callback);
                } else {
                    dataSource.loadBefore(params, callback);
                }
            }
        });
    }

    private void applyAppend(List<T> data, Object adjacentPageKey) {
        appending = false;
        if (dataSource.isInvalid()) {
            return;
        }
        if (data.isEmpty()) {
            reachEnd();
            return;
        }
        int start = leading + items.size();
        int replaced = Math.min(trailing, data.size());
        trailing -= replaced;
        items.addAll(data);
        nextKey = adjacentPageKey;
        for (Callback callback : callbacks) {
            if (replaced > 0) {
                callback.onChanged(start, replaced);
            }
            if (data.size() > replaced) {
                callback.onInserted(start + replaced, data.size() - replaced);
            }
        }
        if (nextKey == null) {
            reachEnd();
        } else {
            loadAround(lastLoad);
        }
    }

    private void reachEnd() {
        if (endReached) {
            return;
        }
        endReached = true;
        if (trailing > 0) {
            int start = leading + items.size();
            int count = trailing;
            trailing = 0;
            for (Callback callback : callbacks) {
                callback.onRemoved(start, count);
            }
        }
        if (boundaryCallback != null && !items.isEmpty()) {
            boundaryCallback.onItemAtEndLoaded(items.get(items.size() - 1));
        }
    }

    private void schedulePrepend() {
        if (prepending || leading == 0 || previousKey == null) {
            return;
        }
        prepending = true;
        fetch(previousKey, false);
    }

    private void applyPrepend(List<T> data, Object adjacentPageKey) {
        prepending = false;
        if (dataSource.isInvalid()) {
            return;
        }
        previousKey = data.isEmpty() ? null : adjacentPageKey;
        if (data.isEmpty()) {
            return;
        }
        int replaced = Math.min(leading, data.size());
        int inserted = data.size() - replaced;
        leading -= replaced;
        items.addAll(0, data);
        for (Callback callback : callbacks) {
            if (inserted > 0) {
                callback.onInserted(0, inserted);
            }
            if (replaced > 0) {
                callback.onChanged(leading, replaced);
            }
        }
    }

    /**
     * Holds the callback strongly in a list. The library's PagedList instead registers callbacks
     * through addWeakCallback, with a previous snapshot, and keeps only weak references to them.
     */
    void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public T get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size());
        }
        int i = index - leading;
        return i >= 0 && i < items.size() ? items.get(i) : null;
    }

    @Override
    public int size() {
        return leading + items.size() + trailing;
    }

    /** How pages are sized and when the next one is fetched. */
    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        private Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private boolean enablePlaceholders = true;
            private int initialLoadSizeHint = -1;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            /** The prefetch distance defaults to the page size, the initial load to three pages. */
            public Config build() {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                // Unlike the library's build, this one does not reject a config that has
                // placeholders disabled and a prefetch distance of 0.
                return new Config(pageSize, prefetchDistance < 0 ? pageSize : prefetchDistance,
                        enablePlaceholders, initialLoadSizeHint < 0 ? pageSize * 3 : initialLoadSizeHint);
            }
        }
    }

    /** Told when the loaded data is empty or its end has been reached. */
    public abstract static class BoundaryCallback<T> {
        /**
         * The library's BoundaryCallback also has onItemAtFrontLoaded; this stub has no such
         * method and never reports the front of the list.
         */
        public void onZeroItemsLoaded() {
        }

        public void onItemAtEndLoaded(T itemAtEnd) {
        }
    }

    public static final class Builder<Key, Value> {
        private final DataSource<Key, Value> dataSource;
        private final Config config;
        private Executor fetchExecutor;
        private Executor notifyExecutor;
        private BoundaryCallback<Value> boundaryCallback;

        public Builder(DataSource<Key, Value> dataSource, Config config) {
            this.dataSource = dataSource;
            this.config = config;
        }

        /** The executor that runs loadBefore and loadAfter. */
        public Builder<Key, Value> setFetchExecutor(Executor fetchExecutor) {
            this.fetchExecutor = fetchExecutor;
            return this;
        }

        /** The same as setFetchExecutor. */
        public Builder<Key, Value> setBackgroundThreadExecutor(Executor backgroundThreadExecutor) {
            return setFetchExecutor(backgroundThreadExecutor);
        }

        /** The executor on which pages are added to the list and observers are told. */
        public Builder<Key, Value> setNotifyExecutor(Executor notifyExecutor) {
            this.notifyExecutor = notifyExecutor;
            return this;
        }

        public Builder<Key, Value> setBoundaryCallback(BoundaryCallback<Value> boundaryCallback) {
            this.boundaryCallback = boundaryCallback;
            return this;
        }

        /** Builds the list and loads its first page on the calling thread. */
        public PagedList<Value> build() {
            if (fetchExecutor == null) {
                throw new IllegalArgumentException("Fetch executor required");
            }
            if (notifyExecutor == null) {
                throw new IllegalArgumentException("Notify executor required");
            }
            PagedList<Value> list = new PagedList<>(dataSource, config, fetchExecutor, notifyExecutor, boundaryCallback);
            list.loadInitial();
            return list;
        }
    }
}
