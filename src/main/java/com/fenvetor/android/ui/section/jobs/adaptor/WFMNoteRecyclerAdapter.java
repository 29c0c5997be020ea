package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.presenter.WFMCommentPresenter;
import com.fenvetor.android.ui.presenter.WFMNotePresenter;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

/**
 * Builds one scrolling list for a note. Position 0 is the note header and position 1 is a
 * "comments" title. The comments follow from position 2, and a spacer row comes last. The
 * adapter's own item list holds only the comments, and three fixed rows are added around it.
 * getItemViewType turns each position into one of four row kinds. onCreateViewHolder inflates the
 * matching layout, and bindRow fills it from notePresenter, the comment list and commentCount.
 * Both setters should be called before the list binds, since the header and title rows read those
 * fields.
 */
public class WFMNoteRecyclerAdapter extends WFMCustomArrayRecyclerAdapter<WFMCommentPresenter, WFMCustomViewHolder> {

    public interface Listener {
        void onCommentClicked(int position);
    }

    /**
     * These view type values are only compared within this class, so they just need to be
     * distinct.
     */
    private static final int NOTE_TYPE = 0;
    private static final int COMMENTS_TITLE_TYPE = 1;
    private static final int COMMENT_TYPE = 2;
    private static final int EMPTY_TYPE = 3;
    public final Listener listener;
    /**
     * Read when position 0 binds, so it must be set through setNotePresenter first, or bindRow
     * dereferences null.
     */
    public WFMNotePresenter notePresenter;
    /**
     * Used only for the plural title text, independent of how many comment items the list actually
     * holds.
     */
    public int commentCount = 0;

    public WFMNoteRecyclerAdapter(Context context, List<WFMCommentPresenter> items, Listener listener) {
        super(WFMCustomViewHolder.class, context, new int[] { R.layout.row_note_header, R.layout.row_comment, R.layout.row_comments_header, R.layout.row_footer_bottom_spacing }, items);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The three extra rows are the note header, the comments title and the trailing spacer.
        // For example, 2 comments give 5 rows.
        return super.getItemCount() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return NOTE_TYPE;
        } else if (position == 1) {
            return COMMENTS_TITLE_TYPE;
        } else if (position > 1 && getItemCount() - 3 > 0 && position != getItemCount() - 1) {
            return COMMENT_TYPE;
        } else {
            return EMPTY_TYPE;
        }
    }

    @Override
    public WFMCustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        WFMCustomViewHolder viewHolder;

        if (viewType == NOTE_TYPE) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_note_header, parent, false);
            viewHolder = new NoteViewHolder(v1);

        } else if (viewType == COMMENT_TYPE) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false);
            viewHolder = new CommentViewHolder(v1);

        } else if (viewType == COMMENTS_TITLE_TYPE) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comments_header, parent, false);
            viewHolder = new CommentsHeaderViewHolder(v1);

        } else if(viewType == EMPTY_TYPE) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer_bottom_spacing, parent, false);
            viewHolder = new FooterViewHolder(v1);

        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void bindRow(final WFMCustomViewHolder holder, int position)
    {
        int type = getItemViewType(position);

        if (type == NOTE_TYPE) {
            NoteViewHolder castedHolder = (NoteViewHolder) holder;

            castedHolder.mTitleTextView.setText(notePresenter.getTitle());
            castedHolder.mDetailsTextView.setText(notePresenter.getAddedByText());
            castedHolder.mTextTextView.setText(notePresenter.getText());
            // Hides the body view when the note has no text, so an empty note collapses to title
            // and details.
            castedHolder.mTextTextView.setVisibility(TextUtils.isEmpty(notePresenter.getText()) ? View.GONE : View.VISIBLE);

        } else if (type == COMMENT_TYPE) {
            final CommentViewHolder castedHolder = (CommentViewHolder) holder;
            // Offsets the position past the header and title rows, so position 2 reads comment 0.
            int index = position - 2;

            castedHolder.mFirstTextView.setText(getItem(index).getText());
            holder.getRow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the position at click time rather than capturing index, so the
                    // reported comment stays right if rows shift after binding.
                    listener.onCommentClicked(holder.getBindingAdapterPosition() - 2);
                }
            });
            castedHolder.mSecondTextView.setText(getItem(index).getAddedByText());
        } else if (type == COMMENTS_TITLE_TYPE){
            // Count above 3 means at least one comment exists. Otherwise the title row is hidden.
            holder.getRow().setVisibility(getItemCount() > 3 ? View.VISIBLE: View.GONE);

            CommentsHeaderViewHolder castedHolder = (CommentsHeaderViewHolder) holder;
            // commentCount selects the plural form and is also substituted into the string.
            castedHolder.mCommentsTextView.setText(getContext().getResources().getQuantityString(R.plurals.comments, commentCount, commentCount));
        } else if (type == EMPTY_TYPE){
            // The spacer is at position 2 only when there are no comments, and then it is hidden,
            // leaving just the note header visible.
            holder.getRow().setVisibility(position == 2 ? View.GONE:View.VISIBLE);
        }
    }

    public static class NoteViewHolder extends WFMCustomViewHolder {
        @BindView(R.id.note_title_textview)
        public TextView mTitleTextView;
        @BindView(R.id.note_details_textview)
        public TextView mDetailsTextView;
        @BindView(R.id.note_text_textview)
        public TextView mTextTextView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CommentViewHolder extends WFMCustomViewHolder {
        @BindView(R.id.first_textview)
        public TextView mFirstTextView;
        @BindView(R.id.second_textview)
        public TextView mSecondTextView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CommentsHeaderViewHolder extends WFMCustomViewHolder {
        @BindView(R.id.comments_textview)
        public TextView mCommentsTextView;

        public CommentsHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterViewHolder extends WFMCustomViewHolder
    {

        public FooterViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public void setNotePresenter(WFMNotePresenter notePresenter) {
        this.notePresenter = notePresenter;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
