/*
 * Resolves a theme attribute, following references, to the resource id it names; the activity uses
 * it for its fragment animations.
 */
@file:JvmName("IdentityIntegrationActivityKt")

package com.obvedex.identity.ui.main

import android.app.Activity
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Activity.getAttributeResourceId(
    @AttrRes attributeId: Int
): Int {
    val outValue = TypedValue()
    theme.resolveAttribute(attributeId, outValue, true)
    return outValue.resourceId
}
