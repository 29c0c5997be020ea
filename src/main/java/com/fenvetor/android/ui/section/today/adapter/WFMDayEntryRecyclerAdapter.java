/*
 * Shows a week of day entries as a list with one extra row at each end. Position 0 is a navigation
 * header, the last position is a submit row, and every position in between is one day entry.
 * onCreateViewHolder picks a holder by view type, and bindRow fills it. On each bind, bindRow
 * reads header visibility and submit state from the Listener. Day rows get counts, total time, a
 * today chip and colours from the entry itself. Clicks on any row go back to the Listener.
 */
package com.fenvetor.android.ui.section.today.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMDayEntry;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.List;

public class WFMDayEntryRecyclerAdapter
    extends WFMCustomArrayRecyclerAdapter<WFMDayEntry, WFMCustomViewHolder> {
  /**
   * Receives every click and supplies the header and submit state; it is read again on every bind
   * rather than cached.
   */
  public final Listener listener;

  /**
   * getSubmitTextColor must return a colour resource id, since bindRow resolves it through
   * ContextCompat.getColor.
   */
  public interface Listener {

    boolean hasPrevious();

    boolean hasNext();

    boolean shouldShowCurrentButton();

    void onPreviousPeriodClicked();

    void onNextPeriodClicked();

    void onCurrentPeriodClicked();

    void onDayEntryClicked(WFMDayEntry inEntry);

    boolean isSubmitEnabled();

    boolean shouldShowSubmitButton();

    void onSubmitClicked();

    String getSubmitText();

    int getSubmitTextColor();
  }

  public WFMDayEntryRecyclerAdapter(Context inContext, List<? extends WFMDayEntry> inEntries,
      Listener inListener) {
    // The layouts are listed in view type order: header 0, day row 1, submit 2.
    super(WFMCustomViewHolder.class,
        inContext,
        new int[] { R.layout.row_day_top_navigation, R.layout.row_day_entry,
            R.layout.row_week_submit },
        inEntries);

    listener = inListener;
  }

  @Override
  public int getItemCount() {
    // Adds the header and submit rows to the entry count, so an empty list still shows two rows.
    return super.getItemCount() + 2;
  }

  /**
   * With 7 entries there are 9 rows: 0 is the header, 1 to 7 are days, and 8 is submit. With no
   * entries, position 1 is already the submit row.
   */
  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return 0;
    } else if (position == getItemCount() - 1) {
      return 2;
    } else {
      return 1;
    }
  }

  @Override
  public WFMCustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    WFMCustomViewHolder viewHolder;

    if (viewType == 0) {
      View topNavigationView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.row_day_top_navigation, parent, false);
      viewHolder = new WFMDayEntryRecyclerAdapter.HeaderViewHolder(topNavigationView, listener);
    } else if (viewType == 1) {
      View rowView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.row_day_entry, parent, false);
      viewHolder = new WFMDayEntryRecyclerAdapter.DayViewHolder(parent.getContext(), rowView);
    } else if (viewType == 2) {
      View submitView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.row_week_submit, parent, false);
      viewHolder = new WFMDayEntryRecyclerAdapter.SubmitViewHolder(submitView);
    } else {
      throw new IllegalStateException("Undefined row type: " + viewType);
    }

    return viewHolder;
  }

  @Override
  public void bindRow(WFMCustomViewHolder inHolder, int inPosition) {
    if (getItemViewType(inPosition) == 0) {
      ((WFMDayEntryRecyclerAdapter.HeaderViewHolder) inHolder).updateView();
    }

    if (getItemViewType(inPosition) == 1) {
      final WFMDayEntryRecyclerAdapter.DayViewHolder holder =
          (WFMDayEntryRecyclerAdapter.DayViewHolder) inHolder;
      // Holders are recycled, so default colours are restored first; otherwise a row reused from a
      // submitted day would stay grey.
      holder.resetTextColours();
      // Shifts by one to skip the header: position 1 reads entry 0.
      final WFMDayEntry entry = getItem(inPosition - 1);

      // Null draft, time and minute counts are all treated as zero.
      int numDrafts = 0;
      if (entry.getDraftsCount() != null) {
        numDrafts += entry.getDraftsCount();
      }

      int numTimes = 0;
      if (entry.getTimeCount() != null) {
        numTimes += entry.getTimeCount();
      }
      // The count line is hidden only when there are no times and no drafts.
      holder.mCountTextView.setVisibility(numTimes == 0 && numDrafts == 0 ? View.GONE : View.VISIBLE);
      holder.mCountTextView.setText(buildCountText(numTimes, numDrafts));

      holder.mDateTextView.setText(buildDateText(numDrafts, entry));

      int totalMinutes = 0;
      if (entry.getTimeMinutes() != null) {
        totalMinutes += entry.getTimeMinutes();
      }

      // Zero minutes clears the total text rather than showing a zero time.
      holder.mTotalTimeTextView.setText(totalMinutes == 0 ? null : WFMTextUtils.formatClockMinutes(totalMinutes));
      boolean isToday = WFMDateTimeUtil.isToday(WFMDateTimeUtil.parseIsoDateTime(entry.getDate()));
      holder.mTodayChipTextView.setVisibility(isToday ? View.VISIBLE : View.GONE);
      // Greying is applied after the reset, so only locked or submitted days end up grey.
      if (entry.isLocked() || entry.isSubmitted()) {
        holder.updateSubmittedTextColours();
      }

      // The click listener is replaced on every bind so that it captures this row's current entry
      // rather than one from an earlier binding.
      holder.getRow().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onDayEntryClicked(entry);
        }
      });
    }

    if (getItemViewType(inPosition) == 2) {
      WFMDayEntryRecyclerAdapter.SubmitViewHolder submitHolder =
          (WFMDayEntryRecyclerAdapter.SubmitViewHolder) inHolder;

      // Unlike the header, the submit row sets its click listener during binding rather than in
      // its holder.
      submitHolder.mSubmitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onSubmitClicked();
        }
      });

      // Enabled state, visibility, text and colour are all fetched from the listener on each bind,
      // so rebinding this row reflects any change in submit state.
      submitHolder.mSubmitButton.setEnabled(listener.isSubmitEnabled());
      submitHolder.mSubmitButton.setVisibility(
          listener.shouldShowSubmitButton() ? View.VISIBLE : View.GONE);
      submitHolder.mSubmitButton.setText(listener.getSubmitText());
      submitHolder.mSubmitButton.setTextColor(
          ContextCompat.getColor(getContext(), listener.getSubmitTextColor()));
    }
  }

  /**
   * Example: a day with 3 drafts that is neither locked nor submitted gets its weekday date
   * followed by " (3)", and only that suffix is red. The exclusive span ends keep later appended
   * text from taking the colour.
   */
  public final SpannableStringBuilder buildDateText(int numDrafts, WFMDayEntry entry) {
    // Append the draft count in red if applicable
    SpannableStringBuilder dateText = new SpannableStringBuilder();
    dateText.append(WFMDateTimeUtil.formatWeekdayDateString(entry.getDate()));
    if (!entry.isLocked() && !entry.isSubmitted() && numDrafts > 0) {
      int startIndex = dateText.length();
      dateText.append(" (" + numDrafts + ")");
      int endIndex = dateText.length();
      dateText.setSpan(
          new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_red)),
          startIndex, endIndex,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      );
    }
    return dateText;
  }

  /**
   * Example: 2 drafts and 5 times give the drafts plural for 2, then ", ", then the entries plural
   * for 5. With both counts zero the result is an empty string, which bindRow hides anyway.
   */
  public final String buildCountText(int numTimes, int numDrafts) {
    // Add the draft count to the front if it exists
    StringBuilder countText = new StringBuilder();
    if (numDrafts > 0) {
      countText.append(
          getContext().getResources()
              .getQuantityString(R.plurals.drafts, numDrafts, numDrafts));
    }
    if (numTimes > 0 && numDrafts > 0) {
      countText.append(", ");
    }
    if (numTimes > 0) {
      countText.append(
          getContext().getResources()
              .getQuantityString(R.plurals.entries, numTimes, numTimes));
    }
    return countText.toString();
  }

  public static class DayViewHolder extends WFMCustomViewHolder {
    @BindView(R.id.date_textview)
    public TextView mDateTextView;
    @BindView(R.id.count_textview)
    public TextView mCountTextView;
    @BindView(R.id.today_chip_text_view)
    public TextView mTodayChipTextView;
    @BindView(R.id.total_time_textview)
    public TextView mTotalTimeTextView;

    public DayViewHolder(final Context inContext, final View inView) {
      super(inContext, inView);
      ButterKnife.bind(this, inView);
    }

    /**
     * Restores the default colours and chip background that updateSubmittedTextColours may have
     * changed on an earlier binding.
     */
    public void resetTextColours() {
      mDateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
      mCountTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary));
      mTotalTimeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_primary));
      mTodayChipTextView.setBackgroundResource(R.drawable.bg_chip_today);
    }

    public void updateSubmittedTextColours() {
      mDateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.grey_light));
      mCountTextView.setTextColor(ContextCompat.getColor(mContext, R.color.grey_light));
      mTotalTimeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.grey_light));
      mTodayChipTextView.setBackgroundResource(R.drawable.bg_chip_today_submitted);
    }
  }

  /**
   * Click handlers are set once in the constructor because they depend on no position; updateView
   * only changes visibility.
   */
  public static class HeaderViewHolder extends WFMCustomViewHolder {
    @BindView(R.id.previous_button)
    public LinearLayout mPreviousButton;

    @BindView(R.id.current_button)
    public Button mCurrentButton;

    @BindView(R.id.next_button)
    public LinearLayout mNextButton;

    public final WFMDayEntryRecyclerAdapter.Listener mListener;

    public HeaderViewHolder(View inView, WFMDayEntryRecyclerAdapter.Listener inListener) {
      super(inView);
      ButterKnife.bind(this, inView);
      mListener = inListener;

      mPreviousButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mListener.onPreviousPeriodClicked();
        }
      });

      mCurrentButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mListener.onCurrentPeriodClicked();
        }
      });

      mNextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mListener.onNextPeriodClicked();
        }
      });
    }

    /**
     * INVISIBLE keeps each hidden control's space, so the remaining controls stay in place. The
     * method is private but is still reachable from the enclosing adapter's bindRow.
     */
    private void updateView() {
      mPreviousButton.setVisibility(mListener.hasPrevious() ? View.VISIBLE : View.INVISIBLE);
      mCurrentButton.setVisibility(
          mListener.shouldShowCurrentButton() ? View.VISIBLE : View.INVISIBLE);
      mNextButton.setVisibility(mListener.hasNext() ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * Holds only the submit control; its state and click handling are set by the adapter in bindRow.
   */
  public static class SubmitViewHolder extends WFMCustomViewHolder {

    @BindView(R.id.submit_button)
    public TextView mSubmitButton;

    public SubmitViewHolder(View inView) {
      super(inView);
      ButterKnife.bind(this, inView);
    }
  }
}
