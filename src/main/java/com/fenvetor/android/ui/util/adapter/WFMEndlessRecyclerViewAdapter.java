package com.fenvetor.android.ui.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.util.WFMLogger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds one extra last row after the items that shows a progress bar while loading and calls
 * onLoadContentListener when bound. The holder type is the base class so the loading row can share
 * it.
 */
public abstract class WFMEndlessRecyclerViewAdapter<T, H extends WFMEndlessRecyclerViewHolder>
    extends RecyclerView.Adapter<WFMEndlessRecyclerViewHolder> {

  public static final String logTag = WFMEndlessRecyclerViewAdapter.class.getName();

  public Context context;
  public List<T> items;
  public final LayoutInflater inflater;
  public final Class<H> holderClass;
  public final int[] layoutIds;

  public OnLoadContentListener onLoadContentListener;     // called each render if loading = true
  public boolean loading;

  public Constructor<H> contextConstructor;
  public Constructor<H> viewConstructor;

  public WFMEndlessRecyclerViewAdapter.OnListItemClickListener onListItemClickListener;

  public WFMEndlessRecyclerViewAdapter(Class<H> holderClass, Context context, int layoutId,
      List<? extends T> items) {
    this(holderClass, context, new int[] {layoutId}, items);
  }

  public WFMEndlessRecyclerViewAdapter(Class<H> holderClass, Context context, int[] layoutIds,
      List<? extends T> items) {
    super();
    this.context = context;
    // A null list becomes an empty ArrayList; a non-null list is kept as given, not copied.
    this.items = items == null ? new ArrayList<>() : (List<T>) items;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.holderClass = holderClass;
    this.layoutIds = layoutIds;
    initConstructors();
  }

  public Context getContext() {
    return this.context;
  }

  public T getItem(int position) {
    if (items == null) {
      return null;
    }
    return items.get(position);
  }

  public View inflateRow(int viewType, ViewGroup parent) {
    return inflater.inflate(layoutIds[viewType], parent, false);
  }

  /**
   * Looks up the holder's (Context, View) constructor, falling back to a (View) constructor.
   */
  @SuppressWarnings("unchecked")
  public void initConstructors() {
    try {
      try {
        this.contextConstructor = holderClass.getDeclaredConstructor(Context.class, View.class);
      } catch (NoSuchMethodException e) {
        WFMLogger.debug(logTag, "error constructor Context.class, View.class not found: "
            + holderClass, e);
      }
      if (this.contextConstructor != null) {
        this.contextConstructor.setAccessible(true);
      } else {
        this.viewConstructor = holderClass.getDeclaredConstructor(View.class);
        this.viewConstructor.setAccessible(true);
      }
    } catch (Exception e) {
      WFMLogger.error(logTag,
          "error initialising view holder constructor, ensure wrapper class is static: "
              + holderClass, e);
    }
  }

  @Override
  public int getItemCount() {
    // The count always includes the loading row: no items gives 1, three items give 4, with the
    // loading row at position 3.
    if (items == null) {
      return 1;
    }
    return items.size() + 1;
  }

  /**
   * Gets the view type for the holder at position. The view type value
   * {@code WFMEndlessRecyclerViewAdapter.ITEM_LOADING_INDICATOR_ID} is
   * reserved for the loading indicator row and should not be returned for other views.
   *
   * @param position the row position
   * @return the view type id (greater or less than 0)
   */
  @Override
  public final int getItemViewType(int position) {
    // Final so the loading row cannot be replaced; subclasses supply row types through
    // getRowViewType.
    if (isLoadingPosition(position)) {
      return WFMEndlessRecyclerViewAdapter.ITEM_LOADING_INDICATOR_ID;
    }
    return getRowViewType(position);
  }

  /**
   * Override to return the view type of the item at position. The returned
   * value must be {@literal >}= 0.
   * 
   * @param position row position
   * @return the view type id
   */
  public int getRowViewType(int position) {
    // Row types index layoutIds in inflateRow, so they must lie in 0..layoutIds.length-1. -1 is
    // reserved for the loading row.
    return 0;
  }

  /**
   * Returns true if the item at position is the loading indicator.
   * 
   * @param position the row position
   * @return true if item at position is loading indicator
   */
  public boolean isLoadingPosition(int position) {
    // The last position is always the loading row, even when loading is false; it then stays in
    // place with its progress bar GONE.
    return position == getItemCount() - 1;
  }

  @Override
  public void onBindViewHolder(WFMEndlessRecyclerViewHolder holder, int position) {
    if (isLoadingPosition(position)) {
      // Runs on every bind of this row while loading is true, e.g. each time it scrolls back into
      // view. A listener must be set before loading is set to true.
      if (loading) {
        onLoadContentListener.onLoadContent();
      }
      // The cast holds because the last position maps to ITEM_LOADING_INDICATOR_ID, which
      // onCreateViewHolder answers with a LoadingViewHolder.
      LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
      loadingViewHolder.mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    } else {
      // Every other position was created from holderClass, so the unchecked cast matches.
      bindRow((H) holder, position);
    }
  }

  /**
   * Bind data from current position to row ViewHolder
   * (animate newly added items here if required).
   */
  public abstract void bindRow(H holder, int position);

  @Override
  public WFMEndlessRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Checked before inflateRow, since -1 is not a valid index into layoutIds.
    if (viewType == WFMEndlessRecyclerViewAdapter.ITEM_LOADING_INDICATOR_ID) {
      View loadingView =
          inflater.inflate(R.layout.row_loading_indicator, parent, false);
      // Built directly with the fixed row_loading_indicator layout, not by reflection.
      return new LoadingViewHolder(context, loadingView);
    }
    View view = inflateRow(viewType, parent);

    try {
      WFMEndlessRecyclerViewHolder vh;
      if (this.contextConstructor != null) {
        vh = contextConstructor.newInstance(getContext(), view);
      } else {
        vh = viewConstructor.newInstance(view);
      }

      if (onListItemClickListener != null) {
        vh.setOnListItemClickListener(onListItemClickListener);
      }
      return vh;
    } catch (Exception e) {
      WFMLogger.error(logTag,
          "error creating row wrapper, ensure wrapper class is static: " + holderClass, e);
    }
    return null;
  }

  @Override
  public void onViewRecycled(WFMEndlessRecyclerViewHolder holder) {
    super.onViewRecycled(holder);
  }

  public void setOnLoadContentListener(
      WFMEndlessRecyclerViewAdapter.OnLoadContentListener onLoadContentListener) {
    this.onLoadContentListener = onLoadContentListener;
  }

  public void setLoading(boolean loading) {
    // Only stores the flag. The loading row shows the change the next time it is bound, e.g. after
    // notifyItemChanged(getItemCount() - 1).
    this.loading = loading;
  }

  /**
   * Row view type identifier for the loading indicator.
   */
  private static final int ITEM_LOADING_INDICATOR_ID = -1;

  public interface OnLoadContentListener {

    void onLoadContent();

  }

  public interface OnListItemClickListener {

    void onItemClick(View itemView, int position);
  }

  public static class LoadingViewHolder extends WFMEndlessRecyclerViewHolder {

    @BindView(R.id.progressbar) public ProgressBar mProgressBar;

    public LoadingViewHolder(Context context, View view) {
      super(context, view);
      // Fills mProgressBar through the generated ViewBinding class.
      ButterKnife.bind(this, view);
    }
  }
}
