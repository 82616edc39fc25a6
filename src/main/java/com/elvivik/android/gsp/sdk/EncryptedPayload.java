/*
 * Holds cipher text with its IV and converts both to and from one Base64 string, writing the IV
 * length first so that fromString() knows where the IV ends.
 */
package com.elvivik.android.gsp.sdk;

import android.util.Base64;

import java.math.BigInteger;

// Serialized form: Base64 of [4-byte big-endian IV length][IV][cipher text].
final class EncryptedPayload {

    private static final int BYTES_IN_INT32 = 4;

    private final byte[] cipherText;
    /**
     * Returns the stored array itself, not a copy, so changes made through it alter this payload.
     */
    byte[] getCipherText() {
        return cipherText;
    }

    private final byte[] iv;
    byte[] getIv() {
        return iv;
    }

    EncryptedPayload(byte[] cipherText, byte[] iv) {
        this.cipherText = cipherText;
        this.iv = iv;
    }

    /**
     * Splits value big-endian into four bytes, so 12 becomes {0, 0, 0, 12}.
     */
    private byte[] intToByteArray(int value) {
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value
        };
    }

    private byte[] combinedByteArray() {
        byte[] combined = new byte[iv.length + BYTES_IN_INT32 + cipherText.length];
        System.arraycopy(intToByteArray(iv.length), 0, combined, 0, BYTES_IN_INT32);
        System.arraycopy(iv, 0, combined, BYTES_IN_INT32, iv.length);
        System.arraycopy(cipherText, 0, combined, iv.length + BYTES_IN_INT32, cipherText.length);

        return combined;
    }

    /**
     * Reads the four length bytes as a signed big-endian int, takes that many IV bytes and treats
     * the rest as cipher text; a 48-byte decoded array with length 12 yields a 12-byte IV and 48 -
     * 16 = 32 cipher bytes. Input shorter than its stated length makes arraycopy throw.
     */
    static EncryptedPayload fromString(String encryptedMessage) {
        byte[] combinedData = Base64.decode(encryptedMessage, Base64.DEFAULT);
        byte[] sizeBytes = new byte[BYTES_IN_INT32];
        System.arraycopy(combinedData, 0, sizeBytes, 0, BYTES_IN_INT32);
        int ivSize = new BigInteger(sizeBytes).intValue();

        byte[] iv = new byte[ivSize];
        System.arraycopy(combinedData, BYTES_IN_INT32, iv, 0, ivSize);

        byte[] cipherText = new byte[combinedData.length - (ivSize + 4)];
        System.arraycopy(combinedData, iv.length + BYTES_IN_INT32, cipherText, 0, cipherText.length);

        return new EncryptedPayload(cipherText, iv);
    }

    @Override
    public String toString() {
        return Base64.encodeToString(combinedByteArray(), Base64.DEFAULT);
    }
}
