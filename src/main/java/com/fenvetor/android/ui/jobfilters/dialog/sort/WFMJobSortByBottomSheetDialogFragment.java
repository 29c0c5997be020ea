/*
 * Shows a bottom sheet listing six job sort fields and reports the one the user taps. The
 * constructor injects dependencies and reads the editable job filter from the application hub.
 * setupDialog then builds a WFMJobSortByRecyclerAdapter over that filter and the option list, with
 * this fragment as the adapter's listener. A row tap reaches onSortOptionSelected here, which
 * forwards the field name to the host's listener, refreshes the rows and closes the sheet.
 */
package com.fenvetor.android.ui.jobfilters.dialog.sort;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.ui.dialog.WFMBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class WFMJobSortByBottomSheetDialogFragment
        extends WFMBottomSheetDialogFragment<WFMJobSortByBottomSheetDialogFragment.Listener>
    implements WFMJobSortByRecyclerAdapter.Listener {

    @Inject
    public WFMApplicationModel applicationModel;

    @Inject
    public WFMApplicationHub applicationHub;

    /**
     * Rows appear in this list's order. Each name must match a case in WFMSortOption.resolveLabel,
     * or its row shows the error string instead of a label.
     */
    public final List<WFMSortOption> sortOptions = new ArrayList<>(Arrays.asList(new WFMSortOption("jobName"),
                                                                                 new WFMSortOption("jobNumber"),
                                                                                 new WFMSortOption("clientName"),
                                                                                 new WFMSortOption("jobStatus"),
                                                                                 new WFMSortOption("startDate"),
                                                                                 new WFMSortOption("dueDate")));

    public WFMJobSortByRecyclerAdapter adapter;
    public WFMPersistEditableJobFilter jobFilter;

    public interface Listener {
        void onSortOptionSelected(String field);
    }

    public static WFMJobSortByBottomSheetDialogFragment newInstance() {
        return new WFMJobSortByBottomSheetDialogFragment();
    }

    public WFMJobSortByBottomSheetDialogFragment() {
        // Injection has to come first: applicationHub is null until this call fills it, and the
        // next line reads from it.
        WFMApplication.getActivityComponent().injectJobSortByBottomSheetDialogFragment(this);
        jobFilter = applicationHub.getJobFilter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A retained fragment survives configuration changes, so the constructor does not run
        // again and the same jobFilter and option list stay in use.
        setRetainInstance(true);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_sort_by_dialog, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        // The adapter gets the filter object itself rather than a copied sort field, so it
        // re-reads the current sort type every time it binds a row.
        adapter = new WFMJobSortByRecyclerAdapter(getContext(), jobFilter, sortOptions, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setAdapter(adapter);
        dialog.setContentView(contentView);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public void onSortOptionSelected(String field) {
        listener.onSortOptionSelected(field);
        adapter.notifyDataSetChanged();
        // dismiss() runs last, after the selection has been reported and the rows refreshed.
        dismiss();
    }
}
