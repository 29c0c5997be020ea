package com.fenvetor.android.ui.section.clients;

import com.fenvetor.android.ui.section.WFMSectionContainerFragment;
import com.fenvetor.android.ui.section.WFMSharedSectionContainerFragment;

/**
 * Clients section container fragment. Shows {@link WFMClientsSearchFragment}
 * as its initial screen.
 */
public class WFMClientsSectionContainerFragment extends
    WFMSharedSectionContainerFragment<WFMClientsSectionContainerFragment.Listener> {
    
    /**
     * Debug tag.
     */
    public static final String TAG = WFMClientsSectionContainerFragment.class.getName();
    
    /**
     * Allows creation of new instances of this fragment.
     *
     * @return instance
     */
    public static WFMClientsSectionContainerFragment newInstance() {
        return new WFMClientsSectionContainerFragment();
    }
    
    @Override
    public boolean isNavigationEnabled() {
        // Navigation stays off while the search screen is showing, so it is enabled only on
        // screens pushed on top of it.
        return !(getCurrentScreen() instanceof WFMClientsSearchFragment);
    }
    
    @Override
    public Class getListenerClass() {
        return Listener.class;
    }
    
    @Override
    public void showInitialScreen() {
        // The search screen is shown with argument 0 and the final flag false, under the search
        // fragment's tag.
        showScreen(WFMClientsSearchFragment.newInstance(0), WFMClientsSearchFragment.TAG, false);
    }
    
    @Override
    public int getLayoutResId() {
        // Returns the literal 2 rather than a layout resource reference, so the value is passed on
        // as it stands.
        return 2;
    }
    
    /**
     * Listeners for clients section events.
     */
    public interface Listener extends WFMSectionContainerFragment.Listener { }
}
