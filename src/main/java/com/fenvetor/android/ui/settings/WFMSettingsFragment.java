/*
 * Backs the settings screen. On every start it fills the bound views from the application model,
 * the identity repository, the fingerprint helper and the hub, and then attaches the click and
 * switch listeners. On stop it disposes pending work and closes the progress dialog. A user action
 * either writes a setting back to the model and redraws, or goes to the host through the Listener
 * interface. Cache deletion and account switching run Rx Singles on the AsyncTask thread pool,
 * deliver on the main thread, and keep their observers in subscriptionPool so that resetState can
 * dispose them.
 */
package com.fenvetor.android.ui.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.event.WFMAccountChangedEvent;
import com.fenvetor.android.app.result.WFMChangeAccountResult;
import com.fenvetor.android.app.rx.WFMSingleSafeObserver;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMAccount;
import com.fenvetor.android.network.rx.WFMErrorHandlingSingleObserver;
import com.fenvetor.android.ui.WFMSecuritySettingsActivity;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMAccountsBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.util.WFMSnackBarUtil;
import com.fenvetor.android.ui.widgets.WFMFontTextView;
import com.fenvetor.android.util.WFMBuildConfigUtil;
import com.fenvetor.android.util.WFMFingerprintUtil;
import com.fenvetor.android.util.WFMLogger;
import com.obvedex.identity.IdentityIntegration;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the accounts bottom sheet's Listener, so a picked account takes the same path as a
 * tapped row, through onAccountPicked.
 */
public class WFMSettingsFragment extends WFMBaseFragment<WFMSettingsFragment.Listener>
        implements WFMAccountsBottomSheetDialogFragment.Listener {

    /**
     * These are set in onCreate. updateViews and the click handlers read them, so none of that
     * code may run before injection.
     */
    @Inject public WFMApplicationModel applicationModel;
    @Inject public WFMFingerprintUtil fingerprintUtil;
    @Inject public WFMApplicationHub applicationHub;

    @Inject public EventBus eventBus;
    @Inject public WFMAnalytics analytics;

    /**
     * These are null until view binding runs and again after unbind. updateViews checks
     * viewCreated before it touches them.
     */
    @BindView(R.id.signed_in_account_textview) public WFMFontTextView mSignedInAccountTextView;

    @BindView(R.id.sign_out_layout) public View mSignOutLayout;

    @BindView(R.id.lock_with_layout) public View mLockWithLayout;
    @BindView(R.id.lock_with_value_textview) public WFMFontTextView mLockWithValueTextView;

    @BindView(R.id.job_codes_layout) public View mJobCodesLayout;
    @BindView(R.id.job_codes_title_textview) public WFMFontTextView mJobCodesTitleTextView;
    @BindView(R.id.job_codes_switch) public SwitchCompat mJobCodesSwitch;

    @BindView(R.id.enable_fingerprint_layout) public View mFingerprintLayout;
    @BindView(R.id.enable_fingerprint_switch) public SwitchCompat mFingerprintSwitch;
    @BindView(R.id.enable_fingerprint_textview) public TextView mFingerprintTextView;
    @BindView(R.id.security_code_textview) public WFMFontTextView mSecurityCodeTextView;

    /**
     * Disabled while a cache deletion runs. It is enabled again when the deletion completes or
     * fails, and by resetState.
     */
    @BindView(R.id.delete_documents) public TextView mDeleteCacheFiles;

    /**
     * Holds one inflated row per shown account, and sometimes a show-more button after them.
     * populateOrganisations rebuilds it from empty on each call.
     */
    @BindView(R.id.organisation_layout) public LinearLayout mOrganizationsLayout;

    @BindView(R.id.version_textview) public TextView mVersionTextView;
    @BindView(R.id.version_divider) public View mVersionDivider;

    /**
     * showChangingProgress creates a new dialog on each account change. The field stays null until
     * the first change, which is why dismissProgress checks it.
     */
    public ProgressDialog progressDialog;


    public static WFMSettingsFragment newInstance() {
        return new WFMSettingsFragment();
    }

    @Override public Class<Listener> getListenerClass() {
        return Listener.class;
    }

    @Override public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override public void initArguments(Bundle arguments) {
        // no -op
    }

    /**
     * View binding attaches this to the delete view through a debouncing click listener.
     */
    @OnClick(R.id.delete_documents) public void onClick() {
        deleteDocuments();
    }

    @Override public void onCreate(Bundle inState) {
        super.onCreate(inState);
        // Injection runs here, before onStart. updateViews in onStart then finds the model, hub
        // and fingerprint helper already set.
        WFMApplication.getActivityComponent().injectSettingsFragment(this);
    }

    @Override public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Skipped while detached, when getActivity returns null.
            analytics.trackScreenView("Settings", getActivity());
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Refreshes on each start, so values changed while the screen was hidden appear on return.
        updateViews();
    }

    @Override public void onStop() {
        super.onStop();
        // Disposes the pending delete or account change and closes the progress dialog, so no
        // callback reaches the views after stop.
        resetState();
    }

    @Override public void updateViews() {
        // Before the view exists the bound fields are null, so a refresh then would fail.
        if (!viewCreated) {
            return;
        }

        // Listeners are detached while values are set, because setChecked fires a switch's
        // OnCheckedChangeListener. Without this, a redraw would write job codes back to the model
        // or start the fingerprint enable flow.
        unbindListeners();

        mLockWithValueTextView.setText(getLockMethodLabel());
        mFingerprintLayout.setVisibility(shouldShowFingerprint() ? View.VISIBLE : View.GONE);
        mSignedInAccountTextView.setText(applicationModel.getEmailAddress());
        mJobCodesSwitch.setChecked(applicationModel.getShowJobCodes());
        mFingerprintSwitch.setChecked(applicationModel.isFingerprintEnabled());
        mFingerprintTextView.setText(getFingerprintSummary());
        mSecurityCodeTextView.setText(getSecurityCodeLabel());
        // The security code row shows only when the identity repository returns no user data.
        mSecurityCodeTextView.setVisibility(IdentityIntegration.Companion.getRepository().getUserData() == null ? View.VISIBLE : View.GONE);
        mVersionTextView.setVisibility(shouldShowVersion() ? View.VISIBLE : View.GONE);
        mVersionDivider.setVisibility(shouldShowVersion() ? View.VISIBLE : View.GONE);
        mVersionTextView.setText(getVersionLabel());
        populateOrganisations(applicationModel.getAccounts());

        bindListeners();
    }

    /**
     * Called at the end of updateViews, so only user input reaches these handlers. The job codes
     * title and the job codes layout share one toggling listener.
     */
    public final void bindListeners() {
        mLockWithLayout.setOnClickListener(securitySettingsClickListener);
        mJobCodesSwitch.setOnCheckedChangeListener(jobCodesCheckedListener);
        mJobCodesTitleTextView.setOnClickListener(jobCodesClickListener);
        mSecurityCodeTextView.setOnClickListener(securityCodeClickListener);
        mSignOutLayout.setOnClickListener(signOutClickListener);
        mJobCodesLayout.setOnClickListener(jobCodesClickListener);
        mFingerprintLayout.setOnClickListener(fingerprintClickListener);
        mFingerprintSwitch.setOnCheckedChangeListener(fingerprintCheckedListener);
    }

    public final void unbindListeners() {
        mLockWithLayout.setOnClickListener(null);
        mJobCodesSwitch.setOnCheckedChangeListener(null);
        mJobCodesTitleTextView.setOnClickListener(null);
        mSecurityCodeTextView.setOnClickListener(null);
        mSignOutLayout.setOnClickListener(null);
        mJobCodesLayout.setOnClickListener(null);
        mFingerprintLayout.setOnClickListener(null);
        mFingerprintSwitch.setOnCheckedChangeListener(null);
    }

    /**
     * resetState first disposes any running delete or account change and enables the button. The
     * button is then disabled until this Single finishes. Because the observer sits in
     * subscriptionPool, disposing it on stop stops its callbacks from touching views.
     */
    public final void deleteDocuments() {
        resetState();
        mDeleteCacheFiles.setEnabled(false);
        Single<Boolean> observable = applicationHub.clearCaches(getContext())
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        WFMSingleSafeObserver<Boolean> observer = new WFMSingleSafeObserver<Boolean>() {
            // The Boolean result is not read. Completion alone shows the toast.
            @Override public void handleComplete() {
                Toast.makeText(getContext(), R.string.documents_deleted, Toast.LENGTH_SHORT).show();

                mDeleteCacheFiles.setEnabled(true);
            }

            // An error is only logged. The button is enabled again on this path as well, so the
            // user can retry.
            @Override public void handleError(Throwable e) {
                WFMLogger.error(e);

                mDeleteCacheFiles.setEnabled(true);
            }
        };
        observable.subscribe(observer);
        // The observer is itself the Disposable kept in the pool.
        Disposable disposable = observer;

        subscriptionPool.add(disposable);
    }

    /**
     * Turning fingerprint off also drops the stored encrypted PIN, so both are always cleared
     * together.
     */
    public final void clearCredentials() {
        applicationModel.disableFingerprint();
        applicationModel.clearEncryptedPin();
    }

    /**
     * Appended after the account rows. A tap adds the accounts bottom sheet by tag, with no
     * container, and makes this fragment its target under targetRequestCode.
     */
    public final void addShowMoreButton(LinearLayout parent, LayoutInflater layoutInflater) {
        final Button btn =
                (Button) layoutInflater.inflate(R.layout.row_show_more_button, parent, false);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Fragment fragment = WFMAccountsBottomSheetDialogFragment.newInstance();
                // Passes this fragment explicitly, because inside the anonymous listener "this"
                // would be the listener.
                fragment.setTargetFragment(WFMSettingsFragment.this, targetRequestCode);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(fragment, WFMAccountsBottomSheetDialogFragment.TAG);
                fragmentTransaction.commit();
            }
        });

        parent.addView(btn);
    }

    /**
     * Static, so every instance of the fragment shares and sees the same value.
     */
    public static int targetRequestCode = 1;

    /**
     * A row is marked selected only when both the uid and the access context id match the model's
     * current selection. The same uid under another context stays unmarked. The row's click
     * listener captures both ids for changeAccount.
     */
    public final void addOrganisationRow(WFMAccount account, LinearLayout parent,
            LayoutInflater layoutInflater) {
        final View view =
                layoutInflater.inflate(R.layout.row_organisation, parent, false);
        view.setOnClickListener(new OrganizationClickListener(account.getUid(),
                account.getAccess().getContextId()));
        final TextView organisationTextView = (TextView) view.findViewById(R.id.organisation_textview);
        final TextView usernameTextView = (TextView) view.findViewById(R.id.username_textview);
        final boolean isUserSelected =
                account.getUid().equals(applicationModel.getAccountUid()) &&
                account.getAccess().getContextId() ==
                        applicationModel.getSelectedAccessContextId();
        view.findViewById(R.id.selected_imageview).setVisibility(
                isUserSelected ? View.VISIBLE : View.GONE);
        organisationTextView.setText(account.getName());
        usernameTextView.setText(account.getAssignedAs());
        parent.addView(view);
    }

    /**
     * The first 25 accounts each get a row. After that, only an account whose uid equals the
     * current one is added, so the current selection stays visible. count ends as the list size,
     * so the show-more button appears only when there are more than 25 accounts. For example, 30
     * accounts with the current one at position 28 give 26 rows and the button. An empty list
     * leaves the layout empty.
     */
    public final void populateOrganisations(List<? extends WFMAccount> accounts) {
        int count = 0;

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        mOrganizationsLayout.removeAllViews();
        for (WFMAccount entity : accounts) {
            count++;
            if (count <= 25) {
                addOrganisationRow(entity, mOrganizationsLayout, layoutInflater);
            } else if (TextUtils.equals(entity.getUid(), applicationModel.getAccountUid())) {
                addOrganisationRow(entity, mOrganizationsLayout, layoutInflater);
            }
        }

        if (count > 25) {
            addShowMoreButton(mOrganizationsLayout, layoutInflater);
        }
    }

    /**
     * Each of the three steps clears subscriptionPool, so calling any one of them alone also
     * disposes pending work. A new delete or account change calls this first and so disposes the
     * previous one.
     */
    public void resetState() {
        subscriptionPool.clear();
        enableDeleteButton();
        dismissProgress();
    }

    public final void enableDeleteButton() {
        subscriptionPool.clear();
        mDeleteCacheFiles.setEnabled(true);
    }

    /**
     * Dismisses only the last dialog created. Safe to call before any account change.
     */
    public final void dismissProgress() {
        subscriptionPool.clear();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    // region Organization Click Listener

    public class OrganizationClickListener implements View.OnClickListener {
        /**
         * Captured for each row when it is inflated. They stay fixed until populateOrganisations
         * rebuilds the list.
         */
        public final String accountId;
        public final long contextId;

        public OrganizationClickListener(String accountId, long contextId) {
            this.accountId = accountId;
            this.contextId = contextId;
        }

        @Override public void onClick(View view) {
            changeAccount(accountId, contextId);
        }
    }

    // endregion

    @Override public void onDialogResult(int requestCode, int resultCode, Bundle extras) {
        // Request 345 is the code passed to the account-change observer, and result 5 retries
        // changeAccount with the ids that getDialogExtras stored under these keys. Request 5 is
        // the multifactor dialog from showMultifactorDialog, and result 2 is its learn-more
        // option, which opens the help page with an ACTION_VIEW intent. Other combinations are
        // ignored.
        if (requestCode == 345 && resultCode == 5) {
            changeAccount(extras.getString("extra_account_id"),
                          extras.getLong("extra_access_context_id"));
        } else if (requestCode == 5 && resultCode == 2) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/nz/two-step-about"));
            startActivity(i);
        }
    }

    /**
     * Same path as tapping an account row.
     */
    @Override public void onAccountPicked(WFMAccount account) {
        changeAccount(account.getUid(), account.getAccess().getContextId());
    }

    /**
     * Disposes earlier work, shows a non-cancellable progress dialog, then logs into the chosen
     * account and access context off the main thread. The observer gets the activity, this
     * fragment, the Listener and request code 345, which is the code onDialogResult checks before
     * it retries.
     */
    public final void changeAccount(final String accountId, final long contextId) {
        resetState();
        showChangingProgress();

        Single<Boolean> observable = applicationHub.login(accountId, contextId)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        WFMErrorHandlingSingleObserver<Boolean, WFMChangeAccountResult.Error> observer = new WFMErrorHandlingSingleObserver<Boolean, WFMChangeAccountResult.Error>(
                getActivity(), WFMChangeAccountResult.Error.class, this, listener,
                345) {

            // Closes the dialog when the operation ends.
            @Override public void onFinished() {
                progressDialog.dismiss();
            }

            @Override public void handleComplete() {
                // Posts a sticky event, so subscribers that register later still receive the
                // change. The rows are then rebuilt so the selected mark moves to the new account.
                eventBus.postSticky(new WFMAccountChangedEvent());
                populateOrganisations(applicationModel.getAccounts());
                progressDialog.dismiss();

                final String successToast = getString(R.string.organisation_changed);
                WFMSnackBarUtil.showSnackBar(getActivity(), successToast, getView(), null, null, null);
                // Qualified with the outer class because the observer is an anonymous inner class.
                WFMSettingsFragment.this.listener.onOrganisationChanged();
            }

            // Carries the ids of this attempt. onDialogResult reads the same two keys to retry.
            @Override public Bundle getDialogExtras() {
                Bundle bundle = new Bundle(1);
                bundle.putString("extra_account_id", accountId);
                bundle.putLong("extra_access_context_id", contextId);
                return bundle;
            }

            // Only the multifactor error is handled here, using the endpoint's detail text when it
            // has one. Returning false marks every other error as not handled by this method.
            @Override public boolean isErrorHandled(WFMChangeAccountResult.Error error) {
                if (error.multifactorAuthenticationError()) {
                    String message = null;
                    if (error.getEndpointError() != null) {
                        message = error.getEndpointError().getDetail();
                    }
                    showMultifactorDialog(message);
                    return true;
                }
                return false;
            }
        };
        observable.subscribe(observer);
        Disposable disposable = observer;

        subscriptionPool.add(disposable);
    }

    /**
     * Replaces the field with a new dialog on each call. Back and outside touches cannot cancel
     * it, so only the observer or dismissProgress closes it.
     */
    public final void showChangingProgress() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle(R.string.changing_organisation_);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Falls back to a built-in message when the endpoint gave no detail. Options 2 and 3 come back
     * as result codes for request 5, and onDialogResult acts only on 2.
     */
    public final void showMultifactorDialog(String message) {
        WFMDialogConfig.Builder dialogBuilder = new WFMDialogConfig.Builder(getActivity());
        dialogBuilder.setTitleRes(R.string.sorry);
        dialogBuilder.setMessage(message != null ? message : getString(R.string.multifactor_authentication_needs_to_be_enabled));
        dialogBuilder.setCancelable(true);
        dialogBuilder.addOptionLabelResWithCallback(2, R.string.learn_more_about_2sa, true);
        dialogBuilder.addOptionLabelResWithCallback(3, R.string.ok, true);
        listener.showDialogForResult(this, dialogBuilder.build(), 5);
    }

    /**
     * Any lock method other than the three listed throws IllegalStateException, and updateViews
     * does not catch it.
     */
    public final String getLockMethodLabel() {
        switch (IdentityIntegration.Companion.getRepository().getLockMethod()) {
            case UNLOCKED: return getString(R.string.auth_method_auto_login);
            case DEVICE: return getString(R.string.auth_method_device);
            case PASSWORD: return getString(R.string.auth_method_xero_password);
            default: throw new IllegalStateException("No auth mode enabled");
        }
    }
    
    /**
     * Chooses only the summary text. Whether the row appears is decided by shouldShowFingerprint.
     */
    public final String getFingerprintSummary() {
        return isFingerprintAvailable()
                ? getString(R.string.fingerprint_settings_summary)
                : getString(R.string.fingerprint_recoverable_error_text);
    }

    /**
     * Chooses change or set wording from applicationHub.isConfigured().
     */
    public final String getSecurityCodeLabel() {
        if (applicationHub.isConfigured()) {
            return getString(R.string.change_security_code);
        } else {
            return getString(R.string.set_security_code);
        }
    }

    public final String getVersionLabel() {
        return getString(R.string.version_, "1.6.13", String.valueOf(90));
    }

    /**
     * In production builds the version text and its divider are both hidden.
     */
    public final boolean shouldShowVersion() {
        return !WFMBuildConfigUtil.isProductionBuild();
    }

    /**
     * Returns the helper's availability result directly.
     */
    public final boolean isFingerprintAvailable() {
        if (fingerprintUtil.isFingerprintAvailable()) {
            return true;
        }
        if (fingerprintUtil.isFingerprintLoginRequired()) {
            // the result does not change availability
        }
        return false;
    }
    
    /**
     * The row shows only when the device has enrolled fingerprints and the hub reports configured.
     */
    public final boolean shouldShowFingerprint() {
        return fingerprintUtil.hasEnrolledFingerprints() && applicationHub.isConfigured();
    }

    //region onClick handlers

    public View.OnClickListener securitySettingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the security settings screen. The lock label refreshes through updateViews
            // when this fragment starts again.
            WFMSecuritySettingsActivity.start(getActivity());
        }
    };

    /**
     * Fires only for user toggles, because updateViews detaches it while setting the switch.
     */
    public CompoundButton.OnCheckedChangeListener jobCodesCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            // Save the setting.
            applicationModel.setShowJobCodes(isChecked);

            // Re-Sync the UI with the settings.
            updateViews();
        }
    };

    public View.OnClickListener jobCodesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles from the model's value rather than the switch's. The following updateViews
            // sets the switch with listeners detached, so the checked listener does not save a
            // second time.
            boolean jobCodesEnabled = applicationModel.getShowJobCodes();
            // Save the setting.
            applicationModel.setShowJobCodes(!jobCodesEnabled);

            // Re-Sync the UI with the settings.
            updateViews();
        }
    };

    public View.OnClickListener securityCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Handled entirely by the host.
            listener.onSecurityCodeRequested();
        }
    };

    public View.OnClickListener signOutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Handled entirely by the host. This fragment does not clear any state itself.
            listener.onSignOutRequested();
        }
    };

    /**
     * Checking the switch only asks the host to start fingerprint setup and does not change the
     * model. Unchecking clears the fingerprint flag and the PIN at once. No redraw follows here.
     */
    public CompoundButton.OnCheckedChangeListener fingerprintCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            if (isChecked) {
                // Enable Fingerprint
                listener.onEnableFingerprintRequested();
            } else {
                // Disable Fingerprint
                clearCredentials();
            }
        }
    };

    public View.OnClickListener fingerprintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Decides from the model rather than the switch. Enabling is left to the host.
            // Disabling clears credentials and redraws, which turns the switch off without firing
            // its listener.
            if (!applicationModel.isFingerprintEnabled()) {
                // Enable Fingerprint
                listener.onEnableFingerprintRequested();
            } else {
                // Disable Fingerprint
                clearCredentials();

                // Re-Sync the UI with the settings.
                updateViews();
            }
        }
    };

    //endregion

    //region WFMSettingsFragment.Listener

    public interface Listener extends WFMDialogPresenter {
        /**
         * Requested from either the switch or the row whenever fingerprint is currently off.
         */
        void onEnableFingerprintRequested();
        void onSecurityCodeRequested();
        void onSignOutRequested();
        /**
         * Called after a successful account change, once the rows and the snackbar have been
         * updated.
         */
        void onOrganisationChanged();
    }

    //endregion
}
