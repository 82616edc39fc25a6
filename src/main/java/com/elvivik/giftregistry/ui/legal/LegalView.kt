/*
 * Marker interface with no members, implemented by LegalActivity for LegalPresenter.
 */
package com.elvivik.giftregistry.ui.legal

interface LegalView
