/*
 * Supplies a fresh BarcodeStream on every call, because get and provideScan both end in
 * createScan, which constructs a new one. create always returns the single shared factory
 * INSTANCE.
 */
package com.elvivik.giftregistry.ui.scan;

import dagger.internal.Factory;

public final class ScanModuleProvideScanFactory implements Factory {
    private static final ScanModuleProvideScanFactory INSTANCE = new ScanModuleProvideScanFactory();

    @Override
    public Object get() {
        return provideScan();
    }

    public BarcodeStream provideScan() {
        return createScan();
    }

    public static BarcodeStream createScan() {
        return new BarcodeStream();
    }

    public static ScanModuleProvideScanFactory create() {
        return INSTANCE;
    }
}
