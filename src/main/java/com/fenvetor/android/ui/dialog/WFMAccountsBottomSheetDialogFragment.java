/*
 * Bottom sheet that lists the accounts held by the injected WFMApplicationModel and returns the
 * tapped one to a Listener on its target fragment. onCreate injects the model and requires the
 * target fragment to implement Listener, replacing whatever the base onAttach resolved.
 * setupDialog then copies the model's accounts into the accounts list and hands that same list to
 * WFMAccountRecyclerAdapter. A tap comes back through onAccountSelected as a position into that
 * list; the method picks the account, notifies the listener and dismisses the sheet.
 */
package com.fenvetor.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.model.WFMAccount;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFMAccountsBottomSheetDialogFragment
    extends WFMBottomSheetDialogFragment<WFMAccountsBottomSheetDialogFragment.Listener>
    implements WFMAccountRecyclerAdapter.Listener {
  public final static String TAG = WFMAccountsBottomSheetDialogFragment.class.getName();

  /**
   * Shared with the adapter, so adapter positions index directly into this list.
   */
  public final List<WFMAccount> accounts = new ArrayList<>();

  @Inject
  public WFMApplicationModel applicationModel;

  public static WFMAccountsBottomSheetDialogFragment newInstance() {
    return new WFMAccountsBottomSheetDialogFragment();
  }

  @Override
  public void onAccountSelected(final int position) {
    listener.onAccountPicked(accounts.get(position));
    dismiss();
  }

  @Override
  public void onAttach(@NonNull final Context context) {
    super.onAttach(context);
    // Retained across configuration changes, so fields such as accounts outlive a single dialog.
    setRetainInstance(true);
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WFMApplication.getActivityComponent().injectAccountsBottomSheetDialogFragment(this);
    // Get a listener interface from target fragment
    final Fragment targetFragment = getTargetFragment();
    // Only the target fragment is accepted here, even if onAttach had matched a parent fragment or
    // the activity.
    if (targetFragment != null && targetFragment instanceof Listener) {
      listener = (Listener) targetFragment;
    } else {
      throw new IllegalStateException(
          "Target fragment must be set " + "and implement the WFMAccountsBottomSheetDialogFragment.Listener");
    }
  }

  @Override
  public void setupDialog(final Dialog dialog, final int style) {
    super.setupDialog(dialog, style);

    final View contentView = View.inflate(getContext(), R.layout.fragment_accounts_dialog, null);
    final RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);

    // The instance is retained, so the list may still hold accounts from an earlier dialog
    accounts.clear();
    // A null account list from the model leaves the sheet empty instead of failing.
    if (applicationModel.getAccounts() != null) {
      for (final WFMAccount account : applicationModel.getAccounts()) {
        accounts.add(account);
      }
    }

    final WFMAccountRecyclerAdapter adapter = new WFMAccountRecyclerAdapter(getContext(), accounts,
        this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
    recyclerView.setAdapter(adapter);
    dialog.setContentView(contentView);
  }

  @Override
  public Class getListenerClass() {
    return Listener.class;
  }

  public interface Listener {
    void onAccountPicked(final WFMAccount account);
  }
}
