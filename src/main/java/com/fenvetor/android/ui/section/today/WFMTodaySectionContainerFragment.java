/*
 * A container screen that hosts one child at a time and swaps children with showScreen. The child
 * is either a time-entry list for a single date or a day-entry list for a week. Most callbacks
 * from either child are passed straight up to this container's Listener. Dialogs find their way
 * back to a child through an integer id: getListenerId turns a child into its id, and
 * getListenerById turns the id back into the current screen only when that screen still has the
 * matching type. The back stack counts as empty only when the base stack is empty and today's time
 * list is showing.
 */
package com.fenvetor.android.ui.section.today;

import com.fenvetor.android.model.WFMDayEntry;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.section.WFMSectionContainerFragment;
import com.fenvetor.android.util.WFMDateTimeUtil;

import java.util.Calendar;

public class WFMTodaySectionContainerFragment extends
    WFMSectionContainerFragment<WFMTodaySectionContainerFragment.Listener> implements
        WFMTimeEntryListFragment.Listener, WFMDayEntryListFragment.Listener {
  public static final String FRAGMENT_TAG = WFMTodaySectionContainerFragment.class.getName();

  /**
   * Ids handed to dialogs so they can find the child that opened them again; they are mapped back
   * in getListenerById.
   */
  private static final int FRAGMENT_INDEX_CURRENT = 0;
  private static final int FRAGMENT_INDEX_DAY = 1;

  public interface Listener extends WFMSectionContainerFragment.Listener {
    void onDateSelected(Calendar inDate);

    void onTimeEntryEdited(final WFMTimeEntry inTimeEntry);

    void onTimeEntryDeleted(final WFMTimeEntry inTimeEntry);

    void onTimeEntryClicked(final WFMTimeEntry inTimeEntry);
  }

  public static WFMTodaySectionContainerFragment newInstance() {
    return new WFMTodaySectionContainerFragment();
  }

  @Override
  public int getLayoutResId() {
    return 0;
  }

  @Override
  public void showInitialScreen() {
    showScreen(WFMTimeEntryListFragment.createInstance(null), WFMTimeEntryListFragment.FRAGMENT_TAG,
        false);
  }

  /**
   * Any listener that is neither child type throws. A null listener would also fail, on the
   * getClass call in the message.
   */
  @Override
  public int getListenerId(WFMDialogListener inDialogListener) {
    if (inDialogListener instanceof WFMTimeEntryListFragment) {
      return FRAGMENT_INDEX_CURRENT;
    } else if (inDialogListener instanceof WFMDayEntryListFragment) {
      return FRAGMENT_INDEX_DAY;
    } else {
      throw new IllegalStateException(
          "Unhandled dialog listener type: " + inDialogListener.getClass());
    }
  }

  /**
   * Returns null while detached, or when the current screen no longer matches the id. For example,
   * if a dialog opened from the time list (id 0) returns after the user has moved to the day list,
   * it gets null. An id other than 0 or 1 throws.
   */
  @Override
  public WFMDialogListener getListenerById(int inId) {
    if (!isAdded()) {
      return null;
    }

    final WFMBaseFragment currentFragment = getCurrentScreen();
    switch (inId) {
      case FRAGMENT_INDEX_CURRENT:
        if (currentFragment instanceof WFMTimeEntryListFragment) {
          return (WFMDialogListener) currentFragment;
        }
        break;
      case FRAGMENT_INDEX_DAY:
        if (currentFragment instanceof WFMDayEntryListFragment) {
          return (WFMDialogListener) currentFragment;
        }
        break;
      default:
        throw new IllegalStateException("Unhandled dialog listener ID: " + inId);
    }

    return null;
  }

  @Override
  public Class getListenerClass() {
    return Listener.class;
  }

  @Override
  public void onDateSelected(Calendar inDate) {
    listener.onDateSelected(inDate);
  }

  /**
   * Shows the day list for the given week and year, always passing true as the showScreen flag.
   */
  @Override
  public void onDayRangeSelected(
      Integer inWeekNumber, Integer inYearNumber, boolean inIsForward) {
    showScreen(
        WFMDayEntryListFragment.newInstance(inWeekNumber, inYearNumber),
        WFMDayEntryListFragment.FRAGMENT_TAG,
        true
    );
  }

  @Override
  public void updateScrollState(int inItemOffset, boolean inIsImmediate) {
    // Scroll updates from a child go up as onStateChanged, with the offset and immediacy
    // unchanged.
    listener.onStateChanged(inItemOffset, inIsImmediate);
  }

  @Override
  public void refreshContent() {
    listener.invalidate();
  }

  @Override
  public void onTimeEntryEdited(WFMTimeEntry inTimeEntry) {
    listener.onTimeEntryEdited(inTimeEntry);
  }

  @Override
  public void onTimeEntryDeleted(WFMTimeEntry inTimeEntry) {
    listener.onTimeEntryDeleted(inTimeEntry);
  }

  @Override
  public void onTimeEntryClicked(WFMTimeEntry inTimeEntry) {
    listener.onTimeEntryClicked(inTimeEntry);
  }

  @Override
  public void openDayEntry(WFMDayEntry inEntry, boolean inIsForward) {
    // The day entry's ISO date string is parsed and turned into epoch milliseconds for the new
    // time list. The caller's direction flag goes to showScreen.
    showScreen(
        WFMTimeEntryListFragment.createInstance(WFMDateTimeUtil.parseIsoDateTime(inEntry.getDate())
            .getTimeInMillis()),
        WFMTimeEntryListFragment.FRAGMENT_TAG, inIsForward
    );
  }

  @Override
  public void showLoading(String inBodyText) {
    listener.showProgress(inBodyText);
  }

  @Override
  public void hideLoading() {
    listener.hideProgress();
  }

  /**
   * Each child type answers for itself; any other current screen, including none, leaves
   * navigation enabled.
   */
  @Override
  public boolean isNavigationEnabled() {
    WFMBaseFragment currentScreen = getCurrentScreen();
    if (currentScreen instanceof WFMTimeEntryListFragment) {
      return currentScreen.isNavigationEnabled();
    } else if (currentScreen instanceof WFMDayEntryListFragment) {
      return currentScreen.isNavigationEnabled();
    }
    return true;
  }

  @Override
  public boolean isBackStackEmpty() {
    final WFMBaseFragment currentFragment = getCurrentScreen();
    // False when no time list is showing, so a day list on an empty base stack still reports a
    // non-empty stack. A time list for yesterday on an empty base stack also gives false.
    final boolean timeEntryListisCurrentDate =
        (currentFragment instanceof WFMTimeEntryListFragment)
            && WFMDateTimeUtil.isToday(((WFMTimeEntryListFragment)currentFragment).getSelectedDate());
    return super.isBackStackEmpty() && timeEntryListisCurrentDate;
  }

  @Override
  public void onTodayMenuClicked() {
    shouldShowProgress();
  }

  @Override
  public void clearData() {
    // Clearing data is passed up as onFinish; nothing is reset locally.
    listener.onFinish();
  }
}
