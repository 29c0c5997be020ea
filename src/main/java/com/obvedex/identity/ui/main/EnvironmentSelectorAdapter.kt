/*
 * Shows a fixed list of environments in a RecyclerView, one row per entry. Each row is inflated
 * from adapter_environment_selector, and each bound holder gets the shared click lambda together
 * with the environment at its position.
 */
package com.obvedex.identity.ui.main

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvedex.identity.IdentityEnvironment
import com.obvedex.identity.integration.R

internal class EnvironmentSelectorAdapter(
    private val environments: List<IdentityEnvironment>,
    private val onItemClick: (IdentityEnvironment) -> Unit
): RecyclerView.Adapter<EnvironmentSelectorViewHolder>() {

    override fun getItemCount(): Int = environments.size

    override fun onBindViewHolder(holder: EnvironmentSelectorViewHolder, position: Int) {
        holder.bind(environments[position], onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnvironmentSelectorViewHolder {
        return EnvironmentSelectorViewHolder(parent.inflate(R.layout.adapter_environment_selector))
    }


}
