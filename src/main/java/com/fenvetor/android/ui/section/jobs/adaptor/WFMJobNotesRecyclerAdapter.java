/*
 * Shows notes through the shared endless adapter base, using one two-line row layout per note.
 * bindRow fills the title and added-by text from the note presenter at that position. It also
 * attaches a click handler that reports the tapped row's position to the Listener given at
 * construction.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.presenter.WFMNotePresenter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;

import java.util.List;

public class WFMJobNotesRecyclerAdapter
        extends WFMEndlessRecyclerViewAdapter<WFMNotePresenter, WFMJobNotesRecyclerAdapter.NoteViewHolder> {

    public final Listener listener;

    public WFMJobNotesRecyclerAdapter(Context context,
                                      List<WFMNotePresenter> dataList,
                                      Listener listener) {

        super(NoteViewHolder.class,
                context,
                R.layout.row_double,
                dataList);

        this.listener = listener;
    }

    /**
     * Static accessor that the row click handler uses to reach the listener of the enclosing
     * adapter.
     */
    public static Listener getListener(WFMJobNotesRecyclerAdapter adapter) {
        return adapter.listener;
    }

    public static class NoteViewHolder extends WFMEndlessRecyclerViewHolder {

        @BindView(R.id.first_textview) public TextView mFirstEditText;
        @BindView(R.id.second_textview) public TextView mSecondEditText;

        public NoteViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void bindRow(final NoteViewHolder holder, final int position) {
        // The presenter is fetched once for each line of text, both times at the same bound
        // position.
        holder.mFirstEditText.setText(getItem(position).getTitle());
        holder.mSecondEditText.setText(getItem(position).getAddedByText());

        holder.getRow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so it
                // follows items that have moved since binding; it is RecyclerView.NO_POSITION if
                // the holder is no longer bound.
                getListener(WFMJobNotesRecyclerAdapter.this).onNoteClicked(holder.getBindingAdapterPosition());
            }
        });
    }

    public interface Listener {
        void onNoteClicked(int position);
    }
}
