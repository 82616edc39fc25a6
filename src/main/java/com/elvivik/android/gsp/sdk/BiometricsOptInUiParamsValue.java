/*
 * Immutable holder of four int resource ids for a biometrics opt-in dialog: title, body, and the
 * negative and positive button texts. Its nested builder collects the ids, checks that all four
 * were set, and creates the concrete instance. Equality and hashing go by the four ids alone.
 */
package com.elvivik.android.gsp.sdk;

abstract class BiometricsOptInUiParamsValue extends OptInDialogConfig {

    private final int titleRes;
    private final int bodyRes;
    private final int negativeTextRes;
    private final int positiveTextRes;

    /**
     * Ids are stored as given; no range or zero check happens here.
     */
    BiometricsOptInUiParamsValue(int titleRes, int bodyRes, int negativeTextRes, int positiveTextRes) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.negativeTextRes = negativeTextRes;
        this.positiveTextRes = positiveTextRes;
    }

    @Override
    public int titleRes() {
        return titleRes;
    }

    @Override
    public int bodyRes() {
        return bodyRes;
    }

    @Override
    public int negativeTextRes() {
        return negativeTextRes;
    }

    @Override
    public int positiveTextRes() {
        return positiveTextRes;
    }

    @Override
    public String toString() {
        return "BiometricsOptInUiParams{"
            + "titleRes=" + titleRes + ", "
            + "bodyRes=" + bodyRes + ", "
            + "negativeTextRes=" + negativeTextRes + ", "
            + "positiveTextRes=" + positiveTextRes
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any OptInDialogConfig whose accessors return the same four ids is equal, whatever its
        // concrete class.
        if (o instanceof OptInDialogConfig) {
            OptInDialogConfig that = (OptInDialogConfig) o;
            return (this.titleRes == that.titleRes())
                && (this.bodyRes == that.bodyRes())
                && (this.negativeTextRes == that.negativeTextRes())
                && (this.positiveTextRes == that.positiveTextRes());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next id, so swapping two different ids
        // usually changes the hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= titleRes;
        h$ *= 1000003;
        h$ ^= bodyRes;
        h$ *= 1000003;
        h$ ^= negativeTextRes;
        h$ *= 1000003;
        h$ ^= positiveTextRes;
        return h$;
    }

    static final class BiometricsOptInUiParamsValueBuilder extends OptInDialogConfig.Builder {

        /**
         * Boxed Integer fields stay null until a setter runs, which lets build tell an unset id
         * from an id of zero.
         */
        private Integer titleRes;
        private Integer bodyRes;
        private Integer negativeTextRes;
        private Integer positiveTextRes;

        @Override
        public OptInDialogConfig.Builder titleRes(int value) {
            this.titleRes = value;
            return this;
        }

        @Override
        public OptInDialogConfig.Builder bodyRes(int value) {
            this.bodyRes = value;
            return this;
        }

        @Override
        public OptInDialogConfig.Builder negativeTextRes(int value) {
            this.negativeTextRes = value;
            return this;
        }

        @Override
        public OptInDialogConfig.Builder positiveTextRes(int value) {
            this.positiveTextRes = value;
            return this;
        }

        @Override
        public OptInDialogConfig build() {
            // The names of all unset ids are appended, each after a space, so setting only
            // titleRes fails with "Missing required properties: bodyRes negativeTextRes
            // positiveTextRes".
            String missing = "";
            if (titleRes == null) {
                missing += " titleRes";
            }
            if (bodyRes == null) {
                missing += " bodyRes";
            }
            if (negativeTextRes == null) {
                missing += " negativeTextRes";
            }
            if (positiveTextRes == null) {
                missing += " positiveTextRes";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Every field was checked for null above, so unboxing into the int constructor
            // parameters cannot throw here.
            return new BiometricsOptInUiParamsImpl(
                titleRes,
                bodyRes,
                negativeTextRes,
                positiveTextRes);
        }
    }

}
