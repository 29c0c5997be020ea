/*
 * Supplies the client rows for a search list built on WFMBaseRecentEndlessRecyclerAdapter.
 * getContentViewType reports the row_search layout id as the view type for every content position,
 * and createContentViewHolder builds a ClientViewHolder for that type. bindContentViewHolder
 * writes the client name and forwards taps on it to the Listener.
 */
package com.fenvetor.android.ui.section.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.ui.core.WFMBaseRecentEndlessRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;

import java.util.List;

public class WFMClientsSearchEndlessRecyclerAdapter extends WFMBaseRecentEndlessRecyclerAdapter<WFMClient> {

    public final Listener listener;

    public interface Listener {
        void onClientSelected(WFMClient client);
    }

    public static class ClientViewHolder extends WFMEndlessRecyclerViewHolder {
        @BindView(R.id.name_textview)
        public TextView mClientNameTextView;

        public ClientViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public WFMClientsSearchEndlessRecyclerAdapter(Context context, List<? extends WFMClient> clients, Listener listener) {
        super(context, clients);
        this.listener = listener;
    }

    @Override
    public WFMEndlessRecyclerViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // Any other view type gets null here, so the layout id from getContentViewType is the only
        // type this method serves.
        if (viewType == R.layout.row_search) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search, parent, false);
            return new ClientViewHolder(view);
        }
        return null;
    }

    @Override
    public void bindContentViewHolder(WFMEndlessRecyclerViewHolder viewHolder, int position) {
        if (viewHolder instanceof ClientViewHolder) {
            // The item is found from the holder's binding position passed through
            // getPositionWithoutHeader, not from the position argument.
            WFMClient client = getItem(getPositionWithoutHeader(viewHolder.getBindingAdapterPosition()));
            ((ClientViewHolder) viewHolder).mClientNameTextView.setText(client.getName());
            ((ClientViewHolder) viewHolder).mClientNameTextView.setOnClickListener(v -> {
                // Read again at tap time so the selected client follows later moves; NO_POSITION
                // means the holder is no longer bound to an item, and the tap is dropped.
                int adapterPosition = viewHolder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onClientSelected(getItem(getPositionWithoutHeader(adapterPosition)));
            });
        }
    }

    @Override
    public int getContentViewType(int position) {
        return R.layout.row_search;
    }
}
