/*
 * Represents one node of a category tree and makes the whole subtree Parcelable. writeToParcel
 * writes the node's own fields, then its child count, then each child in depth-first order.
 * createFromParcel reads them back in exactly that order, so the two methods must change together.
 */
package com.elvivik.gram.model.browse

import android.os.Parcel
import android.os.Parcelable

data class CategoryNode(
    val name: String,
    val categoryId: String,
    val imageUrl: String,
    val type: CategoryType,
    val children: List<CategoryNode>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(categoryId)
        parcel.writeString(imageUrl)
        // The type is written by its enum name and read back with valueOf, so renaming a
        // CategoryType constant breaks reading any parcel written before the rename.
        parcel.writeString(type.name)
        parcel.writeInt(children.size)
        for (child in children) {
            child.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CategoryNode> {
        override fun createFromParcel(parcel: Parcel): CategoryNode {
            val name = parcel.readString()
            val categoryId = parcel.readString()
            val imageUrl = parcel.readString()
            val type = CategoryType.valueOf(parcel.readString()!!)

            // This count drives the loop. For example, 2 means two recursive reads, each taking up
            // its own nested subtree.
            val childCount = parcel.readInt()
            val children = mutableListOf<CategoryNode>()
            for (i in 0 until childCount) {
                val child = CategoryNode.createFromParcel(parcel)
                children.add(child)
            }

            return CategoryNode(
                name!!,
                categoryId!!,
                imageUrl!!,
                type,
                children
            )
        }

        override fun newArray(size: Int): Array<CategoryNode?> {
            return arrayOfNulls(size)
        }
    }
}
