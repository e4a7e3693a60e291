// Working replacement of the EC Union SDK's utility class Ut: only what the notice module calls.
// The SDK's hidden literals are Base64 of the text XORed with XOR_KEY; its stored online config
// is Base64 of the RC4 encryption of the JSON with RC4_KEY (see README).
package com.ec.union.ad.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Ut {
    private static final String TAG = "ECUnion";
    private static final byte[] XOR_KEY = "ecunion".getBytes(StandardCharsets.UTF_8);
    private static final byte[] RC4_KEY = "ecunionsdk".getBytes(StandardCharsets.UTF_8);

    public static String getSHA(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            logE("SHA error: " + e);
            return "";
        }
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static boolean isStringEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** The string stored in the SharedPreferences {@code file} under {@code key}; {@code type} is the SDK's own. */
    public static String getStringParam(Context context, String file, String key, String defValue, int type) {
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static String deCode(String text) {
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= XOR_KEY[i % XOR_KEY.length];
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decry_RC4_string(String text) {
        try {
            Cipher rc4 = Cipher.getInstance("ARCFOUR");
            rc4.init(Cipher.DECRYPT_MODE, new SecretKeySpec(RC4_KEY, "ARCFOUR"));
            return new String(rc4.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            logE("RC4 error: " + e);
            return "";
        }
    }
}
