/*
 * Shows a job's header with its name, number, client, status, description and schedule dates, and
 * hides the whole header while no job is set. updateViews rebinds every field from the current job
 * and the descriptionExpanded flag. It is called from the constructor, setJob, the show more/less
 * click and the animation callback. The show more/less link's visibility is not set by updateViews
 * but by the pre-draw listener, once the description has been laid out, and by setJob. Tapping the
 * link measures the description at its new size and animates its height, while height offsets and
 * client taps go to the Listener.
 */
package com.fenvetor.android.ui.section.jobs;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.ui.util.WFMCollapsibleViewAnimation;
import com.fenvetor.android.util.WFMDateTimeUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Job info header.
 */
public class WFMJobInfoView extends LinearLayout implements WFMCollapsibleViewAnimation.Listener {

    /**
     * Callbacks to the host. onClientClicked fires on a tap on the client name and passes the
     * job's client, and onHeightChanged relays each height offset that arrives through
     * onHeightOffset.
     */
    public interface Listener {
        void onClientClicked(WFMClient client);
        void onHeightChanged(int value);
    }

    /**
     * Read by getJobClientVisible; the client row stays hidden when canViewClients returns false.
     */
    @Inject
    public WFMApplicationHub applicationHub;

    @Inject
    public WFMApplicationModel applicationModel;

    @BindView(R.id.job_name_textview)
    public TextView mJobNameTextView;

    @BindView(R.id.job_code_textview)
    public TextView mJobCodeTextView;

    @BindView(R.id.client_label_textview)
    public TextView mClientLabelTextView;

    @BindView(R.id.client_name_textview)
    public TextView mClientNameTextView;

    @BindView(R.id.description_label_textview)
    public TextView mDescriptionLabelTextView;

    @BindView(R.id.description_textview)
    public TextView mDescriptionTextView;

    @BindView(R.id.show_more_less_textview)
    public TextView mShowMoreLessTextView;

    @BindView(R.id.status_label_textview)
    public TextView mStatusLabelTextView;

    @BindView(R.id.status_textview)
    public TextView mStatusTextView;

    @BindView(R.id.dates_label_textview)
    public TextView mDatesLabelTextView;

    @BindView(R.id.dates_textview)
    public TextView mDatesTextView;

    /**
     * The job being shown, which may be null; then updateViews hides the whole header and the
     * pre-draw listener keeps waiting.
     */
    public WFMJob job;
    /**
     * False shows at most three lines ending in an ellipsis, and true lifts the line limit. The
     * click handler, the animation callback and setJob all read or write it.
     */
    public boolean descriptionExpanded;
    /**
     * Called without a null check on client taps and animation height offsets, so it must be set
     * for those to work.
     */
    public Listener listener;
    /**
     * Kept so setJob can register the same pre-draw check again instead of creating a new one.
     */
    private ViewTreeObserver.OnPreDrawListener descriptionPreDrawListener;

    public WFMJobInfoView(Context context, WFMJob job, Listener listener) {
        super(context);
        WFMApplication.getActivityComponent().injectJobInfoView(this);

        this.job = job;
        this.listener = listener;

        WFMApplication.getAppComponent().injectJobInfoView(this);

        // Inflates into this view with attach set to true, and binding comes after so the ids in
        // the inflated layout can be found.
        LayoutInflater.from(context).inflate(R.layout.row_job_info_header, this, true);
        ButterKnife.bind(this, this);

        mDescriptionTextView.getViewTreeObserver().addOnPreDrawListener(
                descriptionPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {

                        // Wait for layout
                        if (mDescriptionTextView.getLayout() == null || WFMJobInfoView.this.job == null) {
                            // Returning true lets the frame draw and leaves the listener
                            // registered, so the check runs again on the next frame.
                            return true;
                        }

                        // Decide whether the ‘show more / show less’ should be shown
                        boolean showMoreLess;
                        try {
                            // Line index 2 is the third and last line allowed while collapsed, so
                            // a positive ellipsis count there means the text was cut. For example,
                            // a five-line description collapsed to three lines has an ellipsis on
                            // that line and shows the link. Any exception from the lookup falls
                            // back to showing the link.
                            int ellipsisCount = mDescriptionTextView.getLayout().getEllipsisCount(2);
                            showMoreLess = ellipsisCount > 0;

                        } catch (Exception e) {
                            showMoreLess = true;
                        }

                        // The link also stays hidden when the description is empty, because the
                        // description row itself is gone then.
                        mShowMoreLessTextView.setVisibility(getJobDescriptionVisible() && showMoreLess
                                ? View.VISIBLE
                                : View.GONE);

                        // The listener runs only once per registration. Returning false cancels
                        // this one frame so it can be redrawn with the updated visibility.
                        mDescriptionTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });

        // Reads the bound views and the injected hub, so it comes after both injection and
        // binding.
        updateViews();
    }


    /*
     * Description Methods
     */

    private String getClientNameText() {
        if (job.getClient() == null) {
            return null;
        }

        return job.getClient().getName();
    }

    /**
     * The value three pairs with the ellipsis check on line index 2 in the pre-draw listener, so
     * changing one needs the other changed too.
     */
    private int getDescriptionMaxLines() {
        return descriptionExpanded ? Integer.MAX_VALUE : 3;
    }

    /**
     * Returns the description with each pair of consecutive newlines drawn at half size, so a
     * blank line between paragraphs takes half the usual height. CRLF is first reduced to LF so
     * those line endings match too. For example, "A\r\n\r\nB" becomes "A\n\nB", the match covers
     * indexes 1 to 3, and both newlines get a 0.5 RelativeSizeSpan. Matches do not overlap, so in
     * a run of three newlines only the first two are shrunk.
     */
    private SpannableStringBuilder getDescriptionText() {
        if (job.getDescription() == null) {
            return null;
        }

        // Shrink double line breaks to half height.
        String rawString = job.getDescription();
        rawString = rawString.replace("\r\n", "\n");
        String patternString = "\\n\\n";
        Pattern pattern = Pattern.compile(patternString);
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // The whole string is appended to an empty builder, so its indexes equal the matcher's and
        // match positions can serve directly as span bounds.
        spannable.append(rawString, 0, rawString.length());

        Matcher matcher = pattern.matcher(rawString);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannable.setSpan(new RelativeSizeSpan(0.5f), start, end, 0);
        }

        return spannable;
    }

    /**
     * Needs both a client on the job and the hub's permission to view clients.
     */
    private boolean getJobClientVisible() {
        return job.getClient() != null && applicationHub.canViewClients();
    }

    private String getJobCodeText() {
        return job.getNumber();
    }

    /**
     * Gives the start date alone, or the start date, an en dash and the due date when a due date
     * is present. Returns null without a start date, though updateViews only calls it when
     * getJobDatesVisible is true.
     */
    private String getJobDatesText() {
        if (job.getScheduleStartDate() == null) {
            return null;
        }

        StringBuilder value = new StringBuilder(WFMDateTimeUtil.formatDateOnly(job.getScheduleStartDate()));

        if (!TextUtils.isEmpty(job.getScheduleDueDate())) {
            value.append(" \u2013 ").append(WFMDateTimeUtil.formatDateOnly(job.getScheduleDueDate()));
        }

        return value.toString();
    }

    private boolean getJobDatesVisible() {
        return !TextUtils.isEmpty(job.getScheduleStartDate());
    }

    private boolean getJobDescriptionVisible() {
        return !TextUtils.isEmpty(job.getDescription());
    }

    private String getJobNameText() {
        return job.getName();
    }

    private boolean getJobStatusVisible() {
        return job.getStatus() != null;
    }

    private String getShowMoreLessText() {
        return getContext().getString(descriptionExpanded ? R.string.show_less : R.string.show_more);
    }

    private String getStatusText() {
        if (job.getStatus() == null) {
            return null;
        }

        return job.getStatus().getName();
    }


    /*
     * Listener Methods
     */

    @Override
    public void onExpandStateChanged(boolean expand) {
        // onShowMoreLessClick always ends with the flag set to true, so this callback is the only
        // place that can set it back to false.
        descriptionExpanded = expand;
        updateViews();
    }

    /*
     * Methods
     */

    public void updateViews() {
        // A null job hides the header and skips all binding, so the getters below can assume job
        // is non-null.
        setVisibility(job == null ? GONE : VISIBLE);
        if (job == null) {
            return;
        }

        // Header
        mJobNameTextView.setText(getJobNameText());
        mJobCodeTextView.setText(getJobCodeText());
        // Label and value rows are shown and hidden together, and the text is only written when
        // the row is visible.
        boolean showClient = getJobClientVisible();
        mClientLabelTextView.setVisibility(showClient ? VISIBLE : GONE);
        mClientNameTextView.setVisibility(showClient ? VISIBLE : GONE);
        if (showClient) {
            mClientNameTextView.setText(getClientNameText());
        }

        // Status
        boolean showStatus = getJobStatusVisible();
        mStatusLabelTextView.setVisibility(showStatus ? VISIBLE : GONE);
        mStatusTextView.setVisibility(showStatus ? VISIBLE : GONE);
        if (showStatus) {
            mStatusTextView.setText(getStatusText());
        }

        // Description Section
        boolean showDescription = getJobDescriptionVisible();
        mDescriptionLabelTextView.setVisibility(showDescription ? VISIBLE : GONE);
        mDescriptionTextView.setVisibility(showDescription ? VISIBLE : GONE);

        if (showDescription) {
            // Set the description and layout as expanded or collapsed.
            mDescriptionTextView.setText(getDescriptionText());
            mDescriptionTextView.setMaxLines(getDescriptionMaxLines());
            mDescriptionTextView.setEllipsize(descriptionExpanded ? null : TextUtils.TruncateAt.END);
        }

        // Only the link's label follows the flag here; its visibility is left to the pre-draw
        // listener and setJob.
        mShowMoreLessTextView.setText(getShowMoreLessText());

        // Start and Due Dates
        boolean showDates = getJobDatesVisible();
        mDatesLabelTextView.setVisibility(showDates ? VISIBLE : GONE);
        mDatesTextView.setVisibility(showDates ? VISIBLE : View.GONE);

        if (showDates) {
            mDatesTextView.setText(getJobDatesText());
        }
    }


    /*
     * Listener methods
     */

    @Override
    public void onHeightOffset(int value) {
        // Forwards each height offset from the animation to the host unchanged.
        listener.onHeightChanged(value);
    }


    /*
     * View Click methods
     */

    @OnClick(R.id.client_name_textview)
    public void onClientNameClick() {
        // Only reachable while the client row is visible, which requires a non-null client.
        listener.onClientClicked(job.getClient());
    }

    /**
     * Animates the description from its current height to the height it would have in the toggled
     * state. The toggled state is applied first, and the view is measured at its current width
     * with unbounded height to get targetHeight. Then the full text is laid out again and the
     * height is pinned to the starting value. For example, collapsing from 160 px to 60 px runs
     * with the whole text laid out while the height shrinks.
     */
    @OnClick(R.id.show_more_less_textview)
    public void onShowMoreLessClick() {
        // Store the height
        int initialHeight = mDescriptionTextView.getMeasuredHeight();

        // Toggle the View and force a measure.
        descriptionExpanded = !descriptionExpanded;
        updateViews();
        int widthSpec = MeasureSpec.makeMeasureSpec(mDescriptionTextView.getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mDescriptionTextView.measure(widthSpec, heightSpec);
        int targetHeight = mDescriptionTextView.getMeasuredHeight();

        // Show the full text during the animation, starting from the original height
        descriptionExpanded = true;
        updateViews();
        // Pins the layout height to the start value, so the first frame does not jump to the full
        // expanded height now that the line limit is gone.
        mDescriptionTextView.getLayoutParams().height = initialHeight;

        // Clear off any existing animations
        mDescriptionTextView.clearAnimation();

        // Animate from the original height to the target height
        WFMCollapsibleViewAnimation expand = new WFMCollapsibleViewAnimation(
                mDescriptionTextView, initialHeight, targetHeight, this);
        // Any running height animation is cleared first so two animations do not drive the height
        // at once, and this view receives the new animation's callbacks.
        mDescriptionTextView.startAnimation(expand);
    }


    /*
     * Accessor Method
     */

    public void setJob(WFMJob job) {
        // Rebinds the views for the new job. A collapsed description re-runs the pre-draw toggle
        // check; an expanded one keeps its "show less" link while it has text.
        this.job = job;
        updateViews();
        if (descriptionExpanded) {
            // The job null check comes first because getJobDescriptionVisible dereferences job.
            mShowMoreLessTextView.setVisibility(job != null && getJobDescriptionVisible() ? VISIBLE : GONE);
            return;
        }
        // Hidden until the pre-draw check has looked at the new text, so the previous job's link
        // state is not shown.
        mShowMoreLessTextView.setVisibility(GONE);
        ViewTreeObserver observer = mDescriptionTextView.getViewTreeObserver();
        // Removing before adding keeps the check registered only once, even if an earlier
        // registration has not fired yet.
        observer.removeOnPreDrawListener(descriptionPreDrawListener);
        observer.addOnPreDrawListener(descriptionPreDrawListener);
    }
}
