/*
 * Binds fourteen views of the document fragment from an inflated layout into its fields and clears
 * all of them on unbind. The constructor looks up each view by id and fails at once if any is
 * missing. unbind may run only once per binding.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvetor.android.R;
import com.fenvetor.android.ui.widgets.WFMScrollView;

public class WFMAddDocumentFragment_ViewBinding implements Unbinder {
  public WFMAddDocumentFragment target;

  public WFMAddDocumentFragment_ViewBinding(WFMAddDocumentFragment target, View source) {
    this.target = target;

    // The scroll view is looked up under R.id.layout, so the layout must give its WFMScrollView
    // that id.
    target.mScrollViewLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mScrollViewLayout'", WFMScrollView.class);
    target.mSubHeadingTextView = Utils.findRequiredViewAsType(source, R.id.sub_heading_textview, "field 'mSubHeadingTextView'", TextView.class);
    // These four buttons and mFolderButton use findRequiredView, which checks only that the view
    // exists, so their fields have the plain View type and any widget class fits.
    target.mClearButton = Utils.findRequiredView(source, R.id.clear_button, "field 'mClearButton'");
    target.mCameraButton = Utils.findRequiredView(source, R.id.camera_button, "field 'mCameraButton'");
    target.mImagesButton = Utils.findRequiredView(source, R.id.images_button, "field 'mImagesButton'");
    target.mDocumentsButton = Utils.findRequiredView(source, R.id.documents_button, "field 'mDocumentsButton'");
    target.mDocumentPreviewImageView = Utils.findRequiredViewAsType(source, R.id.preview_imageview, "field 'mDocumentPreviewImageView'", ImageView.class);
    // A typed lookup fails when the view under that id is not of the given class, for example a
    // TextView under preview_loading_indicator instead of a ProgressBar.
    target.mPreviewLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.preview_loading_indicator, "field 'mPreviewLoadingIndicator'", ProgressBar.class);
    target.mFolderButton = Utils.findRequiredView(source, R.id.folder_button, "field 'mFolderButton'");
    target.mFolderPathTextView = Utils.findRequiredViewAsType(source, R.id.folder_path_textview, "field 'mFolderPathTextView'", TextView.class);
    target.mFilenameEditText = Utils.findRequiredViewAsType(source, R.id.filename_edittext, "field 'mFilenameEditText'", EditText.class);
    target.mExtensionTextView = Utils.findRequiredViewAsType(source, R.id.extension_textview, "field 'mExtensionTextView'", TextView.class);
    target.mSizeTextView = Utils.findRequiredViewAsType(source, R.id.size_textview, "field 'mSizeTextView'", TextView.class);
    target.mFilenameLayout = Utils.findRequiredViewAsType(source, R.id.filename_layout, "field 'mFilenameLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    WFMAddDocumentFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the fragment object lives on; code that
    // uses them after unbind sees null.
    target.mScrollViewLayout = null;
    target.mSubHeadingTextView = null;
    target.mClearButton = null;
    target.mCameraButton = null;
    target.mImagesButton = null;
    target.mDocumentsButton = null;
    target.mDocumentPreviewImageView = null;
    target.mPreviewLoadingIndicator = null;
    target.mFolderButton = null;
    target.mFolderPathTextView = null;
    target.mFilenameEditText = null;
    target.mExtensionTextView = null;
    target.mSizeTextView = null;
    target.mFilenameLayout = null;
  }
}
