/*
 * Base bottom sheet that resolves a typed listener and owns a subscription pool tied to its
 * lifecycle. onAttach creates the pool and picks the listener from the target fragment, then the
 * parent fragment, then the activity, taking the first that is an instance of getListenerClass().
 * onStart calls the pool's onStart, and onSaveInstanceState disposes the pool.
 */
package com.fenvetor.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenvetor.android.util.WFMSubscriptionPool;

public abstract class WFMBottomSheetDialogFragment<L> extends BottomSheetDialogFragment {
  public L listener;

  public WFMSubscriptionPool subscriptionPool;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    subscriptionPool = new WFMSubscriptionPool(this);
    // Get a listener interface from target fragment, parent fragment, or host Activity
    final Fragment targetFragment = getTargetFragment();
    final Fragment parentFragment = getParentFragment();
    final FragmentActivity activity = getActivity();
    // isInstance(null) is false, so a missing target or parent fragment moves on to the next
    // candidate.
    if (getListenerClass().isInstance(targetFragment)) {
      //noinspection unchecked
      listener = (L) targetFragment;
    } else if (getListenerClass().isInstance(parentFragment)) {
      //noinspection unchecked
      listener = (L) parentFragment;
    } else if (getListenerClass().isInstance(activity)) {
      //noinspection unchecked
      listener = (L) activity;
    } else {
      // The message names each candidate that exists and leaves out the null ones; an activity and
      // a parent fragment, for example, give "(ActivityClass, ParentClass)".
      String errorMessage = "Fragment attached to parent (";
      if (activity != null) {
        errorMessage += activity.getClass().getName();
      }

      if (parentFragment != null) {
        errorMessage += ", " + parentFragment.getClass().getName();
      }

      if (targetFragment != null) {
        errorMessage += ", " + targetFragment.getClass().getName();
      }

      errorMessage += ") without FragmentListener: " + getListenerClass();

      throw new IllegalStateException(errorMessage);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    subscriptionPool.dispose();
  }

  @Override
  public void onStart() {
    super.onStart();
    subscriptionPool.onStart();
  }

  public abstract Class getListenerClass();
}
