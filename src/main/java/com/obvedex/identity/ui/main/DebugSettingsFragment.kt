package com.obvedex.identity.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obvedex.identity.IdentityEnvironment
import com.obvedex.identity.IdentityIntegration
import com.obvedex.identity.core.IdentityCoreEnvironment
import com.obvedex.identity.integration.R

/**
 * Shows the environment picker as a bottom sheet. Every pick or cancel reports its result through
 * the activity-scoped view model.
 */
internal class DebugSettingsFragment() : Fragment() {

    /**
     * Scoped to the activity, not the fragment, so the result reaches the same view model the host
     * activity observes.
     */
    private val viewModel: IdentityIntegrationViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(requireActivity().application, requireActivity())
        )[IdentityIntegrationViewModel::class.java]
    }

    /**
     * Production is always first in the list, followed by the debug environments in their
     * configured order.
     */
    private fun buildEnvironmentsList(): List<IdentityEnvironment> =
        listOf(IdentityIntegration.productionEnvironment) + IdentityIntegration.debugEnvironments

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = View(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment's own view is an empty placeholder. All visible UI lives in this dialog.
        val bottomSheetDialog = BottomSheetDialog((requireContext()))
        val dialog = bottomSheetDialog.layoutInflater.inflate(R.layout.dialog_environment_selector, null)
        val adapter = EnvironmentSelectorAdapter(buildEnvironmentsList()) { environment ->

            // Enforce 1 user at a time - can't change env while a user is logged in
            if (IdentityIntegration.repository.getUserData() != null) {
                // This throw propagates out of the click handler uncaught, so picking an
                // environment while a user is logged in crashes instead of switching.
                throw IllegalArgumentException("Current user needs to be logged out before switching environments")
            }

            // The environment is switched before success is reported, so observers already see the
            // new environment when they react.
            IdentityIntegration.core.changeEnvironment(IdentityCoreEnvironment(environment.id, environment.clientId, environment.identityUrl, environment.scopes, environment.baseUrls))
            viewModel.onChooseDebugEnvironmentComplete(IdentityDebugSettingsResult.Success(environmentId = environment.id))
            bottomSheetDialog.dismiss()
        }

        dialog.findViewById<RecyclerView>(R.id.environmentSelector).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        bottomSheetDialog.setContentView(dialog)
        // Dismissing the sheet without choosing counts as an Error result. A pick calls dismiss,
        // which does not trigger this cancel listener.
        bottomSheetDialog.setOnCancelListener { viewModel.onChooseDebugEnvironmentComplete(IdentityDebugSettingsResult.Error) }
        bottomSheetDialog.show()
    }
    // endregion
}
