/*
 * Array-backed adapter that frames its content rows with a fixed header, labelled with the
 * R.string.recent text, and an empty footer, and shows no rows at all when the list is empty.
 * getItemCount adds the two extra rows, and getItemViewType maps the first and last positions to
 * the header and footer layout ids. Those ids double as view types in onCreateViewHolder and
 * bindRow. The subclass creates and binds the content rows and receives positions that still count
 * the header.
 */
package com.fenvetor.android.ui.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

public abstract class WFMBaseRecentRecyclerAdapter<T>
    extends WFMCustomArrayRecyclerAdapter<T, WFMCustomViewHolder> {
  public WFMBaseRecentRecyclerAdapter(@NonNull final Context context,
                                      @NonNull final List<? extends T> items) {
    super(WFMCustomViewHolder.class, context, new int[0], items);
  }

  @Override
  public final int getItemCount() {
    final int itemCount = super.getItemCount();
    if (itemCount > 0) { // Hide header when there are no recent items
      return itemCount + (getHeaderCount() + getFooterCount());
    } else {
      return itemCount;
    }
  }

  @Override
  public final int getItemViewType(final int position) {
    // Position 0 is the header and the footer is the last row. For example, with 3 items
    // getItemCount() is 5, so the footer is at 5 - 1 = 4 and content fills positions 1 to 3.
    if (position == 0) {
      return R.layout.row_recent_header;
    } else if (position == getItemCount() - getFooterCount()) {
      return R.layout.row_footer;
    } else {
      return getContentViewType(position);
    }
  }

  @NonNull
  @Override
  public final WFMCustomViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int viewType) {
    final WFMCustomViewHolder viewHolder;
    if (viewType == R.layout.row_recent_header) {
      final View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent_header, parent, false);
      viewHolder = new RecentHeaderViewHolder(view);
    } else if (viewType == R.layout.row_footer) {
      final View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer, parent, false);
      // The footer holder binds no views, and bindRow skips it.
      viewHolder = new FooterHeaderViewHolder(view);
    } else {
      viewHolder = createContentViewHolder(parent, viewType);
    }
    return viewHolder;
  }

  @Override
  public final void bindRow(@NonNull final WFMCustomViewHolder holder,
                                       final int position) {
    if (holder instanceof RecentHeaderViewHolder) {
      ((RecentHeaderViewHolder) holder).mRecentHeaderTextView.setText(R.string.recent);
    } else if (!(holder instanceof FooterHeaderViewHolder)) {
      // position counts the header, so position 1 is the first item; getPositionWithoutHeader
      // turns it into 0.
      bindContentViewHolder(holder, position);
    }
  }

  public int getPositionWithoutHeader(final int position) {
    return position - getHeaderCount();
  }

  public final int getHeaderCount() {
    return 1;
  }

  public final int getFooterCount() {
    return 1;
  }

  /**
   * The default returns 0 for every content row. An override must not return the header or footer
   * layout ids, or onCreateViewHolder would build a header or footer for that row.
   */
  public int getContentViewType(final int position) {
    return 0;
  }

  @Nullable
  public abstract WFMCustomViewHolder createContentViewHolder(final ViewGroup parent,
                                                              final int viewType);

  public abstract void bindContentViewHolder(@NonNull final WFMCustomViewHolder holder,
                                             final int position);

  public static class RecentHeaderViewHolder extends WFMCustomViewHolder {
    @BindView(R.id.recent_header_text_view)
    public TextView mRecentHeaderTextView;

    public RecentHeaderViewHolder(@NonNull final View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public static class FooterHeaderViewHolder extends WFMCustomViewHolder {
    public FooterHeaderViewHolder(@NonNull final View view) {
      super(view);
    }
  }
}
