/*
 * Binds a TabHolder's views: the constructor finds the icon and title views in the tab's custom
 * view and stores them on the holder, failing if either is missing or of the wrong type, and
 * unbind clears them again. unbind works once; a second call throws because the target is already
 * null.
 */
package com.fenvetor.android.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class SectionNavigationBottomBar$TabHolder_ViewBinding implements Unbinder {
    public SectionNavigationBottomBar.TabHolder target;

    public SectionNavigationBottomBar$TabHolder_ViewBinding(SectionNavigationBottomBar.TabHolder target, View source) {
        this.target = target;

        target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconImageView'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SectionNavigationBottomBar.TabHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mIconImageView = null;
        target.mTitleTextView = null;

        this.target = null;
    }
}
