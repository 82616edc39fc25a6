// Stand-in for the ZXing Android client classes (com.google.zxing.client.android), which no
// registry serves (zxing core is served and does the decoding). The message ids that the capture
// handler, the decode thread and the callers send to each other; not Android resources.
package com.google.zxing.client.android;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int decode = 0x7f5a0001;
        public static final int decode_failed = 0x7f5a0002;
        public static final int decode_succeeded = 0x7f5a0003;
        public static final int quit = 0x7f5a0004;
        public static final int restart_preview = 0x7f5a0005;

        private id() {
        }
    }
}
