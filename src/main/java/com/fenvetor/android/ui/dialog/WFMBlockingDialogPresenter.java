/*
 * Contract for showing a blocking progress message and hiding it again.
 */
package com.fenvetor.android.ui.dialog;

public interface WFMBlockingDialogPresenter {
  void showProgress(final String message);

  void hideProgress();
}
