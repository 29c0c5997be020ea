/*
 * Shows an error screen for the stored user with two ways out: log in again with a password, or
 * forget the user. A password login result goes to the shared view model only when it carries the
 * stored user's id. A different account or a failed login opens a dialog whose positive button
 * retries. Forgetting asks for confirmation, runs the logout contract and then starts the default
 * activity.
 */
package com.obvedex.identity.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.obvedex.identity.IdentityIntegration
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.android.androidRuntime
import com.obvedex.identity.core.android.IdentityLoginResult
import com.obvedex.identity.integration.R

/**
 * Displays an error requiring user action.
 */
internal class ErrorFragment : Fragment() {

    /**
     * Scoped to the activity, not the fragment, so it is the instance shared by anything else that
     * obtains it from the same activity.
     */
    private val viewModel: IdentityIntegrationViewModel by lazy {
        ViewModelProvider(requireActivity(), SavedStateViewModelFactory(requireActivity().application, requireActivity())).get(IdentityIntegrationViewModel::class.java)
    }

    private val currentUser by lazy {
        // Throws IllegalStateException on first access when no user is stored. onViewCreated reads
        // it to label the forget button, so a missing user fails as soon as the view is created.
        IdentityIntegration.internalRepository.userData ?: error("An active user is required")
    }

    private val requestPasswordUnlock = registerForActivityResult(
        IdentityCore.androidRuntime.login()
    ) { result ->
        when (result) {
            is IdentityLoginResult.Success -> {
                // Compares user ids, not usernames: a stored id A and a returned id B show the
                // wrong-account dialog, and the new login data is not passed on.
                if (result.data.userData.userId == currentUser.userId) {
                    // Password authentication succeeded.
                    viewModel.onRecoverFromError(result.data)
                } else {
                    // The user picked a different account.
                    // Show a dialog explaining the problem.
                    with(AlertDialog.Builder(requireContext(), R.style.IdentityIntegration_Dialog)) {
                        setTitle(R.string.password_lock_error_user_title)
                        setMessage(getString(R.string.password_lock_error_user_message, currentUser.preferredUsername, IdentityIntegration.applicationName))
                        setNegativeButton(R.string.password_lock_error_negative) { _, _ -> }
                        setPositiveButton(R.string.password_lock_error_positive) { _, _ -> retryPasswordLogin() }
                        show()
                    }
                }
            }
            is IdentityLoginResult.Error -> {
                // Failed to authenticate.
                with(AlertDialog.Builder(requireContext(), R.style.IdentityIntegration_Dialog)) {
                    setTitle(R.string.password_lock_error_title)
                    setMessage(R.string.password_lock_error_message)
                    setNegativeButton(R.string.password_lock_error_negative) { _, _ -> }
                    setPositiveButton(R.string.password_lock_error_positive) { _, _ -> retryPasswordLogin() }
                    show()
                }
            }
        }
    }

    private val requestLogout = registerForActivityResult(
        IdentityIntegration.logout()
    ) {
        // The logout result value is ignored, so the default activity starts whatever the contract
        // returns.
        requireContext().launchDefaultActivity()
    }

    private fun retryPasswordLogin() {
        // The login contract takes Unit as input; the button and both dialogs' positive buttons
        // retry through this one launcher.
        requestPasswordUnlock.launch(Unit)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.errorLoginAgainButton).setOnClickListener {
            retryPasswordLogin()
        }

        requireView().findViewById<Button>(R.id.forgetButton).text = getString(R.string.lock_screen_forget_user, currentUser.preferredUsername)
        requireView().findViewById<Button>(R.id.forgetButton).setOnClickListener {
            with(AlertDialog.Builder(requireContext(), R.style.IdentityIntegration_Dialog)) {
                setTitle(R.string.lock_screen_forget_user_title)
                setMessage(getString(R.string.lock_screen_forget_user_message, currentUser.preferredUsername))
                setNegativeButton(R.string.lock_screen_forget_user_negative) { _, _ -> }
                // Only the positive button logs out; the negative button just dismisses the
                // dialog.
                setPositiveButton(R.string.lock_screen_forget_user_positive) { _, _ -> requestLogout.launch(Unit) }
                show()
            }
        }
    }
}
