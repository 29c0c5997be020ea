/*
 * Starts the login flow when the fragment is first created and hands every result to the
 * activity-scoped view model. Its only content is an empty view.
 */
package com.obvedex.identity.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.obvedex.identity.IdentityIntegration
import com.obvedex.identity.core.android.getAndroidRuntime

internal class LoginFragment : Fragment() {
  private val viewModel: IdentityIntegrationViewModel by lazy {
    ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(requireActivity().application, requireActivity()))
        .get(IdentityIntegrationViewModel::class.java)
  }
  /**
   * Registered as a field so the launcher exists before the fragment starts. Each result, success
   * or error, is passed to onLoginComplete unchanged.
   */
  private val login = registerForActivityResult(IdentityIntegration.core.getAndroidRuntime().login()) {
    viewModel.onLoginComplete(it)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = View(requireContext())

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Skipped on recreation from saved state, so a login already in progress is not launched a
    // second time.
    if (savedInstanceState == null) {
      login.launch(Unit)
    }
  }
}
