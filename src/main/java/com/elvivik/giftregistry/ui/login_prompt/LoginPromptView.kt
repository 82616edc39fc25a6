/*
 * Lets the presenter close the login prompt without depending on the fragment.
 */
package com.elvivik.giftregistry.ui.login_prompt

interface LoginPromptView {
    fun dismiss()
}
