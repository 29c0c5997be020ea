/*
 * Turns a theme attribute of an activity into the resource id it points to.
 */
package com.obvedex.identity.core.android;

import android.app.Activity;
import android.util.TypedValue;

public final class IdentityLoginActivityKt {
    /**
     * Resolves with references followed; if the theme lacks the attribute, the fresh TypedValue
     * keeps resourceId 0.
     */
    public static final int getAttributeResourceId(Activity activity, int attribute) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(attribute, typedValue, true);
        return typedValue.resourceId;
    }
}
