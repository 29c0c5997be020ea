/*
 * Runs the sign-in screen and hands a stored identity session to the app hub. onCreate logs the
 * hub out unless the activity is coming back from an identity login or was asked to reuse stored
 * accounts, and it launches the external identity login when no user is stored. A successful login
 * result goes through routeAfterLogin, which turns the repository's token data into a WFMAuthToken
 * and sends it, with the user's email, to the hub on a background executor. Completion opens the
 * main activity and finishes this one, while recognised failures show dialogs whose results
 * dialogListener turns into a retry or a logout. loginState and the created and started flags
 * decide whether the progress bar or the login button is visible and whether dialogs are shown;
 * onStop cancels any in-flight hub call.
 */
package com.fenvetor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.app.result.WFMLoginResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.network.WFMAuthToken;
import com.fenvetor.android.network.rx.WFMErrorHandlingSingleObserver;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.util.WFMLogger;
import com.obvedex.identity.IdentityIntegration;
import com.obvedex.identity.TokenData;
import com.obvedex.identity.UserData;
import com.obvedex.identity.core.IdentityNetworkException;
import com.obvedex.identity.ui.main.IdentityResult;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import kotlin.Unit;

public class WFMLoginActivity extends WFMBaseActivity implements WFMDialogListener
{
	/**
	 * Set by the activity component during onCreate, so no hub call may run before that injection.
	 */
	@Inject public WFMApplicationHub hub;

	@BindView(R.id.icon_imageview) public ImageView mIconImageView;
	@BindView(R.id.version_textview) public TextView mVersionTextView;
	@BindView(R.id.login_msg_text_view) public TextView mLoginMsgTextView;
	@BindView(R.id.login_with_xero_button) public Button mLoginWithXeroButton;
	@BindView(R.id.progressbar) public ProgressBar mProgressBar;

	/**
	 * Only LOGIN_STATE_PENDING shows the progress bar; idle and complete both show the login
	 * button.
	 */
	private static final int LOGIN_STATE_IDLE = 0;
	private static final int LOGIN_STATE_PENDING = 1;
	private static final int LOGIN_STATE_COMPLETE = 2;
	/**
	 * Bundle key that keeps waitingForResult across recreation, so a recreated activity neither
	 * logs out nor relaunches login while a result is still due.
	 */
	private static final String WAITING_FOR_RESULT_KEY = "WAITING_FOR_ACTIVITY_RESULT";

	/**
	 * Request ids for result dialogs. BUTTON_LEARN_MORE and BUTTON_OK come back as resultCode from
	 * the 2SA dialog, which is a different number space from the request ids.
	 */
	private static final int DIALOG_ID_LOGIN_ERROR = 1;
	private static final int REQUEST_CODE_LOGIN = 4;
	private static final int DIALOG_ID_2SA_ERROR = 5;
	private static final int BUTTON_LEARN_MORE = 2;
	private static final int BUTTON_OK = 3;
	// result of the login error handler's dialog that asks to try again
	private static final int RESULT_RETRY = 5;

	/**
	 * True from launchIdentityLogin until the launcher callback runs.
	 */
	public boolean waitingForResult;
	/**
	 * Set at the end of onCreate; before that the bound views may not exist, so updateLoginViews
	 * returns early.
	 */
	public boolean created;
	/**
	 * True only between onStart and onStop; the no-accounts and unknown-error dialogs are skipped
	 * while it is false.
	 */
	public boolean started;
	public int loginState = LOGIN_STATE_IDLE;
	/**
	 * Set by handleLoginError, then replayed and cleared in onStart.
	 */
	public Throwable pendingError;

	/**
	 * When true, onCreate skips the logout and immediately tries the stored session.
	 */
	private static final String EXTRA_MISSING_ACCOUNTS = "EXTRA_MISSING_ACCOUNTS";

	/**
	 * Registered as a field initialiser so it exists before the activity starts. The callback
	 * clears waitingForResult, treats success as "try the stored session", only logs a
	 * cancellation, passes errors to handleLoginError, and refreshes the views in every case.
	 */
	public ActivityResultLauncher<Unit> loginLauncher = registerForActivityResult(IdentityIntegration.Companion.login(), new ActivityResultCallback<IdentityResult>() {
		@Override
		public void onActivityResult(IdentityResult result)
		{
			Log.i("IntegrationExample", "Login received result: $result");
			setWaitingForResult(WFMLoginActivity.this, false);
			if (result instanceof IdentityResult.Success) {
				onLoginSuccess(WFMLoginActivity.this);
			} else if (result instanceof IdentityResult.Cancelled) {
				WFMLogger.info("AUTH", "User cancelled login");
			} else if (result instanceof IdentityResult.Error) {
				reportLoginError(WFMLoginActivity.this, ((IdentityResult.Error)result).getThrowable());
			}
			refreshUi(WFMLoginActivity.this);
		}
	});

	/**
	 * These static forwarders let the anonymous launcher, observer and dialog listener reach
	 * instance methods through an explicit activity argument.
	 */
	public static void onLoginSuccess(WFMLoginActivity activity)
	{
		activity.routeAfterLogin();
	}

	public static void reportLoginError(WFMLoginActivity activity, Throwable throwable)
	{
		activity.handleLoginError(throwable);
	}

	public static void refreshUi(WFMLoginActivity activity)
	{
		activity.updateLoginViews();
	}

	public static void showInvalidUserError(WFMLoginActivity activity)
	{
		activity.showInvalidUserDialog();
	}

	public static void showMfaError(WFMLoginActivity activity, String message)
	{
		activity.showMfaDialog(message);
	}

	public static void showNoAccountsError(WFMLoginActivity activity)
	{
		activity.showNoAccountsDialog();
	}

	public static void setStateFor(WFMLoginActivity activity, int state)
	{
		activity.setLoginState(state);
	}

	public static void start(Context context)
	{
		startWithMissingAccounts(context, false);
	}

	/**
	 * The flags clear the existing task, so this activity becomes the task's only screen; start
	 * passes false for the extra.
	 */
	public static void startWithMissingAccounts(Context context, boolean withMissingAccounts)
	{
		Intent intent = new Intent(context, WFMLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra(EXTRA_MISSING_ACCOUNTS, withMissingAccounts);
		context.startActivity(intent);
	}

	/**
	 * Returns the value it stores, unchanged.
	 */
	public static boolean setWaitingForResult(WFMLoginActivity activity, boolean waiting)
	{
		activity.waitingForResult = waiting;
		return waiting;
	}

	/**
	 * Every dialog id maps to the same listener, which tells dialogs apart by request code.
	 */
	@Override
	public WFMDialogListener getListenerById(int dialogId)
	{
		return dialogListener;
	}

	/**
	 * Clearing the repository's user first means a stored user cannot carry over into the new
	 * login. waitingForResult is set after launch, but the callback arrives later on the main
	 * thread, so it still sees the flag.
	 */
	public final void launchIdentityLogin()
	{
		// Clear any stored user before launching login
		IdentityIntegration.Companion.getRepository().clearUser();
		loginLauncher.launch(Unit.INSTANCE);
		waitingForResult = true;
	}

	/**
	 * Drops the in-flight subscriptions. Only a pending state falls back to idle; a complete state
	 * is left as it is.
	 */
	public final void resetLoginState()
	{
		subscriptionPool.clear();
		if (loginState == LOGIN_STATE_PENDING) {
			setLoginState(LOGIN_STATE_IDLE);
		}
	}

	public void cancelPendingLogin()
	{
		subscriptionPool.clear();
		resetLoginState();
	}

	@Override
	public int getListenerId(WFMDialogListener dialogListener) {
		return 0;
	}

	/**
	 * Both token data and user data must be stored; otherwise the unknown-error dialog is shown
	 * instead.
	 */
	public final void routeAfterLogin()
	{
		if (hasStoredSession()) {
			loginWithStoredSession();
		} else {
			showUnknownErrorDialog();
		}
    }

	/**
	 * A null message falls back to the string resource. Both options report back through
	 * dialogListener under DIALOG_ID_2SA_ERROR.
	 */
	public final void showMfaDialog(String msg)
	{
		WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(this);
		builder.setTitleRes(R.string.sorry);
		builder.setMessage(msg != null
				? msg
				: getString(R.string.multifactor_authentication_needs_to_be_enabled));
		builder.setCancelable(true);
		builder.addOptionLabelResWithCallback(BUTTON_LEARN_MORE, R.string.learn_more_about_2sa, true);
		builder.addOptionLabelResWithCallback(BUTTON_OK, R.string.ok, true);
		showDialogForResult(dialogListener, builder.build(), DIALOG_ID_2SA_ERROR);
	}

	public final void showNoAccountsDialog()
	{
		if (!started) return;
		WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(this);
		builder.setTitleRes(R.string.error_login_failed);
		builder.setMessageRes(R.string.user_has_no_accounts_error_message);
		builder.setCancelable(true);
		showDialog(dialogListener, builder.build());
	}

	public final void showInvalidUserDialog() {
		WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(this);
		builder.setTitleRes(R.string.error_login_failed);
		builder.setMessageRes(R.string.not_a_valid_fenvetor_user);
		builder.setCancelable(true);
		showDialogForResult(dialogListener, builder.build(), DIALOG_ID_LOGIN_ERROR);
	}

	public final void showUnknownErrorDialog()
	{
		if (!started) return;
		WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(this);
		builder.setTitleRes(R.string.error_login_failed);
		builder.setMessageRes(R.string.unknown_error);
		builder.setCancelable(true);
		showDialogForResult(dialogListener, builder.build(), DIALOG_ID_LOGIN_ERROR);
	}

	public final boolean isLoggingIn()
	{
		return loginState == LOGIN_STATE_PENDING;
	}

	/**
	 * Records the error so onStart can replay it. Only InvalidResponse and ErrorResponse lead to a
	 * dialog; for ErrorResponse the status code, and the server message when non-null, are logged
	 * first.
	 */
	public final void handleLoginError(Throwable throwable)
	{
		pendingError = throwable;
		if (throwable instanceof IdentityNetworkException) {
			if (throwable instanceof IdentityNetworkException.InvalidResponse) {
				IdentityNetworkException.InvalidResponse error = (IdentityNetworkException.InvalidResponse) throwable;
				String reason = error.getMessage();
				showUnknownErrorDialog();
			} else if (throwable instanceof IdentityNetworkException.ErrorResponse) {
				IdentityNetworkException.ErrorResponse error = (IdentityNetworkException.ErrorResponse) throwable;
				int status = error.getCode();
				String serverMessage = error.getServerMessage();
				WFMLogger.warn("Error signing in; return code: " + status);
				if (serverMessage != null) {
					WFMLogger.warn("Error signing in; message: " + serverMessage);
				}
				showUnknownErrorDialog();
			}
		}
	}

	public final boolean hasStoredSession()
	{
		return IdentityIntegration.Companion.getRepository().getTokenData() != null
				&& IdentityIntegration.Companion.getRepository().getUserData() != null;
	}

	/**
	 * Reads token and user data without null checks, so callers need a stored session
	 * (hasStoredSession).
	 */
	public final void loginWithStoredSession()
	{
		// cancel any pending login first
		cancelPendingLogin();

		TokenData tokenData = IdentityIntegration.Companion.getRepository().getTokenData();
		UserData userData = IdentityIntegration.Companion.getRepository().getUserData();
		WFMAuthToken authToken = new WFMAuthToken(
				tokenData.getAccessToken(),
				tokenData.getTokenType(),
				tokenData.getExpiresAt(),
				tokenData.getRefreshToken()
		);
		// Runs the hub call on the AsyncTask thread pool and delivers the result on the main
		// thread, so the observer may touch views.
		Single<Boolean> loginResponseSingle = hub.applyAuthToken(authToken, userData.getEmail(), true)
				.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
				.observeOn(AndroidSchedulers.mainThread());

		// Receives REQUEST_CODE_LOGIN and dialogListener, the request code the listener checks for
		// a retry. isErrorHandled turns three error kinds into dialogs; returning false leaves the
		// error to the base observer.
		WFMErrorHandlingSingleObserver<Boolean, WFMLoginResult.Error> observer = new WFMErrorHandlingSingleObserver<Boolean, WFMLoginResult.Error>(WFMLoginActivity.this, WFMLoginResult.Error.class, dialogListener, WFMLoginActivity.this, REQUEST_CODE_LOGIN) {
			@Override
			public void handleComplete() {
				WFMMainActivity.start(WFMLoginActivity.this);
				WFMLoginActivity.this.finish();
			}

			@Override
			public void onFinished() {
				setStateFor(WFMLoginActivity.this, LOGIN_STATE_COMPLETE);
			}

			@Override
			public boolean isErrorHandled(WFMLoginResult.Error error) {
				if (error.invalidXeroSessionId()) {
					showInvalidUserError(WFMLoginActivity.this);
					return true;
				}
				if (error.multifactorAuthenticationError()) {
					String msg = error.getEndpointError() != null ?
							error.getEndpointError().getDetail() : null;
					showMfaError(WFMLoginActivity.this, msg);
					return true;
				}
				if(error.userHasNoAccounts()) {
					WFMLoginActivity.showNoAccountsError(WFMLoginActivity.this);
					return true;
				}
				return false;
			}
		};
		// The result is posted to the main thread, so it arrives after the pending state below is
		// set, and onFinished's COMPLETE is not overwritten by PENDING.
		loginResponseSingle.subscribe(observer);
		subscriptionPool.add(observer);
		setLoginState(LOGIN_STATE_PENDING);
		updateLoginViews();
	}

	/**
	 * Every state change refreshes the progress bar and button visibility.
	 */
	public final void setLoginState(int state)
	{
		loginState = state;
		updateLoginViews();
	}

	/**
	 * For the login request, RESULT_RETRY re-runs routeAfterLogin and any other result logs out
	 * and returns to idle. For the 2SA dialog, "learn more" opens a help page in a viewer, and
	 * either choice then logs out and returns to idle.
	 */
	public WFMDialogListener dialogListener = new WFMDialogListener()
	{
		@Override
		public void onDialogResult(int requestCode, int resultCode, Bundle data) {
			if (requestCode == REQUEST_CODE_LOGIN) {
				if (resultCode == RESULT_RETRY) {
					onLoginSuccess(WFMLoginActivity.this);
				} else {
					hub.logout();
					setStateFor(WFMLoginActivity.this, LOGIN_STATE_IDLE);
				}
			}
			if (requestCode == DIALOG_ID_2SA_ERROR) {
				if (resultCode == BUTTON_LEARN_MORE) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.vendor.example/two-step-about"));
					startActivity(intent);
				}
				hub.logout();
				setStateFor(WFMLoginActivity.this, LOGIN_STATE_IDLE);
			}
		}
	};

	/**
	 * The order matters: injection comes before any hub call, and waitingForResult is restored
	 * before the logout decision. For example, a first launch with no saved state and the extra
	 * false logs out, then launches login if no user is stored; a recreation during login has the
	 * flag true and does neither.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WFMApplication.getActivityComponent().injectLoginActivity(this);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this, this);

		if (savedInstanceState != null) {
			waitingForResult = savedInstanceState.getBoolean(WAITING_FOR_RESULT_KEY);
		}

		boolean withMissingAccounts = getIntent().getBooleanExtra(EXTRA_MISSING_ACCOUNTS, false);
		if (!waitingForResult && !withMissingAccounts) {
			hub.logout();
		}

		if (withMissingAccounts) {
			loginWithStoredSession();
		}

		mVersionTextView.setText(getString(R.string.version_, "1.6.13", String.valueOf(90)));

		mLoginWithXeroButton.setOnClickListener(v -> launchIdentityLogin());
		mLoginMsgTextView.setMovementMethod(LinkMovementMethod.getInstance());

		if (!waitingForResult && IdentityIntegration.Companion.getRepository().getUserData() == null) {
			launchIdentityLogin();
		}

		// Set last, so updateLoginViews calls made earlier in onCreate (through
		// loginWithStoredSession) do nothing; onStart refreshes the views later.
		created = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(WAITING_FOR_RESULT_KEY, waitingForResult);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Once started is true, dialogs can show, so a login error recorded while stopped is replayed
	 * here.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		started = true;
		updateLoginViews();
		if (pendingError != null) {
			handleLoginError(pendingError);
			pendingError = null;
		}
	}

	/**
	 * A login still pending when the activity stops is cancelled and goes back to idle, so the
	 * login button shows again on return.
	 */
	@Override
	public void onStop()
	{
		super.onStop();
		started = false;
		cancelPendingLogin();
	}

	/**
	 * The progress bar and the button are always shown one at a time: exactly one is visible.
	 */
	public final void updateLoginViews()
	{
		if (!created) return;
		mProgressBar.setVisibility(isLoggingIn() ? View.VISIBLE : View.GONE);
		mLoginWithXeroButton.setVisibility(isLoggingIn() ? View.GONE : View.VISIBLE);
	}

}
