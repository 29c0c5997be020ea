/*
 * Adds one file to a job. The file comes from a camera capture or from the image or any-type
 * content pickers, and the folder from a bottom sheet; the user can edit the name before uploading
 * through applicationHub.uploadDocument. Picker and camera results reach onActivityResult, which
 * passes the URI to setDocument. setDocument reads the name and size, splits off the extension,
 * works out the MIME type and fills the name field. updateViews also invalidates the options menu,
 * so Save is enabled only while hasValidInput holds. saving is true while the pooled upload runs,
 * and onStop drops the upload and reports onSaveFinished.
 */
package com.fenvetor.android.ui.section.jobs;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.rx.WFMResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.network.model.WFMJsonDocumentDetails;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.dialog.WFMDocumentFoldersBottomSheetDialogFragment;
import com.fenvetor.android.ui.widgets.WFMScrollView;
import com.fenvetor.android.util.WFMDocumentUtil;
import com.fenvetor.android.util.WFMKeyboardUtil;
import com.fenvetor.android.util.WFMMimeUtil;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

/**
 * Adds a document to a job: the file comes from the camera, the images or the documents picker,
 * the folder from the document folders sheet, and the name can be changed before the upload.
 */
public class WFMAddDocumentFragment extends WFMBaseFragment<WFMAddDocumentFragment.Listener>
        implements WFMDocumentFoldersBottomSheetDialogFragment.Listener {

    public static final String TAG = WFMAddDocumentFragment.class.getName();

    private static final String EXTRA_JOB = "extra_job";
    private static final String STATE_CAMERA_URI = "state_camera_uri";
    /**
     * Request codes for startActivityForResult. REQUEST_FOLDER is the target request code given to
     * the folders sheet.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_DOCUMENT = 3;
    private static final int REQUEST_FOLDER = 4;
    /**
     * Passed to the error-handling observer and checked in onDialogResult for retries. It has the
     * same value as REQUEST_DOCUMENT, but the two arrive through different callbacks.
     */
    private static final int NETWORK_REQUEST_CODE = 3;

    @Inject
    public WFMAnalytics analytics;
    @Inject
    public WFMApplicationHub applicationHub;

    public WFMScrollView mScrollViewLayout;
    public TextView mSubHeadingTextView;
    public View mClearButton;
    public View mCameraButton;
    public View mImagesButton;
    public View mDocumentsButton;
    public ImageView mDocumentPreviewImageView;
    public ProgressBar mPreviewLoadingIndicator;
    public View mFolderButton;
    public TextView mFolderPathTextView;
    public EditText mFilenameEditText;
    public TextView mExtensionTextView;
    public TextView mSizeTextView;
    public TextInputLayout mFilenameLayout;

    public WFMJob job;
    /**
     * Null until a file is chosen, and again after clear. It controls the clear button, the
     * preview, the name field and hasValidInput.
     */
    public Uri documentUri;
    /**
     * Target of the last camera capture. It is kept in the saved state, so a recreated fragment
     * can still find the photo when the camera result arrives.
     */
    public Uri cameraUri;
    public String mimeType;
    /**
     * Includes the leading dot, such as ".pdf", or is empty; the upload appends it to the edited
     * name.
     */
    public String extension = "";
    /**
     * Bytes from OpenableColumns.SIZE, or 0 when the provider does not report a size.
     */
    public long size;
    /**
     * Empty means the root, which is shown as "/" and adds no prefix to the upload name.
     */
    public String folderPath = "";
    /**
     * True from the upload's start until the observer or onStop resets it. It drives the indicator
     * and shouldShowProgress, and it blocks a second upload.
     */
    public boolean saving;

    public static WFMAddDocumentFragment newInstance(WFMJob job) {
        WFMAddDocumentFragment fragment = new WFMAddDocumentFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_JOB, job);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectAddDocumentFragment(this);
        job = requireArguments().getParcelable(EXTRA_JOB);
        // The job id is needed for both the folder sheet and the upload, so the fragment fails at
        // once without it.
        if (job == null) {
            throw new IllegalStateException("A job must be supplied when adding a document");
        }
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_document, container, false);
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        mCameraButton.setOnClickListener(v -> takePhoto());
        mImagesButton.setOnClickListener(v -> pick("image/*", REQUEST_IMAGE));
        mDocumentsButton.setOnClickListener(v -> pick("*/*", REQUEST_DOCUMENT));
        // Only the URI and the name are reset; setting the text to null also fires the
        // TextWatcher, which calls updateViews again.
        mClearButton.setOnClickListener(v -> {
            documentUri = null;
            mFilenameEditText.setText(null);
            updateViews();
        });
        mFolderButton.setOnClickListener(v -> {
            WFMDocumentFoldersBottomSheetDialogFragment sheet = WFMDocumentFoldersBottomSheetDialogFragment.newInstance(job.getId());
            // Makes this fragment the sheet's target with REQUEST_FOLDER; the chosen folder
            // arrives in onDocumentSelected.
            sheet.setTargetFragment(this, REQUEST_FOLDER);
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            ft.add(sheet, WFMDocumentFoldersBottomSheetDialogFragment.class.getName());
            ft.commit();
        });
        mFilenameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit validates the name again, updating the error text and, through the
                // menu invalidation, the Save state.
                updateViews();
            }
        });
        mScrollViewLayout.setOnScrollChangeListener(new WFMScrollView.OnScrollChangeListener() {
            @Override
            public void onScrolled(View view, int l, int t, int oldl, int oldt) {
                View child = mScrollViewLayout.getChildAt(0);
                // isAtBottom is true when the content's bottom lies within 10 pixels of the
                // visible bottom. Example: child bottom 1500, view height 1000 and scroll 495 give
                // 5, which is at most 10, so true.
                listener.onItemChanged(t - oldt, child != null && child.getBottom() - (mScrollViewLayout.getHeight() + t) <= 10);
            }
        });
    }

    @Override
    public void updateViews() {
        if (!viewCreated) {
            return;
        }
        boolean hasDocument = documentUri != null;
        mClearButton.setVisibility(hasDocument ? View.VISIBLE : View.GONE);
        mDocumentPreviewImageView.setVisibility(hasDocument ? View.VISIBLE : View.GONE);
        // The indicator follows saving, not whether a document is chosen.
        mPreviewLoadingIndicator.setVisibility(saving ? View.VISIBLE : View.GONE);
        mFilenameLayout.setVisibility(hasDocument ? View.VISIBLE : View.GONE);
        mExtensionTextView.setText(extension);
        mSizeTextView.setText(hasDocument ? Formatter.formatShortFileSize(requireContext(), size) : null);
        mFolderPathTextView.setText(WFMTextUtils.isNullOrEmpty(folderPath) ? "/" : folderPath);
        // An illegal character in the name shows the invalid_name error; hasValidInput applies the
        // same check for Save.
        mFilenameLayout.setError(WFMTextUtils.containsIllegalFilenameChar(getFilename())
                ? getString(R.string.invalid_name) : null);
        if (getActivity() != null) {
            // Invalidating makes onPrepareOptionsMenu run again, so Save's enabled state follows
            // the current input.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.ic_clear;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.add_document);
    }

    @Override
    public boolean shouldShowProgress() {
        return saving;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            analytics.trackEvent("Add Job Document", getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptionPool.clear();
        // The upload has just been dropped from the pool, so saving is reset here and the host
        // gets onSaveFinished, as the observer would have done.
        if (saving) {
            saving = false;
            listener.onSaveFinished();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.save_menu_item).setEnabled(hasValidInput());
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Input is checked again, and a second upload is refused while one is running.
        if (item.getItemId() == R.id.save_menu_item && hasValidInput() && !saving) {
            uploadDocument();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final String getFilename() {
        // The name is trimmed. Before the views exist it is empty, so hasValidInput is false then.
        return viewCreated ? mFilenameEditText.getText().toString().trim() : "";
    }

    public final boolean hasValidInput() {
        String filename = getFilename();
        return documentUri != null && filename.length() > 0 && !WFMTextUtils.containsIllegalFilenameChar(filename);
    }

    public final void pick(String type, int requestCode) {
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream; the
        // result comes back to onActivityResult with the given request code.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The photo is written to the app's documents folder, which the file provider shares.
     */
    public final void takePhoto() {
        File folder = new File(requireContext().getFilesDir(), "documents");
        folder.mkdirs();
        // The millisecond timestamp in the name keeps a new photo from overwriting earlier ones in
        // the same folder.
        File photo = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        // A content URI from the app's FileProvider authority; the write flag lets the camera app
        // write the photo to it.
        cameraUri = FileProvider.getUriForFile(requireContext(), WFMDocumentUtil.getAuthority(), photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves the current document unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera writes to the EXTRA_OUTPUT URI, so the saved cameraUri is used rather
            // than the result intent.
            setDocument(cameraUri);
        } else if ((requestCode == REQUEST_IMAGE || requestCode == REQUEST_DOCUMENT) && data != null) {
            setDocument(data.getData());
        }
    }

    /**
     * Reads the chosen file's name and size, splits the extension off the name and shows a
     * preview: the image itself, or the file icon for other types.
     */
    public final void setDocument(Uri uri) {
        if (uri == null) {
            return;
        }
        documentUri = uri;
        // The last path segment is the fallback name when the provider gives no display name.
        String displayName = uri.getLastPathSegment();
        size = 0;
        // The query can return null or an empty cursor, and then the fallback name and a size of 0
        // are kept.
        Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) {
                    displayName = cursor.getString(nameIndex);
                }
                if (sizeIndex >= 0) {
                    size = cursor.getLong(sizeIndex);
                }
            }
            cursor.close();
        }
        if (displayName == null) {
            displayName = "document";
        }
        int dot = displayName.lastIndexOf('.');
        // Example: "report.final.pdf" has its last dot at 12, so the extension is ".pdf" and the
        // name is "report.final". A name that starts with its only dot, such as ".config", has dot
        // 0 and keeps the whole name with no extension.
        extension = dot > 0 ? displayName.substring(dot) : "";
        // The resolver's type comes first; when it gives none, the type is guessed from the
        // display name.
        mimeType = requireContext().getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = WFMMimeUtil.getMimeTypeForPath(displayName);
        }
        // Illegal characters are stripped before the name is shown, so a picked file does not
        // start out with the invalid_name error.
        mFilenameEditText.setText(WFMTextUtils.stripIllegalFilenameChars(dot > 0 ? displayName.substring(0, dot) : displayName));
        if (mimeType != null && mimeType.startsWith("image/")) {
            mDocumentPreviewImageView.setImageURI(uri);
        } else {
            // Types that are not images, and unknown types, get the generic file icon.
            mDocumentPreviewImageView.setImageResource(R.drawable.ic_file);
        }
        updateViews();
    }

    public final void uploadDocument() {
        WFMKeyboardUtil.hideKeyboard(getActivity());
        // Example: folder "Invoices", name "receipt" and extension ".jpg" give
        // "Invoices/receipt.jpg"; with an empty folder the result is "receipt.jpg".
        final String name = (WFMTextUtils.isNullOrEmpty(folderPath) ? "" : folderPath + "/") + getFilename() + extension;

        WFMGenericErrorHandlingSingleObserver<WFMResult<Void>> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMResult<Void>>(getActivity(), this, listener, NETWORK_REQUEST_CODE) {
            @Override
            public void handleComplete() {
                setSaving(false);
                // On success the host is told the save ended first, then that the document was
                // saved.
                WFMAddDocumentFragment.this.listener.onSaveFinished();
                WFMAddDocumentFragment.this.listener.onSave();
            }

            @Override
            public void onFinished() {
                // Unlike handleComplete, this path does not call onSave.
                setSaving(false);
                WFMAddDocumentFragment.this.listener.onSaveFinished();
            }
        };
        applicationHub.uploadDocument(job.getId(), name, mimeType, documentUri)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        subscriptionPool.add(observer);
        listener.showMessage(getString(R.string.uploading_document_));
        // saving is set after subscribing, which turns on the indicator and blocks Save until a
        // callback or onStop resets it.
        setSaving(true);
    }

    public final void setSaving(boolean saving) {
        this.saving = saving;
        updateViews();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle args) {
        // A retry runs only if the input is still valid; otherwise the dialog result is ignored.
        if (requestCode == NETWORK_REQUEST_CODE && resultCode == 5 && hasValidInput()) {
            uploadDocument();
        }
    }

    @Override
    public void onDocumentSelected(WFMJsonDocumentDetails folder) {
        folderPath = folder.getPath();
        updateViews();
    }

    @Override
    public void showDialog(WFMDialogListener dialogListener, WFMDialogConfig config) {
        listener.showDialog(dialogListener, config);
    }

    @Override
    public void showDialogForResult(WFMDialogListener dialogListener, WFMDialogConfig config, int requestCode) {
        listener.showDialogForResult(dialogListener, config, requestCode);
    }

    /**
     * Host callbacks. onSaveFinished comes after every upload outcome or cancellation, while
     * onSave comes only after success.
     */
    public interface Listener extends WFMDialogPresenter {
        void showMessage(String message);

        void onSaveFinished();

        void onSave();

        void onItemChanged(int dy, boolean isAtBottom);
    }
}
