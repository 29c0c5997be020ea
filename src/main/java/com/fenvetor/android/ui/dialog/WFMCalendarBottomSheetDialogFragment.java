/*
 * Bottom sheet that shows a month calendar, preselects a given date, can limit selection to a
 * range, and reports each picked date with a caller-chosen request code. The static factories pack
 * the request code, start time and any range bounds into the arguments, and onCreate unpacks them
 * into fields. setupDialog builds and styles the MaterialCalendarView from those fields, and
 * onCreateDialog makes the sheet open fully expanded. Selections go to a Listener that the base
 * class resolves from the target fragment, the parent fragment or the activity.
 */
package com.fenvetor.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.fenvetor.android.R;

import java.util.Calendar;

public class WFMCalendarBottomSheetDialogFragment
    extends WFMBottomSheetDialogFragment<WFMCalendarBottomSheetDialogFragment.Listener> {
  public static final String TAG = WFMCalendarBottomSheetDialogFragment.class.getName();
  /**
   * Seven one-letter labels, one per day column, passed to ArrayWeekDayFormatter in setupDialog.
   */
  public static final CharSequence[] WEEK_DAY_LABELS = {"S", "M", "T", "W", "T", "F", "S"};

  public int requestCode;
  public Calendar calendar;
  /**
   * Range bounds in epoch milliseconds. 0 means no bound, which is also what onCreate reads when
   * the extra was never stored.
   */
  public long afterDate;
  public long beforeDate;

  public static WFMCalendarBottomSheetDialogFragment newInstance(final int requestCode,
                                                                 final long timeInMillis) {

    // Null bounds leave the range extras out of the arguments, so the calendar has no range.
    return createInstance(requestCode, timeInMillis, null, null);
  }

  public static WFMCalendarBottomSheetDialogFragment newInstanceInRange(final int requestCode,
                                                                        final long timeInMillis,
                                                                        final long afterDate,
                                                                        final long beforeDate) {

    return createInstance(requestCode, timeInMillis, afterDate, beforeDate);
  }

  public static WFMCalendarBottomSheetDialogFragment createInstance(final int requestCode,
                                                                    final long timeInMillis,
                                                                    final Long afterDate,
                                                                    final Long beforeDate) {

    final WFMCalendarBottomSheetDialogFragment fragment =
        new WFMCalendarBottomSheetDialogFragment();
    final Bundle args = new Bundle();
    args.putInt(_EXTRA.REQUEST_CODE, requestCode);
    args.putLong(_EXTRA.CALENDAR_IN_MILLIS, timeInMillis);
    // The boxed Long lets the plain factory pass null; the value is unboxed only when a bound is
    // present.
    if (afterDate != null) {
      args.putLong(_EXTRA.AFTER_DATE, afterDate);
    }
    if (beforeDate != null) {
      args.putLong(_EXTRA.BEFORE_DATE, beforeDate);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
    final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // The expanded state is applied each time the dialog is shown, using the design_bottom_sheet
    // view; if that view is not found, nothing changes.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(final DialogInterface dialogInterface) {
        final BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        final FrameLayout bottomSheet =
            dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
          BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
      }
    });
    return dialog;
  }

  @Override
  public void onAttach(@NonNull final Context context) {
    super.onAttach(context);
    // Because the instance is retained, onCreate, which reads the arguments, runs only on first
    // creation, while setupDialog runs again for each new dialog.
    setRetainInstance(true);
  }

  @Override
  public void onCreate(@Nullable final Bundle bundle) {
    super.onCreate(bundle);
    calendar = Calendar.getInstance();
    calendar.setTimeInMillis(getArguments().getLong(_EXTRA.CALENDAR_IN_MILLIS));
    // Bundle.getLong returns 0 for an absent key. newInstance therefore yields afterDate =
    // beforeDate = 0, while newInstanceInRange(1, t, 1000, 5000) yields 1000 and 5000.
    afterDate = getArguments().getLong(_EXTRA.AFTER_DATE);
    beforeDate = getArguments().getLong(_EXTRA.BEFORE_DATE);
    requestCode = getArguments().getInt(_EXTRA.REQUEST_CODE);
  }

  @Override
  public void setupDialog(final Dialog dialog, final int style) {
    super.setupDialog(dialog, style);

    final View contentView = View.inflate(getContext(), R.layout.fragment_calendar_dialog, null);
    final MaterialCalendarView calendarView = contentView.findViewById(R.id.calendarview);
    calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
      @Override
      public void onDateSelected(final MaterialCalendarView widget, final CalendarDay date,
                                 final boolean selected) {
        // On every selection change, reports the request code stored in onCreate together with the
        // picked day as a Calendar.
        listener.onCalendarDateSelected(getRequestCode(WFMCalendarBottomSheetDialogFragment.this),
            date.getCalendar());
      }
    });
    // Marks the start day from the factory as selected.
    calendarView.setDateSelected(calendar, true);
    calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(WEEK_DAY_LABELS));
    calendarView.setArrowColor(ContextCompat.getColor(getContext(), R.color.secondary_text_color));
    calendarView.setLeftArrowMask(ContextCompat
        .getDrawable(getContext(), R.drawable.ic_chevron_left_grey_18dp));
    calendarView.setRightArrowMask(ContextCompat
        .getDrawable(getContext(), R.drawable.ic_chevron_right_grey_18dp));
    calendarView.setWeekDayTextAppearance(R.style.AppStyle_Text_Calendar_WeekDay);
    calendarView.setDateTextAppearance(R.style.AppStyle_Text_Calendar_Date);
    calendarView.setHeaderTextAppearance(R.style.AppStyle_Text_Calendar_Header);

    // Zero bounds are skipped, so only bounds that were supplied are applied to the calendar's
    // state.
    if (afterDate != 0) {
      final Calendar afterCalendar = Calendar.getInstance();
      afterCalendar.setTimeInMillis(afterDate);
      calendarView.state().edit().setMinimumDate(afterCalendar).commit();
    }
    if (beforeDate != 0) {
      final Calendar beforeCalendar = Calendar.getInstance();
      beforeCalendar.setTimeInMillis(beforeDate);
      calendarView.state().edit().setMaximumDate(beforeCalendar).commit();
    }

    dialog.setContentView(contentView);
  }

  @Override
  public Class getListenerClass() {
    return Listener.class;
  }

  /**
   * Static accessor for the stored request code, called from the anonymous selection listener.
   */
  public static int getRequestCode(
      final WFMCalendarBottomSheetDialogFragment fragment) {
    return fragment.requestCode;
  }

  public interface Listener extends WFMDialogPresenter {
    void onCalendarDateSelected(final int requestCode, final Calendar date);
  }

  /**
   * Argument keys shared by createInstance, which writes them, and onCreate, which reads them.
   */
  private static class _EXTRA {
    static final String REQUEST_CODE = "extra_request_code";
    static final String CALENDAR_IN_MILLIS = "extra_calendar_in_millis";
    static final String AFTER_DATE = "extra_after_date";
    static final String BEFORE_DATE = "extra_before_date";
  }
}
