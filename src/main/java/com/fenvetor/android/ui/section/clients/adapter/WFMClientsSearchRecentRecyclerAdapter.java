/*
 * Supplies the client rows for a recent-clients list built on WFMBaseRecentRecyclerAdapter.
 * createContentViewHolder inflates row_search into a ClientViewHolder for any view type it is
 * given. bindContentViewHolder writes the client's name and sends taps on it to the Listener as
 * the selected client.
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
import com.fenvetor.android.ui.core.WFMBaseRecentRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

public class WFMClientsSearchRecentRecyclerAdapter extends WFMBaseRecentRecyclerAdapter<WFMClient> {

    public final Listener listener;

    public interface Listener {
        void onClientSelected(WFMClient client);
    }

    public static class ClientViewHolder extends WFMCustomViewHolder {
        @BindView(R.id.name_textview)
        public TextView mClientNameTextView;

        public ClientViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public WFMClientsSearchRecentRecyclerAdapter(Context context, List<? extends WFMClient> clients, Listener listener) {
        super(context, clients);
        this.listener = listener;
    }

    @Override
    public void bindContentViewHolder(WFMCustomViewHolder viewHolder, int position) {
        if (viewHolder instanceof ClientViewHolder) {
            // Looked up from the holder's binding position mapped through
            // getPositionWithoutHeader; the position parameter is not used.
            WFMClient client = getItem(getPositionWithoutHeader(viewHolder.getBindingAdapterPosition()));
            ((ClientViewHolder) viewHolder).mClientNameTextView.setText(client.getName());
            ((ClientViewHolder) viewHolder).mClientNameTextView.setOnClickListener(v -> {
                // Recomputed on each tap so the client matches the row's current position; a
                // holder that has lost its position reports NO_POSITION and the tap is ignored.
                int adapterPosition = viewHolder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onClientSelected(getItem(getPositionWithoutHeader(adapterPosition)));
            });
        }
    }

    @Override
    public WFMCustomViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every content row uses this one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search, parent, false);
        return new ClientViewHolder(view);
    }
}
