/*
 * Navigation targets the onboarding presenter invokes after reading stored registry data.
 */
package com.elvivik.giftregistry.ui.onboarding

import com.elvivik.gram.model.grws.RegistryDetail

interface OnboardingView {
fun showWelcome()
fun openRegistryHome(registryId: String)
fun finishToRegistryDetail(registryDetail: RegistryDetail)
}
