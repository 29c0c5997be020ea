/*
 * Bottom sheet listing due-date filter choices in a RecyclerView. The constructor builds a fixed
 * list of four options with the empty value first, then injects dependencies and reads the shared
 * job filter from the hub. The adapter receives that filter to decide which row is ticked. A row
 * tap reaches onDueDateSelected, which forwards the option to the host's Listener, refreshes the
 * rows and closes the sheet.
 */
package com.fenvetor.android.ui.jobfilters.dialog.dueDate;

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

public class WFMJobDueDateBottomSheetDialogFragment extends
        WFMBottomSheetDialogFragment<WFMJobDueDateBottomSheetDialogFragment.Listener> implements
        WFMJobDueDateRecyclerAdapter.Listener {

    @Inject
    public WFMApplicationModel applicationModel;
    @Inject
    public WFMApplicationHub applicationHub;

    public final List<WFMDueDateOption> options;

    public WFMJobDueDateRecyclerAdapter adapter;

    public WFMPersistEditableJobFilter filter;

    public static WFMJobDueDateBottomSheetDialogFragment newInstance() {
        return new WFMJobDueDateBottomSheetDialogFragment();
    }

    public WFMJobDueDateBottomSheetDialogFragment() {
        this.options = new ArrayList<>(Arrays.asList(
                new WFMDueDateOption(""),
                new WFMDueDateOption("overdue"),
                new WFMDueDateOption("thisWeek"),
                new WFMDueDateOption("nextWeek")
        ));

        // Injection has to happen before the hub is read on the next line, or applicationHub is
        // still null.
        WFMApplication.getActivityComponent().injectJobDueDateBottomSheetDialogFragment(this);

        this.filter = applicationHub.getJobFilter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Retaining the instance keeps the options list and the filter reference across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onDueDateSelected(WFMDueDateOption option) {
        listener.onDueDateSelected(option);
        // Rows are redrawn from the filter, so the tick moves only if the listener has stored the
        // choice there.
        adapter.notifyDataSetChanged();
        dismiss();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View view = View.inflate(getContext(), R.layout.fragment_due_date_dialog, null);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        // The adapter needs the dialog's context, so it is created here and shares this fragment's
        // options list and filter.
        adapter = new WFMJobDueDateRecyclerAdapter(getContext(), options, filter, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(
                getActivity().getApplicationContext()));
        recyclerView.setAdapter(adapter);

        dialog.setContentView(view);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    public interface Listener {
        void onDueDateSelected(WFMDueDateOption option);
    }
}
