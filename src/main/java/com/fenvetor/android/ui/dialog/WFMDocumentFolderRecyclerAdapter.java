/*
 * Lists documents as single-line rows that show each item's name, and reports the item of a tapped
 * row to a Listener. Rows use the row_single layout through DocumentFolderViewHolder; each bind
 * sets the name text and a click handler on the whole row.
 */
package com.fenvetor.android.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.network.model.WFMJsonDocumentDetails;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

public class WFMDocumentFolderRecyclerAdapter extends
        WFMCustomArrayRecyclerAdapter<WFMJsonDocumentDetails,
                WFMDocumentFolderRecyclerAdapter.DocumentFolderViewHolder> {
    public final Listener listener;

    public static class DocumentFolderViewHolder extends WFMCustomViewHolder {
        @BindView(R.id.first_textview)
        public TextView mFirstTextView;

        public DocumentFolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listener {
        void onDocumentFolderClicked(WFMJsonDocumentDetails item);
    }

    public WFMDocumentFolderRecyclerAdapter(Context context, List<WFMJsonDocumentDetails> items, Listener listener) {
        super(DocumentFolderViewHolder.class, context, R.layout.row_single, items);
        this.listener = listener;
    }

    @Override
    public void bindRow(final DocumentFolderViewHolder holder, int i) {
        holder.mFirstTextView.setText(getItem(i).getName());
        holder.getRow().setOnClickListener(v -> {
            // The handler reads the holder's position at click time instead of capturing i, so it
            // still finds the right item after rows shift; NO_POSITION means the holder has no
            // bound item, and the click is ignored.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onDocumentFolderClicked(getItem(adapterPosition));
        });
    }
}
