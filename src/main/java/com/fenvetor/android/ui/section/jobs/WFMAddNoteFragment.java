/*
 * Lets the user enter a title and text for a new note on a job and save it. initArguments reads
 * the job id and makes both text fields refresh the menu on each edit, so save is enabled only for
 * valid input. It also reports scrolling to the listener. Saving trims both fields and sends them
 * through the application hub on a background pool, with results on the main thread. State moves
 * to 1 (pending), then to 3 with onNoteSaved, or to 2 on failure; any pending request is cleared
 * before a new save and in onStop.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMNote;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.widgets.WFMScrollView;
import com.fenvetor.android.util.WFMKeyboardUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * {@link WFMAddNoteFragment} contains input fields (title and text) required
 * to add and save a note to a WFMJob confirm and save this information.
 */
public class WFMAddNoteFragment extends WFMBaseFragment<WFMAddNoteFragment.Listener> {
    public static final String FRAGMENT_TAG = WFMAddNoteFragment.class.getName();

    /**
     * onItemChanged receives the vertical scroll change and whether the view is near its bottom;
     * onSaveFinished is called when a save completes or fails, or on a dialog result of 4.
     */
    public interface Listener extends WFMDialogPresenter {
        void showMessage(String message);

        void onNoteSaved(WFMNote note, long jobId);

        void onItemChanged(int visibleHeight, boolean isScrolledToBottom);

        void onSaveFinished();
    }

    /**
     * Bound by WFMAddNoteFragment_ViewBinding; the scroll view's offsets feed onItemChanged.
     */
    @BindView(R.id.scrollview) public WFMScrollView mScrollViewLayout;
    @BindView(R.id.note_title_edittext) public EditText mNoteTitleEditText;
    @BindView(R.id.note_text_edittext) public EditText mNoteTextEditText;

    @Inject public WFMAnalytics analytics;
    @Inject public WFMApplicationHub applicationHub;

    public long jobId;
    /**
     * Last note returned with a non-zero id; it stays null until then and is what onNoteSaved
     * receives.
     */
    public WFMNote note;
    // 0: idle, 1: pending, 2: failed, 3: finished
    public int state = 0;

    /**
     * Only the job id is stored; nothing else is read from the arguments.
     */
    public static WFMAddNoteFragment newInstance(long jobId) {
        WFMAddNoteFragment fragment = new WFMAddNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_job_id", jobId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public WFMAddNoteFragment() {
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.add_note);
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.ic_clear;
    }

    @Override
    public void initArguments(Bundle arguments) {
        // Read from getArguments() rather than from the arguments parameter.
        jobId = getArguments().getLong("extra_job_id");

        mNoteTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Invalidating the menu makes onPrepareOptionsMenu re-check hasValidInput after
                // each title change.
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mNoteTextEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same for the note text, which also counts toward valid input.
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mScrollViewLayout.setOnScrollChangeListener(new WFMScrollView.OnScrollChangeListener() {
            @Override
            public void onScrolled(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom edge of the scroll view's last child, the end of the scrollable content.
                int bottomPosition = mScrollViewLayout.getChildAt(mScrollViewLayout.getChildCount() - 1).getBottom();
                // Bottom edge of the visible window in content coordinates.
                int visiblePosition = mScrollViewLayout.getHeight() + mScrollViewLayout.getScrollY();

                // Within 10 px counts as the bottom: e.g. content bottom 1500, height 800 and
                // scrollY 695 give 1495, a gap of 5, so true.
                boolean isScrolledToBottom = (bottomPosition - visiblePosition) < 10;

                // Change in vertical offset since the last event: scrolling from 100 to 120 gives
                // 20, and scrolling back up gives a negative value.
                int scrolledYDistance = Math.abs(scrollY) - Math.abs(oldScrollY);

                // The scroll delta is passed as the visibleHeight argument.
                listener.onItemChanged(scrolledYDistance, isScrolledToBottom);
            }
        });
        setHasOptionsMenu(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_note, container, false);
    }

    @Override
    public void updateViews() {
        // Nothing to refresh; the check only returns early before the view exists.
        if (!viewCreated) {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before onResume uses analytics and saveNote uses applicationHub.
        WFMApplication.getActivityComponent().injectAddNoteFragment(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only a save item; onPrepareOptionsMenu sets whether it is enabled.
        inflater.inflate(R.menu.menu_save, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save proceeds only when hasValidInput holds at the tap; otherwise nothing happens and no
        // error is shown.
        if (item.getItemId() == R.id.save_menu_item && hasValidInput()) {
            saveNote();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.save_menu_item).setEnabled(hasValidInput());
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            analytics.trackScreenView("Add Job Note", getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any in-flight save and returns a pending state to idle when the screen stops.
        cancelPendingOperations();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle result) {
        // Result 5 for request 2 retries the save; result 4 from any request only sends
        // onSaveFinished.
        if (requestCode == 2 && resultCode == 5) {
            saveNote();
        } else if (resultCode == 4) {
            listener.onSaveFinished();
        }
    }

    public void cancelPendingOperations() {
        subscriptionPool.clear();
        // Unlike the to-do fragment, cancelling sends no onSaveFinished, and the pending-to-idle
        // step in resetState does not refresh views.
        resetState();
    }

    public final void resetState() {
        subscriptionPool.clear();

        if (state == 1) {
            state = 0;
        }
    }

    public final boolean hasValidInput() {
        String noteTitle = mNoteTitleEditText.getText().toString();
        String noteText = mNoteTextEditText.getText().toString();

        // The title needs a non-whitespace character while the text only needs to be non-empty;
        // e.g. title " x" with text " " passes.
        return !TextUtils.isEmpty(noteTitle) && !TextUtils.isEmpty(noteText) && noteTitle.trim().length() >= 1;
    }

    /**
     * Creates and save the note to the WFMJob.
     */
    public final void saveNote() {
        // Cancelling first leaves at most one save in the pool.
        cancelPendingOperations();
        WFMKeyboardUtil.hideKeyboard(getActivity());
        // Both fields are trimmed before sending; the work runs on the AsyncTask pool and results
        // arrive on the main thread.
        Single<? extends WFMNote> todoSingle =
                applicationHub.addJobNote(jobId, mNoteTitleEditText.getText().toString().trim(), mNoteTextEditText.getText().toString().trim())
                        .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                        .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMNote> todoObserver =
                new WFMGenericErrorHandlingSingleObserver<WFMNote>(getActivity(), this, listener) {
                    @Override
                    public void handleNext(WFMNote wfmNote) {
                        // A null note or one with id 0 leaves note unchanged.
                        if (wfmNote != null && wfmNote.getId() != 0) {
                            note = wfmNote;
                        }
                    }

                    @Override
                    public void handleComplete() {
                        // Sends onSaveFinished, sets finished state (3), then sends onNoteSaved
                        // with the note and job id.
                        WFMAddNoteFragment.this.listener.onSaveFinished();
                        setState(3);
                        WFMAddNoteFragment.this.listener.onNoteSaved(note, jobId);
                    }

                    @Override
                    public void onFinished() {
                        WFMAddNoteFragment.this.listener.onSaveFinished();
                        // Marks the save failed (2).
                        setState(2);
                    }
                };

        todoSingle.subscribe(todoObserver);
        subscriptionPool.add(todoObserver);

        // Shown after subscribing, when the request is already under way.
        listener.showMessage(getString(R.string.saving_note_));
        setState(1);
    }


    public final void setState(int state) {
        this.state = state;
        // In this fragment updateViews does nothing beyond its viewCreated check, so this only
        // records the state.
        updateViews();
    }
}
