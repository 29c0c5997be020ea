/*
 * Replacement for com.mtramin:rxfingerprint, which no Maven repository serves. Only the members the
 * app calls (util/WFMFingerprintUtil and the two fingerprint dialog fragments), written from those
 * callers. The work is done on Android's FingerprintManager and the AndroidKeyStore: a value is
 * encrypted with an AES key kept in the key store under the caller's alias, a key that can only be
 * used after a fingerprint scan; the scan unlocks the cipher and the value is encrypted or decrypted
 * with it. Each subscription is one scan: HELP and FAILED results are emitted while the scan goes
 * on; the AUTHENTICATED result ends it; a sensor error ends it with an error.
 */
package com.mtramin.rxfingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.mtramin.rxfingerprint.data.FingerprintDecryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintEncryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintResult;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxFingerprint {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;
    /** Separates the initialisation vector from the cipher text in an encrypted value. */
    private static final String SEPARATOR = ":";

    private RxFingerprint() {
    }

    public static boolean isHardwareDetected(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /** True when the device has a sensor and at least one enrolled fingerprint. */
    public static boolean isAvailable(Context context) {
        return isHardwareDetected(context) && hasEnrolledFingerprints(context);
    }

    public static boolean isUnavailable(Context context) {
        return !isAvailable(context);
    }

    /** True when the error says the key can no longer be used (fingerprints or lock screen changed). */
    public static boolean keyInvalidated(Throwable throwable) {
        return throwable instanceof KeyPermanentlyInvalidatedException;
    }

    /**
     * Scans a fingerprint and encrypts the value with a new key stored under keyName; the encrypted
     * value is Base64(iv) + ":" + Base64(cipher text).
     */
    public static Observable<FingerprintEncryptionResult> encrypt(final Context context, final String keyName, final String toEncrypt) {
        return Observable.create(emitter -> {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, createKey(keyName));
            scan(context, cipher, emitter, new Scan<FingerprintEncryptionResult>() {
                @Override
                FingerprintEncryptionResult authenticated(Cipher unlocked) throws Exception {
                    byte[] encrypted = unlocked.doFinal(toEncrypt.getBytes(StandardCharsets.UTF_8));
                    String value = Base64.encodeToString(unlocked.getIV(), Base64.NO_WRAP) + SEPARATOR
                            + Base64.encodeToString(encrypted, Base64.NO_WRAP);
                    return new FingerprintEncryptionResult(FingerprintResult.AUTHENTICATED, null, value);
                }

                @Override
                FingerprintEncryptionResult other(FingerprintResult result, String message) {
                    return new FingerprintEncryptionResult(result, message, null);
                }
            });
        });
    }

    /** Scans a fingerprint and decrypts a value made by encrypt with the key stored under keyName. */
    public static Observable<FingerprintDecryptionResult> decrypt(final Context context, final String keyName, final String toDecrypt) {
        return Observable.create(emitter -> {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
            if (key == null) {
                // Without its key the stored value can never be decrypted again.
                throw new KeyPermanentlyInvalidatedException();
            }
            String[] parts = toDecrypt.split(SEPARATOR);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Base64.decode(parts[0], Base64.NO_WRAP)));
            final byte[] encrypted = Base64.decode(parts[1], Base64.NO_WRAP);
            scan(context, cipher, emitter, new Scan<FingerprintDecryptionResult>() {
                @Override
                FingerprintDecryptionResult authenticated(Cipher unlocked) throws Exception {
                    String value = new String(unlocked.doFinal(encrypted), StandardCharsets.UTF_8);
                    return new FingerprintDecryptionResult(FingerprintResult.AUTHENTICATED, null, value);
                }

                @Override
                FingerprintDecryptionResult other(FingerprintResult result, String message) {
                    return new FingerprintDecryptionResult(result, message, null);
                }
            });
        });
    }

    private static SecretKey createKey(String keyName) throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build());
        return generator.generateKey();
    }

    /** Turns a scan's outcome into the caller's result type. */
    private abstract static class Scan<T> {
        abstract T authenticated(Cipher unlocked) throws Exception;

        abstract T other(FingerprintResult result, String message);
    }

    private static <T> void scan(Context context, Cipher cipher, final ObservableEmitter<T> emitter, final Scan<T> scan) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        emitter.setCancellable(cancellationSignal::cancel);
        manager.authenticate(new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        try {
                            emitter.onNext(scan.authenticated(result.getCryptoObject().getCipher()));
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        emitter.onNext(scan.other(FingerprintResult.FAILED, null));
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        emitter.onNext(scan.other(FingerprintResult.HELP, String.valueOf(helpString)));
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        emitter.tryOnError(new Exception(String.valueOf(errString)));
                    }
                }, null);
    }
}
