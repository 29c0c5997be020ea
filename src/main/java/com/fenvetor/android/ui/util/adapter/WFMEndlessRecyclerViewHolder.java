package com.fenvetor.android.ui.util.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a row view and forwards clicks on it to an OnListItemClickListener.
 */
public abstract class WFMEndlessRecyclerViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {

  public final Context mContext;
  public final View mRow;

  /**
   * Set by the adapter when the holder is created, only if the adapter has a listener at that
   * time.
   */
  public WFMEndlessRecyclerViewAdapter.OnListItemClickListener mOnListItemClickListener;

  /**
   * Constructs a new wrapper, wrapping around the given base view.
   *
   * @param row the base view
   */
  public WFMEndlessRecyclerViewHolder(View row) {
    super(row);
    // Holders built this way have a null mContext, so getContext returns null for them.
    this.mContext = null;
    mRow = row;
    mRow.setOnClickListener(this);
  }

  /**
   * Constructs a new wrapper, wrapping around the given base view.
   *
   * @param row the base view
   */
  public WFMEndlessRecyclerViewHolder(Context context, View row) {
    super(row);
    this.mContext = context;
    mRow = row;
    mRow.setOnClickListener(this);
  }

  /**
   * Gets the context for this ViewHolder.
   *
   * @return the context
   */
  public Context getContext() {
    return mContext;
  }

  /**
   * Gets the row view for this wrapper.
   *
   * @return the default row view
   */
  public View getRow() {
    return mRow;
  }

  @Override
  public void onClick(View v) {
    // Clicks before a listener is set are ignored.
    if (mOnListItemClickListener != null) {
      // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is not
      // bound, so listeners need to handle -1.
      mOnListItemClickListener.onItemClick(v, getBindingAdapterPosition());
    }
  }

  public void setOnListItemClickListener(
      WFMEndlessRecyclerViewAdapter.OnListItemClickListener onListItemClickListener) {
    this.mOnListItemClickListener = onListItemClickListener;
  }

}
