/*
 * Walks a TabLayout's view tree to apply the regular font from a typeface provider to each text
 * view in every tab.
 */
package com.fenvetor.android.ui.util;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class WFMTablLayoutUtil {
    public static void applyTypeface(TabLayout tabLayout, WFMTypefaceProvider typefaceProvider) {
        // Set the regular typeface on every text view inside the tabs.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            // Casts require the first child to hold the tabs and each tab to be a ViewGroup; a
            // different tree shape throws a ClassCastException.
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typefaceProvider.getTypeface("fonts/NationalApp-LF-Regular.ttf"), Typeface.NORMAL);
                }
            }
        }
    }
}
