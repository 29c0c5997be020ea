/*
 * Base fragment that wires a typed listener, ButterKnife view binding and a subscription pool into
 * the fragment lifecycle. onAttach creates the pool and resolves the listener before any view
 * exists. onCreateView asks the subclass for a view, binds it, passes the bundle to initArguments
 * and then calls updateViews. onStart, onResume, onStop and onSaveInstanceState drive the resumed
 * flag and the pool, and onDestroyView releases the bindings made in onCreateView. The display
 * hooks at the end are defaults that subclasses may override.
 */
package com.fenvetor.android.ui.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.util.WFMKeyboardUtil;
import com.fenvetor.android.util.WFMSubscriptionPool;

public abstract class WFMBaseFragment<L> extends Fragment implements WFMDialogListener {
  /**
   * Set in onAttach to the parent fragment or the activity, whichever is checked first and is an
   * instance of getListenerClass().
   */
  public L listener;

  public Unbinder unbinder;
  /**
   * True from onStart (set again in onResume) until onStop or onSaveInstanceState, so it also
   * covers the started-but-not-resumed window.
   */
  public boolean resumed;
  public boolean viewCreated;

  public WFMSubscriptionPool subscriptionPool;

  @Override
  public void onDialogResult(final int requestCode, final int option, @Nullable final Bundle args) {
    // Any subclass that receives dialog results must override this; the base version fails loudly
    // rather than dropping the result.
    throw new IllegalStateException(
        "onDialogOptionSelected() " + "must be overridden in base Fragment to handle dialog events: "
            + getClass());
  }

  public boolean isFragmentResumed() {
    return resumed;
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull final Context context) {
    super.onAttach(context);
    subscriptionPool = new WFMSubscriptionPool(this);
    // Get a listener interface from parent fragment, or host Activity if no parent
    final Fragment parentFragment = getParentFragment();
    final FragmentActivity activity = getActivity();
    // isInstance returns false for null, so a fragment with no parent falls through to the
    // activity check.
    if (getListenerClass().isInstance(parentFragment)) {
      //noinspection unchecked
      listener = (L) parentFragment;
    } else if (getListenerClass().isInstance(activity)) {
      //noinspection unchecked
      listener = (L) activity;
    } else {
      throw new IllegalStateException(
          "Fragment attached to " + "parent (" + activity.getClass().getName() + ") " +
              "without FragmentListener: " + getListenerClass());
    }
  }

  @CallSuper
  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
                           @Nullable final ViewGroup container, @Nullable final Bundle args) {
    final View view = createView(inflater, container);
    // The Unbinder is kept so that onDestroyView can clear the bound fields; onDestroyView relies
    // on this having run first.
    unbinder = ButterKnife.bind(this, view);

    // args is the saved-state bundle handed to onCreateView, which is null on first creation, not
    // getArguments().
    initArguments(args);

    // Set before updateViews so the subclass sees the view as created during that call.
    viewCreated = true;
    updateViews();
    return view;
  }

  @CallSuper
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    viewCreated = false;
  }

  @CallSuper
  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
  }

  @CallSuper
  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Once state is saved the fragment counts as not resumed and the pool is disposed; onStart
    // calls the pool's onStart again on the way back.
    resumed = false;
    subscriptionPool.dispose();
  }

  @CallSuper
  @Override
  public void onStart() {
    super.onStart();
    resumed = true;
    subscriptionPool.onStart();
  }

  @CallSuper
  @Override
  public void onStop() {
    super.onStop();
    resumed = false;
    // Hides any soft keyboard for this fragment's activity each time the fragment stops.
    WFMKeyboardUtil.hideKeyboard(getActivity());
  }

  @NonNull
  public abstract View createView(final LayoutInflater inflater, final ViewGroup container);

  public boolean isBackButtonEnabled() {
    return true;
  }

  public boolean isNavigationEnabled() {
    return true;
  }

  public abstract void initArguments(@Nullable Bundle args);

  public abstract Class getListenerClass();

  public void configureLayout(@NonNull final CoordinatorLayout layout) {
    // Subclasses can override this method to customize their layout if needed
  }

  public abstract void updateViews();

  /**
   * @return navigation icon resource id, defaults to back arrow
   */
  public int getNavigationIconRes() {
    return R.drawable.ic_arrow_back;
  }

  @Nullable
  public String getTitle() {
    return null;
  }

  @Nullable
  public String getSubtitle() {
    return null;
  }

  public boolean shouldShowProgress() {
    return false;
  }
}
