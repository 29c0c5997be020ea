package com.fenvetor.android.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;

/**
 * An interface that defines a cache for Typeface classes used by WFMFontTextView.
 */
public interface WFMFontCache {

    /**
     * Returns the Typeface for the given font path.
     *
     * @param context the context used to load the Typeface
     * @return the loaded Typeface
     */
    Typeface loadTypeface(Context context, String fontPath);
}
