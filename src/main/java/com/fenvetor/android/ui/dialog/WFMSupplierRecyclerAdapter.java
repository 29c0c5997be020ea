/*
 * Lists suppliers by name in single-line rows and tells a Listener the index of a tapped row. Each
 * bind sets the name text and a click handler on the whole row.
 */
package com.fenvetor.android.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMSupplier;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

public class WFMSupplierRecyclerAdapter extends WFMCustomArrayRecyclerAdapter<WFMSupplier,
		WFMSupplierRecyclerAdapter.SupplierViewHolder> {
	public final Listener listener;

	public static class SupplierViewHolder extends WFMCustomViewHolder {
		@BindView(R.id.first_textview)
		public TextView mFirstTextView;

		public SupplierViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface Listener {
		void onSupplierSelected(int index);
	}

	public WFMSupplierRecyclerAdapter(Context context, List<WFMSupplier> suppliers, Listener listener) {
		super(SupplierViewHolder.class, context, R.layout.row_single, suppliers);
		this.listener = listener;
	}

	@Override
	public void bindRow(final SupplierViewHolder holder, int i) {
		holder.mFirstTextView.setText(getItem(i).getName());
		holder.getRow().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener gets the holder's binding position at click time rather than i;
				// that value is RecyclerView.NO_POSITION (-1) when the holder has no bound item.
				listener.onSupplierSelected(holder.getBindingAdapterPosition());
			}
		});
	}
}
