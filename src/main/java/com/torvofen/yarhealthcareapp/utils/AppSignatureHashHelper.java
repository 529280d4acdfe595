/*
 * Computes the SMS Retriever app hash from this package's own signing certificates. As a
 * ContextWrapper, it takes getPackageName and getPackageManager from the context passed in.
 * getAppSignatures reads the signatures and runs each one through hash, which only does the digest
 * and the encoding.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The 11-character app hash the SMS Retriever API expects at the end of the OTP message: SHA-256
 * of "packageName signature", first 9 bytes, Base64 without padding or wrapping.
 */
public class AppSignatureHashHelper extends ContextWrapper {

    public static final String TAG = AppSignatureHashHelper.class.getSimpleName();
    /**
     * 9 bytes are 72 bits, which Base64 writes as exactly 12 characters, so no padding arises.
     */
    public static final int NUM_HASHED_BYTES = 9;
    /**
     * The substring keeps the first 11 of those 12 characters.
     */
    public static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHashHelper(Context context) {
        super(context);
    }

    /**
     * One hash per signing certificate of this package; empty when the package is not found.
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appSignaturesHashs = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                // toCharsString gives the certificate as hex text, which becomes the second part
                // of the hashed string.
                String hash = hash(packageName, signature.toCharsString());
                // hash returns null only when SHA-256 is unavailable; such results are skipped
                // instead of added.
                if (hash != null) {
                    appSignaturesHashs.add(hash);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appSignaturesHashs;
    }

    private static String hash(String packageName, String signature) {
        // The single space between name and signature is part of the hashed input; any other
        // separator changes the result.
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        return null;
    }
}
