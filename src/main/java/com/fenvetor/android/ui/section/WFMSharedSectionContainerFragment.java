/*
 * Acts as the navigation hub for job and client screens. Each screen reports user actions through
 * its Listener callback, and this class answers by building the next screen with that screen's
 * factory method and pushing it with showScreen. Save and success callbacks go back one screen
 * through shouldShowProgress. Progress text, state changes, document opening and sign-out are
 * forwarded to the outer listener. Dialog listeners are identified by small integer IDs:
 * getListenerId maps a screen type to its ID, and getListenerById maps an ID back to the current
 * screen only while that screen has the matching type.
 */
package com.fenvetor.android.ui.section;

import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.model.WFMContact;
import com.fenvetor.android.model.WFMCost;
import com.fenvetor.android.model.WFMDocument;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMNote;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.section.clients.WFMClientDetailsFragment;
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
import com.fenvetor.android.ui.section.jobs.WFMJobDetailsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobInfoFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobsSearchFragment;
import com.fenvetor.android.ui.section.jobs.WFMNoteFragment;
import com.fenvetor.android.ui.section.jobs.WFMTaskFragment;

public abstract class WFMSharedSectionContainerFragment<L extends WFMSectionContainerFragment.Listener>
        extends WFMSectionContainerFragment<L> implements
        WFMJobsSearchFragment.Listener,
        WFMJobDetailsFragment.Listener,
        WFMAddEditTaskFragment.Listener,
        WFMTaskFragment.Listener,
        WFMAddNoteFragment.Listener,
        WFMAddCommentFragment.Listener,
        WFMAddEditCostFragment.Listener,
        WFMAddEditToDoFragment.Listener,
        WFMAddDocumentFragment.Listener,
        WFMNoteFragment.Listener,
        WFMClientsSearchFragment.Listener,
        WFMClientDetailsFragment.Listener,
        WFMContactFragment.Listener,
        WFMAddEditStaffFragment.Listener,
        WFMJobAllTasksFragment.Listener {
    // Dialog listener IDs, one per screen type
    private static final int LISTENER_JOBS_SEARCH = 0;
    /**
     * Each ID needs both a case in getListenerById and a branch in getListenerId; an ID or type
     * missing from either throws IllegalStateException.
     */
    private static final int LISTENER_JOB_DETAILS = 1;
    private static final int LISTENER_ADD_EDIT_TASK = 2;
    private static final int LISTENER_TASK = 3;
    private static final int LISTENER_ADD_NOTE = 4;
    private static final int LISTENER_ADD_COMMENT = 5;
    private static final int LISTENER_ADD_EDIT_COST = 6;
    private static final int LISTENER_ADD_EDIT_TODO = 7;
    private static final int LISTENER_NOTE = 8;
    private static final int LISTENER_CLIENTS_SEARCH = 9;
    private static final int LISTENER_CLIENT_DETAILS = 10;
    private static final int LISTENER_CONTACT = 11;
    private static final int LISTENER_ADD_EDIT_STAFF = 12;
    private static final int LISTENER_ADD_DOCUMENT = 13;
    private static final int LISTENER_JOB_ALL_TASKS = 14;

    @Override
    public void onClientSelected(final WFMClient client) {
        final WFMClientDetailsFragment fragment = WFMClientDetailsFragment.newInstance(client);
        // Navigation callbacks push with addToBackStack true, so going back returns to the screen
        // that raised the event.
        showScreen(fragment, WFMJobInfoFragment.TAG, true);
    }

    @Override
    public void onContactSelected(WFMContact contact) {
        final WFMContactFragment fragment = WFMContactFragment.newInstance(contact);
        showScreen(fragment, WFMContactFragment.TAG, true);
    }

    @Override
    public void showMessage(String message) {
        // The message is shown as progress text by the outer listener, and onSaveFinished hides it
        // again.
        listener.showProgress(message);
    }

    @Override
    public void onSuccess() {
        // Called for its side effect: unless the current screen reports progress, one back stack
        // entry is popped, returning to the screen beneath. With an empty stack nothing happens.
        shouldShowProgress();
    }

    @Override
    public void onJobSelected(WFMJob job) {
        // Only the job id is passed, so the details screen is built from the id, not from the job
        // object.
        showScreen(WFMJobDetailsFragment.newInstance(job.getId()), WFMJobDetailsFragment.CLASS_NAME, true);
    }

    @Override
    public void onLoadStarted() {
        // Loading callbacks only ask the host to redraw, so toolbar state is re-read from the
        // current screen.
        listener.invalidate();
    }

    @Override
    public void onLoading() {
        listener.invalidate();
    }

    @Override
    public boolean isBackButtonEnabled() {
        // Requires a current screen, since getCurrentScreen returns null for an empty container.
        return getCurrentScreen().isBackButtonEnabled();
    }

    @Override
    public void onJobEditRequested(WFMJob job) {
        showScreen(WFMAddEditJobStaffFragment.newInstance(job.getId()), WFMAddEditStaffFragment.TAG, true);
    }

    @Override
    public void onRetryRequested(long jobId) {
        // A retry opens the job's full task list as a new back stack entry.
        showScreen(WFMJobAllTasksFragment.newInstance(jobId), WFMJobAllTasksFragment.TAG, true);
    }

    @Override
    public void onTaskSelected(WFMTask task, WFMJob job) {
        showScreen(WFMTaskFragment.newInstance(task, job), WFMTaskFragment.CLASS_NAME, true);
    }

    @Override
    public void onDocumentOpen(WFMDocument document) {
        // Documents are not opened inside the section; the outer listener handles them.
        listener.onDocumentSelected(document);
    }

    @Override
    public void onAddNoteClicked(long jobId) {
        final WFMAddNoteFragment fragment = WFMAddNoteFragment.newInstance(jobId);
        showScreen(fragment, WFMAddNoteFragment.FRAGMENT_TAG, true);
    }

    @Override
    public void onJobInfoRequested(WFMJob job) {
        final WFMAddEditTaskFragment fragment = WFMAddEditTaskFragment.newAddInstance(job);
        showScreen(fragment, WFMAddEditTaskFragment.FRAGMENT_TAG, true);
    }

    @Override
    public void onAddCommentClicked(long jobId, long taskId) {
        final WFMAddCommentFragment fragment = WFMAddCommentFragment.newInstance(jobId, taskId);
        showScreen(fragment, WFMAddCommentFragment.TAG, true);
    }

    @Override
    public void onCostSelected(WFMJob job, WFMCost cost) {
        // Edit and add share the cost screen tag; only newEditInstance also receives the cost.
        final WFMAddEditCostFragment fragment = WFMAddEditCostFragment.newEditInstance(job, cost);
        showScreen(fragment, WFMAddEditCostFragment.TAG, true);
    }

    @Override
    public void onAddCostClicked(WFMJob job) {
        final WFMAddEditCostFragment fragment = WFMAddEditCostFragment.newAddInstance(job);
        showScreen(fragment, WFMAddEditCostFragment.TAG, true);
    }

    @Override
    public void onNoteClicked(WFMNote note, long currentDate) {
        final WFMNoteFragment fragment = WFMNoteFragment.newInstance(note, currentDate);
        // Note screens are tagged with the task screen's class name.
        showScreen(fragment, WFMTaskFragment.CLASS_NAME, true);
    }

    @Override
    public void onAddDocumentClicked(WFMJob job) {
        final WFMAddDocumentFragment fragment = WFMAddDocumentFragment.newInstance(job);
        showScreen(fragment, WFMAddDocumentFragment.TAG, true);
    }

    @Override
    public void onAddTodoForTask(long jobId, long taskId) {
        // The factory takes taskId first and jobId second, the reverse of this callback's
        // parameters.
        final WFMAddEditToDoFragment fragment = WFMAddEditToDoFragment.newInstance(taskId, jobId);
        showScreen(fragment, WFMAddEditToDoFragment.FRAGMENT_TAG, true);
    }

    @Override
    public void invalidate() {
        listener.invalidate();
    }

    @Override
    public void onSaveComplete() {
        // Same back-navigation side effect as onSuccess, as in onSave, onTaskSaved and
        // onCommentSaved.
        shouldShowProgress();
    }

    @Override
    public void onEditTask(WFMTask task, WFMJob job) {
        final WFMAddEditTaskFragment fragment = WFMAddEditTaskFragment.newEditInstance(task, job);
        showScreen(fragment, WFMAddEditTaskFragment.FRAGMENT_TAG, true);
    }

    @Override
    public void onSave() {
        shouldShowProgress();
    }

    @Override
    public void onItemChanged(int position, boolean isSaveEnabled) {
        // The position is passed on as the progress value of onStateChanged.
        listener.onStateChanged(position, isSaveEnabled);
    }

    @Override
    public void onAddTodo(WFMJob job, WFMTask task) {
        final WFMAddEditTaskStaffFragment addEditTaskStaffFragment
                = WFMAddEditTaskStaffFragment.newInstance(job.getId(), task.getId());
        showScreen(addEditTaskStaffFragment, WFMAddEditStaffFragment.TAG, true);
    }

    @Override
    public void onNoteSaved(WFMNote note, long currentDate) {
        // The pop is only queued; the executePendingTransactions inside showScreen runs it before
        // the replace. The saved note's screen therefore takes the place of the add-note screen
        // instead of stacking above it.
        shouldShowProgress();
        final WFMNoteFragment fragment = WFMNoteFragment.newInstance(note, currentDate);
        showScreen(fragment, WFMTaskFragment.CLASS_NAME, true);
    }

    @Override
    public void onTaskSaved() {
        shouldShowProgress();
    }

    @Override
    public void onSaveFinished() {
        // Hides the progress text that showMessage displayed.
        listener.hideProgress();
    }

    @Override
    public void onSignOut() {
        // Signing out ends the whole section through the outer listener.
        listener.onFinish();
    }

    @Override
    public void onCommentSaved() {
        shouldShowProgress();
    }

    /**
     * Empty hook; nothing here reacts to a screen closing.
     */
    public void onScreenClosed() { }

    @Override
    public WFMDialogListener getListenerById(int listenerId) {
        // Returns null while the fragment is not added, so no screen receives the dialog result.
        if (!isAdded()) {
            return null;
        }

        final WFMBaseFragment<?> currentScreen = getCurrentScreen();
        // A screen matches only while it is the current one, so if the user navigated away after
        // the dialog opened, the case yields null. Example: ID 3 returns the current screen only
        // if it is a WFMTaskFragment.
        switch (listenerId) {
            case LISTENER_JOBS_SEARCH:
                return currentScreen instanceof WFMJobsSearchFragment
                        ? (WFMJobsSearchFragment) currentScreen
                        : null;

            case LISTENER_JOB_DETAILS:
                return currentScreen instanceof WFMJobDetailsFragment
                        ? (WFMJobDetailsFragment) currentScreen
                        : null;

            case LISTENER_ADD_EDIT_TASK:
                return currentScreen instanceof WFMAddEditTaskFragment
                        ? (WFMAddEditTaskFragment) currentScreen
                        : null;

            case LISTENER_TASK:
                return currentScreen instanceof WFMTaskFragment
                        ? (WFMTaskFragment) currentScreen
                        : null;

            case LISTENER_ADD_NOTE:
                return currentScreen instanceof WFMAddNoteFragment
                        ? (WFMAddNoteFragment) currentScreen
                        : null;

            case LISTENER_ADD_COMMENT:
                return currentScreen instanceof WFMAddCommentFragment
                        ? (WFMAddCommentFragment) currentScreen
                        : null;

            case LISTENER_ADD_EDIT_COST:
                return currentScreen instanceof WFMAddEditCostFragment
                        ? (WFMAddEditCostFragment) currentScreen
                        : null;

            case LISTENER_ADD_EDIT_TODO:
                return currentScreen instanceof WFMAddEditToDoFragment
                        ? (WFMAddEditToDoFragment) currentScreen
                        : null;

            case LISTENER_NOTE:
                return currentScreen instanceof WFMNoteFragment
                        ? (WFMNoteFragment) currentScreen
                        : null;

            case LISTENER_CLIENTS_SEARCH:
                return currentScreen instanceof WFMClientsSearchFragment
                        ? (WFMClientsSearchFragment) currentScreen
                        : null;

            case LISTENER_CLIENT_DETAILS:
                return currentScreen instanceof WFMClientDetailsFragment
                        ? (WFMClientDetailsFragment) currentScreen
                        : null;

            case LISTENER_CONTACT:
                return currentScreen instanceof WFMContactFragment
                        ? (WFMContactFragment) currentScreen
                        : null;

            case LISTENER_ADD_EDIT_STAFF:
                return currentScreen instanceof WFMAddEditStaffFragment
                        ? (WFMAddEditStaffFragment) currentScreen
                        : null;

            case LISTENER_ADD_DOCUMENT:
                return currentScreen instanceof WFMAddDocumentFragment
                        ? (WFMAddDocumentFragment) currentScreen
                        : null;

            case LISTENER_JOB_ALL_TASKS:
                return currentScreen instanceof WFMJobAllTasksFragment
                        ? (WFMJobAllTasksFragment) currentScreen
                        : null;

            default:
                // Unknown IDs throw instead of returning null.
                throw new IllegalStateException("Unhandled dialog listener ID: " + listenerId);
        }
    }

    @Override
    public int getListenerId(WFMDialogListener dialogListener) {
        // The first matching instanceof wins, so a class that is an instance of two listed types
        // gets the earlier ID. WFMAddDocumentFragment is tested before WFMTaskFragment.
        if (dialogListener instanceof WFMJobsSearchFragment) {
            return LISTENER_JOBS_SEARCH;
        }
        if (dialogListener instanceof WFMJobDetailsFragment) {
            return LISTENER_JOB_DETAILS;
        }
        if (dialogListener instanceof WFMAddEditTaskFragment) {
            return LISTENER_ADD_EDIT_TASK;
        }
        if (dialogListener instanceof WFMAddDocumentFragment) {
            return LISTENER_ADD_DOCUMENT;
        }
        if (dialogListener instanceof WFMTaskFragment) {
            return LISTENER_TASK;
        }
        if (dialogListener instanceof WFMAddNoteFragment) {
            return LISTENER_ADD_NOTE;
        }
        if (dialogListener instanceof WFMAddCommentFragment) {
            return LISTENER_ADD_COMMENT;
        }
        if (dialogListener instanceof WFMAddEditCostFragment) {
            return LISTENER_ADD_EDIT_COST;
        }
        if (dialogListener instanceof WFMAddEditToDoFragment) {
            return LISTENER_ADD_EDIT_TODO;
        }
        if (dialogListener instanceof WFMNoteFragment) {
            return LISTENER_NOTE;
        }
        if (dialogListener instanceof WFMClientsSearchFragment) {
            return LISTENER_CLIENTS_SEARCH;
        }
        if (dialogListener instanceof WFMClientDetailsFragment) {
            return LISTENER_CLIENT_DETAILS;
        }
        if (dialogListener instanceof WFMContactFragment) {
            return LISTENER_CONTACT;
        }
        if (dialogListener instanceof WFMAddEditStaffFragment) {
            return LISTENER_ADD_EDIT_STAFF;
        }
        if (dialogListener instanceof WFMJobAllTasksFragment) {
            return LISTENER_JOB_ALL_TASKS;
        }

        // Every dialog listener must be one of the listed screen types; any other type throws.
        throw new IllegalStateException("Unhandled dialog listener type: " + dialogListener.getClass());
    }
}
