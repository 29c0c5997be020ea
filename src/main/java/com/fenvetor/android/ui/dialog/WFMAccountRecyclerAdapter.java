/*
 * Adapter that shows each WFMAccount's name in a row_single row and reports taps to a Listener by
 * adapter position. The listener receives only an index, so it must resolve that index against the
 * same list that was passed in as items.
 */
package com.fenvetor.android.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMAccount;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

public class WFMAccountRecyclerAdapter
    extends WFMCustomArrayRecyclerAdapter<WFMAccount, WFMAccountRecyclerAdapter.AccountViewHolder> {
  public final Listener listener;

  public WFMAccountRecyclerAdapter(final Context context, final List<WFMAccount> items,
                                   final Listener listener) {
    super(AccountViewHolder.class, context, R.layout.row_single, items);
    this.listener = listener;
  }

  @Override
  public void bindRow(@NonNull final AccountViewHolder holder, final int position) {
    final WFMAccount account = getItem(position);
    holder.mFirstTextView.setText(account.getName());

    // The click handler is set again on every bind and reads getBindingAdapterPosition at tap
    // time. It therefore reports the holder's current position, not the one it had when bound.
    holder.getRow().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        listener.onAccountSelected(holder.getBindingAdapterPosition());
      }
    });
  }

  public interface Listener {
    void onAccountSelected(final int position);
  }

  public static class AccountViewHolder extends WFMCustomViewHolder {
    @BindView(R.id.first_textview)
    public TextView mFirstTextView;

    public AccountViewHolder(@NonNull final View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
