package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.app.WFMItemTouchHelperAdapter;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMTodo;
import com.fenvetor.android.ui.util.WFMDismissableRow;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

import javax.inject.Inject;

public class WFMTodoRecyclerAdapter extends WFMCustomArrayRecyclerAdapter<WFMTodo, WFMTodoRecyclerAdapter.TodoViewHolder> implements WFMItemTouchHelperAdapter {

    public interface Listener {
        void onTodoCompletedChanged(WFMTodo item, boolean completed);
        void onStartDrag(RecyclerView.ViewHolder row);
        void onRowTouched();
    }

    public final Listener listener;
    @Inject
    public WFMApplicationHub applicationHub;

    public WFMTodoRecyclerAdapter(Context context, List<WFMTodo> items, Listener listener) {
        super(TodoViewHolder.class, context, new int[] { R.layout.row_todo }, items);
        // Injection must happen before any row binds, because bindRow dereferences applicationHub.
        WFMApplication.getActivityComponent().injectTodoRecyclerAdapter(this);
        this.listener = listener;
    }

    @Override
    public void bindRow(TodoViewHolder holder, int position) {
        final WFMTodo item = getItem(position);

        holder.mFirstTextView.setText(item.getName());
        holder.mCompletedCheckBox.setChecked(item.isDone());
        // The checkbox stays visible but cannot be tapped when the hub disallows completing job
        // items.
        holder.mCompletedCheckBox.setEnabled(applicationHub.canCompleteJobItems());
        holder.mCompletedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the model's stored state instead of reading the checkbox.
                // The Listener is expected to update the item, and the next bind then shows it.
                listener.onTodoCompletedChanged(item, !item.isDone());
            }
        });
        holder.getRow().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                listener.onRowTouched();
                // Returning false leaves the touch unconsumed, so clicks and other gesture
                // handling on the row still work.
                return false;
            }
        });
        // A recycled holder may still be offset from an earlier swipe, so binding puts the
        // foreground back at 0 and hides the background.
        holder.updateSwipePositionX(0);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder row, int position) {
        if(row instanceof TodoViewHolder) {
            listener.onStartDrag(row);
        }
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder row, int position) {
    }

    public static class TodoViewHolder extends WFMCustomViewHolder implements WFMDismissableRow {
        @BindView(R.id.first_textview)
        public TextView mFirstTextView;
        @BindView(R.id.is_completed_checkbox)
        public CheckBox mCompletedCheckBox;
        @BindView(R.id.dismiss_background_view)
        public View mDismissBackgroundView;
        @BindView(R.id.foreground_view)
        public View mForegroundView;

        public TodoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getDismissBackgroundView() {
            return mDismissBackgroundView;
        }

        @Override
        public View getForegroundView() {
            return mForegroundView;
        }

        @Override
        public boolean dismissGestureEnabled() {
            return true;
        }

        @Override
        public void updateSwipePositionX(float x) {
            // Null checks allow calls before binding or after unbind has cleared the fields.
            if (mForegroundView != null) {
                mForegroundView.setTranslationX(x);
            }
            if (mDismissBackgroundView != null) {
                // The background is shown only for a leftward (negative) offset. At 0, as after
                // bindRow, it is hidden.
                mDismissBackgroundView.setVisibility(x < 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
