/*
 * Bottom tab bar that switches between app sections: today, jobs and, when the hub allows it,
 * clients. Each tab is built by a TabHolder that inflates a custom icon-and-title view; selecting
 * or reselecting a tab reports its position as a section number to the registered listener, and
 * every selection change recolours all tabs. The today tab's title shows the elapsed time of the
 * model's current time entry when it has a start time. Dependencies are injected at the start of
 * the constructor, before the hub is asked about clients.
 */
package com.fenvetor.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMTime;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.util.WFMDateTimeUtil;

import java.util.Calendar;

import javax.inject.Inject;

public class SectionNavigationBottomBar extends TabLayout {

    public interface OnNavigationSelectedListener {
        void onSectionSelected(int section);
    }

    public OnNavigationSelectedListener navigationListener;

    public TabHolder todayTab;
    public TabHolder jobsTab;
    public TabHolder clientsTab;

    @Inject public WFMApplicationModel model;
    @Inject public WFMApplicationHub hub;

    public SectionNavigationBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionNavigationBottomBar(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        WFMApplication.getActivityComponent().injectSectionNavigationBottomBar(this);

        // tabSelectedListener is already set here, since field initializers run after super() and
        // before the rest of the constructor body.
        addOnTabSelectedListener(tabSelectedListener);

        // All three holders exist before any tab is added, because adding the first tab as
        // selected fires the listener, whose refreshTabs touches every holder.
        todayTab = new TabHolder(context, R.string.today, R.drawable.ic_today_section);
        jobsTab = new TabHolder(context, R.string.jobs, R.drawable.ic_jobs);
        clientsTab = new TabHolder(context, R.string.clients, R.drawable.ic_clients);


        addTab(todayTab.getTab(), true);
        addTab(jobsTab.getTab());

        // The clients holder is still built and recoloured when its tab is not added; never
        // selected, it just gets the unselected colour.
        if (hub.canViewClients()) {
            addTab(clientsTab.getTab());
        }

        refreshTabs();
    }

    public class TabHolder {
        @BindView(R.id.icon) public ImageView mIconImageView;
        @BindView(R.id.title) public TextView mTitleTextView;

        public Context context;
        public Tab tab;

        public TabHolder(Context context, int titleResId, int imageResId) {
            this.context = context;
            tab = newTab();
            tab.setCustomView(R.layout.tab_section_navigation);

            // Binding must come before the text and icon are set, as it fills mIconImageView and
            // mTitleTextView from the inflated custom view.
            ButterKnife.bind(this, tab.getCustomView());

            mTitleTextView.setText(titleResId);
            mIconImageView.setImageDrawable(AppCompatDrawableManager.get().getDrawable(this.context, imageResId));
        }

        public final int resolveColor() {
            int colorResId;
            if (tab.isSelected()) {
                colorResId = R.color.tab_selected;
            } else {
                colorResId = R.color.tab_unselected;
            }

            return ContextCompat.getColor(this.context, colorResId);
        }

        public Tab getTab() {
            return tab;
        }

        public void select() {
            tab.select();
        }

        public void setTitle(String title) {
            mTitleTextView.setText(title);
        }

        /**
         * Called after each selection change so the icon tint and title colour follow
         * tab.isSelected.
         */
        public void updateColors() {
            int color = resolveColor();

            DrawableCompat.setTint(mIconImageView.getDrawable(), color);

            mTitleTextView.setTextColor(color);
        }
    }

    public OnTabSelectedListener tabSelectedListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(Tab tab) {
            notifySectionSelected(tab);
        }

        @Override
        public void onTabUnselected(Tab tab) {
            // Unselection also refreshes so the tab losing selection is recoloured; switching tabs
            // therefore refreshes twice.
            refreshTabs();
        }

        @Override
        public void onTabReselected(Tab tab) {
            // Reselection is reported too, so the listener also hears a tap on the current
            // section.
            notifySectionSelected(tab);
        }
    };

    /**
     * Positions 0 to 2 map to the same section numbers; any other position throws.
     */
    public final int sectionForPosition(int position) {
        int retval;
        switch (position) {
            case 0:
                retval = 0;
                break;

            case 1:
                retval = 1;
                break;

            case 2:
                retval = 2;
                break;

            default:
                throw new IllegalStateException("No section for position: " + position);
        }

        return retval;
    }

    public final void notifySectionSelected(Tab tab) {
        if (navigationListener != null) {
            // The listener is optional; the tabs are refreshed either way.
            navigationListener.onSectionSelected(sectionForPosition(tab.getPosition()));
        }

        refreshTabs();
    }

    public void refreshTabs() {
        todayTab.setTitle(getTodayTabText());
        todayTab.updateColors();
        jobsTab.updateColors();
        clientsTab.updateColors();
    }

    public String getTodayTabText() {
        WFMTimeEntry entry = model.getTimeEntry();
        if (entry != null) {
            WFMTime time = entry.getTime();
            if (time != null) {
                Calendar startTime = time.getStartTime();
                if (startTime != null) {
                    Calendar now = Calendar.getInstance();

                    // E.g. a start time 90 seconds ago gives millis 90000, passed to the formatter
                    // as 90 seconds.
                    long millis = now.getTimeInMillis() - startTime.getTimeInMillis();
                    return WFMDateTimeUtil.formatDurationSeconds((int)(millis / 1000));
                }
            }
        }

        // Falls back to the plain today label when there is no entry, time or start time.
        return getContext().getString(R.string.today);
    }

    public void setNavigationSelectedListener(OnNavigationSelectedListener listener) {
        navigationListener  = listener;
    }

    public void setSelectedSection(int section) {
        // Unknown section numbers are ignored; selecting a tab fires the same listener as a tap.
        switch (section) {
            case 0:
                todayTab.select();
                break;

            case 1:
                jobsTab.select();
                break;

            case 2:
                clientsTab.select();
                break;
        }
    }
}
