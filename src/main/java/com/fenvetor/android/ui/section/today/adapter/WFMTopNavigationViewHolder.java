/*
 * Inflates the time-entry top navigation layout, with previous and next controls and their labels,
 * outside any list adapter. The constructor inflates the view, binds the fields, then sets the
 * click handlers once. bind refreshes visibility and labels from the Listener and can be called
 * again whenever that state changes. getView hands the root to the caller.
 */
package com.fenvetor.android.ui.section.today.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;

public class WFMTopNavigationViewHolder {

  public interface Listener {

    boolean hasPrevious();

    void onPreviousClicked();

    String getPreviousLabel();

    boolean hasNext();

    void onNextClicked();

    String getNextLabel();
  }

  public final View rootView;

  public final Listener listener;

  @BindView(R.id.previous_button)
  public LinearLayout mPreviousButton;

  @BindView(R.id.next_button)
  public LinearLayout mNextButton;

  @BindView(R.id.previous_button_text_view)
  public TextView mPreviousButtonTextView;

  @BindView(R.id.next_button_text_view)
  public TextView mNextButtonTextView;

  public WFMTopNavigationViewHolder(Context inContext, ViewGroup inParent, Listener inListener) {
    // Inflated with attachToRoot false, so the caller must add getView to a parent itself. The
    // parent is used only for layout parameters.
    rootView = LayoutInflater.from(inContext).inflate(R.layout.row_time_entry_top_navigation,
        inParent, false);

    // Binding must come before the click handlers are set, because the button fields are null
    // until it runs.
    ButterKnife.bind(this, rootView);

    listener = inListener;
    mPreviousButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onPreviousClicked();
      }
    });
    mNextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onNextClicked();
      }
    });
  }

  public View getView() {
    return rootView;
  }

  /**
   * Reads all four values from the listener each time. Hidden buttons use INVISIBLE, so they keep
   * their space and the other controls stay in place.
   */
  public void bind() {
    mPreviousButton.setVisibility(listener.hasPrevious() ? View.VISIBLE : View.INVISIBLE);
    mNextButton.setVisibility(listener.hasNext() ? View.VISIBLE : View.INVISIBLE);
    mPreviousButtonTextView.setText(listener.getPreviousLabel());
    mNextButtonTextView.setText(listener.getNextLabel());
  }
}
