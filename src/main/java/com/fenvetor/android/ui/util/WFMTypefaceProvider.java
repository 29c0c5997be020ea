/*
 * Loads font assets on demand and caches them per provider. Only the regular and medium font paths
 * are accepted; each is created from assets on first request and the same Typeface is returned
 * afterwards.
 */
package com.fenvetor.android.ui.util;

import android.content.Context;
import android.graphics.Typeface;

public class WFMTypefaceProvider {
    public Context context;

    public Typeface regularTypeface;
    public Typeface mediumTypeface;

    public WFMTypefaceProvider(Context context) {
        this.context = context;
    }

    public Typeface getTypeface(String fontName) {
        switch (fontName) {
            case "fonts/NationalApp-LF-Regular.ttf":
                if (regularTypeface == null) {
                    regularTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
                }
                return regularTypeface;
            case "fonts/NationalApp-LF-Medium.ttf":
                if (mediumTypeface == null) {
                    mediumTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
                }
                return mediumTypeface;
            default:
                // Any other path, including a differently spelled one, throws instead of loading.
                throw new IllegalStateException("Unsupported typeface: " + fontName);
        }
    }
}
