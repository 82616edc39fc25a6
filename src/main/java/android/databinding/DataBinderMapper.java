/*
 * Routes every data binding lookup through a list of mappers and returns the first answer that is
 * not null or zero. The list is built reflectively on first use, with the app mapper first and
 * then the mappers it reports from collectDependencies, and is reused after that. Because the
 * first answer wins, a mapper earlier in the list takes precedence for a layout id, tag or BR id.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper DataBindingUtil creates. It hands each call on to the app's mapper,
 * com.elvivik.giftregistry.DataBinderMapperImpl, and to the mappers that one depends on.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;
    private static final String APP_MAPPER = "com.elvivik.giftregistry.DataBinderMapperImpl";

    private List<DataBinderMapper> mappers;

    /**
     * Synchronized so that concurrent first calls build the list only once; after that the cached
     * list is returned without being rebuilt.
     */
    private synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> list = new ArrayList<>();
            try {
                // If the class cannot be found or instantiated, the IllegalStateException
                // propagates and mappers stays null, so the next call tries again.
                DataBinderMapper app = (DataBinderMapper) Class.forName(APP_MAPPER).newInstance();
                list.add(app);
                list.addAll(app.collectDependencies());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + APP_MAPPER, e);
            }
            mappers = list;
        }
        return mappers;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            // Zero is the "unknown tag" answer, both from each mapper and from this method when
            // none matches.
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        // A new empty list on each call, so a mapper with no dependencies contributes nothing
        // beyond itself.
        return new ArrayList<>();
    }
}
