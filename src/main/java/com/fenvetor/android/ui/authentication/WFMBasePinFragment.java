/*
 * Provides the shared PIN-entry screen. It inflates one layout, binds its views, sends keypad
 * digits into the PIN view, and sets visibility and text from abstract hooks that subclasses
 * answer. The viewReady flag is set after binding in onCreateView and cleared in onDestroyView, so
 * updateUi does nothing while the bound view fields are unusable. updateUi runs once when the view
 * is created and again on every onStart. The subscription pool is created in onAttach and is then
 * started, cleared and disposed by the start, stop and save-state callbacks.
 */
package com.fenvetor.android.ui.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.ui.widgets.WFMPinNumberPadView;
import com.fenvetor.android.ui.widgets.WFMPinView;
import com.fenvetor.android.util.WFMFingerprintUtil;
import com.fenvetor.android.util.WFMSubscriptionPool;

import javax.inject.Inject;

/**
 * Base fragment for PIN entry. The abstract methods allow overriding classes to control the
 * behaviour of this fragment.
 */
public abstract class WFMBasePinFragment extends Fragment implements WFMPinView.OnPinEnteredListener,
        WFMPinNumberPadView.OnPinDigitEnteredListener{

    /**
     * Injected fields must not be private, because WFMBasePinFragment_MembersInjector assigns them
     * directly.
     */
    @Inject
    public WFMApplicationModel applicationModel;
    @Inject
    public WFMApplicationHub applicationHub;
    @Inject
    public WFMFingerprintUtil fingerprintUtil;

    /**
     * Filled by WFMBasePinFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and set
     * back to null by unbind in onDestroyView; read them only while viewReady is true.
     */
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.pin_entry_form)
    public WFMPinView mPinEntryView;
    @BindView(R.id.prompt_for_pin_textview)
    public TextView mPromptTextView;
    @BindView(R.id.fingerprint_imageview)
    public ImageView mFingerprintImageView;
    @BindView(R.id.pin_keypad)
    public WFMPinNumberPadView mNumberPadView;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressbar;
    @BindView(R.id.content_layout)
    public LinearLayout mContentLayout;
    @BindView(R.id.icon_imageview)
    public View mLogoView;

    /**
     * True only between binding in onCreateView and unbinding in onDestroyView; it keeps updateUi
     * away from the null view fields.
     */
    public boolean viewReady;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, and a second unbind
     * on the same binding throws.
     */
    public Unbinder unbinder;
    public WFMSubscriptionPool subscriptionPool;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new pool is created on each attach, with this fragment as owner, before onStart can
        // call subscriptionPool.onStart.
        subscriptionPool = new WFMSubscriptionPool(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pin, container, false);
        // Binding must happen before the lines below, which dereference the bound views.
        unbinder = ButterKnife.bind(this, view);

        mPinEntryView.setOnPinEnteredListener(this);
        // Soft keyboard input is turned off, so digits reach the PIN view only through the
        // on-screen keypad and onDigitPressed.
        mPinEntryView.setSoftKeyboardInputEnabled(false);
        mNumberPadView.setOnPinDigitEnteredListener(this);

        // Set before updateUi so that the call below actually draws into the new view.
        viewReady = true;
        updateUi();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbind the view fields are null; clearing viewReady makes later updateUi calls
        // return early.
        unbinder.unbind();
        viewReady = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        subscriptionPool.onStart();
        // Redraws on every start; if the view does not exist yet, updateUi returns early.
        updateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pool is disposed when state is saved, while onStop only clears it.
        subscriptionPool.dispose();
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptionPool.clear();
    }

    /**
     * Turns the abstract hooks into view state. Example: while isLoading returns true, the
     * progress bar is VISIBLE and the content is GONE, so the logo, prompt and fingerprint icon
     * are left untouched; the keypad's custom button is updated in both cases. The logo uses
     * INVISIBLE rather than GONE, so it keeps its layout space.
     */
    public void updateUi() {

        if (!viewReady) {
            // handle situation where updateUi came from onStart but view hasn't been created yet
            return;
        }

        mProgressbar.setVisibility(shouldShowProgress() ? View.VISIBLE : View.GONE);
        boolean contentShown = isContentShown();
        mContentLayout.setVisibility(contentShown ? View.VISIBLE : View.GONE);

        if (contentShown) {
            mLogoView.setVisibility(isLogoVisible() ? View.VISIBLE : View.INVISIBLE);
            mPromptTextView.setText(getPromptText());
            mFingerprintImageView.setVisibility(isFingerprintAvailable() ? View.VISIBLE : View.GONE);
        }

        mNumberPadView.setCustomButtonVisible(isCustomButtonVisible());
        mNumberPadView.setCustomButtonText(getCustomButtonText());

    }

    /**
     * By default both the progress bar and the content follow isLoading, so exactly one of them is
     * visible; subclasses may override either method.
     */
    public boolean shouldShowProgress() {
        return isLoading();
    }

    public boolean isContentShown() {
        return !isLoading();
    }

    @Override
    public void onDigitPressed(int digit) {
        // Forwards each keypad digit to the PIN view; the finished PIN comes back through
        // WFMPinView.OnPinEnteredListener, which concrete subclasses must implement.
        mPinEntryView.pressKey(digit);
    }

    public void clearPinEntry() {
        mPinEntryView.clearEntry();
    }

    public abstract String getPromptText();

    public abstract boolean isFingerprintAvailable();

    public abstract boolean isCustomButtonVisible();

    public abstract String getCustomButtonText();

    public abstract boolean isLoading();

    public abstract boolean isLogoVisible();

}
