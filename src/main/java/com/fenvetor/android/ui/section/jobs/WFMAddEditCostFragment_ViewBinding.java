/*
 * Binds the fifteen views of the cost form into the fragment's fields, from description, unit cost
 * and quantity through supplier, date, billable flag, cost code, notes and total. unbind sets all
 * of them to null. Lookups go by id and stop with an exception at the first view that is missing
 * or of the wrong type.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.widgets.WFMScrollView;

public class WFMAddEditCostFragment_ViewBinding implements Unbinder {
  public WFMAddEditCostFragment target;

  public WFMAddEditCostFragment_ViewBinding(WFMAddEditCostFragment target, View source) {
    this.target = target;

    target.mDescriptionAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.description_auto_complete_text_view, "field 'mDescriptionAutoCompleteTextView'", AutoCompleteTextView.class);
    target.mUnitCostEditText = Utils.findRequiredViewAsType(source, R.id.unit_cost_edittext, "field 'mUnitCostEditText'", EditText.class);
    target.mQuantityEditText = Utils.findRequiredViewAsType(source, R.id.quantity_edittext, "field 'mQuantityEditText'", EditText.class);
    target.mAddQuantityImageButton = Utils.findRequiredViewAsType(source, R.id.add_quantity_image_button, "field 'mAddQuantityImageButton'", ImageButton.class);
    target.mRemoveQuantityImageButton = Utils.findRequiredViewAsType(source, R.id.remove_quantity_image_button, "field 'mRemoveQuantityImageButton'", ImageButton.class);
    // mSupplierImageButton is checked as a TextView, not an ImageButton, so the layout's view
    // under supplier_image_button must be a TextView or a subclass of it.
    target.mSupplierImageButton = Utils.findRequiredViewAsType(source, R.id.supplier_image_button, "field 'mSupplierImageButton'", TextView.class);
    target.mRemoveSupplierImageView = Utils.findRequiredViewAsType(source, R.id.remove_supplier_imageview, "field 'mRemoveSupplierImageView'", ImageView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'mDateTextView'", TextView.class);
    // The billable control must be an android.widget.Switch; a view of another class under
    // billable_switch fails the type check.
    target.mBillableSwitch = Utils.findRequiredViewAsType(source, R.id.billable_switch, "field 'mBillableSwitch'", Switch.class);
    target.mCostCodeEditText = Utils.findRequiredViewAsType(source, R.id.cost_code_edittext, "field 'mCostCodeEditText'", EditText.class);
    target.mNotesEditText = Utils.findRequiredViewAsType(source, R.id.notes_edittext, "field 'mNotesEditText'", EditText.class);
    target.mTotalCostTextView = Utils.findRequiredViewAsType(source, R.id.total_cost_textview, "field 'mTotalCostTextView'", TextView.class);
    // The supplier and date containers use the untyped lookup, so any view class is accepted for
    // them.
    target.mSupplierLayout = Utils.findRequiredView(source, R.id.supplier_layout, "field 'mSupplierLayout'");
    target.mDateLayout = Utils.findRequiredView(source, R.id.date_layout, "field 'mDateLayout'");
    // As in the document form, the scroll view is found under R.id.layout.
    target.mScrollViewLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mScrollViewLayout'", WFMScrollView.class);
  }

  @Override
  public void unbind() {
    WFMAddEditCostFragment target = this.target;
    // Guards against a second unbind: target is set to null before the fields are cleared, so a
    // repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionAutoCompleteTextView = null;
    target.mUnitCostEditText = null;
    target.mQuantityEditText = null;
    target.mAddQuantityImageButton = null;
    target.mRemoveQuantityImageButton = null;
    target.mSupplierImageButton = null;
    target.mRemoveSupplierImageView = null;
    target.mDateTextView = null;
    target.mBillableSwitch = null;
    target.mCostCodeEditText = null;
    target.mNotesEditText = null;
    target.mTotalCostTextView = null;
    target.mSupplierLayout = null;
    target.mDateLayout = null;
    target.mScrollViewLayout = null;
  }
}
