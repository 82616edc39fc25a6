package com.elvivik.android.gsp.sdk;

/**
 * Maps one view model state to the next.
 */
interface Command<T> {

    T apply(T viewModel);
}
