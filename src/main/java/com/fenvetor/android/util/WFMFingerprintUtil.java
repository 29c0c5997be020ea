package com.fenvetor.android.util;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import com.mtramin.rxfingerprint.RxFingerprint;
import com.fenvetor.android.core.WFMApplicationModel;

import javax.inject.Inject;

/**
 * Handles logic around fingerprint login.
 */
public class WFMFingerprintUtil {

	public final Context context;
	public final WFMApplicationModel applicationModel;

	@Inject
	public WFMFingerprintUtil(Context context, WFMApplicationModel applicationModel) {
		this.context = context;
		this.applicationModel = applicationModel;
	}

	/**
	 * Returns the stored user id from the application model.
	 */
	public String getStoredUserId() {
		// Despite the method name, this returns the encrypted pin held by the application model.
		return applicationModel.getEncryptedPin();
	}

	/**
	 * Returns true if fingerprint is enabled in the settings and therefore should be used when
	 * logging in.
	 */
	public boolean isFingerprintEnabled() {
		return applicationModel.isFingerprintEnabled();
	}

	/**
	 * Returns true if the device supports fingerprint login and has a secure lock screen.
	 */
	public boolean isFingerprintAvailable() {
		// Both the fingerprint capability check and a secure lock screen are required.
		return RxFingerprint.isAvailable(context) && isKeyguardSecure();
	}

	/**
	 * Checks if the device has fingerprint enrolled.
	 * @return true if at least one fingerprint is enrolled/enabled on the device
	 */
	public boolean hasEnrolledFingerprints() {
		return RxFingerprint.hasEnrolledFingerprints(context);
	}


	/**
	 * Checks if the device has a secure lock screen setup with a password/pin/passcode.
	 * Using a secure lock screen is a prerequisite for Fingerprint checking.
	 * @return true if a secure lock screen is enabled,
	 *         false if lock screen is not set up securely.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public final boolean isKeyguardSecure() {
		// getSystemService(Class) needs API 23; a null manager counts as not secure.
		KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
		return (keyguardManager != null && keyguardManager.isKeyguardSecure());
	}

	/**
	 * Returns true if the user must provide the pin to log in rather than fingerprint (for example,
	 * they have changed the state of their phone).
	 */
	public boolean isFingerprintLoginRequired() {
		// True when fingerprint login is enabled but the sensor is not detected, no fingerprints are
		// enrolled or the lock screen is no longer secure, so the pin must be entered instead.
		return isFingerprintEnabled() && (!RxFingerprint.isHardwareDetected(context) || !RxFingerprint.hasEnrolledFingerprints(context) || !isKeyguardSecure());
	}

	public void enableFingerprintLogin() {
		applicationModel.enableFingerprint();
	}

	public void disableFingerprintLogin() {
		applicationModel.disableFingerprint();
	}
}
