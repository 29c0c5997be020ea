/*
 * Lays out a job's tasks as an optional label header with a see-all button, one checkable row per
 * task, an add-task row when the listener allows adding, and a closing footer row. Row counts come
 * from getDataItemCount, getHeaderCount and getFooterCount, and getItemViewType uses the same
 * counts to map positions to types 0 to 3, which onCreateViewHolder and bindRow handle. The
 * injected application hub decides at bind time whether completion checkboxes are enabled, and
 * taps on the see-all, task, checkbox and add-task views go to the Listener.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.List;

import javax.inject.Inject;

public class WFMJobTasksRecyclerAdapter extends WFMCustomArrayRecyclerAdapter<WFMTask, WFMCustomViewHolder> {

   /**
    * {@link WFMApplicationHub} deciding whether the completion checkbox is enabled.
    */
   @Inject public WFMApplicationHub applicationHub;

   public final Listener listener;
   /**
    * When false there is no header row, getHeaderCount is 0 and task rows start at position 0.
    */
   public final boolean showHeader;

   public WFMJobTasksRecyclerAdapter(
         Context context,
         List<? extends WFMTask> data,
         Listener listener) {

      this(context, data, listener, true);
   }

   public WFMJobTasksRecyclerAdapter(
         Context context,
         List<? extends WFMTask> data,
         Listener listener,
         boolean showHeader) {

      super(WFMCustomViewHolder.class, context,
            new int [] {R.layout.row_label_with_button, R.layout.row_checkable, R.layout.row_footer_action_button}, data);

      // Must run before any bind, because bindRow reads applicationHub for every task row.
      WFMApplication.getActivityComponent().injectJobTasksRecyclerAdapter(this);
      this.listener = listener;
      this.showHeader = showHeader;
   }

   /**
    * Example: 3 tasks with the header shown and adding allowed give 3 + 1 + 2 = 6 rows; with
    * adding not allowed, 5.
    */
   @Override
   public int getItemCount() {
      // Data rows plus the header and footer rows.
      return getDataItemCount() + getHeaderCount() + getFooterCount();
   }

   @Override
   public int getItemViewType(int position) {
      // With 6 rows (header, 3 tasks, adding allowed) positions map to 0, 1, 1, 1, 2, 3.
      // canAddTask is asked again on every count and type query, so its answer has to stay fixed
      // while the list is unchanged or counts and types disagree.
      final boolean hasData = getDataItemCount() > 0;
      if (position == 0 && showHeader) {
         return 0;
      } else if (hasData && position < getItemCount() - getFooterCount()) {
         return 1;
      } else if (listener.canAddTask() && position == getItemCount() - getFooterCount()) {
         // Count minus footers is the first footer position; it holds the add-task row only when
         // adding is allowed, otherwise getFooterCount is 1 and that position falls through to the
         // plain footer.
         return 2;
      } else {
         return 3;
      }
   }

   @Override
   public WFMCustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      WFMCustomViewHolder holder;
      if (viewType == 0) {
         final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_label_with_button, parent, false);
         holder = new LabelHeaderViewHolder(rowView);
      } else if (viewType == 1) {
         final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_checkable, parent, false);
         holder = new TaskViewHolder(rowView);
      } else if (viewType == 2) {
         final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer_action_button, parent, false);
         holder = new AddTaskFooterViewHolder(rowView);
      } else {
         final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer, parent, false);
         holder = new FooterViewHolder(rowView);
      }
      return holder;
   }

   @Override
   public void bindRow(WFMCustomViewHolder holder, int position) {
      final int rowViewType = getItemViewType(position);
      // The header's texts are set in its constructor, so only the see-all click is wired here.
      if (rowViewType == 0) {
         ((LabelHeaderViewHolder)holder).mLabelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onSeeAllClicked();
            }
         });
      } else if (rowViewType == 1) {
         final TaskViewHolder taskViewHolder = (TaskViewHolder)holder;
         // Offsets by the header: with a header position 1 reads task 0, without one position 0
         // does.
         final WFMTask task = getItem(position - getHeaderCount());

         taskViewHolder.mFirstTextView.setText(task.getName());
         taskViewHolder.mSecondTextView.setVisibility(WFMTextUtils.isNullOrEmpty(task.getLabel()) ? View.GONE : View.VISIBLE);
         taskViewHolder.mSecondTextView.setText(task.getLabel());
         taskViewHolder.mSecondTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_color));
         // Checked state comes from the task and enabling from the hub on every bind, so a
         // recycled row shows the bound task's values.
         taskViewHolder.mIsCompletedCheckBox.setChecked(task.isCompleted());
         taskViewHolder.mIsCompletedCheckBox.setEnabled(applicationHub.canCompleteJobItems());
         taskViewHolder.mIsCompletedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Sends the opposite of the task's stored completion rather than the checkbox's own
               // state, so the model value decides what is requested.
               listener.onTaskCompletionChanged(task, !task.isCompleted());
            }
         });
         // Listeners are replaced on each bind and capture this bind's task, so a recycled row
         // reports the task it now shows.
         taskViewHolder.getRow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onTaskClicked(task);
            }
         });
      } else if (rowViewType == 2) {
         final AddTaskFooterViewHolder addTaskFooterViewHolder = (AddTaskFooterViewHolder)holder;
         addTaskFooterViewHolder.mAddTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onAddTaskClicked();
            }
         });
         addTaskFooterViewHolder.mAddTaskButton.setVisibility(listener.canAddTask() ? View.VISIBLE : View.GONE);
      }
   }

   /**
    * 2 when the add-task row exists, otherwise 1 for the plain footer alone.
    */
   public final int getFooterCount() {
      return listener.canAddTask() ? 2 : 1;
   }

   public final int getHeaderCount() {
      return showHeader ? 1 : 0;
   }

   /**
    * The base adapter's count, before header and footer rows are added.
    */
   public final int getDataItemCount() {
      return super.getItemCount();
   }

   public static
   class LabelHeaderViewHolder extends WFMCustomViewHolder {

      @BindView(R.id.label_textview) public TextView mLabelTextView;

      @BindView(R.id.label_button) public TextView mLabelButton;

      public LabelHeaderViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         mLabelTextView.setText(R.string.tasks);
         mLabelButton.setText(R.string.see_all);
      }
   }

   public static
   class TaskViewHolder extends WFMCustomViewHolder {

      @BindView(R.id.first_textview) public TextView mFirstTextView;

      @BindView(R.id.second_textview) public TextView mSecondTextView;

      @BindView(R.id.is_completed_checkbox) public CheckBox mIsCompletedCheckBox;

      public TaskViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   public static
   class FooterViewHolder extends WFMCustomViewHolder {

      public FooterViewHolder(View itemView) {
         super(itemView);
      }
   }

   public static
   class AddTaskFooterViewHolder extends WFMCustomViewHolder {

      @BindView(R.id.footer_action_button) public TextView mAddTaskButton;

      public AddTaskFooterViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         mAddTaskButton.setText(R.string.add_task);
      }
   }

   /**
    * canAddTask shapes the layout as well as the button: it sets the footer count and whether a
    * type 2 row appears.
    */
   public interface Listener {
      /**
       * Is called when the see all button is clicked
       */
      void onSeeAllClicked();

      /**
       * Returns true if the job supports add tasks
       */
      boolean canAddTask();

      /**
       * Is called when add task is clicked
       */
      void onAddTaskClicked();
      void onTaskClicked(WFMTask task);
      void onTaskCompletionChanged(WFMTask task, boolean completed);
   }
}
