/*
 * Observable view state for a facet group header. Setting group notifies binding, and the icon and
 * label getters derive from it. While no group is set, they fall back to a generic icon and a null
 * label.
 */
package com.elvivik.giftregistry.ui.filter.facet

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.mapping.facetIconResource
import com.elvivik.gram.model.product.FacetGroup

class FacetGroupViewModel : BaseObservable() {

    var group: FacetGroup? = null
        set(value) {
            field = value
            // Data binding id of the group property
            notifyPropertyChanged(177)
        }

    val iconResId: Int
        @Bindable
        get() {
            val group = this.group ?: return R.drawable.ic_more_horiz_black_24dp
            return group.facetIconResource()
        }

    val groupLabel: String?
        @Bindable
        get() {
            return group?.label
        }
}
