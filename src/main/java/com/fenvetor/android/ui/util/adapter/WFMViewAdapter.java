package com.fenvetor.android.ui.util.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class can be used to render a single view within a RecyclerView.
 */
public class WFMViewAdapter extends RecyclerView.Adapter<WFMViewAdapter.ViewHolder> {

  public final View view;
  public final WFMViewAdapter.ViewWrapper wrapper;

  /**
   * Creates a new adapter that renders a single view.
   *
   * @param view the view
   */
  public WFMViewAdapter(View view) {
    this.view = view;
    this.wrapper = null;
  }

  /**
   * Creates a new adapter that renders a view wrapped by the given ViewWrapper. The view will be
   * updated using wrapper.refreshView() whenever the holder is bound.
   *
   * @param wrapper the wrapper to use
   */
  public WFMViewAdapter(WFMViewAdapter.ViewWrapper wrapper) {
    this.wrapper = wrapper;
    this.view = null;
  }

  @Override
  public int getItemCount() {
    // Always exactly one row, at position 0.
    return 1;
  }

  @Override
  public void onBindViewHolder(WFMViewAdapter.ViewHolder holder, int position) {
    // With a plain View nothing changes on bind; only a wrapper's refreshView runs.
    holder.updateView();
  }

  @Override
  public WFMViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Checked when the holder is created, not in the constructor, so a null view only fails once
    // RecyclerView first asks for a holder.
    if (wrapper == null && view == null) {
      throw new IllegalStateException("Must provide either a View or ViewWrapper");
    }
    // No view is inflated; the given view instance itself becomes the row.
    View itemView = (wrapper != null) ? wrapper.getView() : view;
    return new WFMViewAdapter.ViewHolder(itemView, wrapper);
  }

  /**
   * Holds one fixed view; subclasses update its contents in refreshView, which runs on every bind.
   */
  public abstract static class ViewWrapper {

    public final View view;

    public ViewWrapper(View view) {
      this.view = view;
    }

    public View getView() {
      return view;
    }

    public abstract void refreshView();

  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    public final WFMViewAdapter.ViewWrapper wrapper;

    public ViewHolder(View itemView, WFMViewAdapter.ViewWrapper wrapper) {
      super(itemView);
      this.wrapper = wrapper;
    }

    public void updateView() {
      if (wrapper != null) {
        wrapper.refreshView();
      }
    }

  }

}
