/*
 * Assigns the given BarcodeScanPresenter to a ScanResultsFragment's presenter field directly.
 */
package com.elvivik.giftregistry.ui.scan.result;

public final class ScanResultsFragmentMembersInjector {
    public static void injectViewModel(ScanResultsFragment instance, BarcodeScanPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
