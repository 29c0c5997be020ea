/*
 * Bottom sheet that lets the user pick ascending or descending sort order for the job list. At
 * construction it reads the shared job filter from the injected application hub. It shows a tick
 * beside whichever direction the filter's sort type currently holds. A tap reports the choice to
 * the host's Listener and closes the sheet, and neither tick shows while the filter has no sort
 * type.
 */
package com.fenvetor.android.ui.jobfilters.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.app.model.WFMSortTypeSelection;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.ui.dialog.WFMBottomSheetDialogFragment;

import javax.inject.Inject;

public class WFMJobSortDirectionBottomSheetDialogFragment extends
        WFMBottomSheetDialogFragment<WFMJobSortDirectionBottomSheetDialogFragment.Listener> {

    @Inject
    public WFMApplicationHub applicationHub;

    @BindView(R.id.ascending_selected_imageview)
    public ImageView mAscendingImageView;
    @BindView(R.id.descending_selected_imageview)
    public ImageView mDescendingImageView;

    public WFMPersistEditableJobFilter filter;

    public static WFMJobSortDirectionBottomSheetDialogFragment newInstance() {
        return new WFMJobSortDirectionBottomSheetDialogFragment();
    }

    public WFMJobSortDirectionBottomSheetDialogFragment() {
        // Injection must run before the next line, because applicationHub is filled in here and
        // would still be null otherwise.
        WFMApplication.getActivityComponent().injectJobSortDirectionBottomSheetDialogFragment(this);

        this.filter = applicationHub.getJobFilter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps this fragment instance across configuration changes, so the filter reference read
        // in the constructor survives them.
        setRetainInstance(true);
    }

    @OnClick({R.id.ascending_layout, R.id.descending_layout})
    public void onClick(View view) {
        int id = view.getId();
        // Both rows share this handler and the view id picks the direction. After the listener is
        // told, the ticks are redrawn from the filter, so they show the new choice only if the
        // listener has stored it there.
        switch (id) {
            case R.id.ascending_layout:
                listener.setAscending(true);
                updateImageViews();
                dismiss();
                break;
            case R.id.descending_layout:
                listener.setAscending(false);
                updateImageViews();
                dismiss();
                break;
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View view = View.inflate(getContext(), R.layout.fragment_sort_direction_dialog, null);

        // Binding must come before updateImageViews, which needs both image views to be non-null.
        ButterKnife.bind(this, view);

        dialog.setContentView(view);

        updateImageViews();
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    public interface Listener {
        void setAscending(boolean ascending);
    }

    /**
     * With no sort type set, both this and isDescending return false, so neither tick is shown.
     */
    public final boolean isAscending() {
        WFMSortTypeSelection sortTypeSelection = filter.getSortType();
        if (sortTypeSelection == null) {
            return false;
        }

        return sortTypeSelection.getAscending();
    }

    public final boolean isDescending() {
        WFMSortTypeSelection sortTypeSelection = filter.getSortType();
        if (sortTypeSelection == null) {
            return false;
        }

        return !sortTypeSelection.getAscending();
    }

    public final void updateImageViews() {
        mAscendingImageView.setVisibility(isAscending() ? View.VISIBLE : View.INVISIBLE);
        mDescendingImageView.setVisibility(isDescending() ? View.VISIBLE : View.INVISIBLE);
    }
}
