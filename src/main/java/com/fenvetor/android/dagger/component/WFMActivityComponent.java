/*
 * Lists the objects the activity-level graph can fill in: activities, fragments, bottom-sheet
 * dialogs, custom views, recycler adapters and view holders. Each method takes one already-created
 * object and returns nothing, so its fields are set in place; in Dagger these are
 * members-injection methods. Instances come from WFMAppComponent.activityComponent, so anything
 * injected here can draw on the activity module's bindings as well as the app-level ones. An
 * object must be injected before it reads any injected field, and calling the same method again
 * assigns those fields afresh.
 */
package com.fenvetor.android.dagger.component;

import com.fenvetor.android.ui.WFMAuthSetupActivity;
import com.fenvetor.android.ui.WFMAuthValidatePinBaseActivity;
import com.fenvetor.android.ui.WFMBaseActivity;
import com.fenvetor.android.ui.WFMLaunchActivity;
import com.fenvetor.android.ui.WFMLoginActivity;
import com.fenvetor.android.ui.WFMMainActivity;
import com.fenvetor.android.ui.authentication.WFMFingerprintBaseDialogFragment;
import com.fenvetor.android.ui.authentication.WFMSetupPinFragment;
import com.fenvetor.android.ui.authentication.WFMValidatePinFragment;
import com.fenvetor.android.ui.dialog.WFMAccountsBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMDocumentFoldersBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMSuppliersBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMTaskTypesBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersFragment;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStaffFragment;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStaffSelectFragment;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStatusFragment;
import com.fenvetor.android.ui.jobfilters.dialog.WFMJobSortDirectionBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.dueDate.WFMJobDueDateBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.jobTypes.WFMJobTypesBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.sort.WFMJobSortByBottomSheetDialogFragment;
import com.fenvetor.android.ui.section.clients.WFMClientDetailsFragment;
import com.fenvetor.android.ui.section.clients.WFMClientInfoFragment;
import com.fenvetor.android.ui.section.clients.WFMClientJobsFragment;
import com.fenvetor.android.ui.section.clients.WFMClientsSearchFragment;
import com.fenvetor.android.ui.section.clients.WFMContactFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddCommentFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddDocumentFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditCostFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditJobStaffFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditStaffFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditTaskFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditTaskStaffFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditToDoFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddNoteFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobAllTasksFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobCostsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobDetailsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobDocumentsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobInfoFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobInfoView;
import com.fenvetor.android.ui.section.jobs.WFMJobNotesFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobsSearchFragment;
import com.fenvetor.android.ui.section.jobs.WFMNoteFragment;
import com.fenvetor.android.ui.section.jobs.WFMTaskFragment;
import com.fenvetor.android.ui.section.jobs.WFMTaskHeaderView;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobMilestonesRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobTasksRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchEndlessRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchFilterEndlessRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchRecentRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMTodoRecyclerAdapter;
import com.fenvetor.android.ui.section.today.WFMDayEntryListFragment;
import com.fenvetor.android.ui.section.today.WFMTimeEntryListFragment;
import com.fenvetor.android.ui.section.today.adapter.WFMTimeEntryRecyclerAdapter;
import com.fenvetor.android.ui.settings.WFMSecuritySettingsFragment;
import com.fenvetor.android.ui.settings.WFMSettingsFragment;
import com.fenvetor.android.ui.settings.WFMUatSettingsFragment;
import com.fenvetor.android.ui.timeentry.WFMAddEditTimeEntryFragment;
import com.fenvetor.android.ui.timeentry.WFMTasksSearchFragment;
import com.fenvetor.android.ui.widgets.SectionNavigationBottomBar;

public interface WFMActivityComponent {
    /**
     * Dagger injects by the declared parameter type, so a subclass passed here receives only the
     * fields declared on WFMBaseActivity and its superclasses. Fields added by the subclass stay
     * unset unless a method takes the subclass type itself.
     */
    void injectBaseActivity(WFMBaseActivity reference);

    /**
     * Covers the fields on WFMMainActivity together with those inherited from its superclasses, so
     * one call is enough for this activity.
     */
    void injectMainActivity(WFMMainActivity activity);

    /**
     * A view is constructed outside the graph, so it must pass itself here before touching any
     * injected field; the same holds for the other views below.
     */
    void injectSectionNavigationBottomBar(SectionNavigationBottomBar view);

    void injectSettingsFragment(WFMSettingsFragment fragment);

    void injectUatSettingsFragment(WFMUatSettingsFragment fragment);

    void injectSecuritySettingsFragment(WFMSecuritySettingsFragment fragment);

    void injectTimeEntryListFragment(WFMTimeEntryListFragment fragment);

    void injectDayEntryListFragment(WFMDayEntryListFragment fragment);

    void injectTasksSearchFragment(WFMTasksSearchFragment fragment);

    void injectAddEditTimeEntryFragment(WFMAddEditTimeEntryFragment fragment);

    /**
     * Takes a nested holder type. A recycler creates and reuses many holders, so each newly
     * created holder needs its own call, while a reused holder keeps what it was given.
     */
    void injectConfirmedTimeEntryViewHolder(WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder holder);

    void injectJobsSearchFragment(WFMJobsSearchFragment fragment);

    void injectAccountsBottomSheetDialogFragment(WFMAccountsBottomSheetDialogFragment fragment);

    /**
     * Members injection fills only this adapter object. Holders it creates are separate objects
     * and are not injected by this call.
     */
    void injectJobsSearchEndlessRecyclerAdapter(WFMJobsSearchEndlessRecyclerAdapter adapter);

    /**
     * A second view-holder type, nested in the filter adapter, which follows the same per-holder
     * rule as the time-entry holder above.
     */
    void injectJobViewHolder(WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder viewHolder);

    void injectJobDetailsFragment(WFMJobDetailsFragment fragment);

    /**
     * WFMJobInfoView can also be injected through WFMAppComponent. Whichever component the caller
     * uses decides which set of bindings fills it.
     */
    void injectJobInfoView(WFMJobInfoView view);

    void injectJobTasksRecyclerAdapter(WFMJobTasksRecyclerAdapter recyclerAdapter);

    void injectJobNotesFragment(WFMJobNotesFragment fragment);

    void injectJobCostsFragment(WFMJobCostsFragment fragment);

    void injectJobDocumentsFragment(WFMJobDocumentsFragment fragment);

    void injectJobAllTasksFragment(WFMJobAllTasksFragment fragment);

    void injectJobMilestonesRecyclerAdapter(WFMJobMilestonesRecyclerAdapter recyclerAdapter);

    void injectNoteFragment(WFMNoteFragment fragment);

    void injectJobInfoFragment(WFMJobInfoFragment fragment);

    void injectJobFiltersFragment(WFMJobFiltersFragment fragment);

    /**
     * Covers WFMLoginActivity's own fields and its inherited ones. A call made through a supertype
     * method would skip the fields this class declares.
     */
    void injectLoginActivity(WFMLoginActivity activity);

    void injectDocumentFoldersBottomSheetDialogFragment(WFMDocumentFoldersBottomSheetDialogFragment fragment);

    void injectJobTypesBottomSheetDialogFragment(WFMJobTypesBottomSheetDialogFragment fragment);

    void injectJobDueDateBottomSheetDialogFragment(WFMJobDueDateBottomSheetDialogFragment fragment);

    void injectLaunchActivity(WFMLaunchActivity activity);

    /**
     * The PIN setup and validation fragments are injected separately from the activities that host
     * them, because injecting an activity never fills its fragments.
     */
    void injectSetupPinFragment(WFMSetupPinFragment fragment);

    void injectValidatePinFragment(WFMValidatePinFragment fragment);

    void injectAuthSetupActivity(WFMAuthSetupActivity activity);

    /**
     * Takes a base type, so the same rule as injectBaseActivity applies: fields declared only on a
     * subclass are left unset by this method.
     */
    void injectAuthValidatePinBaseActivity(WFMAuthValidatePinBaseActivity activity);

    void injectJobSortByBottomSheetDialogFragment(WFMJobSortByBottomSheetDialogFragment fragment);

    void injectJobSortDirectionBottomSheetDialogFragment(WFMJobSortDirectionBottomSheetDialogFragment fragment);

    /**
     * Each filter sub-screen fragment has its own method because the parameter type fixes which
     * fields are set. Passing one fragment through another's method would not compile unless it is
     * a subtype.
     */
    void injectJobFiltersStaffFragment(WFMJobFiltersStaffFragment fragment);

    void injectJobFiltersStaffSelectFragment(WFMJobFiltersStaffSelectFragment fragment);

    void injectJobFiltersStatusFragment(WFMJobFiltersStatusFragment fragment);

    void injectClientsSearchFragment(WFMClientsSearchFragment fragment);

    void injectClientJobsFragment(WFMClientJobsFragment fragment);

    void injectClientDetailsFragment(WFMClientDetailsFragment fragment);

    void injectClientInfoFragment(WFMClientInfoFragment fragment);

    void injectTaskFragment(WFMTaskFragment fragment);

    void injectTaskHeaderView(WFMTaskHeaderView taskHeaderView);

    void injectAddEditTaskFragment(WFMAddEditTaskFragment fragment);

    void injectAddEditTaskStaffFragment(WFMAddEditTaskStaffFragment addEditTaskStaffFragment);

    /**
     * Like the other adapters here, this is a single object, so one call per adapter instance is
     * enough; the rows it binds are not touched.
     */
    void injectJobsSearchRecentRecyclerAdapter(WFMJobsSearchRecentRecyclerAdapter recyclerAdapter);

    void injectAddEditCostFragment(WFMAddEditCostFragment fragment);

    void injectAddEditJobStaffFragment(WFMAddEditJobStaffFragment fragment);

    void injectContactFragment(WFMContactFragment fragment);

    void injectAddNoteFragment(WFMAddNoteFragment fragment);

    /**
     * Another base-type parameter: subclasses passed here get only the fields declared on
     * WFMFingerprintBaseDialogFragment and its superclasses.
     */
    void injectFingerprintBaseDialogFragment(WFMFingerprintBaseDialogFragment fragment);

    void injectAddEditStaffFragment(WFMAddEditStaffFragment fragment);

    void injectSuppliersBottomSheetDialogFragment(WFMSuppliersBottomSheetDialogFragment fragment);

    void injectAddDocumentFragment(WFMAddDocumentFragment fragment);

    void injectAddEditToDoFragment(WFMAddEditToDoFragment fragment);

    void injectTaskTypesBottomSheetDialogFragment(WFMTaskTypesBottomSheetDialogFragment fragment);

    void injectTodoRecyclerAdapter(WFMTodoRecyclerAdapter recyclerAdapter);

    /**
     * A new screen type needs its own method here with its exact class as the parameter, because a
     * supertype method leaves that class's own fields unset.
     */
    void injectAddCommentFragment(WFMAddCommentFragment fragment);
}
