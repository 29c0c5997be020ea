/*
 * Shows the screen where the user chooses how their identity is locked: kept unlocked, locked with
 * the device lock screen, or locked with a password. Each choice is passed as a LockMethod to the
 * activity-scoped view model's onLockMethodSet. For the first two options, the icon, button and
 * label all send the same value. The password option first opens a confirmation dialog, and
 * PASSWORD is sent only from that dialog's positive button.
 */
package com.obvedex.identity.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.obvedex.identity.isDeviceSecure
import com.obvedex.identity.IdentityIntegration
import com.obvedex.identity.LockMethod
import com.obvedex.identity.integration.R

internal class SetLockMethodFragment : Fragment() {
    /**
     * The view model is scoped to the activity, so every fragment in it shares one instance. The
     * lazy delegate delays requireActivity() until first use, after the fragment is attached.
     */
    private val viewModel: IdentityIntegrationViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(
                requireActivity().application,
                requireActivity()
            )
        ).get(IdentityIntegrationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_set_lock, container, false)
    }

    /**
     * Listeners are wired here because onCreateView has already inflated fragment_set_lock, so
     * requireView() and findViewById can resolve the ids.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The icon, button and label for an option all send the same value, so tapping any part of
        // the row has the same effect.
        requireView().findViewById<ImageView>(R.id.rememberMeIcon).setOnClickListener {
            viewModel.onLockMethodSet(LockMethod.UNLOCKED)
        }

        requireView().findViewById<AppCompatButton>(R.id.rememberMeButton).setOnClickListener {
            viewModel.onLockMethodSet(LockMethod.UNLOCKED)
        }

        requireView().findViewById<TextView>(R.id.rememberMeText).setOnClickListener {
            viewModel.onLockMethodSet(LockMethod.UNLOCKED)
        }

        requireView().findViewById<ImageView>(R.id.lockDeviceIcon).setOnClickListener {
            viewModel.onLockMethodSet(LockMethod.DEVICE)
        }

        requireView().findViewById<AppCompatButton>(R.id.lockDeviceButton).setOnClickListener {
            viewModel.onLockMethodSet(LockMethod.DEVICE)
        }

        requireView().findViewById<TextView>(R.id.lockDeviceText).setOnClickListener {
            viewModel.onLockMethodSet(LockMethod.DEVICE)
        }

        // The device lock option is only offered when the device has a secure lock screen
        requireView().findViewById<LinearLayout>(R.id.lockDeviceGroup).visibility = if (requireContext().isDeviceSecure) View.VISIBLE else View.GONE

        // This option only opens the dialog; no lock method is recorded until the user confirms.
        requireView().findViewById<AppCompatButton>(R.id.dontRememberMeButton).setOnClickListener {
            val dialog = AlertDialog.Builder(requireActivity(), R.style.IdentityIntegration_Dialog).apply {
                setTitle(getString(R.string.set_lock_method_password_confirmation))
                // The message's format argument is filled with
                // IdentityIntegration.applicationName.
                setMessage(getString(R.string.set_lock_method_password_confirmation_message, IdentityIntegration.applicationName))

                setPositiveButton(getString(R.string.set_lock_method_password_confirmation_positive)) { _, _ ->
                    viewModel.onLockMethodSet(LockMethod.PASSWORD)
                }

                // The negative button sends nothing, so the user stays on this screen with no
                // method chosen.
                setNegativeButton(getString(R.string.set_lock_method_password_confirmation_negative)) { dialog, id -> }
            }

            dialog.create().show()
        }
    }
}
