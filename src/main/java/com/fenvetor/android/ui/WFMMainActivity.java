/*
 * Hosts the today, jobs and clients section fragments in one container and switches between them
 * from the bottom navigation bar and the back button. It keeps the toolbar and a sliding bottom
 * container in step with the current section. Each show method creates its section on first use
 * through showSection, or reuses it through switchSection; both hide the other sections in a
 * single transaction, and switchSection then calls invalidate to rebuild the toolbar and bottom
 * container. onStateChanged, showBottomContainer and hideBottomContainer share bottomState,
 * bottomAnimator, lastBottomHeight and bottomNavigationVisible to slide the container along its y
 * coordinate. While the application model holds a time entry, refreshTask redraws the navigation
 * tabs about once a second.
 */
package com.fenvetor.android.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.event.WFMAccountChangedEvent;
import com.fenvetor.android.app.event.WFMStopwatchStateChangedEvent;
import com.fenvetor.android.app.event.WFMUpdateBottomNavigationEvent;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.model.WFMDocument;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.section.WFMSectionContainerFragment;
import com.fenvetor.android.ui.section.clients.WFMClientsSectionContainerFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobsSectionContainerFragment;
import com.fenvetor.android.ui.section.today.WFMTodaySectionContainerFragment;
import com.fenvetor.android.ui.widgets.SectionNavigationBottomBar;
import com.fenvetor.android.util.WFMDocumentUtil;
import com.fenvetor.android.util.WFMSimpleAnimationListener;

import java.util.Calendar;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WFMMainActivity extends WFMBaseActivity
    implements WFMTodaySectionContainerFragment.Listener,
               WFMJobsSectionContainerFragment.Listener,
               WFMClientsSectionContainerFragment.Listener {

    // States of the bottom container.
    private static final int SHOWN = 0;
    private static final int HIDDEN = 1;
    private static final int SHOWING = 2;
    private static final int HIDING = 3;

    /**
     * ButterKnife.bind in onCreate fills every view field, so none of them may be touched before
     * that call.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.content_layout)
    public View mContentLayout;
    @BindView(R.id.title_textview)
    public TextView mTitleTextView;
    @BindView(R.id.subtitle_textview)
    public TextView mSubtitleTextView;
    @BindView(R.id.toolbar_shadow_view)
    public View mToolbarShadowView;
    @BindView(R.id.section_container_layout)
    public FrameLayout mSectionContainerLayout;
    @BindView(R.id.bottom_container_layout)
    public View mBottomContainerLayout;
    @BindView(R.id.bottom_container_coordinatorlayout)
    public CoordinatorLayout mBottomContainerCoordinatorLayout;
    @BindView(R.id.section_navigation_layout)
    public View mSectionNavigationLayout;
    @BindView(R.id.section_navigation)
    public SectionNavigationBottomBar mSectionNavigation;

    /**
     * Filled by the activity component at the start of onCreate, before the layout is set, so
     * layout callbacks can already use them.
     */
    @Inject
    public WFMApplicationModel applicationModel;
    @Inject
    public EventBus eventBus;
    @Inject
    public WFMAnalytics mAnalytics;

    /**
     * Each section stays null until its show method first creates it, removeSection resets the
     * matching field to null, and restoreSections refills them from the fragment manager.
     */
    public WFMTodaySectionContainerFragment todaySection;
    public WFMJobsSectionContainerFragment jobsSection;
    public WFMClientsSectionContainerFragment clientsSection;
    /**
     * onCreate, onBackPressed and updateToolbar dereference this, so it must be set once
     * restoreSections returns.
     */
    public WFMSectionContainerFragment currentSection;

    public ProgressDialog progressDialog;

    /**
     * Null whenever no slide is running, because each animation's end listener clears it.
     */
    public ObjectAnimator bottomAnimator;
    public int bottomState = SHOWN;
    /**
     * -1 means the bottom container has not been measured yet; otherwise it holds the height last
     * seen by onStateChanged.
     */
    public int lastBottomHeight = -1;
    /**
     * Null until a WFMUpdateBottomNavigationEvent arrives, and then both directions are allowed;
     * true blocks hiding and false blocks showing.
     */
    public Boolean bottomNavigationVisible = null;

    public SectionNavigationBottomBar.OnNavigationSelectedListener navigationListener =
        new SectionNavigationBottomBar.OnNavigationSelectedListener() {
            @Override
            public void onSectionSelected(int navigationItem) {
                // Positions 0, 1 and 2 map to day, jobs and clients, and any other value is
                // ignored.
                switch (navigationItem) {
                    case 0:
                        navigateToDay(WFMMainActivity.this);
                        break;

                    case 1:
                        navigateToJobs(WFMMainActivity.this);
                        break;

                    case 2:
                        navigateToClients(WFMMainActivity.this);
                        break;
                }
            }
        };

    public WFMDialogListener signOutListener = new WFMDialogListener() {
        @Override
        public void onDialogResult(int dialogId, int result, Bundle args) {
            // Dialog 4 is the sign-out confirmation, option 3 confirms it.
            if (dialogId == 4 && result == 3) {
                applicationHub.logout();
                WFMLoginActivity.start(WFMMainActivity.this);
            }
        }
    };

    /**
     * Reposts itself every 1000 ms while the content view exists and a time entry is set; once the
     * entry is null it refreshes one last time and stops.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshNavigation();

            View contentView = findViewById(android.R.id.content);
            if (contentView != null && applicationModel.getTimeEntry() != null) {
                contentView.postDelayed(this, 1000L);
            }
        }
    };

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WFMMainActivity.class);
        // CLEAR_TOP finishes any activities above an existing instance in the task, and the
        // account-change handler relies on this to restart the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * These static helpers are what navigationListener calls for each tab position.
     */
    public static void navigateToDay(WFMMainActivity activity) {
        activity.showTodaySection();
    }

    public static void navigateToJobs(WFMMainActivity activity) {
        activity.showJobsList();
    }

    public static void navigateToClients(WFMMainActivity activity) {
        activity.showClientsList();
    }

    @Override
    public void hideProgress() {
        // A no-op when no dialog is open; the field is cleared so showProgress always builds a new
        // dialog.
        if (progressDialog == null) {
            return;
        }

        progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        // This is the inverse of getListenerById and must stay in sync with it: today maps to 0,
        // jobs to 1, clients to -1 and the sign-out listener to 3, and any other listener throws.
        if (listener instanceof WFMTodaySectionContainerFragment) {
            return 0;
        } else if (listener instanceof WFMJobsSectionContainerFragment) {
            return 1;
        } else if (listener instanceof WFMClientsSectionContainerFragment) {
            return -1;
        } else if (listener == signOutListener) {
            return 3;
        }
        throw new IllegalStateException("Unhandled dialog listener type: "
            + listener.getClass());
    }

    @Override
    public WFMDialogListener getListenerById(int dialogId) {
        // A section id resolves only while that section is current, so for example id 1 gives null
        // while the today section is showing.
        switch (dialogId) {
            case 3:
                return signOutListener;
            case 0:
                if (currentSection instanceof WFMTodaySectionContainerFragment) {
                    return (WFMTodaySectionContainerFragment) currentSection;
                }
                return null;
            case 1:
                if (currentSection instanceof WFMJobsSectionContainerFragment) {
                    return (WFMJobsSectionContainerFragment) currentSection;
                }
                return null;
            case -1:
                if (currentSection instanceof WFMClientsSectionContainerFragment) {
                    return (WFMClientsSectionContainerFragment) currentSection;
                }
                return null;
            default:
                throw new IllegalStateException("Unhandled dialog listener ID: " + dialogId);

        }
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before restoreSections and the later callbacks read the injected
        // fields.
        WFMApplication.getActivityComponent().injectMainActivity(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        // This must run before setSelectedSection, because it is what sets currentSection.
        restoreSections(savedInstanceState);
        mSectionNavigation.setSelectedSection(currentSection.getLayoutResId());
        mSectionNavigation.setNavigationSelectedListener(navigationListener);

        mBottomContainerLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the container's measured height differs from the last one recorded,
                // onStateChanged runs again to slide it to the new resting position.
                if (lastBottomHeight != mBottomContainerLayout.getMeasuredHeight()) {
                    onStateChanged(0, false);
                }
            }
        });
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    public void onEvent(WFMStopwatchStateChangedEvent event) {
        if (applicationModel.getTimeEntry() != null) {
            scheduleRefresh();
        } else {
            cancelRefresh();
        }
        refreshNavigation();
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    public void onEvent(WFMUpdateBottomNavigationEvent event) {
        // This is the y at which the container's bottom edge meets the bottom of the content, its
        // fully shown position; for example, content 1000 and container 200 give 800.
        int hiddenTop = mContentLayout.getHeight() - mBottomContainerLayout.getMeasuredHeight();
        boolean shouldBeVisible = event.isVisible();
        // Recorded before the call so that the guards in show and hide let the requested direction
        // through.
        bottomNavigationVisible = shouldBeVisible;
        if (shouldBeVisible) {
            showBottomContainer(hiddenTop);
        } else {
            hideBottomContainer(hiddenTop);
        }
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    public void onEvent(WFMAccountChangedEvent event) {
        // The sticky event is removed before the restart, because the new instance registers in
        // onStart and would otherwise receive it again and restart once more.
        Object stickyEvent = eventBus.getStickyEvent(WFMAccountChangedEvent.class);
        eventBus.removeStickyEvent(stickyEvent);
        WFMMainActivity.start(this);
        // Passing zero for both animations makes the restart happen with no visible transition.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Clears the bottom area and lets the current section inflate its own views into it. A forced
     * onStateChanged is posted so it runs after the new content has been measured, and the tab
     * ticking is started or stopped to match the time entry.
     */
    public final void refreshBottomContainer() {
        mBottomContainerCoordinatorLayout.removeAllViews();
        currentSection.configureLayout(mBottomContainerCoordinatorLayout);
        mContentLayout.post(new Runnable() {
            @Override
            public void run() {
                onStateChanged(0, true);
            }
        });

        if (applicationModel.getTimeEntry() != null) {
            scheduleRefresh();
        } else {
            cancelRefresh();
        }
    }

    public final void restoreSections(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager still holds the sections, so the first one that is
        // not hidden becomes current; if none is visible, restoring fails with an exception.
        if (savedInstanceState != null) {
            todaySection = (WFMTodaySectionContainerFragment) fm.findFragmentByTag(WFMTodaySectionContainerFragment.FRAGMENT_TAG);
            jobsSection = (WFMJobsSectionContainerFragment) fm.findFragmentByTag(WFMJobsSectionContainerFragment.TAG);
            clientsSection = (WFMClientsSectionContainerFragment) fm.findFragmentByTag(WFMClientsSectionContainerFragment.TAG);
            if (isSectionVisible(todaySection)) {
                currentSection = todaySection;
            } else if (isSectionVisible(jobsSection)) {
                currentSection = jobsSection;
            } else if (isSectionVisible(clientsSection)) {
                currentSection = clientsSection;
            } else {
                throw new IllegalStateException("Unable to restore current section Fragment");
            }
        }

        // An empty container means a fresh start, and that case opens the today section.
        if (fm.findFragmentById(R.id.section_container_layout) == null) {
            showTodaySection();
        }
    }

    public final boolean isSectionVisible(WFMSectionContainerFragment section) {
        return section != null && !section.isHidden();
    }

    /**
     * The other section is hidden rather than removed, and both a null section and the current
     * section are skipped.
     */
    public final void detachOtherSection(WFMSectionContainerFragment section, WFMSectionContainerFragment currentSection, FragmentTransaction transaction) {
        if (section == null) {
            return;
        } else if (section == currentSection) {
            return;
        }

        transaction.hide(section);
    }

    @Override
    public void onBackPressed() {
        if (currentSection == null) {
            throw new IllegalStateException("No section container Fragment found");
        }

        // While the current section reports progress, back presses are swallowed.
        boolean promptUserBackStackClear = currentSection.shouldShowProgress();
        if (promptUserBackStackClear) {
            return;
        }

        // Back from the today section uses the default behaviour; from any other section it
        // returns to today and updates the bar to match.
        if (currentSection == todaySection) {
            super.onBackPressed();
        } else {
            showTodaySection();
            mSectionNavigation.setSelectedSection(currentSection.getLayoutResId());
        }
    }

    /**
     * Adds a newly created section and hides the rest. commitNow attaches it synchronously, before
     * the caller goes on, and this method does not call invalidate.
     */
    public final void showSection(WFMSectionContainerFragment section, String tag) {
        currentSection = section;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        detachOtherSection(todaySection, currentSection, transaction);
        detachOtherSection(jobsSection, currentSection, transaction);
        detachOtherSection(clientsSection, currentSection, transaction);
        transaction.add(R.id.section_container_layout, section, tag);
        transaction.commitNow();
    }

    public final void switchSection(WFMSectionContainerFragment desiredFrag) {
        // A different section, or one whose back stack is empty, is simply shown. Reselecting the
        // current section while it has stacked content removes it and recreates it by its
        // getLayoutResId of 0, 1 or 2. For example, tapping Jobs while a job detail is stacked
        // gives a fresh jobs list.
        if (currentSection != desiredFrag || desiredFrag.isBackStackEmpty()) {
            currentSection = desiredFrag;

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            detachOtherSection(todaySection, currentSection, transaction);
            detachOtherSection(jobsSection, currentSection, transaction);
            detachOtherSection(clientsSection, currentSection, transaction);
            transaction.show(desiredFrag);
            transaction.commitNow();
        } else {
            removeSection(desiredFrag);
            switch (desiredFrag.getLayoutResId()) {
                case 0:
                    showTodaySection();
                    break;
                case 1:
                    showJobsList();
                    break;
                case 2:
                    showClientsList();
                    break;
            }
        }

        // This single call also covers the recreate path, because showSection never invalidates by
        // itself.
        invalidate();
    }

    public final void removeSection(WFMSectionContainerFragment desiredFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The matching field is cleared so that the next show call creates a new fragment instead
        // of reusing the removed one.
        switch (desiredFragment.getLayoutResId()) {
            case 0:
                todaySection = null;
                break;
            case 1:
                jobsSection = null;
                break;
            case 2:
                clientsSection = null;
                break;
        }
        transaction.remove(desiredFragment);
        transaction.commitNow();
    }

    @Override
    public void invalidate() {
        updateToolbar();
        refreshBottomContainer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // The up arrow behaves exactly like the back button, and super is still called
            // afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers the sticky events right away on the main thread, and invalidate
        // then rebuilds the toolbar and bottom container for the current section.
        eventBus.register(this);
        invalidate();
    }

    @Override
    public void onStop() {
        // Unregistering here stops events from reaching the activity while it is stopped.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDocumentSelected(WFMDocument document) {
        Intent viewIntent = WFMDocumentUtil.createViewIntent(this, document);
        // When no view intent can be built for the document, a short toast is shown instead.
        if (viewIntent == null) {
            Toast.makeText(this, R.string.unable_to_view_document, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(viewIntent);
    }

    @Override
    public void onTimeEntryClicked(WFMTimeEntry timeEntry) {
        WFMAddEditTimeEntryActivity.startWithEntry(this, timeEntry);
    }

    @Override
    public void onTimeEntryEdited(WFMTimeEntry entry) {
        WFMAddEditTimeEntryActivity.startEditEntry(this, entry.getId(), entry.getState());
    }

    @Override
    public void onTimeEntryDeleted(WFMTimeEntry entry) {
        WFMAddEditTimeEntryActivity.startViewEntry(this, entry.getId(), entry.getState());
    }

    @Override
    public void onDateSelected(Calendar date) {
        WFMAddEditTimeEntryActivity.startWithDate(this, date);
    }

    public void updateToolbar() {
        supportInvalidateOptionsMenu();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is turned off because the title and subtitle text views show the
            // section's text instead.
            actionBar.setDisplayShowTitleEnabled(false);
            boolean canNavigate = currentSection.isNavigationEnabled();
            actionBar.setDisplayHomeAsUpEnabled(canNavigate);
            if (canNavigate) {
                mToolbar.setNavigationIcon(currentSection.getNavigationIconRes());
            }
        }

        mTitleTextView.setText(currentSection.getTitle());
        mSubtitleTextView.setText(currentSection.getSubtitle());

        // The toolbar shadow follows the section's back-button flag, and View.GONE removes it from
        // the layout entirely.
        boolean breadcrumbVisible = currentSection.isBackButtonEnabled();
        mToolbarShadowView.setVisibility(breadcrumbVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateChanged(int y, boolean force) {
        // A negative y slides the container in, a positive one slides it out, force always slides
        // it in, and a y of 0 without force does nothing.
        if (lastBottomHeight == -1) {
            lastBottomHeight = mBottomContainerLayout.getMeasuredHeight();
        }

        final int hiddenTop = mContentLayout.getHeight() - mBottomContainerLayout.getMeasuredHeight();
        // When the height has changed, the new height is recorded, a forced call is queued for
        // after layout, and the container starts hiding. For example, growing from 150 to 200
        // hides it first, and the queued call then shows it at the new hiddenTop.
        if (lastBottomHeight != mBottomContainerLayout.getMeasuredHeight()) {
            lastBottomHeight = mBottomContainerLayout.getMeasuredHeight();
            // Only hide if we aren't already hiding or hidden.
            mContentLayout.post(new Runnable() {
                @Override
                public void run() {
                    onStateChanged(0, true);
                }
            });
            if (bottomState != HIDING && bottomState != HIDDEN) {
                hideBottomContainer(hiddenTop);
            }
            return;
        }

        if ((y < 0 || force) && bottomState != SHOWING) {
            showBottomContainer(hiddenTop);
        } else if (y > 0 && !force && bottomState != HIDING) {
            hideBottomContainer(hiddenTop);
        }
    }

    /**
     * Removing refreshTask's callbacks stops the one-second tab refresh loop.
     */
    public final void cancelRefresh() {
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.removeCallbacks(refreshTask);
        }
    }

    public final void scheduleRefresh() {
        // Pending callbacks are cleared first so that only one chain of refreshTask is ever
        // pending.
        cancelRefresh();
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.postDelayed(refreshTask, 1000L);
        }
    }

    public void refreshNavigation() {
        mSectionNavigation.refreshTabs();
    }

    public final void hideBottomContainer(final int hiddenTop) {
        // A pin from the last navigation event to stay visible blocks hiding.
        if (bottomNavigationVisible != null && bottomNavigationVisible) {
            return;
        }

        if (bottomAnimator != null) {
            // The listeners are removed before cancelling, because cancel triggers onAnimationEnd,
            // which would otherwise overwrite the new state.
            bottomAnimator.removeAllListeners();
            bottomAnimator.cancel();
        }

        float currentY = mBottomContainerLayout.getY();
        bottomAnimator = ObjectAnimator.ofFloat(mBottomContainerLayout, "y",
            currentY, hiddenTop + mSectionNavigationLayout.getMeasuredHeight());
        bottomAnimator.setDuration(300);
        bottomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomAnimator.start();
        bottomState = HIDING;
        bottomAnimator.addListener(new WFMSimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomState = HIDDEN;
                bottomAnimator = null;
            }
        });
    }

    public final void showBottomContainer(final int hiddenTop) {
        // A pin from the last navigation event to stay hidden blocks showing.
        if (bottomNavigationVisible != null && !bottomNavigationVisible) {
            return;
        }

        if (bottomAnimator != null) {
            bottomAnimator.removeAllListeners();
            bottomAnimator.cancel();
        }
        float currentY = mBottomContainerLayout.getY();
        bottomAnimator = ObjectAnimator.ofFloat(mBottomContainerLayout, "y",
            currentY, hiddenTop);
        bottomAnimator.setDuration(300);
        bottomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomAnimator.start();
        bottomState = SHOWING;
        bottomAnimator.addListener(new WFMSimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomState = SHOWN;
                bottomAnimator = null;
            }
        });
    }

    public final void showTodaySection() {
        // The screen view is tracked on every call, including when an existing section is reused.
        mAnalytics.trackScreenView("Day", this);
        if (todaySection == null) {
            todaySection = WFMTodaySectionContainerFragment.newInstance();
            showSection(todaySection, WFMTodaySectionContainerFragment.FRAGMENT_TAG);
        } else {
            switchSection(todaySection);
        }
    }

    public final void showJobsList() {
        mAnalytics.trackScreenView("Jobs List", this);
        if (jobsSection == null) {
            jobsSection = WFMJobsSectionContainerFragment.newInstance();
            showSection(jobsSection, WFMJobsSectionContainerFragment.TAG);
        } else {
            switchSection(jobsSection);
        }
    }

    public final void showClientsList() {
        mAnalytics.trackScreenView("Clients List", this);
        if (clientsSection == null) {
            clientsSection = WFMClientsSectionContainerFragment.newInstance();
            showSection(clientsSection, WFMClientsSectionContainerFragment.TAG);
        } else {
            switchSection(clientsSection);
        }
    }

    @Override
    public void onFinish() {
        // Builds the sign-out confirmation dialog. The 4 passed to showDialogForResult is the
        // dialog id that signOutListener checks for.
        WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(this);
        builder.setTitleRes(R.string.sign_out);
        builder.setMessageRes(R.string.sign_out_confirmation_message);
        builder.addOption(4);
        builder.addOptionWithCallback(3, true);
        WFMDialogConfig dialogConfig = builder.build();
        showDialogForResult(signOutListener, dialogConfig, 4);
    }

    @Override
    public void showProgress(String message) {
        // Requests made while the activity is finishing are ignored, and any dialog already open
        // is replaced.
        if (isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            hideProgress();
        }
        progressDialog = ProgressDialog.show(this, null, message);
        progressDialog.show();
    }
}
