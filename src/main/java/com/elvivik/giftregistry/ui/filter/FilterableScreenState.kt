/*
 * Three states a filterable screen can publish: loading, loaded with its filter info, or empty.
 */
package com.elvivik.giftregistry.ui.filter

sealed class FilterableScreenState {

    class LoadingScreenState : FilterableScreenState()

    class LoadedScreenState(val screenInfo: FilterableScreenInfo) : FilterableScreenState()

    class EmptyScreenState : FilterableScreenState()
}
