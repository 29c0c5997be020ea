/*
 * Endless list adapter that can show one header row, labelled with the R.string.all text, above
 * the content rows. hasHeader decides whether position 0 uses the header layout. That layout id
 * doubles as the view type, so onCreateViewHolder and bindRow can recognise the header. Every
 * other position goes to the subclass through getContentViewType, createContentViewHolder and
 * bindContentViewHolder. Positions passed to the subclass still count the header.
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
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;

import java.util.List;

public abstract class WFMBaseRecentEndlessRecyclerAdapter<T>
    extends WFMEndlessRecyclerViewAdapter<T, WFMEndlessRecyclerViewHolder> {
  /**
   * Read on every type and count query rather than cached.
   */
  public boolean hasHeader;

  public WFMBaseRecentEndlessRecyclerAdapter(@NonNull final Context context,
                                             @NonNull final List<? extends T> items) {
    super(WFMEndlessRecyclerViewHolder.class, context, new int[0], items);
  }

  @Override
  public final int getRowViewType(final int position) {
    if (hasHeader && position == 0) {
      return R.layout.row_recent_header;
    } else {
      return getContentViewType(position);
    }
  }

  @Override
  public final int getItemCount() {
    final int itemCount = super.getItemCount();
    // The header slot is added only when the base count is above 1. With 5 base rows and a header
    // the count is 6, while a single base row stays 1.
    if (itemCount > 1) {
      return itemCount + getHeaderCount();
    } else {
      return itemCount;
    }
  }

  @NonNull
  @Override
  public final WFMEndlessRecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                               final int viewType) {
    // The header's layout id is its view type, so the header is inflated here directly instead of
    // by the subclass.
    if (viewType == R.layout.row_recent_header) {
      final View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent_header, parent, false);
      return new RecentHeaderViewHolder(view);
    } else {
      final WFMEndlessRecyclerViewHolder contentViewHolder =
          createContentViewHolder(parent, viewType);
      // If the subclass returns null, the base adapter's own holder creation is used instead.
      if (contentViewHolder != null) {
        return contentViewHolder;
      } else {
        return super.onCreateViewHolder(parent, viewType);
      }
    }
  }

  @Override
  public final void bindRow(@NonNull final WFMEndlessRecyclerViewHolder holder,
                                      final int position) {
    if (holder instanceof RecentHeaderViewHolder) {
      ((RecentHeaderViewHolder) holder).mRecentHeaderTextView.setText(R.string.all);
    } else {
      // position still counts the header; getPositionWithoutHeader gives the content index, e.g.
      // position 3 with a header is item 2.
      bindContentViewHolder(holder, position);
    }
  }

  public int getPositionWithoutHeader(final int position) {
    return position - getHeaderCount();
  }

  public final int getHeaderCount() {
    return hasHeader ? 1 : 0;
  }

  public void setHasHeader(final boolean hasHeader) {
    this.hasHeader = hasHeader;
  }

  public static class RecentHeaderViewHolder extends WFMEndlessRecyclerViewHolder {
    @BindView(R.id.recent_header_text_view)
    public TextView mRecentHeaderTextView;

    public RecentHeaderViewHolder(@NonNull final View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public abstract int getContentViewType(final int position);

  @Nullable
  public abstract WFMEndlessRecyclerViewHolder createContentViewHolder(final ViewGroup parent,
                                                                       final int viewType);

  public abstract void bindContentViewHolder(@NonNull final WFMEndlessRecyclerViewHolder holder,
                                             final int position);
}
