/*
 * Binds the header's views to the fields of a WFMJobInfoView and wires the client name and show
 * more/less views to their click handlers, and unbind undoes all of it. Every lookup is required,
 * so a layout missing any of these ids fails at bind time with the quoted field description in the
 * message. The two clickable views are kept in fields so unbind can detach their listeners.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobInfoView_ViewBinding implements Unbinder {
  public WFMJobInfoView target;

  public View clientNameView;

  public View showMoreLessView;

  /**
   * Looks every view up under source, which is the header view itself when it binds from its own
   * constructor.
   */
  public WFMJobInfoView_ViewBinding(final WFMJobInfoView target, View source) {
    this.target = target;

    View view;
    target.mJobNameTextView = Utils.findRequiredViewAsType(source, R.id.job_name_textview, "field 'mJobNameTextView'", TextView.class);
    target.mJobCodeTextView = Utils.findRequiredViewAsType(source, R.id.job_code_textview, "field 'mJobCodeTextView'", TextView.class);
    target.mClientLabelTextView = Utils.findRequiredViewAsType(source, R.id.client_label_textview, "field 'mClientLabelTextView'", TextView.class);
    // Found as a plain View first, so the same instance can be cast for the field, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.client_name_textview, "field 'mClientNameTextView' and method 'onClientNameClick'");
    target.mClientNameTextView = Utils.castView(view, R.id.client_name_textview, "field 'mClientNameTextView'", TextView.class);
    clientNameView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // main thread enables clicks again, so a quick double tap calls onClientNameClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClientNameClick();
      }
    });
    target.mDescriptionLabelTextView = Utils.findRequiredViewAsType(source, R.id.description_label_textview, "field 'mDescriptionLabelTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_textview, "field 'mDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_more_less_textview, "field 'mShowMoreLessTextView' and method 'onShowMoreLessClick'");
    target.mShowMoreLessTextView = Utils.castView(view, R.id.show_more_less_textview, "field 'mShowMoreLessTextView'", TextView.class);
    showMoreLessView = view;
    // Same debouncing as the client name, so a double tap toggles the description only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowMoreLessClick();
      }
    });
    target.mStatusLabelTextView = Utils.findRequiredViewAsType(source, R.id.status_label_textview, "field 'mStatusLabelTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.status_textview, "field 'mStatusTextView'", TextView.class);
    target.mDatesLabelTextView = Utils.findRequiredViewAsType(source, R.id.dates_label_textview, "field 'mDatesLabelTextView'", TextView.class);
    target.mDatesTextView = Utils.findRequiredViewAsType(source, R.id.dates_textview, "field 'mDatesTextView'", TextView.class);
  }

  /**
   * Can run only once, since a second call throws IllegalStateException. Clearing the fields and
   * the click listeners leaves no path from the views back to the target.
   */
  @Override
  public void unbind() {
    WFMJobInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJobNameTextView = null;
    target.mJobCodeTextView = null;
    target.mClientLabelTextView = null;
    target.mClientNameTextView = null;
    target.mDescriptionLabelTextView = null;
    target.mDescriptionTextView = null;
    target.mShowMoreLessTextView = null;
    target.mStatusLabelTextView = null;
    target.mStatusTextView = null;
    target.mDatesLabelTextView = null;
    target.mDatesTextView = null;

    clientNameView.setOnClickListener(null);
    clientNameView = null;
    showMoreLessView.setOnClickListener(null);
    showMoreLessView = null;
  }
}
