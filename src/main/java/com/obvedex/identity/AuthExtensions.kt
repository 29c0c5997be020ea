/*
 * Reports whether the device has a secure lock screen. From API 23 it asks KeyguardManager
 * directly. On older versions it requires a secure keyguard and then checks the lock-screen
 * password type stored in secure settings.
 */
package com.obvedex.identity

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.os.Build
import android.provider.Settings

internal val Context.isDeviceSecure : Boolean
	get() {
		// use suggested API if it exists
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getSystemService(KeyguardManager::class.java).apply {
				// This return leaves the whole getter, not just the apply block, so the fallback
				// below runs only below API 23.
				return isDeviceSecure
			}
		}

		// otherwise fall back to pre-M check
		return (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).run {
			if (! isKeyguardSecure) return false

			// When the setting is absent, the default is PASSWORD_QUALITY_SOMETHING, which sends
			// the check into the pattern branch. A stored numeric type, for example, yields true
			// at once.
			val pwQuality = Settings.Secure.getInt(contentResolver, PASSWORD_TYPE_KEY, DevicePolicyManager.PASSWORD_QUALITY_SOMETHING)
			if (pwQuality != DevicePolicyManager.PASSWORD_QUALITY_SOMETHING) {
				pwQuality == DevicePolicyManager.PASSWORD_QUALITY_NUMERIC                                       ||
                    pwQuality == DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC                                ||
                    pwQuality == DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC
			} else {
				// Check if a pattern has been specified.
                Settings.Secure.getInt(contentResolver, "lock_pattern_autolock", 0) == 1
			}
		}
	}

/**
 * Secure-settings key read by the pre-API 23 branch of isDeviceSecure.
 */
internal const val PASSWORD_TYPE_KEY = "lockscreen.password_type"
