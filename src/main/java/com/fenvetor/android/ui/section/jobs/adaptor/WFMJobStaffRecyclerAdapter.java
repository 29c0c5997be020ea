/*
 * Lays out a job's staff list as a label header, one row per staff assignment, an assign-staff
 * button row and a closing footer row. getItemViewType maps positions to those four types,
 * onCreateViewHolder inflates the matching layout and bindRow fills staff rows and the button row.
 * Edit mode, swipe permission, button visibility and button text are asked of the Listener, and
 * touches, clicks and bound staff holders are reported back to it.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.app.WFMItemTouchHelperAdapter;
import com.fenvetor.android.ui.presenter.staff.WFMJobStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMTaskStaffAssignmentPresenter;
import com.fenvetor.android.ui.util.WFMDismissableRow;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;
import com.fenvetor.android.util.WFMDateTimeUtil;

import java.util.List;

public class WFMJobStaffRecyclerAdapter extends WFMCustomArrayRecyclerAdapter<
      WFMStaffAssignmentPresenter, WFMCustomViewHolder>
      implements WFMItemTouchHelperAdapter {
   /**
    * Must be non-null: the inner staff and button holders call it whenever those rows are bound.
    */
   public final Listener listener;

   public WFMJobStaffRecyclerAdapter(
         Context context,
         List<? extends WFMStaffAssignmentPresenter> data,
         Listener listener) {
      super(WFMCustomViewHolder.class, context,
            new int [] {R.layout.row_label, R.layout.row_single}, data);
      this.listener = listener;
   }

   /**
    * bindRow calls this after updateView, so the listener receives a holder whose texts are filled
    * and whose swipe offset is already reset.
    */
   public void prepareStaffHolder(RecyclerView.ViewHolder holder, int position) {

      // Only staff rows are handed on, and only while editing with swiping enabled
      if (listener.isEditing() && listener.isSwipeEnabled() && holder instanceof StaffViewHolder) {
         listener.onStaffHolderBound(holder);
      }
   }

   @Override
   public int getItemCount() {
      // This includes 1 header and 2 footer rows.
      return super.getItemCount() + 3;
   }

   @Override
   public int getItemViewType(int position) {
      final boolean hasData = getItemCount() > 3;
      // With 2 staff there are 5 rows: position 0 is the header (0), 1 and 2 are staff (1, below 5
      // - 2), 3 is the assign-staff row (2) and 4 the footer (3); with no staff the 3 rows map to
      // 0, 2 and 3.
      if (position == 0) {
         return 0;
      } else if (hasData && position < getItemCount() - 2) {
         return 1;
      } else if (position < getItemCount() - 1) {
         return 2;
      } else {
         return 3;
      }
   }

   @Override
   public WFMCustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      WFMCustomViewHolder holder;
      if (viewType == 0) {
         final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_label, parent, false);
         holder = new LabelHeaderViewHolder(rowView);
      } else if (viewType == 1) {
         final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_staff, parent, false);
         holder = new StaffViewHolder(rowView);
      } else if (viewType == 2) {
         final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer_action_button, parent, false);
         holder = new AssignStaffFooterViewHolder(rowView);
      } else {
         final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer, parent, false);
         holder = new FooterViewHolder(rowView);
      }
      return holder;
   }

   @Override
   public void bindRow(WFMCustomViewHolder holder, int position) {
      // Types 0 and 3 need nothing per position: the header text is set in its constructor and the
      // footer has no bound views.
      final int rowViewType = getItemViewType(position);
      if (rowViewType == 1) {
         // Subtracting 1 skips the header row, so position 1 reads item 0.
         final WFMStaffAssignmentPresenter presenter = getItem(position - 1);
         ((StaffViewHolder)holder).updateView(presenter);
         prepareStaffHolder(holder, position);
      } else if (rowViewType == 2) {
         ((AssignStaffFooterViewHolder)holder).updateView(getItemCount() - 3);
      }
   }

   @Override
   public void onItemClear(RecyclerView.ViewHolder holder, int position) {
   }

   public static
   class LabelHeaderViewHolder extends WFMCustomViewHolder {

      @BindView(R.id.label_textview) public TextView mLabelTextView;

      public LabelHeaderViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         mLabelTextView.setText(R.string.staff);
      }
   }

   /**
    * Non-static so its helpers can read the adapter's listener; as a WFMDismissableRow it exposes
    * the two swipe views and moves them in updateSwipePositionX.
    */
   public class StaffViewHolder extends WFMCustomViewHolder implements WFMDismissableRow {

      @BindView(R.id.first_textview) public TextView mFirstTextView;
      @BindView(R.id.allocated_minutes_textview) public TextView mAllocatedMinutesTextView;
      @BindView(R.id.dismiss_background_view) public View mDismissBackgroundView;
      @BindView(R.id.foreground_view) public View mForegroundView;

      public StaffViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      /**
       * Returns null for job assignments and for task assignments without allocated minutes, which
       * TextView shows as empty text; otherwise the value from formatMinutesAsClock.
       */
      private String getMinutesText(WFMStaffAssignmentPresenter presenter) {
         if (!(presenter instanceof WFMTaskStaffAssignmentPresenter)) {
            return null;
         }

         final Integer time = ((WFMTaskStaffAssignmentPresenter)presenter).getAllocatedMinutes();
         if (time == null) {
            return null;
         } else {
            return WFMDateTimeUtil.formatMinutesAsClock(time);
         }
      }

      /**
       * True only for a task assignment with minutes set, and only outside edit mode.
       */
      private boolean getMinutesVisible(WFMStaffAssignmentPresenter presenter) {
         if (!(presenter instanceof WFMTaskStaffAssignmentPresenter)) {
            return false;
         }

         final Integer time = ((WFMTaskStaffAssignmentPresenter)presenter).getAllocatedMinutes();
         return !(time == null || listener.isEditing());
      }

      /**
       * && binds tighter than ||, so a task assignment is always enabled, a job assignment only
       * while not allocated to a task, and any other presenter type is disabled.
       */
      private boolean getStaffEnabled(WFMStaffAssignmentPresenter presenter) {
         return presenter instanceof WFMTaskStaffAssignmentPresenter
               || presenter instanceof WFMJobStaffAssignmentPresenter
                  && !((WFMJobStaffAssignmentPresenter)presenter).isAllocatedToTask();
      }

      @Override
      public View getDismissBackgroundView() { return mDismissBackgroundView; }

      @Override
      public View getForegroundView() { return mForegroundView; }

      public void updateView(WFMStaffAssignmentPresenter presenter) {
         mFirstTextView.setText(presenter.getStaffName());
         mFirstTextView.setEnabled(getStaffEnabled(presenter));
         mAllocatedMinutesTextView.setVisibility(getMinutesVisible(presenter) ? View.VISIBLE : View.GONE);
         mAllocatedMinutesTextView.setText(getMinutesText(presenter));
         // The row's touch listener is replaced on each bind, and returning false leaves the event
         // unconsumed so the row's own touch and click handling still runs after
         // onStaffRowTouched.
         getRow().setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
               listener.onStaffRowTouched();
               return false;
            }
         });

         // A recycled row may still carry a previous row's swipe, so the offset returns to 0 and
         // the background is hidden; this takes effect only while editing with swiping enabled.
         updateSwipePositionX(0f);
      }

      @Override
      public void updateSwipePositionX(float positionX) {
         if (listener.isEditing() && listener.isSwipeEnabled()) {
            if (mForegroundView != null) {
               mForegroundView.setTranslationX(positionX);
            }
            if (mDismissBackgroundView != null) {
               // Negative x is a leftward drag: -120f shifts the foreground 120 pixels left and
               // shows the background, while 0f hides it again.
               mDismissBackgroundView.setVisibility(positionX < 0f ? View.VISIBLE : View.GONE);
            }
         }
      }

      @Override
      public boolean dismissGestureEnabled() {
         return true;
      }
   }

   public static
   class FooterViewHolder extends WFMCustomViewHolder {

      public FooterViewHolder(View itemView) {
         super(itemView);
      }
   }

   public class AssignStaffFooterViewHolder extends WFMCustomViewHolder {

      @BindView(R.id.footer_action_button) public TextView mAssignStaffButton;

      public AssignStaffFooterViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         mAssignStaffButton.setText(R.string.assign_staff);
      }

      /**
       * position is the staff count from bindRow (total rows minus 3, so 2 for 5 rows) and goes to
       * getAssignStaffText unchanged.
       */
      public void updateView(int position) {
         final boolean visible = listener.isAssignStaffVisible();
         final ViewGroup.LayoutParams params = mAssignStaffButton.getLayoutParams();
         // Hiding uses a zero height instead of visibility, so the row stays in the list but takes
         // no space.
         params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
         mAssignStaffButton.setLayoutParams(params);
         if (!visible) {
            return;
         }

         // getAssignStaffText returns a string resource id, which the int overload of setText
         // resolves.
         mAssignStaffButton.setText(listener.getAssignStaffText(position));
         mAssignStaffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onAssignStaffClicked();
            }
         });
      }
   }

   /**
    * Minutes visibility and the button row's height and text are read from these queries while
    * binding, so a change shows on rows already on screen only after they are bound again.
    */
   public interface Listener {

      /**
       * Is called with a staff row's holder while editing with swiping enabled
       */
      void onStaffHolderBound(RecyclerView.ViewHolder holder);

      /**
       * Is called when staff row is touched
       */
      void onStaffRowTouched();

      /**
       * Is called when assign staff button is clicked
       */
      void onAssignStaffClicked();

      /**
       * Returns true if the staff row can be deleted
       */
      boolean isSwipeEnabled();

      /**
       * Returns the string resource for the assign staff button
       */
      int getAssignStaffText(int position);

      /**
       * Returns true if we should show editable layout
       */
      boolean isEditing();

      /**
       * Returns true if assign staff is visible
       */
      boolean isAssignStaffVisible();
   }
}
