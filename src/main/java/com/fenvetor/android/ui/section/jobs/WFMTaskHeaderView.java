package com.fenvetor.android.ui.section.jobs;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.app.WFMItemTouchHelperAdapter;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.ui.presenter.WFMTaskPresenter;
import com.fenvetor.android.ui.util.WFMCollapsibleViewAnimation;

import javax.inject.Inject;

/**
 * Shows the task header view
 */
public class WFMTaskHeaderView extends FrameLayout implements WFMItemTouchHelperAdapter, WFMCollapsibleViewAnimation.Listener {

    @Inject
    public WFMApplicationHub applicationHub;

    /**
     * Listener to receive events.
     */
    public interface Listener {
        void onTaskCompletedChanged(WFMTask task, boolean checked);

        void onItemDismissed(int position);

        boolean isCompletionEditable();
    }

    @BindView(R.id.task_name_textview)
    public TextView mNameTextView;
    @BindView(R.id.task_label_textview)
    public TextView mLabelTextView;
    @BindView(R.id.task_description_textview)
    public TextView mDescriptionTextView;
    @BindView(R.id.show_more_less_textview)
    public TextView mShowMoreLessTextView;
    @BindView(R.id.task_completed_checkbox)
    public CheckBox mCompletedCheckBox;
    @BindView(R.id.task_estimation_label_textview)
    public TextView mEstimatedTimeLabelTextView;
    @BindView(R.id.task_estimation_textview)
    public TextView mEstimatedTimeTextView;
    @BindView(R.id.task_dates_label_textview)
    public TextView mDatesLabelTextView;
    @BindView(R.id.task_dates_textview)
    public TextView mDatesTextView;

    public WFMTaskPresenter presenter;
    public Listener listener;

    public boolean descriptionExpanded;
    private ViewTreeObserver.OnPreDrawListener descriptionPreDrawListener;

    public WFMTaskHeaderView(Context context,
                             WFMTaskPresenter presenter,
                             Listener listener) {
        super(context);
        WFMApplication.getActivityComponent().injectTaskHeaderView(this);

        this.presenter = presenter;
        this.listener = listener;

        LayoutInflater.from(context).inflate(R.layout.row_task_header, this, true);
        ButterKnife.bind(this, this);

        // Runs on the first pre-draw after layout, when the description's line count is known, to
        // decide whether the more/less button is needed.
        mDescriptionTextView.getViewTreeObserver().addOnPreDrawListener(descriptionPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                Layout layout = mDescriptionTextView.getLayout();

                // Until the text has a layout, or while no presenter is set, let the draw go ahead
                // and keep listening for a later pass.
                if (layout == null || WFMTaskHeaderView.this.presenter == null) {
                    return true;
                }

                // Check if the third line is ellipsised. If so, or if it cannot be checked, the "more" button is shown.
                boolean showMoreLessButton;
                try {
                    // Line index 2 is the third line, the last one shown while collapsed; a short
                    // description has no third line, which throws and shows the button.
                    showMoreLessButton = mDescriptionTextView.getLayout().getEllipsisCount(2) > 0;
                } catch (Exception e) {
                    showMoreLessButton = true;
                }
                mShowMoreLessTextView.setVisibility(getDescriptionVisible() && showMoreLessButton ? View.VISIBLE : View.GONE);

                // Removed after each successful check, so later expand or collapse passes do not
                // recompute the button's visibility; setTask registers it again.
                mDescriptionTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this frame, so the next draw shows the button's new
                // visibility.
                return false;
            }
        });

        refreshViews();
    }

    private int getDescriptionMaxLines() {
        // Collapsed descriptions show at most three lines, matching the ellipsis check on line
        // index 2.
        return descriptionExpanded ? Integer.MAX_VALUE : 3;
    }

    private boolean getDescriptionVisible() {
        // A null description hides both the description and the more/less button.
        return presenter.getDescription() != null;
    }

    private String getShowMoreLessText() {
        return getContext().getString(descriptionExpanded ? R.string.show_less : R.string.show_more);
    }

    @Override
    public void onHeightOffset(int offset) {
        // The task screen keeps its scroll position while the description shrinks.
    }

    @Override
    public void onExpandStateChanged(boolean expanded) {
        this.descriptionExpanded = expanded;
        refreshViews();
    }

    public void refreshViews() {
        // Hides the whole header when no presenter is set, and skips the rest of the refresh.
        setVisibility(presenter == null ? View.GONE : View.VISIBLE);
        if (presenter == null) {
            return;
        }
        mNameTextView.setText(presenter.getName());

        // Label
        mLabelTextView.setVisibility(presenter.getLabel() == null ? View.GONE : View.VISIBLE);
        mLabelTextView.setText(presenter.getLabel());

        // Description
        boolean descriptionVisible = getDescriptionVisible();
        mDescriptionTextView.setVisibility(descriptionVisible ? VISIBLE : GONE);
        if (descriptionVisible) {
            mDescriptionTextView.setText(presenter.getDescription());
            mDescriptionTextView.setMaxLines(getDescriptionMaxLines());
            mDescriptionTextView.setEllipsize(descriptionExpanded ? null : TextUtils.TruncateAt.END);
        }
        mShowMoreLessTextView.setText(getShowMoreLessText());

        mCompletedCheckBox.setChecked(presenter.isCompleted());
        // Enabled depends on the hub's permission, while visibility below depends on the listener;
        // the two are set separately.
        mCompletedCheckBox.setEnabled(applicationHub.canCompleteJobItems());
        mCompletedCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the inverse of the presenter's state rather than the checkbox state; the
                // checkbox is reset from the presenter on the next refresh.
                listener.onTaskCompletedChanged(presenter.getTask(), !presenter.isCompleted());
            }
        });
        // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does not shift.
        mCompletedCheckBox.setVisibility(listener.isCompletionEditable() ? View.VISIBLE : View.INVISIBLE);

        // Dates
        boolean datesVisible = presenter.getScheduleText() != null;
        mDatesLabelTextView.setVisibility(datesVisible ? VISIBLE : GONE);
        mDatesTextView.setVisibility(datesVisible ? VISIBLE : GONE);
        // Text is set even when hidden; a null value just clears it.
        mDatesTextView.setText(presenter.getScheduleText());

        // Estimated time
        boolean estimatedTimeVisible = presenter.getEstimatedTimeText() != null;
        mEstimatedTimeTextView.setVisibility(estimatedTimeVisible ? VISIBLE : GONE);
        mEstimatedTimeLabelTextView.setVisibility(estimatedTimeVisible ? VISIBLE : GONE);
        mEstimatedTimeTextView.setText(presenter.getEstimatedTimeText());
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder, int position) {
        // Do nothing
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder, int position) {
        // Do nothing
    }

    @Override
    public void onItemDismissed(int position) {
        listener.onItemDismissed(position);
    }

    /**
     * Bound to the show-more/less view by the generated view binding.
     */
    @OnClick(R.id.show_more_less_textview)
    public void onShowMoreLessClick() {
        // Run an animation that makes the description size smoothly grow or shrink depending on which current state.

        // Save the current height of the description view.
        int origHeight = mDescriptionTextView.getMeasuredHeight();

        // Toggle the expanded state
        descriptionExpanded = !descriptionExpanded;

        // Get the height of the description view measured normally.
        refreshViews();
        // Measures with the current width and an unbounded height (mode 0) to get the full height
        // of the text at the toggled line limit.
        int widthSpec = MeasureSpec.makeMeasureSpec(mDescriptionTextView.getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, 0);
        mDescriptionTextView.measure(widthSpec, heightSpec);
        int finalHeight = mDescriptionTextView.getMeasuredHeight();

        // Keep the description expanded while the animation runs.
        descriptionExpanded = true;
        refreshViews();

        // Pre-layout back to the original height.
        mDescriptionTextView.getLayoutParams().height = origHeight;

        // Clear the current animation so a new one can run.
        mDescriptionTextView.clearAnimation();

        // Animate from the original height to the new height.
        WFMCollapsibleViewAnimation growShrinkAnimation = new WFMCollapsibleViewAnimation(mDescriptionTextView, origHeight, finalHeight, this);
        mDescriptionTextView.startAnimation(growShrinkAnimation);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setTask(WFMTaskPresenter item) {
        // A null item hides the header. A collapsed description re-runs the pre-draw button
        // check; an expanded one keeps its "less" button while it has text.
        this.presenter = item;
        refreshViews();
        if (descriptionExpanded) {
            mShowMoreLessTextView.setVisibility(presenter != null && getDescriptionVisible() ? VISIBLE : GONE);
            return;
        }
        mShowMoreLessTextView.setVisibility(GONE);
        ViewTreeObserver observer = mDescriptionTextView.getViewTreeObserver();
        observer.removeOnPreDrawListener(descriptionPreDrawListener);
        observer.addOnPreDrawListener(descriptionPreDrawListener);
    }
}
