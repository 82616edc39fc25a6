/*
 * Screen contract for the name flow's loading state, member id, closing and errors.
 */
package com.elvivik.giftregistry.ui.create

import com.elvivik.giftregistry.ui.common.ViewState

interface CreateNameView2 : BaseCreateView {
    fun setState(state: ViewState)

    fun setMemberId(memberId: String)

    fun close()

    fun showError()
}
