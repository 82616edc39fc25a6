/*
 * Parcelable set of Android string resource ids for the biometrics opt-in dialog's title, body and
 * two buttons, created through a builder.
 */
package com.elvivik.android.gsp.sdk;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

/**
 * Dialog display properties.
 */
@AutoValue
public abstract class OptInDialogConfig implements Parcelable {

    /**
     * Returns a builder already filled with the default strings, so a caller only overrides the
     * texts it wants to change before calling build.
     */
    public static Builder builder() {
        return new BiometricsOptInUiParamsValue.BiometricsOptInUiParamsValueBuilder()
            .titleRes(R.string.gsp_opt_in_dialog_title)
            .bodyRes(R.string.gsp_dialog_content_main)
            .negativeTextRes(R.string.gsp_opt_in_dialog_cancel_button)
            .positiveTextRes(R.string.gsp_opt_in_dialog_positive_button);
    }

    public abstract int bodyRes();

    public abstract int negativeTextRes();

    public abstract int positiveTextRes();

    public abstract int titleRes();

    /**
     * Dialog configuration builder.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder bodyRes(int bodyRes);

        public abstract OptInDialogConfig build();

        public abstract Builder negativeTextRes(int negativeRes);

        public abstract Builder positiveTextRes(int positiveRes);

        public abstract Builder titleRes(int titleRes);
    }
}
