/*
 * Binds one environment to a list row, showing its id and identity URL, and passes that
 * environment to the caller's callback on a tap.
 */
package com.obvedex.identity.ui.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvedex.identity.IdentityEnvironment
import com.obvedex.identity.integration.R

/**
 * Renders environment options in a list and propagates clicks to the parent.
 */
class EnvironmentSelectorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(environment: IdentityEnvironment, onItemClick: (IdentityEnvironment) -> Unit) {
        itemView.findViewById<TextView>(R.id.environmentName).text = environment.id
        itemView.findViewById<TextView>(R.id.environmentUrl).text = environment.identityUrl
        // Rebinding replaces this listener, so a recycled row reports only its newest environment.
        itemView.setOnClickListener {
            onItemClick(environment)
        }
    }
}
