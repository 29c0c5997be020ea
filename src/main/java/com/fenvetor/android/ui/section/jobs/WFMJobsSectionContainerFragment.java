/*
 * Jobs section container whose first screen is a search fragment in mode 0 with no client.
 * Navigation is off while that search fragment is the current screen and on for any other screen.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.ui.section.WFMSectionContainerFragment;
import com.fenvetor.android.ui.section.WFMSharedSectionContainerFragment;

public class WFMJobsSectionContainerFragment
        extends WFMSharedSectionContainerFragment<WFMJobsSectionContainerFragment.Listener> {
    public static final String TAG = WFMJobsSectionContainerFragment.class.getName();

    public static WFMJobsSectionContainerFragment newInstance() {
        return new WFMJobsSectionContainerFragment();
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public int getLayoutResId() {
        return 1;
    }

    @Override
    public void showInitialScreen() {
        showScreen(WFMJobsSearchFragment.newInstanceForMode(0), WFMJobsSearchFragment.TAG,
                false);
    }

    @Override
    public boolean isNavigationEnabled() {
        // Any screen pushed above the search fragment turns navigation back on.
        return !(getCurrentScreen() instanceof WFMJobsSearchFragment);
    }

    public interface Listener extends WFMSectionContainerFragment.Listener {
    }
}
