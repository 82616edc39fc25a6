/*
 * Puts a FinishRegistryPresenter into a ScanFinishRegistryFragment's presenter field, replacing
 * any earlier reference.
 */
package com.elvivik.giftregistry.ui.scan.finish_registry;

public final class ScanFinishRegistryFragmentMembersInjector {
    public static void injectViewModel(ScanFinishRegistryFragment instance, FinishRegistryPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
