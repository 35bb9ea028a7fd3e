package com.selrevan.adbase.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The decoding of the values the server hands out encoded: standard Base64 of
 * DES/ECB/PKCS5Padding ciphertext of UTF-8 text.
 */
public class AliChatUtil {
    /** The 8-byte DES key shared with the server. */
    public static final String DES_KEY = "imgbette";

    /**
     * Returns the plain text, or null when the value can't be decoded.
     */
    public static String decryptDES(String data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8), "DES"));
            byte[] plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
