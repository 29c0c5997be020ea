/*
 * Shows the staff restriction of the job filter held by applicationHub and passes each row tap to
 * the host's Listener. onCreate injects the hub, createView binds the views and click handlers,
 * and onResume calls refresh, which calls updateViews. updateViews reads the filter from the hub
 * on every call and keeps no copy, so each redraw shows the filter as it is at that moment.
 */
package com.fenvetor.android.ui.jobfilters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetor.android.R;
import com.fenvetor.android.app.model.WFMStaffSelection;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;

import javax.inject.Inject;

/**
 * Shows the staff part of the shared job filter as two rows, "assigned to" and "managed by", and a
 * reset row while a staff filter is set. Choosing a row opens the matching staff picker.
 */
public class WFMJobFiltersStaffFragment extends WFMBaseFragment<WFMJobFiltersStaffFragment.Listener> {

    public interface Listener extends WFMDialogPresenter {
        void openStaffSettings();

        void openStaffSelect();

        void showResetDialog();
    }

    /**
     * Set during onCreate by the injector and read only by updateViews.
     */
    @Inject public WFMApplicationHub applicationHub;

    public TextView mAssignedToTextView;
    public TextView mManagedByTextView;
    public View mResetLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen here, before any view exists, so that applicationHub is set by
        // the time updateViews gets past its viewCreated check.
        WFMApplication.getActivityComponent().injectJobFiltersStaffFragment(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_job_filters_staff, container, false);

        mAssignedToTextView = view.findViewById(R.id.assigned_to_text_view);
        mManagedByTextView = view.findViewById(R.id.managed_by_text_view);
        mResetLayout = view.findViewById(R.id.reset_layout);

        view.findViewById(R.id.assigned_to_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openStaffSettings();
            }
        });
        view.findViewById(R.id.managed_by_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openStaffSelect();
            }
        });
        // The reset row is only visible while a staff selection exists, so this tap can only
        // happen then.
        mResetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showResetDialog();
            }
        });
        return view;
    }

    @Override
    public void initArguments(Bundle args) {
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Redraws the rows from the filter held by the hub.
     */
    public void refresh() {
        updateViews();
    }

    @Override
    public void updateViews() {
        // refresh may be called before createView has run, and without this return the null view
        // fields would be dereferenced.
        if (!viewCreated) {
            return;
        }

        WFMPersistEditableJobFilter filter = applicationHub.getJobFilter();
        WFMStaffSelection selection = filter == null ? null : filter.getStaff();
        // A missing filter or selection becomes the empty string, because a switch on a null
        // String throws NullPointerException. The empty string then falls to the default case.
        String relationship = selection == null ? "" : selection.getRelationship();

        // The relationship decides which row gets the selection's name. For "assignee" the name
        // goes in the assigned row and the managed row shows any, and "manager" is the reverse;
        // "unassigned" and "notManaged" show fixed texts instead of a name.
        switch (relationship) {
            case "assignee":
                mAssignedToTextView.setText(selection.getName());
                mManagedByTextView.setText(R.string.any);
                break;
            case "unassigned":
                mAssignedToTextView.setText(R.string.not_assigned);
                mManagedByTextView.setText(R.string.any);
                break;
            case "manager":
                mAssignedToTextView.setText(R.string.any);
                mManagedByTextView.setText(selection.getName());
                break;
            case "notManaged":
                mAssignedToTextView.setText(R.string.any);
                mManagedByTextView.setText(R.string.not_managed);
                break;
            // Reached for the empty string and for any relationship not listed above.
            default:
                mAssignedToTextView.setText(R.string.any);
                mManagedByTextView.setText(R.string.any);
        }

        // Visibility depends only on whether a selection exists, not on its relationship. A
        // selection with an unlisted relationship therefore shows any in both rows and still
        // offers reset.
        mResetLayout.setVisibility(selection != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }
}
