/*
 * Lets the user write a comment on a job note and send it through the hub. The note and job ids
 * come from the fragment arguments, which initArguments reads while also attaching a text watcher
 * and a scroll listener. Every text change rebuilds the options menu, so onPrepareOptionsMenu
 * enables Save only for non-blank text. saveComment sends the trimmed text on a background pool
 * and observes the result on the main thread. It reports progress and completion to the Listener,
 * and saveState and subscriptionPool track the save in progress until onStop clears them.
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
import com.fenvetor.android.model.WFMComment;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.widgets.WFMScrollView;
import com.fenvetor.android.util.WFMKeyboardUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class WFMAddCommentFragment extends WFMBaseFragment<WFMAddCommentFragment.Listener> {

    public static final String TAG = WFMAddCommentFragment.class.getName();

    private static final String EXTRA_JOB_ID = "extra_job_id";
    private static final String EXTRA_NOTE_ID = "extra_note_id";

    /**
     * Values for saveState; resetSaveState moves only STATE_SAVING back to STATE_NONE, so the
     * other two stay until the next save changes them.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SAVING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_FAILURE = 3;

    @Inject
    public WFMApplicationHub hub;

    @Inject
    public WFMAnalytics analytics;

    @BindView(R.id.comment_edittext)
    public EditText mCommentEditText;

    @BindView(R.id.scrollview)
    public WFMScrollView mScrollViewLayout;

    /**
     * Both ids come from the arguments set in newInstance and are passed to the hub on each save;
     * a missing key reads as 0.
     */
    public long noteId;
    public long jobId;
    public int saveState = STATE_NONE;

    /**
     * The ids go into the arguments Bundle, so they are restored if the system recreates the
     * fragment.
     */
    public static WFMAddCommentFragment newInstance(long jobNoteId, long jobId) {
        WFMAddCommentFragment wfmAddCommentFragment = new WFMAddCommentFragment();

        Bundle args = new Bundle();
        args.putLong(EXTRA_NOTE_ID, jobNoteId);
        args.putLong(EXTRA_JOB_ID, jobId);
        wfmAddCommentFragment.setArguments(args);
        return wfmAddCommentFragment;
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle arguments) {
        // Request 2 with result 5 starts the save again; result 4 with any request code ends the
        // flow through the listener, and other combinations do nothing.
        if (requestCode == 2 && resultCode == 5) {
            saveComment();
        } else if (resultCode == 4) {
            listener.onSaveFinished();
        }

    }

    @Override
    public void updateViews() {
        if (!viewCreated) {
        }
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public void initArguments(Bundle args) {

        // Reads from getArguments() rather than the args parameter; the view fields must already
        // be bound, because the listeners below are attached to them.
        jobId = getArguments().getLong(EXTRA_JOB_ID);
        noteId = getArguments().getLong(EXTRA_NOTE_ID);

        mCommentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the menu on every keystroke so the Save item's enabled state follows
                // hasValidComment.
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        mScrollViewLayout.setOnScrollChangeListener(new WFMScrollView.OnScrollChangeListener() {
            @Override
            public void onScrolled(View view, int x, int y, int oldX, int oldY) {
                // Counts as the bottom when the last child ends less than 10px below the visible area
                int childHeight = mScrollViewLayout.getChildAt(mScrollViewLayout.getChildCount() - 1).getBottom();
                int scrollViewHeight = mScrollViewLayout.getHeight() + mScrollViewLayout.getScrollY();
                // Example: a last-child bottom of 1200, a height of 800 and a scrollY of 395 leave
                // a gap of 5, so this is true; at scrollY 300 the gap is 100 and it is false.
                boolean scrolledToBottom = (childHeight - scrollViewHeight) < 10;

                y = Math.abs(y);
                oldY = Math.abs(oldY);

                // The delta is the change in absolute vertical offset, so moving from y 250 to y
                // 300 reports 50 and scrolling back reports -50.
                listener.onItemChanged(y - oldY, scrolledToBottom);
            }
        });

        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked, so no Save item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WFMApplication.getActivityComponent().injectAddCommentFragment(this);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.comment);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_comment, container, false);
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.ic_clear;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_menu_item) {
            // Validity is checked here rather than relying on the item's enabled state; the event
            // goes on to super whether or not a save starts.
            if (hasValidComment()) {
                saveComment();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        menu.findItem(R.id.save_menu_item).setEnabled(hasValidComment());
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            analytics.trackScreenView("Add Job Comment", getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen clears subscriptionPool, where saveComment registers its observer,
        // and resets STATE_SAVING.
        cancelPendingSave();
    }

    public void cancelPendingSave() {
        subscriptionPool.clear();
        resetSaveState();
    }

    public final void resetSaveState() {
        subscriptionPool.clear();

        if (saveState == STATE_SAVING) {
            saveState = STATE_NONE;
        }
    }

    public final boolean hasValidComment() {
        String text = mCommentEditText.getText().toString();

        boolean valid = !TextUtils.isEmpty(text);

        if (valid) {
            // Rejects whitespace-only text: "  " is not empty but trims to length 0, so the result
            // is false.
            valid = text.trim().length() >= 1;
        }
        return valid;
    }

    public final void saveComment() {
        // Clearing first keeps at most one save registered in subscriptionPool, so a retry from
        // onDialogResult replaces an earlier save instead of adding a second one.
        cancelPendingSave();

        WFMKeyboardUtil.hideKeyboard(getActivity());

        // The text is trimmed here too, so " note " is sent as "note"; the hub call runs on
        // AsyncTask's thread pool and its result is observed on the main thread, where the
        // listener and views can be touched.
        Single<? extends WFMComment> observable =
                hub.addJobNoteComment(noteId, jobId, mCommentEditText.getText().toString().trim())
                        .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                        .observeOn(AndroidSchedulers.mainThread());

        WFMGenericErrorHandlingSingleObserver<WFMComment> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMComment>(getActivity(), this, listener) {

                    @Override
                    public void onFinished() {
                        WFMAddCommentFragment.this.listener.onSaveFinished();
                        setSaveState(STATE_ERROR);
                    }

                    @Override
                    public void handleNext(WFMComment comment) {
                        // A null comment, or one with id 0, counts as not saved, and
                        // onCommentSaved is skipped.
                        if (comment != null && comment.getId() != 0) {
                            WFMAddCommentFragment.this.listener.onCommentSaved();
                        }
                    }

                    @Override
                    public void handleComplete() {
                        WFMAddCommentFragment.this.listener.onSaveFinished();
                        setSaveState(STATE_FAILURE);
                    }
                };

        observable.subscribe(observer);

        subscriptionPool.add(observer);

        listener.showMessage(getString(R.string.saving_comment_));

        setSaveState(STATE_SAVING);
    }

    public final void setSaveState(int state) {
        this.saveState = state;
        updateViews();
    }

    /**
     * onSaveFinished is reached from dialog result 4, from onFinished and from handleComplete;
     * onCommentSaved is reached only from handleNext when the comment has a nonzero id.
     */
    public interface Listener extends WFMDialogPresenter {

        void showMessage(String message);

        void onItemChanged(int delta, boolean isAtBottom);

        void onCommentSaved();

        void onSaveFinished();
    }
}
