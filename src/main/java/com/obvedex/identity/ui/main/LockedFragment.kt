/*
 * Shows the lock screen for a user who is already signed in and drives the unlock. Three launchers
 * are registered as fields: one for password login, one for the biometric prompt and one for
 * logout. onViewCreated sets up the title and buttons from the stored lock method and, on first
 * creation only, starts the matching unlock. Each successful unlock is reported to the
 * activity-scoped view model with the method used. Failures are shown as dialogs or snackbars and
 * leave the user on this screen.
 */
package com.obvedex.identity.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.obvedex.identity.IdentityIntegration
import com.obvedex.identity.LockMethod
import com.obvedex.identity.UserData
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.IdentityLoginCancelled
import com.obvedex.identity.core.android.IdentityLoginResult
import com.obvedex.identity.core.android.getAndroidRuntime
import com.obvedex.identity.integration.R

internal class LockedFragment : Fragment() {
  /**
   * Read from the repository on first access, not at construction, so a missing lock method throws
   * only when the view is first set up. After that the value is cached for the fragment's
   * lifetime.
   */
  private val lockMethod: LockMethod by lazy {
    IdentityIntegration.internalRepository.lockMethod
        ?: throw IllegalStateException("A lock method is required")
  }
  /**
   * Cached on first access like lockMethod. Its userId is what a password login must match, and
   * its preferredUsername fills the dialog and forget-button texts.
   */
  private val currentUser: UserData by lazy {
    IdentityIntegration.internalRepository.userData
        ?: throw IllegalStateException("An active user is required")
  }
  /**
   * Scoped to the activity, so this fragment and LoginFragment in the same activity share one
   * instance, created with the activity's saved state.
   */
  private val viewModel: IdentityIntegrationViewModel by lazy {
    ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(requireActivity().application, requireActivity()))
        .get(IdentityIntegrationViewModel::class.java)
  }

  /**
   * Registered as a field initializer because activity-result launchers must be registered before
   * the fragment is started. The overlay is shown only on success, so content stays covered while
   * the unlock is processed and is uncovered for any other result.
   */
  private val requestPasswordUnlock =
      registerForActivityResult(IdentityCore.getAndroidRuntime().login()) { loginResult ->
        requireView()
            .findViewById<View>(R.id.hideContentOverlay)
            .also { it.isVisible = loginResult is IdentityLoginResult.Success }
        when (loginResult) {
          is IdentityLoginResult.Success -> {
            // A password login can succeed for a different account, and only the locked user's id
            // unlocks. For example, a login as another user falls to the mismatch dialog instead.
            if (loginResult.data.userData.userId == currentUser.userId) {
              viewModel.onUnlockSuccessful(LockMethod.PASSWORD)
            } else {
              // The overlay was just shown because the login succeeded, so it is hidden again
              // before the mismatch dialog appears.
              requireView().findViewById<View>(R.id.hideContentOverlay).isVisible = false
              AlertDialog.Builder(
                      requireContext(), R.style.IdentityIntegration_Dialog)
                  .setTitle(R.string.password_lock_error_user_title)
                  .setMessage(
                      getString(
                          R.string.password_lock_error_user_message,
                          currentUser.preferredUsername,
                          IdentityIntegration.applicationName))
                  .setNegativeButton(R.string.password_lock_error_negative) { _, _ -> }
                  .setPositiveButton(R.string.password_lock_error_positive) { _, _ ->
                    retryPasswordLogin()
                  }
                  .show()
            }
          }
          is IdentityLoginResult.Error -> {
            // A cancelled login shows no dialog; the overlay was already hidden above, so the lock
            // screen simply stays as it is.
            if (loginResult.throwable is IdentityLoginCancelled) return@registerForActivityResult
            AlertDialog.Builder(
                    requireContext(), R.style.IdentityIntegration_Dialog)
                .setTitle(R.string.password_lock_error_title)
                .setMessage(R.string.password_lock_error_message)
                .setNegativeButton(R.string.password_lock_error_negative) { _, _ -> }
                .setPositiveButton(R.string.password_lock_error_positive) { _, _ ->
                  retryPasswordLogin()
                }
                .show()
          }
        }
      }
  /**
   * The handler calls initialiseTitle before branching, so a timeout title left by an earlier
   * lockout is cleared on each new result. It is replaced again only if this result is also a
   * lockout.
   */
  private val requestBiometricUnlock = BiometricLockContract(this) { unlockResult ->
    requireView()
        .findViewById<View>(R.id.hideContentOverlay)
        .also { it.isVisible = unlockResult is BiometricResult.Success }
    initialiseTitle()
    when (unlockResult) {
      BiometricResult.Success -> {
        viewModel.onUnlockSuccessful(LockMethod.DEVICE)
      }
      BiometricResult.Cancelled -> {
        // Do nothing.
      }
      BiometricResult.ErrorRetryable -> {
        Snackbar.make(
                requireView(), R.string.biometrics_error_generic, Snackbar.LENGTH_LONG)
            .show()
      }
      // Lockout swaps in the timeout title and subtitle, which stay until the next biometric
      // result or until the view is recreated.
      BiometricResult.ErrorLockout -> {
        requireView()
            .findViewById<TextView>(R.id.title)
            .setText(R.string.lock_screen_title_timeout)
        requireView()
            .findViewById<TextView>(R.id.subtitle)
            .setText(R.string.lock_screen_subtitle_timeout)
        Snackbar.make(
                requireView(), R.string.biometrics_error_lockout, Snackbar.LENGTH_LONG)
            .show()
      }
      // This message points the user to the password. For DEVICE the biometricPasswordUnlockButton
      // is visible for that purpose.
      BiometricResult.Error -> {
        Snackbar.make(
                requireView(),
                R.string.biometrics_error_generic_use_password,
                Snackbar.LENGTH_LONG)
            .show()
      }
    }
  }
  /**
   * The callback ignores the logout result, so the default activity is launched whatever it is.
   */
  private val requestLogout = registerForActivityResult(IdentityIntegration.logout()) {
    requireContext().launchDefaultActivity()
  }

  /**
   * Shared by the positive buttons of both password error dialogs.
   */
  private fun retryPasswordLogin() {
    requestPasswordUnlock.launch(Unit)
  }

  private fun initialiseTitle() {
    requireView().findViewById<TextView>(R.id.title).setText(R.string.lock_screen_title)
    requireView()
        .findViewById<TextView>(R.id.subtitle)
        .text = getString(R.string.lock_screen_subtitle, IdentityIntegration.applicationName)
  }

  /**
   * The button is visible only for DEVICE. The listener is set regardless, since a hidden button
   * receives no clicks.
   */
  private fun initialiseBiometricButton() {
    requireView()
        .findViewById<Button>(R.id.biometricUnlockButton)
        .isVisible = lockMethod === LockMethod.DEVICE
    requireView().findViewById<Button>(R.id.biometricUnlockButton).setOnClickListener {
      requestBiometricUnlock.launch()
    }
  }

  /**
   * Two buttons start the same password login: the one beside the biometric button for DEVICE, and
   * the plain one for PASSWORD. For UNLOCKED or any other method neither is shown, leaving only
   * the forget button.
   */
  private fun initialisePasswordButton() {
    requireView()
        .findViewById<Button>(R.id.biometricPasswordUnlockButton)
        .isVisible = lockMethod === LockMethod.DEVICE
    requireView().findViewById<Button>(R.id.biometricPasswordUnlockButton).setOnClickListener {
      requestPasswordUnlock.launch(Unit)
    }
    requireView()
        .findViewById<Button>(R.id.passwordUnlockButton)
        .isVisible = lockMethod === LockMethod.PASSWORD
    requireView().findViewById<Button>(R.id.passwordUnlockButton).setOnClickListener {
      requestPasswordUnlock.launch(Unit)
    }
  }

  /**
   * Forgetting the user goes through a confirmation dialog, and only its positive button launches
   * logout.
   */
  private fun initialiseForgetButton() {
    requireView().findViewById<Button>(R.id.forgetButton).text =
        getString(
            R.string.lock_screen_forget_user, currentUser.preferredUsername)
    requireView().findViewById<Button>(R.id.forgetButton).setOnClickListener {
      AlertDialog.Builder(requireContext(), R.style.IdentityIntegration_Dialog)
          .setTitle(R.string.lock_screen_forget_user_title)
          .setMessage(
              getString(
                  R.string.lock_screen_forget_user_message,
                  currentUser.preferredUsername))
          .setNegativeButton(R.string.lock_screen_forget_user_negative) { _, _ -> }
          .setPositiveButton(R.string.lock_screen_forget_user_positive) { _, _ ->
            requestLogout.launch(Unit)
          }
          .show()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_locked, container, false)

  override fun onDestroyView() {
    // Cancelled before the view is destroyed because the biometric result handler calls
    // requireView, which throws once the view is gone.
    requestBiometricUnlock.cancel()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initialiseTitle()
    initialiseBiometricButton()
    initialisePasswordButton()
    initialiseForgetButton()

    // The overlay starts hidden and is shown again below only when an automatic prompt is
    // launched.
    requireView().findViewById<View>(R.id.hideContentOverlay).isVisible = false

    // Only on first creation. After recreation from saved state no prompt is relaunched, and the
    // user must press a button.
    if (savedInstanceState == null) {
      // Automatically prompt unlock
      requireView().findViewById<View>(R.id.hideContentOverlay).isVisible = true

      when (lockMethod) {
        LockMethod.DEVICE -> requestBiometricUnlock.launch()
        LockMethod.PASSWORD -> requestPasswordUnlock.launch(Unit)
        // UNLOCKED needs no prompt, so success is reported right away.
        LockMethod.UNLOCKED -> viewModel.onUnlockSuccessful(LockMethod.UNLOCKED)
        else -> {
          // Do nothing. User will have to interact.
        }
      }
    }
  }
}
