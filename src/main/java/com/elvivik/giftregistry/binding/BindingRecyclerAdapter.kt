package com.elvivik.giftregistry.binding

import android.content.res.Resources
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Binds an adapter item to a [BindingViewHolder] based on item data and items indexes.
 *
 * Override [onCreateViewHolder], [onBindViewHolder], [getLayoutId], [getVariableId], [createItemData],
 * and [shouldBindItem] to bind data to your views.
 */
abstract class BindingRecyclerAdapter : RecyclerView.Adapter<BindingViewHolder>() {

    /**
     * Creates a view holder for data binding in the [parent] view group.
     *
     * @param parent View group the binding is inflated for.
     * @param layoutId Layout to inflate, as returned by [getLayoutId].
     */
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): BindingViewHolder {
        // The layout id is also the view type (see getItemViewType). attachToParent is false
        // because RecyclerView adds the view itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                layoutId,
                parent,
                false)
        return BindingViewHolder(binding)
    }

    /**
     * Responsible for binding item data to a view.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Resources come from the inflated root, so createItemData resolves them against the
        // view's own context.
        val res = holder.binding.root.resources
        // createItemData runs on every bind, even when no variable is set, because its result
        // still goes to onBindItemData.
        val data = createItemData(holder, position, res)

        val variableId = getVariableId(position)
        // shouldBindItem is only asked when a variable id exists.
        val shouldSet = variableId != NO_VARIABLE_ID && shouldBindItem(holder, position)

        if (variableId != NO_VARIABLE_ID && shouldSet) {
            holder.bindVariable(variableId, data)
        }

        // This is always called, whether or not the variable was set.
        onBindItemData(holder, position, data)
    }

    /**
     * Retrieves the layout id to inflate on [onCreateViewHolder].
     */
    abstract fun getLayoutId(position: Int): Int

    /**
     * Retrieves the variable id (defined in your layout xml) to bind to [createItemData].
     *
     * @return Variable id or [NO_VARIABLE_ID] if data should be bound elsewhere.
     */
    abstract fun getVariableId(position: Int): Int

    /**
     * Creates an object that can be referenced from the data binding.
     *
     * The returned object is bound to the variable from [getVariableId] and passed to [onBindItemData].
     */
    abstract fun createItemData(holder: BindingViewHolder, position: Int, res: Resources): Any

    /**
     * Optional function that gets called after data is set in [onBindViewHolder] for
     * additional data binding implementation.
     */
    protected open fun onBindItemData(holder: BindingViewHolder, position: Int, data: Any) {}

    /**
     * Decides if this adapter should set the variable using data binding returned from [createItemData]
     * in [onBindViewHolder]. This will do nothing if [getVariableId] == [NO_VARIABLE_ID].
     *
     * ShouldBindItem is called before [onBindItemData].
     *
     * @return True by default
     */
    open fun shouldBindItem(holder: BindingViewHolder, position: Int) = true

    /**
     * Using the layout id as view type gives each layout its own holder pool and passes it
     * straight to onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = getLayoutId(position)

    companion object {
        // A sentinel returned by getVariableId to skip bindVariable and leave binding to
        // onBindItemData.
        const val NO_VARIABLE_ID = -1
    }
}
