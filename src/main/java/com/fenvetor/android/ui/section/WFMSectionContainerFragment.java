/*
 * Hosts a section's screens inside a child FragmentManager so the outer listener always sees
 * whichever screen is on top. Toolbar queries such as title, subtitle, navigation icon and layout
 * setup are delegated to the current screen. Any back stack change or newly shown screen triggers
 * listener.invalidate, so those values are re-read. Dialog requests pass through a
 * WFMDialogPresenterHelper, which is created in initArguments, so the dialog methods depend on
 * that call having run. Subclasses supply the first screen, and later screens are pushed with
 * showScreen.
 */
package com.fenvetor.android.ui.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMDocument;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMBlockingDialogPresenter;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.dialog.WFMDialogPresenterHelper;

/**
 * Container fragment for the various FenveTor sections, such as Jobs and Clients.
 *
 * The fragment itself is fairly simple; it basically just contains a child {@link FragmentManager}
 * inside of which the separate screens will exist. These screens are themselves
 * {@link WFMBaseFragment}s.
 */
public abstract class WFMSectionContainerFragment<L extends WFMSectionContainerFragment.Listener>
        extends WFMBaseFragment<L> implements WFMDialogPresenter,
                WFMDialogPresenterHelper.Callbacks, FragmentManager.OnBackStackChangedListener {
    /**
     * The same id is the container for child fragment transactions and the lookup key in
     * getCurrentScreen.
     */
    @BindView(R.id.fragment_container_layout)
    public FrameLayout mFragmentContainerLayout;

    /**
     * Stays null until initArguments runs, so showDialog, showDialogForResult and onDialogResult
     * need that call first.
     */
    public WFMDialogPresenterHelper dialogPresenterHelper;

    @Override
    public void showDialog(WFMDialogListener dialogListener, WFMDialogConfig config) {
        dialogPresenterHelper.showDialog(dialogListener, config);
    }

    @Override
    public void showDialogForResult(WFMDialogListener dialogListener, WFMDialogConfig config, int requestCode) {
        dialogPresenterHelper.showDialogForResult(dialogListener, config, requestCode);
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle extras) {
        dialogPresenterHelper.onDialogResult(requestCode, resultCode, extras);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_section_container, container, false);
    }

    @Override
    public void updateViews() { }

    @Override
    public void showDialogInternal(WFMDialogListener dialogListener, WFMDialogConfig dialogConfig,
                                    int requestId) {
        // The helper calls back here with its own request id, and the outer listener shows the
        // dialog on this fragment's behalf.
        listener.showDialogForResult(dialogListener, dialogConfig, requestId);
    }

    @Override
    public void onBackStackChanged() {
        // Fires for pops and pushes alike, so the host re-reads title, subtitle and icon from the
        // new top screen.
        listener.invalidate();
    }

    @Override
    public void initArguments(Bundle arguments) {
        dialogPresenterHelper = new WFMDialogPresenterHelper(
                this, "WFMSectionContainerFragment.dialog_presenter_id");
        getChildFragmentManager().addOnBackStackChangedListener(this);
        // Shows the initial screen only when the container is empty, so a screen restored by the
        // child FragmentManager is kept rather than replaced.
        ensureScreenLoaded(arguments);
    }

    @Override
    public void configureLayout(CoordinatorLayout layout) {
        // Requires a screen in the container, since getCurrentScreen returns null when there is
        // none.
        getCurrentScreen().configureLayout(layout);
    }

    @Override
    public int getNavigationIconRes() {
        return getCurrentScreen().getNavigationIconRes();
    }

    @Override
    public String getTitle() {
        return getCurrentScreen().getTitle();
    }

    @Override
    public String getSubtitle() {
        return getCurrentScreen().getSubtitle();
    }

    @Override
    public boolean shouldShowProgress() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        WFMBaseFragment<?> currentScreen =
                (WFMBaseFragment<?>) fragmentManager.findFragmentById(R.id.fragment_container_layout);
        if (currentScreen == null) {
            throw new IllegalStateException("No screen Fragment found");
        }

        // Besides answering, this may navigate. It returns true when the current screen reports
        // progress. Otherwise it pops one back stack entry if any exists and returns true. It
        // returns false only when the screen is idle and the stack is empty. Example: an idle
        // screen with one stack entry goes back to the previous screen and yields true.
        if (currentScreen.shouldShowProgress()) {
            return true;
        }

        if (fragmentManager.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the pop takes effect after this method returns and
            // getCurrentScreen still sees the old screen until then.
            fragmentManager.popBackStack();
            return true;
        }

        return false;
    }

    /**
     * Returns the fragment for the screen currently displayed by the {@link FragmentManager}.
     */
    public WFMBaseFragment<?> getCurrentScreen() {
        return (WFMBaseFragment<?>) getChildFragmentManager().findFragmentById(R.id.fragment_container_layout);
    }

    /**
     * The bundle is not read; only whether a screen is present decides.
     */
    public final void ensureScreenLoaded(final Bundle savedInstanceState) {
        final WFMBaseFragment<?> screen = getCurrentScreen();
        if (screen == null) {
            showInitialScreen();
        }
    }

    /**
     * Shows the first screen of this section. Called when no screen is displayed yet.
     */
    public abstract void showInitialScreen();

    public abstract int getLayoutResId();

    /**
     * Returns true if the screen back stack is empty.
     */
    public boolean isBackStackEmpty() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        return fragmentManager.getBackStackEntryCount() == 0;
    }

    /**
     * Displays the given screen in this Fragment's child {@link FragmentManager}, optionally
     * adding it to the back stack.
     */
    public void showScreen(WFMBaseFragment<?> fragment, String tag, boolean addToBackStack) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the screen the container holds, so only one screen is attached at a
        // time. The tag doubles as the back stack entry name.
        transaction.replace(R.id.fragment_container_layout, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        // Runs the commit now, so getCurrentScreen already returns the new fragment when
        // invalidate makes the listener re-read title and layout.
        fragmentManager.executePendingTransactions();

        listener.invalidate();
    }

    /**
     * Implemented by the section's host. It redraws on invalidate, shows dialogs on this
     * fragment's behalf, receives a progress value and save-button flag through onStateChanged,
     * and ends the section on onFinish.
     */
    public interface Listener extends WFMUiInvalidator, WFMDialogPresenter,
            WFMBlockingDialogPresenter {
        void onFinish();
        void onDocumentSelected(WFMDocument document);
        void onStateChanged(int progress, boolean saveButtonEnabled);
    }
}
