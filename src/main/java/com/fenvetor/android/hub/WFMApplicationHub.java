/*
 * Gathers the app's account, session, search, timesheet, permission and document operations behind
 * one object that screens and jobs call. Most methods read the current account uid and related
 * state from the shared WFMApplicationModel, wrap it with the caller's arguments into a request
 * parameter object, and hand it to WFMNetworkHub, returning an RxJava Single or Flowable. The
 * search and full-list methods run page-by-page loops with blockingGet inside Single.create, so
 * subscribing to them blocks the subscribing thread until every needed page has arrived.
 * Background work is queued on the JobManager, and every job queued here carries the
 * cancel_on_logout tag so clearSession can drop it. Login, account selection and session clearing
 * write to the model in a fixed order that later requests depend on, because those requests read
 * the account uid and filter state back from the model.
 */
package com.fenvetor.android.hub;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvetor.android.app.WFMTimeEntryType;
import com.fenvetor.android.app.event.WFMDocumentsAddedEvent;
import com.fenvetor.android.app.event.WFMDocumentsDeletedEvent;
import com.fenvetor.android.app.job.WFMCacheClientsJob;
import com.fenvetor.android.app.job.WFMCacheJobsJob;
import com.fenvetor.android.app.job.WFMDeleteDocumentsJob;
import com.fenvetor.android.app.job.WFMUpdateAccountConfigurationJob;
import com.fenvetor.android.app.job.WFMUpdateFilterJob;
import com.fenvetor.android.app.job.WFMUpdateMilestoneStateJob;
import com.fenvetor.android.app.job.WFMUpdateTaskStateJob;
import com.fenvetor.android.app.job.WFMUpdateTodoStateJob;
import com.fenvetor.android.app.model.WFMAccountData;
import com.fenvetor.android.app.model.WFMCheckPin;
import com.fenvetor.android.app.model.WFMEndpoint;
import com.fenvetor.android.app.model.WFMFileDownload;
import com.fenvetor.android.app.result.WFMAllocatedAndAvailableTaskStaffResult;
import com.fenvetor.android.app.result.WFMAssignedAndAvailableJobStaffResult;
import com.fenvetor.android.app.result.WFMClientSearchResult;
import com.fenvetor.android.app.result.WFMJobFilterDataResult;
import com.fenvetor.android.app.result.WFMJobSearchResult;
import com.fenvetor.android.app.result.WFMJobStaffSearchResult;
import com.fenvetor.android.app.result.WFMJobTaskStaffResult;
import com.fenvetor.android.app.result.WFMStaffResult;
import com.fenvetor.android.app.result.WFMTaskSearchResult;
import com.fenvetor.android.app.result.WFMTaskStaffSearchResult;
import com.fenvetor.android.app.rx.WFMResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.core.WFMXeroAuth;
import com.fenvetor.android.model.WFMAccount;
import com.fenvetor.android.model.WFMClaims;
import com.fenvetor.android.model.WFMComment;
import com.fenvetor.android.model.WFMCost;
import com.fenvetor.android.model.WFMDocument;
import com.fenvetor.android.model.WFMFilter;
import com.fenvetor.android.model.WFMJobFilterType;
import com.fenvetor.android.model.WFMJobStaff;
import com.fenvetor.android.model.WFMJobTaskStaff;
import com.fenvetor.android.model.WFMMilestone;
import com.fenvetor.android.model.WFMMobile;
import com.fenvetor.android.model.WFMNote;
import com.fenvetor.android.model.WFMSchedule;
import com.fenvetor.android.model.WFMSettings;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.model.WFMTaskType;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.model.WFMTimer;
import com.fenvetor.android.model.WFMTodo;
import com.fenvetor.android.model.WFMWeekData;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.network.WFMAuthToken;
import com.fenvetor.android.network.model.WFMJsonClient;
import com.fenvetor.android.network.model.WFMJsonCost;
import com.fenvetor.android.network.model.WFMJsonDocument;
import com.fenvetor.android.network.model.WFMJsonDocumentDetails;
import com.fenvetor.android.network.model.WFMJsonJob;
import com.fenvetor.android.network.model.WFMJsonStaff;
import com.fenvetor.android.network.model.WFMJsonTask;
import com.fenvetor.android.network.request.WFMActivitiesListClientsRequest;
import com.fenvetor.android.network.request.WFMActivitiesListJobsOfClientRequest;
import com.fenvetor.android.network.request.WFMActivitiesListJobsRequest;
import com.fenvetor.android.network.request.WFMActivitiesListTasksOfJobAndClientRequest;
import com.fenvetor.android.network.request.WFMAddJobCostRequest;
import com.fenvetor.android.network.request.WFMAddJobDocumentRequest;
import com.fenvetor.android.network.request.WFMAddJobNoteCommentRequest;
import com.fenvetor.android.network.request.WFMAddJobNoteRequest;
import com.fenvetor.android.network.request.WFMAddJobTaskRequest;
import com.fenvetor.android.network.request.WFMAddJobTaskTodoRequest;
import com.fenvetor.android.network.request.WFMAllocateTaskStaffRequest;
import com.fenvetor.android.network.request.WFMAssignJobStaffRequest;
import com.fenvetor.android.network.request.WFMDeallocateTaskStaffRequest;
import com.fenvetor.android.network.request.WFMDeleteJobTaskTodoRequest;
import com.fenvetor.android.network.request.WFMDeleteTimeEntryRequest;
import com.fenvetor.android.network.request.WFMGetAccountConfigurationRequest;
import com.fenvetor.android.network.request.WFMGetAccountStaffRequest;
import com.fenvetor.android.network.request.WFMGetAccountsRequest;
import com.fenvetor.android.network.request.WFMGetAvailableAllocatedJobTaskStaffRequest;
import com.fenvetor.android.network.request.WFMGetAvailableAssignedJobStaffRequest;
import com.fenvetor.android.network.request.WFMGetClientDetailsRequest;
import com.fenvetor.android.network.request.WFMGetClientJobsRequest;
import com.fenvetor.android.network.request.WFMGetClientsRequest;
import com.fenvetor.android.network.request.WFMGetDailyViewRequest;
import com.fenvetor.android.network.request.WFMGetDailyViewTodayRequest;
import com.fenvetor.android.network.request.WFMGetFilterRequest;
import com.fenvetor.android.network.request.WFMGetJobCostsRequest;
import com.fenvetor.android.network.request.WFMGetJobDetailsRequest;
import com.fenvetor.android.network.request.WFMGetJobDocumentsRequest;
import com.fenvetor.android.network.request.WFMGetJobFilterTypesRequest;
import com.fenvetor.android.network.request.WFMGetJobMilestonesRequest;
import com.fenvetor.android.network.request.WFMGetJobNoteRequest;
import com.fenvetor.android.network.request.WFMGetJobNotesRequest;
import com.fenvetor.android.network.request.WFMGetJobStatusCodesRequest;
import com.fenvetor.android.network.request.WFMGetJobTaskRequest;
import com.fenvetor.android.network.request.WFMGetJobTasksRequest;
import com.fenvetor.android.network.request.WFMGetJobsRequest;
import com.fenvetor.android.network.request.WFMGetSuppliersRequest;
import com.fenvetor.android.network.request.WFMGetTaskTypesRequest;
import com.fenvetor.android.network.request.WFMGetTimeEntryRequest;
import com.fenvetor.android.network.request.WFMGetWeeklyViewCurrentRequest;
import com.fenvetor.android.network.request.WFMGetWeeklyViewRequest;
import com.fenvetor.android.network.request.WFMQueryCostTypesRequest;
import com.fenvetor.android.network.request.WFMSearchRequest;
import com.fenvetor.android.network.request.WFMStartTimeEntryRequest;
import com.fenvetor.android.network.request.WFMStopTimeEntryRequest;
import com.fenvetor.android.network.request.WFMSubmitTimeEntryRequest;
import com.fenvetor.android.network.request.WFMTimeEntryNetworkRequest;
import com.fenvetor.android.network.request.WFMTimeEntryRequest;
import com.fenvetor.android.network.request.WFMUnassignJobStaffRequest;
import com.fenvetor.android.network.request.WFMUpdateFilterRequest;
import com.fenvetor.android.network.request.WFMUpdateJobCostRequest;
import com.fenvetor.android.network.request.WFMUpdateJobTaskRequest;
import com.fenvetor.android.network.request.WFMUpdateTimeEntryRequest;
import com.fenvetor.android.network.request.WFMUpdateWeekSubmittedStatusRequest;
import com.fenvetor.android.network.request.response.WFMDailyViewResponse;
import com.fenvetor.android.network.request.response.WFMPagedResponse;
import com.fenvetor.android.network.request.response.WFMWeeklyViewResponse;
import com.fenvetor.android.util.WFMArrayUtil;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMDocumentUtil;
import com.fenvetor.android.util.WFMFileUtil;
import com.fenvetor.android.util.WFMTextUtils;
import com.obvedex.identity.IdentityIntegration;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * The five collaborators are set once from a Params source. Only applicationModel is not final, so
 * it alone can be replaced after construction. The nested permission classes and most methods read
 * it again on every call rather than caching values from it, so a replacement model takes effect
 * on the next call.
 */
public class WFMApplicationHub {
    /**
     * Used for content-resolver queries, string resources and the local document paths in
     * uploadDocument and downloadDocument. clearCaches takes its own Context argument instead.
     */
    public final Context context;
    public final WFMNetworkHub networkHub;
    public final JobManager jobManager;
    /**
     * Holds all session state this hub depends on: account uid, access context id, claims,
     * settings, filter state, pin data and the current time entry. Requests built here read the
     * account uid from it at build time.
     */
    public WFMApplicationModel applicationModel;
    public final EventBus eventBus;

    /**
     * Copies each dependency out of the given Params once. With ObjectGraphParams the values come
     * from the app's injection component; any other Params implementation can supply its own
     * values, which lets the hub be built without that component.
     */
    public WFMApplicationHub(Params params) {
        this.context = params.getContext();
        this.networkHub = params.getNetworkHub();
        this.jobManager = params.getJobManager();
        this.applicationModel = params.getApplicationModel();
        this.eventBus = params.getEventBus();
    }

    public WFMAccount getAccount() {
        return applicationModel.getAccount();
    }

    /**
     * Chooses how time entries are entered, from the timer mode in the account settings. A missing
     * settings object, a missing timer or a null mode string each yields DURATION, so a defined
     * value comes back even before settings have loaded. Only a present mode string goes through
     * WFMTimeEntryType.fromMode.
     */
    public int getTimeEntryType() {
        WFMSettings settings = applicationModel.getAccountSettings();
        if (settings == null) {
            return WFMTimeEntryType.DURATION;
        }
        WFMTimer timer = settings.getTimer();
        if (timer == null) {
            return WFMTimeEntryType.DURATION;
        }
        String type = timer.getTimeEntryMode();
        if (type == null) {
            return WFMTimeEntryType.DURATION;
        }
        return WFMTimeEntryType.fromMode(type);
    }

    /**
     * Queues both the job cache and the client cache refresh, but only while the identity
     * repository holds a user. Both jobs are persistent and tagged, so a later clearSession
     * cancels them if they have not run.
     */
    public void refreshCachesIfSignedIn() {
        if (isSignedIn()) {
            queueJobCache();
            queueClientCache();
        }
    }

    /**
     * Signed-in state depends only on whether the identity repository returns user data; nothing
     * in the application model is consulted here.
     */
    public boolean isSignedIn() {
        return IdentityIntegration.Companion.getRepository().getUserData() != null;
    }

    /**
     * True only when filtering is switched on and a filter id is stored. A stored id with
     * filtering off gives false, and so does filtering on with no saved filter.
     */
    public boolean hasActiveJobFilter() {
        return applicationModel.isFilterJobsEnabled() && getFilterId() != null;
    }

    /**
     * Does nothing unless a filter is active, so callers can invoke it after any account change
     * without checking first.
     */
    public void queueFilterUpdate() {
        if (!hasActiveJobFilter()) {
            return;
        }
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(0);
        params.addTags("cancel_on_logout");
        params.persist();
        // Grouping by the job class name makes the queue run filter update jobs one after another
        // in the order added, so two quick calls never run at the same time. The job is persisted,
        // so it survives the queue being restarted.
        params.groupBy(WFMUpdateFilterJob.class.getName());
        jobManager.addJobInBackground(new WFMUpdateFilterJob(params));
    }

    public boolean isConfigured() {
        return applicationModel.isConfigured();
    }

    /**
     * Fixed list of selectable API endpoints with their labels. The first entry's path is the same
     * one getApiBaseUrl falls back to when nothing has been stored.
     */
    public List<WFMEndpoint> getEndpoints() {
        return Arrays.asList(
                new WFMEndpoint("Live", "https://api.example"),
                new WFMEndpoint("UAT", "https://api.uat.example"),
                new WFMEndpoint("Mock", "http://api-mock.example"),
                new WFMEndpoint("VPN", "http://api.test.example"));
    }

    /**
     * Only the path is stored; the label is dropped, and getApiBaseUrl later returns that path.
     */
    public void setEndpoint(WFMEndpoint endpoint) {
        applicationModel.setEndpoint(endpoint.getPath());
    }

    /**
     * A stored endpoint wins; with none stored, the same base as the first entry of getEndpoints
     * is returned.
     */
    public String getApiBaseUrl() {
        String localBaseUrl = applicationModel.getEndpoint();
        if (localBaseUrl != null) {
            return localBaseUrl;
        }
        return "https://api.example";
    }

    /**
     * Selectable web endpoints. getWebBaseUrl reads the model's auth endpoint, not the value
     * stored by setEndpoint, so choosing an API endpoint does not change the web base.
     */
    public List<WFMEndpoint> getWebEndpoints() {
        return Arrays.asList(
                new WFMEndpoint("Live", "https://touch.example"),
                new WFMEndpoint("VPN", "https://touch.stage.example"));
    }

    /**
     * Falls back to the first web endpoint's path when the model holds no auth endpoint.
     */
    public String getWebBaseUrl() {
        String localBaseUrl = applicationModel.getAuthEndpoint();
        if (localBaseUrl != null) {
            return localBaseUrl;
        }
        return "https://touch.example";
    }

    /**
     * Changing this flag alters what hasActiveJobFilter and requestJobs see on their next call. It
     * does not queue a filter update or touch the stored filter id.
     */
    public void setFilterJobsEnabled(boolean enabled) {
        applicationModel.setFilterJobsEnabled(enabled);
    }

    /**
     * Compares the given value with the stored salted hash and reports the outcome as a
     * WFMCheckPin code chosen by branch: 3 once the attempt counter is above five, 1 on a match
     * and 2 on a mismatch. All work runs at subscription, so each subscription counts as one
     * attempt. The comparison is a plain String.equals, so the caller must pass a value already
     * salted and hashed the same way as the one saved by saveSaltedHashedPin.
     */
    public Single<WFMCheckPin> checkPin(final String pin) {
        return Single.create(new SingleOnSubscribe<WFMCheckPin>() {
            @Override
            public void subscribe(SingleEmitter<WFMCheckPin> emitter) throws Exception {
                // The counter is checked before any comparison. Counts 0 to 5 are still compared;
                // after a sixth recorded failure the count is 6 and every later call returns code
                // 3 without comparing, until resetPin or a successful path clears the count.
                int attempts = applicationModel.getPinAttempts();
                if (attempts > 5) {
                    emitter.onSuccess(new WFMCheckPin(3));
                    return;
                }
                String storedPin = applicationModel.getSaltedHashedPin();
                // pin is dereferenced here, so a null argument fails the Single with
                // NullPointerException. A null stored value never matches, so after resetPin every
                // attempt counts as a mismatch.
                if (pin.equals(storedPin)) {
                    // onSuccess is called before the configuration refresh is queued and the
                    // counter cleared, so a synchronous downstream observer runs before these two
                    // side effects.
                    emitter.onSuccess(new WFMCheckPin(1));
                    queueAccountConfigurationUpdate(applicationModel.getAccountUid(), applicationModel.getSelectedAccessContextId());
                    applicationModel.clearPinAttempts();
                } else {
                    emitter.onSuccess(new WFMCheckPin(2));
                    // Each mismatch raises the persisted counter that the lock-out check above
                    // reads on the next attempt.
                    applicationModel.incrementPinAttempts();
                }
            }
        }).doOnSuccess(new Consumer<WFMCheckPin>() {
            @Override
            public void accept(WFMCheckPin wfmCheckPin) {

            }
        });
    }

    /**
     * Forgets the security code and its failed attempts, after a lock-out.
     */
    public void resetPin() {
        // Removing the stored hash by its preference key leaves checkPin nothing to match until
        // saveSaltedHashedPin stores a new value.
        applicationModel.removePref("pref_salted_hashed_pin");
        applicationModel.clearPinAttempts();
    }

    /**
     * Queues a persistent refresh of one account's configuration for the given access context,
     * tagged for cancellation on logout.
     */
    public void queueAccountConfigurationUpdate(String accountUid, long contextId) {
        JobManager jobManager = this.jobManager;
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(0);
        params.addTags("cancel_on_logout");
        params.persist();
        // Grouping by the account uid makes refreshes for the same account run one after another,
        // while refreshes for different accounts sit in separate groups.
        params.groupBy(accountUid);
        jobManager.addJobInBackground(new WFMUpdateAccountConfigurationJob(params, accountUid, contextId));
    }

    /**
     * Stores userId as the email address straight away, when this method is called rather than
     * when the returned Single is subscribed, and then decides how much to reload.
     */
    public Single<Boolean> applyAuthToken(WFMAuthToken token, String userId, boolean fullSync) {
        String storedUserId = applicationModel.getEmailAddress();
        // The match is computed from the address stored before this call, so a first sign-in, with
        // no stored address, never matches and takes the full load path.
        boolean userMatch = (storedUserId != null) && storedUserId.equals(userId);
        applicationModel.setEmailAddress(userId);
        // Same user without fullSync: only a background configuration refresh is queued and the
        // Single emits false. Any other case runs loadDefaultAccount and emits its result.
        if (userMatch && !fullSync) {
            queueAccountConfigurationUpdate(applicationModel.getAccountUid(), applicationModel.getSelectedAccessContextId());
            return Single.just(false);
        }

        return loadDefaultAccount();
    }

    /**
     * Switches the session to the given account and access context. The user-level values restored
     * below are read now, when login is called, not when the Single is subscribed, so they reflect
     * the model at call time. Nothing is cleared unless loadAccountData succeeds, so a network
     * failure leaves the previous session as it was.
     */
    public Single<Boolean> login(final String userAccountUid, final long contextId) {
        final List<? extends WFMAccount> userAccounts = this.applicationModel.getAccounts();
        final String userAccountEmail = this.applicationModel.getEmailAddress();
        final String accountGuid = this.applicationModel.getLoginGuid();
        final String pinSalt = this.applicationModel.getSalt();
        final String pin = this.applicationModel.getEncryptedPin();
        final String hashedPin = this.applicationModel.getSaltedHashedPin();
        final boolean fingerPrintEnabled = this.applicationModel.isFingerprintEnabled();
        // The account configuration and settings are fetched first; the session is cleared and
        // rewritten only in doOnSuccess, after both requests have completed.
        return loadAccountData(userAccountUid, contextId)
                .doOnSuccess(new Consumer<WFMAccountData>() {
                    @Override
                    public void accept(WFMAccountData accountData) {
                        // A partial clear also drops the network cache, cancels every job tagged
                        // cancel_on_logout and queues a document deletion, so background work for
                        // the previous account is dropped before the new account is stored.
                        clearSession(false);
                        // Account uid and context id are written before the filter update below,
                        // because request building and hasActiveJobFilter read the model, which
                        // must already describe the new account.
                        applicationModel.setAccountUid(userAccountUid);
                        applicationModel.setSelectedAccessContextId(contextId);
                        applicationModel.setAccount(accountData.getAccount());
                        applicationModel.setClaims(accountData.getClaims());
                        applicationModel.setAccountSettings(accountData.getSettings());

                        // Restore the values captured before the session was cleared
                        applicationModel.setEmailAddress(userAccountEmail);
                        applicationModel.setAccounts(userAccounts);
                        applicationModel.markSignedIn();
                        applicationModel.setLoginGuid(accountGuid);
                        applicationModel.setSalt(pinSalt);
                        applicationModel.enableLock();
                        applicationModel.setSaltedHashedPin(hashedPin);
                        applicationModel.setEncryptedPin(pin);
                        if (fingerPrintEnabled) {
                            applicationModel.enableLock();
                        }
                        // Runs last, after account, claims and settings are stored, so the filter
                        // check reads state for the new account.
                        queueFilterUpdate();
                    }
                })
                .map(new Function<WFMAccountData, Boolean>() {
                    @Override
                    public Boolean apply(WFMAccountData wfmAccountData) throws Exception {
                        // RxJava never delivers null values, so this emits true on every success;
                        // failures reach the subscriber as errors, never as false.
                        return wfmAccountData != null;
                    }
                });
    }

    /**
     * Replaces the account, claims and settings in the model and queues a filter update. It does
     * not clear the session, cancel queued jobs or store userAccountUid and contextId;
     * loadDefaultAccount stores those itself before calling here. The Boolean is true on every
     * success, as in login.
     */
    public Single<Boolean> selectAccount(final String userAccountUid, final long contextId) {
        return loadAccountData(userAccountUid, contextId)
                .doOnSuccess(new Consumer<WFMAccountData>() {
                    @Override
                    public void accept(WFMAccountData accountData) {
                        applicationModel.setAccount(accountData.getAccount());
                        applicationModel.setClaims(accountData.getClaims());
                        applicationModel.setAccountSettings(accountData.getSettings());
                        queueFilterUpdate();
                    }
                })
                .map(new Function<WFMAccountData, Boolean>() {
                    @Override
                    public Boolean apply(WFMAccountData wfmAccountData) throws Exception {
                        return wfmAccountData != null;
                    }
                });
    }

    /**
     * Fetches the user's accounts, picks one, stores its uid, context id and the full list, then
     * loads it through selectAccount. The previously stored account uid is preferred; failing
     * that, the last account flagged default; failing that, the first in the list. Example: for
     * accounts [A, B default, C default] with no stored uid the result is C; with stored uid B, B
     * is chosen whatever the flags say.
     */
    public final Single<Boolean> loadDefaultAccount() {
        return networkHub.getAccounts()
                .map(new Function<List<? extends WFMAccount>, WFMAccount>() {
                    @Override
                    public WFMAccount apply(List<? extends WFMAccount> accounts) throws Exception {
                        // A null or empty list fails the Single with UserHasNoAccountsException
                        // instead of emitting.
                        if (WFMArrayUtil.isNullOrEmpty(accounts)) {
                            throw new WFMGetAccountsRequest.UserHasNoAccountsException();
                        }

                        WFMAccount selectedAccount = null;

                        // Attempt to re-use existing selected account id
                        String selectedAccountUid = applicationModel.getAccountUid();
                        if (selectedAccountUid != null) {
                            // The loop has no break, so if several accounts share the stored uid
                            // the last one wins.
                            for (WFMAccount potential : accounts) {
                                if (potential.getUid().equals(selectedAccountUid)) {
                                    selectedAccount = potential;
                                }
                            }
                        }

                        // If no matching account is found, try to find the default account
                        if (selectedAccount == null) {
                            // Starting from the first account guarantees a choice even when no
                            // account is flagged default.
                            selectedAccount = accounts.get(0);
                            for (WFMAccount potential : accounts) {
                                if (potential.isDefault()) {
                                    selectedAccount = potential;
                                }
                            }
                        }

                        // Remember account and accounts
                        applicationModel.setAccountUid(selectedAccount.getUid());
                        // These writes happen inside map, before selectAccount's network calls, so
                        // a later failure loading configuration still leaves the new uid, context
                        // id and account list stored in the model.
                        applicationModel.setSelectedAccessContextId(selectedAccount.getAccess().getContextId());
                        applicationModel.setAccounts(accounts);

                        return selectedAccount;
                    }
                })
                .flatMap(new Function<WFMAccount, SingleSource<? extends Boolean>>() {
                    @Override
                    public SingleSource<? extends Boolean> apply(WFMAccount account) throws Exception {
                        if (account == null) {
                            throw new WFMGetAccountsRequest.UserHasNoAccountsException();
                        }
                        return selectAccount(account.getUid(), account.getAccess().getContextId());
                    }
                });
    }

    /**
     * Builds a WFMAccountData with two requests in sequence: the account configuration, giving
     * account and claims, then the settings. A null configuration response becomes
     * UserHasNoAccountsException. Either request failing fails the whole Single.
     */
    public final Single<WFMAccountData> loadAccountData(final String userAccountUid, final long contextId) {
        return networkHub
                .getAccountConfiguration(new WFMGetAccountConfigurationRequest.Params(userAccountUid, contextId))
                .map(new Function<WFMGetAccountConfigurationRequest.ConfigurationResponse, WFMAccountData>() {
                    @Override
                    public WFMAccountData apply(WFMGetAccountConfigurationRequest.ConfigurationResponse response) {
                        if (response == null) {
                            throw new WFMGetAccountsRequest.UserHasNoAccountsException();
                        }

                        final WFMAccountData accountData = new WFMAccountData();
                        accountData.setAccount(response.getAccount());
                        accountData.setClaims(response.getClaims());
                        return accountData;
                    }
                })
                .flatMap(new Function<WFMAccountData, SingleSource<? extends WFMAccountData>>() {
                    @Override
                    public SingleSource<? extends WFMAccountData> apply(final WFMAccountData accountData) {
                        final WFMAccount account = accountData.getAccount();
                        // Settings use the context id from the returned account's access, not the
                        // contextId argument. Example: called with contextId 5, if the account
                        // comes back with access context 7, configuration is requested for 5 and
                        // settings for 7.
                        return networkHub
                                .getAccountSettings(new WFMGetAccountConfigurationRequest.Params(userAccountUid, account.getAccess().getContextId()))
                                .map(new Function<WFMSettings, WFMAccountData>() {
                                    @Override
                                    public WFMAccountData apply(WFMSettings settings) throws Exception {
                                        // The same accountData instance is filled in and passed
                                        // on, so the result carries account, claims and settings
                                        // together.
                                        accountData.setSettings(settings);
                                        return accountData;
                                    }
                                });
                    }
                });
    }

    /**
     * Builds the request with the account uid held in the model at call time, so a filter id is
     * only meaningful for the account current when this is called.
     */
    public Single<? extends WFMFilter> fetchFilter(Integer filterId) {
        return networkHub.getFilter(new WFMGetFilterRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setFilterId(filterId)
                .build());
    }

    public WFMPersistEditableJobFilter getJobFilter() {
        return applicationModel.getJobFilter();
    }

    /**
     * Converts a server filter into the persisted editable form, or stores a blank editable filter
     * when given null, and returns the object passed to setJobFilter.
     */
    public WFMPersistEditableJobFilter saveJobFilter(WFMFilter filter) {
        WFMPersistEditableJobFilter editableFilter;
        if (filter != null) {
            editableFilter = new WFMPersistEditableJobFilter(filter);
        } else {
            editableFilter = new WFMPersistEditableJobFilter();
        }
        applicationModel.setJobFilter(editableFilter);
        return editableFilter;
    }

    public Single<? extends List<? extends WFMJobFilterType>> fetchJobFilterTypes() {
        return networkHub
                .getJobFilterTypes(new WFMGetJobFilterTypesRequest.Params(applicationModel.getAccountUid()));
    }

    /**
     * null means no filter has been saved for this account; updateJobFilter uses that to choose
     * between adding and updating.
     */
    public Integer getFilterId() {
        return applicationModel.getJobFilterId();
    }

    /**
     * Sends the editable filter to the server. Type, due date, staff, status ids and sort type are
     * copied onto one builder shared by both paths; only the update path adds the stored id.
     */
    public Single<? extends WFMFilter> updateJobFilter(final WFMPersistEditableJobFilter filter) {
        final Integer filterId = getFilterId();
        final WFMUpdateFilterRequest.Builder builder = new WFMUpdateFilterRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobFilterType(filter.getFilterTypeCode())
                .setDueDate(filter.getDueDateType())
                .setStaff(filter.getStaff())
                .setStatus(filter.getStatusIds())
                .setSortType(filter.getSortType());
        // With no stored id the filter is created; the server's reply does not give getFilterId
        // the new id directly, which is why settings are fetched again below.
        if (filterId == null) {
            // The Single emits the filter returned by the add call; the Observable of the
            // refreshed id is ignored, its only effect being the settings stored by fetchFilterId.
            // An error from either request fails the whole chain.
            return networkHub.addFilter(builder.build())
                    .flatMap(new Function<WFMFilter, SingleSource<WFMFilter>>() {
                        @Override
                        public SingleSource<WFMFilter> apply(final WFMFilter added) {
                            // The server keeps a new filter's id in the account settings: they are
                            // fetched again so that getFilterId knows it.
                            return fetchFilterId().map(new Function<Observable<Integer>, WFMFilter>() {
                                @Override
                                public WFMFilter apply(Observable<Integer> filterId) {
                                    return added;
                                }
                            });
                        }
                    });
        } else {
            // Adding the stored id to the same builder makes the update carry exactly the fields
            // of the add path plus the id.
            return networkHub.updateFilter(builder.setFilterId(filterId)
                    .build());
        }
    }

    /**
     * Refreshes the current account's settings for the selected context, stores them, then reads
     * the filter id back from the model. A Single cannot emit null, so the absence of an id is
     * expressed as an empty Observable and a present id as an Observable of one value.
     */
    public Single<Observable<Integer>> fetchFilterId() {
        WFMGetAccountConfigurationRequest.Params params = new WFMGetAccountConfigurationRequest.Params(applicationModel.getAccountUid(), applicationModel.getSelectedAccessContextId());
        return networkHub.getAccountSettings(params)
                .doOnSuccess(new Consumer<WFMSettings>() {
                    @Override
                    public void accept(WFMSettings settings) {
                        // Stored before the map step, which reads the filter id from the model and
                        // so needs the refreshed settings in place.
                        applicationModel.setAccountSettings(settings);
                    }
                })
                .map(new Function<WFMSettings, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> apply(WFMSettings settings) throws Exception {
                        Integer filterId = getFilterId();
                        if (filterId == null) {
                            return Observable.empty();
                        }
                        return Observable.just(filterId);
                    }
                });
    }

    /**
     * Loads what a filter editor needs: the list of filter types, plus the saved filter when the
     * refreshed settings name one. With no id only the types are requested and the result's filter
     * is null; with an id the filter and the types are requested together and combined.
     */
    public Single<WFMJobFilterDataResult> fetchJobFilterData() {
        return fetchFilterId()
                // Request job filter data
                .flatMap(new Function<Observable<Integer>, SingleSource<? extends WFMJobFilterDataResult>>() {
                    @Override
                    public SingleSource<? extends WFMJobFilterDataResult> apply(Observable<Integer> settings) {
                        final WFMGetJobFilterTypesRequest.Params typeParams = new WFMGetJobFilterTypesRequest.Params(applicationModel.getAccountUid());

                        // settings here is the Observable from fetchFilterId. It is either empty
                        // or holds one value already, so isEmpty().blockingGet() and
                        // blockingSingle() below return at once without waiting on the network.
                        if (settings == null || settings.isEmpty().blockingGet()) {
                            return networkHub
                                    .getJobFilterTypes(typeParams)
                                    .map(new Function<WFMGetJobFilterTypesRequest.Response, WFMJobFilterDataResult>() {
                                        @Override
                                        public WFMJobFilterDataResult apply(WFMGetJobFilterTypesRequest.Response response) {
                                            return new WFMJobFilterDataResult(null, response);
                                        }
                                    });
                        }

                        WFMGetFilterRequest.Params filterParams = new WFMGetFilterRequest.Builder()
                                .setAccountUid(applicationModel.getAccountUid())
                                .setFilterId(settings.blockingSingle().intValue())
                                .build();
                        // zip subscribes to both requests and emits only when both succeed; an
                        // error from either fails the whole result.
                        return Single.zip(
                                networkHub.getFilter(filterParams),
                                networkHub.getJobFilterTypes(typeParams),
                                new BiFunction<WFMFilter, WFMGetJobFilterTypesRequest.Response, WFMJobFilterDataResult>() {
                                    @Override
                                    public WFMJobFilterDataResult apply(WFMFilter
                                                                            wfmFilter, WFMGetJobFilterTypesRequest.Response response) {
                                        return new WFMJobFilterDataResult(wfmFilter, response);
                                    }
                                });
                    }
                });
    }


    /**
     * A specific week is requested only when both weekNo and year are given. Example: (12, null)
     * falls back to the current week.
     */
    public Single<? extends WFMWeeklyViewResponse> fetchWeeklyView(Integer weekNo, Integer year) {
        if (weekNo != null && year != null) {
            return networkHub
                    .getWeeklyView(new WFMGetWeeklyViewRequest.Params(applicationModel.getAccountUid(), year, weekNo));
        }
        return networkHub
                .getWeeklyViewCurrent(new WFMGetWeeklyViewCurrentRequest.Params(applicationModel.getAccountUid()));
    }

    /**
     * Today's date uses its own request, whose response also carries the stopwatch entry; other
     * dates go to the general daily view request and leave the model's current time entry
     * untouched.
     */
    public Single<? extends WFMDailyViewResponse> fetchDailyView(Calendar date, boolean refresh) {
        if (WFMDateTimeUtil.isToday(date)) {
            return networkHub
                    .getDailyViewToday(new WFMGetDailyViewTodayRequest.Params(applicationModel.getAccountUid(), refresh))
                    .doOnSuccess(new Consumer<WFMGetDailyViewTodayRequest.Response>() {
                        @Override
                        public void accept(WFMGetDailyViewTodayRequest.Response wfmDailyViewResponse) {
                            // Stores whatever stopwatch entry the response holds as the model's
                            // current time entry, replacing any earlier value.
                            applicationModel.setTimeEntry(wfmDailyViewResponse.getStopwatchTimeEntry());
                        }
                    });
        }
        return networkHub
                .getDailyView(new WFMGetDailyViewRequest.Params(applicationModel.getAccountUid(), date, refresh));
    }

    /**
     * Picks the job search for the mode: MODE_ALL pages through all jobs, or one client's jobs,
     * and MODE_ACTIVITIES through the activity job lists.
     */
    public Single<? extends WFMJobSearchResult> searchJobsByMode(int mode, String filter, Long clientId, Integer since, boolean refresh) {
        switch (mode) {
            case WFMSearchRequest.MODE_ALL:
                return searchAllJobs(filter, clientId, since, refresh);
            case WFMSearchRequest.MODE_ACTIVITIES:
                return searchJobs(filter, clientId, since, refresh);
        }
        // Any other mode throws here, when the method is called, not on subscription.
        throw new IllegalStateException("Unhandled search mode: " + mode);
    }

    /**
     * Starts a timer after stopping whichever entry the server reports as current. The current
     * entry is looked up at subscription; the started entry is stored in the model as the current
     * time entry on either path.
     */
    public Single<? extends WFMTimeEntry> startTimeEntry(final WFMStartTimeEntryRequest.Params params) {
        final String accountUid = applicationModel.getAccountUid();
        final WFMTimeEntryNetworkRequest.Params<WFMStartTimeEntryRequest.Params> startTimeEntryParams = new WFMTimeEntryNetworkRequest.Params<>(accountUid, params);
        final WFMTimeEntryNetworkRequest.Params fetchTimeEntryParams = new WFMTimeEntryNetworkRequest.Params<>(accountUid, null);
        return networkHub
                .getCurrentTimeEntry(fetchTimeEntryParams)
                .flatMap(new Function<WFMResult<WFMTimeEntry>, SingleSource<? extends WFMTimeEntry>>() {
                    @Override
                    public SingleSource<? extends WFMTimeEntry> apply(WFMResult<WFMTimeEntry> wfmResult) {
                        // No current entry on the server: the new entry is started directly, with
                        // no stop request.
                        if (wfmResult.getValue() == null) {
                            // Start time entry
                            return networkHub.startTimeEntry(startTimeEntryParams).doOnSuccess(new Consumer<WFMTimeEntry>() {
                                @Override
                                public void accept(WFMTimeEntry wfmTimeEntry) {
                                    applicationModel.setTimeEntry(wfmTimeEntry);
                                }
                            });
                        } else {
                            // The model's current entry is cleared before the stop request is
                            // sent, so if the stop or the following start fails the model is left
                            // with no current entry.
                            applicationModel.setTimeEntry(null);
                            // Stop time entry and start another
                            WFMStopTimeEntryRequest.Params stopParams = new WFMStopTimeEntryRequest.Params(wfmResult.getValue().getId(), params.getTimeEntryData());
                            return stopTimeEntry(stopParams)
                                    .flatMap(new Function<WFMTimeEntry, SingleSource<? extends WFMTimeEntry>>() {
                                        @Override
                                        public SingleSource<? extends WFMTimeEntry> apply(WFMTimeEntry wfmTimeEntry) {
                                            // Finally start the new timer
                                            return networkHub.startTimeEntry(startTimeEntryParams).doOnSuccess(new Consumer<WFMTimeEntry>() {
                                                @Override
                                                public void accept(WFMTimeEntry wfmTimeEntry) {
                                                    applicationModel.setTimeEntry(wfmTimeEntry);
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Updates a time entry by trying, in order, the stopwatch, the draft and the saved entry, as
     * far as the state allows, and moving to the next kind only when the current one answers HTTP
     * 404. State 0 starts at the stopwatch, state 1 at the draft and state 2 at the saved entry.
     * Each request runs with blockingGet, so they execute one at a time on the subscribing thread.
     */
    public Single<? extends WFMTimeEntry> updateTimeEntry(final WFMUpdateTimeEntryRequest.Params updateParams) {
        return Single.create(new SingleOnSubscribe<WFMTimeEntry>() {
            @Override
            public void subscribe(SingleEmitter<WFMTimeEntry> emitter) throws Exception {
                final String accountUid = applicationModel.getAccountUid();
                final WFMTimeEntryNetworkRequest.Params<WFMUpdateTimeEntryRequest.Params> updateTimeEntryParams = new WFMTimeEntryNetworkRequest.Params<>(accountUid, updateParams);

                // getState is unboxed in the comparisons below, so a null state throws
                // NullPointerException inside subscribe and fails the Single; a state outside 0 to
                // 2 matches no branch and the emitter is never called.
                final Integer state = updateParams.getState();

                // Each state falls through to the next request when the entry is not found (404)
                if (state == 0) {
                    // Example: state 0 with no stopwatch on the server. The stopwatch update
                    // returns 404, the draft step runs; if that also returns 404, the saved-entry
                    // step sends the final update.
                    try {
                        emitter.onSuccess(networkHub.updateStopwatch(updateTimeEntryParams).blockingGet());
                        return;
                    } catch (Throwable ex) {
                        // Only an HttpException with code 404 is swallowed. Any other HTTP code or
                        // any other error is rethrown, and Single.create routes the throw to
                        // onError, so later steps are skipped.
                        if (ex instanceof HttpException) {
                            if (((HttpException) ex).response().code() != 404) {
                                throw ex;
                            }
                        } else {
                            throw ex;
                        }
                    }
                }
                if (state == 0 || state == 1) {
                    try {
                        // With full data the entry is submitted using the entry's id, version and
                        // state; otherwise only the draft is updated.
                        if (updateParams.getTimeEntryData().hasFullData()) {
                            final WFMSubmitTimeEntryRequest.Params submitParams = new WFMSubmitTimeEntryRequest.Params(updateParams.getTimeEntryId(), updateParams.getVersion(), updateParams.getState(), updateParams.getTimeEntryData());
                            final WFMTimeEntryNetworkRequest.Params<WFMSubmitTimeEntryRequest.Params> submitTimeEntryParams = new WFMTimeEntryNetworkRequest.Params<>(accountUid, submitParams);
                            emitter.onSuccess(networkHub.submitTimeEntry(submitTimeEntryParams).blockingGet());
                        } else {
                            emitter.onSuccess(networkHub.updateTimeEntryDraft(updateTimeEntryParams).blockingGet());
                        }
                        return;
                    } catch (Throwable ex) {
                        if (ex instanceof HttpException) {
                            if (((HttpException) ex).response().code() != 404) {
                                throw ex;
                            }
                        } else {
                            throw ex;
                        }
                    }
                }
                // Reached directly for state 2, or after 404s for states 0 and 1. This last step
                // has no 404 handling, so a missing saved entry fails the Single.
                if (state == 0 || state == 1 || state == 2) {
                    // Without full data, state 2 entries are deleted and submitted again
                    final WFMTimeEntryRequest.Data timeEntryData = updateParams.getTimeEntryData();
                    // Only a state 2 entry without full data takes the delete-then-recreate path:
                    // the saved entry is deleted by id and version, and submitTimeEntry, seeing
                    // data without full data, creates a draft from the same data. A state 0 or 1
                    // entry reaching this point, or a state 2 entry with full data, is updated in
                    // place.
                    if (state == 2 && !timeEntryData.hasFullData()) {
                        // ignoreElement().blockingAwait() waits for the deletion and discards the
                        // entry it returns, so the draft is not created until the delete has
                        // completed; a failed delete stops the chain before anything is recreated.
                        deleteTimeEntry(updateParams.getTimeEntryId(), updateParams.getVersion(), state).ignoreElement().blockingAwait();
                        final WFMSubmitTimeEntryRequest.Params submitParams = new WFMSubmitTimeEntryRequest.Params(timeEntryData);
                        emitter.onSuccess(submitTimeEntry(submitParams).blockingGet());
                    } else {
                        emitter.onSuccess(networkHub.updateTimeEntry(updateTimeEntryParams).blockingGet());
                    }
                }
            }
        });
    }

    /**
     * Wraps the stop parameters with the account uid read when this method is called, not at
     * subscription.
     */
    public Single<? extends WFMTimeEntry> stopTimeEntry(WFMStopTimeEntryRequest.Params stopParams) {
        final String accountUid = applicationModel.getAccountUid();
        final WFMTimeEntryNetworkRequest.Params<WFMStopTimeEntryRequest.Params> stopTimeEntryParams = new WFMTimeEntryNetworkRequest.Params<>(accountUid, stopParams);
        return networkHub.stopTimeEntry(stopTimeEntryParams);
    }

    /**
     * Saves the edits first and stops the timer only after that succeeds. The stop uses the id of
     * the entry the update returned, which comes from a new draft when updateTimeEntry takes its
     * delete-then-recreate path.
     */
    public Single<? extends WFMTimeEntry> stopTimeEntryWithUpdate(final WFMUpdateTimeEntryRequest.Params updateParams) {
        return updateTimeEntry(updateParams)
                .flatMap(new Function<WFMTimeEntry, SingleSource<? extends WFMTimeEntry>>() {
                    @Override
                    public SingleSource<? extends WFMTimeEntry> apply(WFMTimeEntry wfmTimeEntry) {

                        final String accountUid = applicationModel.getAccountUid();
                        // The stop request reuses the time entry data from the update parameters
                        // rather than anything taken from the returned entry.
                        final WFMStopTimeEntryRequest.Params stopParams = new WFMStopTimeEntryRequest.Params(wfmTimeEntry.getId(), updateParams.getTimeEntryData());
                        final WFMTimeEntryNetworkRequest.Params<WFMStopTimeEntryRequest.Params> stopTimeEntryParams = new WFMTimeEntryNetworkRequest.Params<>(accountUid, stopParams);

                        return networkHub.stopTimeEntry(stopTimeEntryParams);
                    }
                });
    }

    /**
     * Creates a time entry at subscription, reading the account uid at that point.
     */
    public Single<? extends WFMTimeEntry> submitTimeEntry(final WFMSubmitTimeEntryRequest.Params submitParams) {
        return Single.create(new SingleOnSubscribe<WFMTimeEntry>() {
            @Override
            public void subscribe(SingleEmitter<WFMTimeEntry> emitter) throws Exception {
                final String accountUid = applicationModel.getAccountUid();
                final WFMTimeEntryNetworkRequest.Params<WFMSubmitTimeEntryRequest.Params> submitTimesheetParams = new WFMTimeEntryNetworkRequest.Params<>(accountUid, submitParams);

                // Full data is submitted directly; partial data is saved as a new draft instead.
                if (submitParams.getTimeEntryData().hasFullData()) {
                    emitter.onSuccess(networkHub.submitTimeEntry(submitTimesheetParams).blockingGet());
                } else {
                    emitter.onSuccess(networkHub.createTimeEntryDraft(submitTimesheetParams).blockingGet());
                }
            }
        });
    }

    /**
     * Reads an entry with the same stopwatch, draft, saved order as updateTimeEntry, moving on
     * only after a 404. A stopwatch found for state 0 is also stored in the model as the current
     * time entry; draft and saved results are not stored.
     */
    public Single<? extends WFMTimeEntry> fetchTimeEntry(final long timeEntryId, final int timeEntryState, final boolean refresh) {
        return Single.create(new SingleOnSubscribe<WFMTimeEntry>() {
            @Override
            public void subscribe(SingleEmitter<WFMTimeEntry> emitter) {
                final WFMGetTimeEntryRequest.Params getParams = new WFMGetTimeEntryRequest.Params(timeEntryId, timeEntryState, refresh);

                // Example: (42, 1, false) skips the stopwatch, asks for draft 42, and asks for
                // saved entry 42 only if the draft request answers 404.
                if (timeEntryState == 0) {
                    try {
                        final WFMTimeEntry timeEntry = networkHub.getStopwatch(getParams).blockingGet();
                        applicationModel.setTimeEntry(timeEntry);
                        emitter.onSuccess(timeEntry);
                        return;
                    } catch (Throwable ex) {
                        // Here a non-404 HTTP error is passed to emitter.onError and the method
                        // returns, while other errors are thrown and reach onError through
                        // Single.create; either way the Single fails.
                        if (ex instanceof HttpException) {
                            if (((HttpException) ex).response().code() != 404) {
                                emitter.onError(ex);
                                return;
                            }
                        } else {
                            throw ex;
                        }
                    }
                }
                if (timeEntryState == 0 || timeEntryState == 1) {
                    try {
                        emitter.onSuccess(networkHub.getTimeEntryDraft(getParams).blockingGet());
                        return;
                    } catch (Throwable ex) {
                        if (ex instanceof HttpException) {
                            if (((HttpException) ex).response().code() != 404) {
                                emitter.onError(ex);
                                return;
                            }
                        } else {
                            throw ex;
                        }
                    }
                }
                if (timeEntryState == 0 || timeEntryState == 1 || timeEntryState == 2) {
                    // This last request has no 404 handling, so a missing saved entry fails the
                    // Single; a state outside 0 to 2 emits nothing.
                    emitter.onSuccess(networkHub.getSavedTimeEntry(getParams).blockingGet());
                }
            }
        });
    }

    /**
     * Deletes an entry with the same state-ordered fallback, passing id, version and state in
     * every request and skipping ahead only after a 404. Example: state 1 sends the draft delete
     * and, on 404, the saved-entry delete.
     */
    public Single<? extends WFMTimeEntry> deleteTimeEntry(final long timeEntryId, final String version, final int timeEntryState) {
        return Single.create(new SingleOnSubscribe<WFMTimeEntry>() {
            @Override
            public void subscribe(SingleEmitter<WFMTimeEntry> emitter) {
                final String accountUid = applicationModel.getAccountUid();
                final WFMDeleteTimeEntryRequest.Params deleteParams = new WFMDeleteTimeEntryRequest.Params(timeEntryId, version, timeEntryState);
                final WFMTimeEntryNetworkRequest.Params<WFMDeleteTimeEntryRequest.Params> deleteTimeEntryParams = new WFMTimeEntryNetworkRequest.Params<>(accountUid, deleteParams);

                if (timeEntryState == 0) {
                    try {
                        emitter.onSuccess(networkHub.deleteStopwatch(deleteTimeEntryParams).blockingGet());
                        return;
                    } catch (Throwable ex) {
                        if (ex instanceof HttpException) {
                            if (((HttpException) ex).response().code() != 404) {
                                throw ex;
                            }
                        } else {
                            throw ex;
                        }
                    }
                }
                if (timeEntryState == 0 || timeEntryState == 1) {
                    try {
                        emitter.onSuccess(networkHub.deleteTimeEntryDraft(deleteTimeEntryParams).blockingGet());
                        return;
                    } catch (Throwable ex) {
                        if (ex instanceof HttpException) {
                            if (((HttpException) ex).response().code() != 404) {
                                throw ex;
                            }
                        } else {
                            throw ex;
                        }
                    }
                }
                // State 2 goes straight to this request, which is the path updateTimeEntry uses
                // before recreating an entry.
                if (timeEntryState == 0 || timeEntryState == 1 || timeEntryState == 2) {
                    emitter.onSuccess(networkHub.deleteTimeEntry(deleteTimeEntryParams).blockingGet());
                }
            }
        });
    }

    /**
     * Fetches job pages starting at WFMNetworkHub.orDefault1(since) and filters each page locally
     * by name or number. A page left empty by the filter is skipped by requesting the next one, so
     * the result holds the first page with a match, or the last page when none match. Only that
     * page's matches are returned, with the next offset and the has-next flag, so the caller asks
     * again for more.
     */
    public final Single<? extends WFMJobSearchResult> searchAllJobs(final String query, final Long clientId, final Integer since, final boolean refresh) {
        // Lower-case the filter for case-insensitive matching
        final String filter = !WFMTextUtils.isNullOrEmpty(query) ? query.toLowerCase() : null;
        return Single.create(new SingleOnSubscribe<WFMJobSearchResult>() {
            @Override
            public void subscribe(SingleEmitter<WFMJobSearchResult> emitter) {
                Integer offset = WFMNetworkHub.orDefault1(since);
                WFMPagedResponse<WFMJsonJob> jobResponse;
                List<WFMJsonJob> jobs;
                // The loop stops as soon as a page keeps any job or the server reports no further
                // pages; without a filter it ends after the first page unless that page came back
                // empty.
                do {
                    // With no clientId the account's job list is used, which carries the active
                    // job filter; with one, that client's jobs are paged instead.
                    if (clientId == null) {
                        jobResponse = requestJobs(offset, refresh).blockingGet();
                    } else {
                        jobResponse = fetchClientJobs(clientId, offset, refresh).blockingGet();
                    }
                    jobs = new ArrayList<>(jobResponse.getItems());
                    // offset now points past this page and is the since value handed back in the
                    // result.
                    offset = jobResponse.getNextSince();

                    // Filter out items which don't match filter
                    if (!WFMTextUtils.isNullOrEmpty(filter)) {
                        // Removal happens while iterating, so the index steps back after each
                        // removal to check the element that moved into slot i. Example: filter ab
                        // over names [abc, xyz, xab] removes xyz at i=1, i goes back to 0 and then
                        // 1, and xab, now at 1, is kept.
                        for (int i = 0; i < jobs.size(); i++) {
                            // Name and number are lower-cased like the filter, so a job numbered
                            // AB-12 matches the query ab. A job with a null name or number throws
                            // NullPointerException here and fails the search.
                            final String name = jobs.get(i).getName().toLowerCase();
                            final String number = jobs.get(i).getNumber().toLowerCase();
                            if (!name.contains(filter) && !number.contains(filter)) {
                                jobs.remove(i);
                                i--;
                            }
                        }
                    }
                } while (jobs.size() == 0 && jobResponse.hasNext());
                // Pairs the last fetched page's next link and max id with the advanced offset and
                // the kept jobs.
                emitter.onSuccess(new WFMJobSearchResult(jobResponse.getResponseBody().getNext(), jobResponse.getResponseBody().getMaxId(), offset, jobResponse.hasNext(), jobs));
            }
        });
    }

    /**
     * Same paging and local filtering as searchAllJobs, but against the activity job lists, which
     * are requested without any job filter id.
     */
    public final Single<WFMJobSearchResult> searchJobs(final String query, final Long clientId, final Integer since, final boolean refresh) {
        // Lower-case the filter for case-insensitive matching
        final String filter = !WFMTextUtils.isNullOrEmpty(query) ? query.toLowerCase() : null;
        // The account uid is captured when this method is called, so every page of one search
        // targets the same account even if the model changes while paging.
        final String accountUid = applicationModel.getAccountUid();
        return Single.create(new SingleOnSubscribe<WFMJobSearchResult>() {
            @Override
            public void subscribe(SingleEmitter<WFMJobSearchResult> emitter) {
                Integer offset = WFMNetworkHub.orDefault1(since);
                WFMPagedResponse<WFMJsonJob> jobResponse;
                List<WFMJsonJob> jobs;
                do {
                    if (clientId == null) {
                        WFMActivitiesListJobsRequest.Params params = new WFMActivitiesListJobsRequest.Builder()
                                .setAccountUid(accountUid)
                                .setSince(offset)
                                .setRefresh(refresh)
                                .build();
                        jobResponse = networkHub.getActivityJobs(params).blockingGet();
                    } else {
                        WFMActivitiesListJobsOfClientRequest.Params params = new WFMActivitiesListJobsOfClientRequest.Builder()
                                .setAccountUid(accountUid)
                                .setClientId(clientId)
                                .setSince(offset)
                                .setRefresh(refresh)
                                .build();
                        jobResponse = networkHub.getActivityClientJobs(params).blockingGet();
                    }
                    jobs = new ArrayList<>(jobResponse.getItems());
                    offset = jobResponse.getNextSince();

                    // Filter out items which don't match filter
                    if (!WFMTextUtils.isNullOrEmpty(filter)) {
                        for (int i = 0; i < jobs.size(); i++) {
                            final String name = jobs.get(i).getName().toLowerCase();
                            final String number = jobs.get(i).getNumber().toLowerCase();
                            if (!name.contains(filter) && !number.contains(filter)) {
                                jobs.remove(i);
                                i--;
                            }
                        }
                    }
                } while (jobs.size() == 0 && jobResponse.hasNext());
                emitter.onSuccess(new WFMJobSearchResult(jobResponse.getResponseBody().getNext(), jobResponse.getResponseBody().getMaxId(), offset, jobResponse.hasNext(), jobs));
            }
        });
    }

    /**
     * Collects every task page of a job into one list, starting at 1 whatever the caller wants and
     * looping until the server reports no next page. Pages come from fetchJobTasks, which passes
     * no refresh flag. If any page fails, blockingGet throws and the Single fails with no partial
     * list.
     */
    public Single<? extends List<WFMTask>> fetchAllJobTasks(final long jobId) {
        return Single.create(new SingleOnSubscribe<List<WFMTask>>() {
            @Override
            public void subscribe(SingleEmitter<List<WFMTask>> emitter) {
                Integer since = 1;
                List<WFMTask> tasks = new ArrayList<>();
                WFMPagedResponse<? extends WFMTask> response;
                do {
                    response = fetchJobTasks(jobId, since).blockingGet();
                    tasks.addAll(response.getItems());
                    // The next since value comes from the page just read, so pages are requested
                    // strictly in sequence.
                    since = response.getNextSince();
                } while (response.hasNext());
                emitter.onSuccess(tasks);
            }
        });
    }

    /**
     * Same full paging as fetchAllJobTasks, for a job's milestones; one failed page fails the
     * whole Single.
     */
    public Single<? extends List<WFMMilestone>> fetchMilestones(final long jobId) {
        return Single.create(new SingleOnSubscribe<List<WFMMilestone>>() {
            @Override
            public void subscribe(SingleEmitter<List<WFMMilestone>> emitter) {
                Integer since = 1;
                List<WFMMilestone> milestones = new ArrayList<>();
                WFMPagedResponse<? extends WFMMilestone> response;
                do {
                    response = fetchJobMilestones(jobId, since).blockingGet();
                    milestones.addAll(response.getItems());
                    since = response.getNextSince();
                } while (response.hasNext());
                emitter.onSuccess(milestones);
            }
        });
    }

    /**
     * Pages through a job's tasks and keeps those whose name or label contains the query, stopping
     * at the first page with a match. since is used as given, without orDefault1, unlike the other
     * searches.
     */
    public final Single<? extends WFMTaskSearchResult> searchJobTasks(final String query, final Long jobId, final Integer since, final boolean refresh) {
        // Lower-case the filter for case-insensitive matching
        final String filter = !WFMTextUtils.isNullOrEmpty(query) ? query.toLowerCase() : null;
        final String accountUid = applicationModel.getAccountUid();
        return Single.create(new SingleOnSubscribe<WFMTaskSearchResult>() {
            @Override
            public void subscribe(SingleEmitter<WFMTaskSearchResult> emitter) {
                Integer offset = since;
                WFMGetJobTasksRequest.Response taskResponse;
                List<WFMJsonTask> tasks;
                do {
                    // The raw query is also passed into the request parameters, alongside the
                    // local lower-cased filtering below.
                    WFMGetJobTasksRequest.Params params = new WFMGetJobTasksRequest.Params(accountUid, jobId, null, null, query, offset, refresh);
                    taskResponse = networkHub.getJobTasks(params).blockingGet();
                    tasks = new ArrayList<>(taskResponse.getItems());
                    offset = taskResponse.getNextSince();

                    // Filter out items which don't match filter
                    if (!WFMTextUtils.isNullOrEmpty(filter)) {

                        for (int i = 0; i < tasks.size(); i++) {
                            final String name = tasks.get(i).getName().toLowerCase();
                            // A null label counts as empty, so such a task can match only by its
                            // name.
                            String label = tasks.get(i).getLabel();
                            if (label != null) {
                                label = label.toLowerCase();
                            } else {
                                label = "";
                            }
                            if (!name.contains(filter) && !label.contains(filter)) {
                                tasks.remove(i);
                                i--;
                            }
                        }
                    }
                } while (tasks.size() == 0 && taskResponse.hasNext());
                emitter.onSuccess(new WFMTaskSearchResult(taskResponse.getResponseBody().getNext(), taskResponse.getResponseBody().getMaxId(), offset, taskResponse.hasNext(), tasks));
            }
        });
    }

    /**
     * Activity-list task search narrowed by optional client and job ids, with local name-or-label
     * matching and the same rule of skipping pages left empty by the filter.
     */
    public final Single<WFMTaskSearchResult> searchTasks(final String query, final Long clientId, final Long jobId, final Integer since, final boolean refresh) {
        // Lower-case the filter for case-insensitive matching
        final String filter = !WFMTextUtils.isNullOrEmpty(query) ? query.toLowerCase() : null;
        final String accountUid = applicationModel.getAccountUid();
        return Single.create(new SingleOnSubscribe<WFMTaskSearchResult>() {
            @Override
            public void subscribe(SingleEmitter<WFMTaskSearchResult> emitter) {
                Integer offset = WFMNetworkHub.orDefault1(since);
                WFMActivitiesListTasksOfJobAndClientRequest.Response taskResponse;
                List<WFMJsonTask> tasks;
                do {
                    WFMActivitiesListTasksOfJobAndClientRequest.Params params = new WFMActivitiesListTasksOfJobAndClientRequest.Builder()
                            .setAccountUid(accountUid)
                            .setClientId(clientId)
                            .setJobId(jobId)
                            .setSince(offset)
                            .setRefresh(refresh)
                            .build();
                    taskResponse = networkHub.getActivityTasks(params).blockingGet();
                    tasks = new ArrayList<>(taskResponse.getItems());
                    offset = taskResponse.getNextSince();

                    // Filter out items which don't match filter
                    if (!WFMTextUtils.isNullOrEmpty(filter)) {
                        for (int i = 0; i < tasks.size(); i++) {
                            final String name = tasks.get(i).getName().toLowerCase();
                            String label = tasks.get(i).getLabel();
                            if (label != null) {
                                label = label.toLowerCase();
                            } else {
                                label = "";
                            }
                            if (!name.contains(filter) && !label.contains(filter)) {
                                tasks.remove(i);
                                i--;
                            }
                        }
                    }
                } while (tasks.size() == 0 && taskResponse.hasNext());
                emitter.onSuccess(new WFMTaskSearchResult(taskResponse.getResponseBody().getNext(), taskResponse.getResponseBody().getMaxId(), offset, taskResponse.hasNext(), tasks));
            }
        });
    }

    /**
     * MODE_ALL searches one job's tasks and ignores clientId; MODE_ACTIVITIES passes both ids. Any
     * other mode throws when called.
     */
    public Single<? extends WFMTaskSearchResult> searchTasksByMode(int mode, String filter, Long clientId, Long jobId, Integer since, boolean refresh) {
        switch (mode) {
            case WFMSearchRequest.MODE_ALL:
                return searchJobTasks(filter, jobId, since, refresh);
            case WFMSearchRequest.MODE_ACTIVITIES:
                return searchTasks(filter, clientId, jobId, since, refresh);
        }
        throw new IllegalStateException("Unhandled search mode: " + mode);
    }

    /**
     * Builds a single-task request from the model's account uid; jobId is a Long and is handed to
     * the builder as given.
     */
    public Single<? extends WFMTask> fetchTask(long taskId, Long jobId, boolean refresh, boolean includeStaff) {
        WFMGetJobTaskRequest.Builder builder = new WFMGetJobTaskRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setTaskId(taskId)
                .setIncludeStaff(includeStaff)
                .setRefresh(refresh);
        return this.networkHub.getJobTask(builder.build());
    }

    /**
     * Requests the task, with staff included, and the full allocated-staff list in parallel
     * through zip, emitting both once both succeed. fetchAllTaskStaff takes a primitive long, so a
     * null jobId throws NullPointerException when this method is called.
     */
    public Single<WFMJobTaskStaffResult> fetchTaskStaffResult(final long taskId, final Long jobId, final boolean refresh) {
        return Single.zip(
                fetchTask(taskId, jobId, refresh, true),
                fetchAllTaskStaff(jobId, taskId, refresh),
                new BiFunction<WFMTask, List<WFMJobTaskStaff>, WFMJobTaskStaffResult>() {
                    @Override
                    public WFMJobTaskStaffResult apply(WFMTask wfmTask, List<WFMJobTaskStaff> jobTaskStaff) {
                        return new WFMJobTaskStaffResult(wfmTask, jobTaskStaff);
                    }
                });
    }

    /**
     * Collects every page of staff assigned to a job, starting at 1; a failed page fails the whole
     * Single.
     */
    public Single<? extends List<WFMJobStaff>> fetchAllAssignedJobStaff(final long jobId, final boolean refresh) {
        return Single.create(new SingleOnSubscribe<List<WFMJobStaff>>() {
            @Override
            public void subscribe(SingleEmitter<List<WFMJobStaff>> emitter) {
                Integer since = 1;
                List<WFMJobStaff> jobTaskStaff = new ArrayList<>();
                WFMGetAvailableAssignedJobStaffRequest.Response response;
                do {
                    response = requestAssignedJobStaff(jobId, since, refresh).blockingGet();
                    jobTaskStaff.addAll(response.getItems());
                    since = response.getNextSince();
                } while (response.hasNext());
                emitter.onSuccess(jobTaskStaff);
            }
        });
    }

    /**
     * Collects every page of staff allocated to a task, starting at 1. Pages come from
     * requestAllocatedTaskStaff, which calls the network hub's cached allocation request.
     */
    public Single<? extends List<WFMJobTaskStaff>> fetchAllTaskStaff(final long jobId, final long taskId, final boolean refresh) {
        return Single.create(new SingleOnSubscribe<List<WFMJobTaskStaff>>() {
            @Override
            public void subscribe(SingleEmitter<List<WFMJobTaskStaff>> emitter) {
                Integer since = 1;
                List<WFMJobTaskStaff> jobTaskStaff = new ArrayList<>();
                WFMGetAvailableAllocatedJobTaskStaffRequest.Response response;
                do {
                    response = requestAllocatedTaskStaff(jobId, taskId, since, refresh).blockingGet();
                    jobTaskStaff.addAll(response.getItems());
                    since = response.getNextSince();
                } while (response.hasNext());
                emitter.onSuccess(jobTaskStaff);
            }
        });
    }

    /**
     * Combines the complete assigned list with a single page of available staff starting at since,
     * so only the available side is paged by the caller. Both requests must succeed for zip to
     * emit.
     */
    public Single<? extends WFMAssignedAndAvailableJobStaffResult> fetchAssignedAndAvailableJobStaff(final long jobId, final Integer since, final boolean refresh) {
        return Single.zip(
                fetchAllAssignedJobStaff(jobId, refresh),
                requestAvailableJobStaff(jobId, since, refresh),
                new BiFunction<List<WFMJobStaff>, WFMGetAvailableAssignedJobStaffRequest.Response, WFMAssignedAndAvailableJobStaffResult>() {
                    @Override
                    public WFMAssignedAndAvailableJobStaffResult apply(List<WFMJobStaff> assigned, WFMGetAvailableAssignedJobStaffRequest.Response available) {
                        return new WFMAssignedAndAvailableJobStaffResult(available, assigned);
                    }
                });
    }

    /**
     * Task version of the same pairing: the full allocated list plus one page of available staff
     * from since.
     */
    public Single<? extends WFMAllocatedAndAvailableTaskStaffResult> fetchAllocatedAndAvailableTaskStaff(final long jobId, final long taskId, final Integer since, final boolean refresh) {
        return Single.zip(
                fetchAllTaskStaff(jobId, taskId, refresh),
                requestAvailableTaskStaff(jobId, taskId, since, refresh),
                new BiFunction<List<WFMJobTaskStaff>, WFMGetAvailableAllocatedJobTaskStaffRequest.Response, WFMAllocatedAndAvailableTaskStaffResult>() {
                    @Override
                    public WFMAllocatedAndAvailableTaskStaffResult apply(List<WFMJobTaskStaff> allocated, WFMGetAvailableAllocatedJobTaskStaffRequest.Response available) {
                        return new WFMAllocatedAndAvailableTaskStaffResult(available, allocated);
                    }
                });
    }

    /**
     * Queues a task completion change tagged for logout cancellation. This job is not persisted,
     * unlike the filter and cache jobs, so it is held only in memory by the job queue.
     */
    public void queueTaskStateUpdate(final long jobId, final long taskId, final boolean complete) {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(0);
        params.addTags("cancel_on_logout");
        // The group id joins task id and job id as text with no separator, for example task 12 in
        // job 3 gives 123; jobs sharing a group run one after another.
        params.groupBy(String.valueOf(taskId) + String.valueOf(jobId));
        WFMUpdateTaskStateJob job = new WFMUpdateTaskStateJob(params, jobId, taskId, complete);
        jobManager.addJobInBackground(job);
    }

    /**
     * Milestone version of queueTaskStateUpdate: not persisted, grouped by milestone id followed
     * by job id.
     */
    public void queueMilestoneStateUpdate(final long jobId, final long milestoneId, final boolean complete) {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(0);
        params.addTags("cancel_on_logout");
        params.groupBy(String.valueOf(milestoneId) + String.valueOf(jobId));
        WFMUpdateMilestoneStateJob job = new WFMUpdateMilestoneStateJob(params, jobId, milestoneId, complete);
        jobManager.addJobInBackground(job);
    }

    /**
     * Every argument, nulls included, is set on the builder, so the request decides how an unset
     * field is treated.
     */
    public Single<? extends WFMTask> updateJobTask(final long taskId, final long jobId,
                                                   final Boolean billable,
                                                   final String description,
                                                   final Integer estimatedMinutes,
                                                   final String label,
                                                   final Boolean completed,
                                                   final WFMSchedule schedule) {
        WFMUpdateJobTaskRequest.Builder builder = new WFMUpdateJobTaskRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setTaskId(taskId)
                .setBillable(billable)
                .setDescription(description)
                .setSchedule(schedule)
                .setEstimatedMinutes(estimatedMinutes)
                .setLabel(label)
                .setCompleted(completed);
        return this.networkHub.updateJobTask(builder.build());
    }

    /**
     * Same fields as updateJobTask plus the task type, and no task id; the server assigns the new
     * task's id.
     */
    public Single<? extends WFMTask> addJobTask(final long jobId,
                                                final Boolean billable,
                                                final String description,
                                                final Integer estimatedMinutes,
                                                final String label,
                                                final Boolean completed,
                                                final WFMTaskType taskType,
                                                final WFMSchedule schedule) {
        final WFMAddJobTaskRequest.Builder builder = new WFMAddJobTaskRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setBillable(billable)
                .setDescription(description)
                .setSchedule(schedule)
                .setTaskType(taskType)
                .setEstimatedMinutes(estimatedMinutes)
                .setLabel(label)
                .setCompleted(completed);
        return this.networkHub.addJobTask(builder.build());
    }

    /**
     * The request params take account uid, task id, job id and description in that order, unlike
     * this method's job-first argument order.
     */
    public Single<? extends WFMTodo> addTaskTodo(final long jobId, final long taskId, final String description) {
        final WFMAddJobTaskTodoRequest.Params params = new WFMAddJobTaskTodoRequest.Params(applicationModel.getAccountUid(), taskId, jobId, description);
        return networkHub.addJobTaskTodo(params);
    }

    public Single<? extends WFMTodo> deleteJobTaskTodo(final long jobId, final long taskId, final long todoId) {
        final WFMDeleteJobTaskTodoRequest.Params params = new WFMDeleteJobTaskTodoRequest.Params(applicationModel.getAccountUid(), todoId, taskId, jobId);
        return networkHub.deleteJobTaskTodo(params);
    }

    public void queueTodoStateUpdate(long jobId, long taskId, long todoId, boolean complete) {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(0);
        params.addTags("cancel_on_logout");
        params.groupBy(String.valueOf(todoId) + String.valueOf(taskId) + String.valueOf(jobId));
        WFMUpdateTodoStateJob job = new WFMUpdateTodoStateJob(params, jobId, taskId, todoId, complete);
        jobManager.addJobInBackground(job);
    }

    /**
     * Pages through task staff from since, keeps names containing the filter, and stops once
     * anything is kept or pages run out; the kept staff are then sorted.
     */
    public Single<? extends WFMTaskStaffSearchResult> searchTaskStaff(final long jobId, final long taskId, final String filter, final Integer since, final boolean refresh) {
        final String lowerCaseFilter = !WFMTextUtils.isNullOrEmpty(filter) ? filter.toLowerCase() : null;
        return Single.create(new SingleOnSubscribe<WFMTaskStaffSearchResult>() {
            @Override
            public void subscribe(SingleEmitter<WFMTaskStaffSearchResult> emitter) {
                Integer nextSince = WFMNetworkHub.orDefault1(since);

                List<WFMJobTaskStaff> staff = new ArrayList<>();

                WFMGetAvailableAllocatedJobTaskStaffRequest.Response response;
                do {
                    response = requestTaskStaffPage(jobId, taskId, nextSince, refresh).blockingGet();
                    staff.addAll(response.getItems());
                    nextSince = response.getNextSince();

                    if (!WFMTextUtils.isNullOrEmpty(lowerCaseFilter)) {
                        // Same index step-back after removal as the job search, so no element is
                        // skipped when one is removed.
                        for (int i = 0; i < staff.size(); i++) {
                            final String name = staff.get(i).getName().toLowerCase();
                            if (!name.contains(lowerCaseFilter)) {
                                staff.remove(i);
                                i--;
                            }
                        }
                    }
                } while (staff.size() == 0 && response.hasNext());

                // Collections.sort uses WFMJobTaskStaff's natural ordering; it runs after
                // filtering, so only the kept staff are ordered.
                Collections.sort(staff);
                emitter.onSuccess(new WFMTaskStaffSearchResult(response.getResponseBody().getNext(), response.getResponseBody().getMaxId(), nextSince, response.hasNext(), staff));
            }
        });
    }

    /**
     * Job version of searchTaskStaff, taking its pages from requestJobStaffPage and sorting the
     * kept WFMJobStaff by their natural ordering.
     */
    public Single<? extends WFMJobStaffSearchResult> searchJobStaff(final long jobId, final String filter, final Integer since, final boolean refresh) {
        final String lowerCaseFilter = !WFMTextUtils.isNullOrEmpty(filter) ? filter.toLowerCase() : null;
        return Single.create(new SingleOnSubscribe<WFMJobStaffSearchResult>() {
            @Override
            public void subscribe(SingleEmitter<WFMJobStaffSearchResult> emitter) {
                Integer nextSince = WFMNetworkHub.orDefault1(since);

                List<WFMJobStaff> staff = new ArrayList<>();

                WFMGetAvailableAssignedJobStaffRequest.Response response;
                do {
                    response = requestJobStaffPage(jobId, nextSince, refresh).blockingGet();
                    staff.addAll(response.getItems());
                    nextSince = response.getNextSince();

                    if (!WFMTextUtils.isNullOrEmpty(lowerCaseFilter)) {
                        for (int i = 0; i < staff.size(); i++) {
                            final String name = staff.get(i).getName().toLowerCase();
                            if (!name.contains(lowerCaseFilter)) {
                                staff.remove(i);
                                i--;
                            }
                        }
                    }
                } while (staff.size() == 0 && response.hasNext());

                Collections.sort(staff);
                emitter.onSuccess(new WFMJobStaffSearchResult(response.getResponseBody().getNext(), response.getResponseBody().getMaxId(), nextSince, response.hasNext(), staff));
            }
        });
    }

    /**
     * Pages through account staff from WFMNetworkHub.orDefault1(since), keeping names that contain
     * the query and skipping pages left empty by the filter.
     */
    public Single<? extends WFMStaffResult> searchStaff(final String query, final Integer since, final boolean refresh) {
        // Lower-case the filter for case-insensitive matching
        final String filter = !WFMTextUtils.isNullOrEmpty(query) ? query.toLowerCase() : null;
        return Single.create(new SingleOnSubscribe<WFMStaffResult>() {
            @Override
            public void subscribe(SingleEmitter<WFMStaffResult> emitter) {
                Integer offset = WFMNetworkHub.orDefault1(since);
                WFMPagedResponse<WFMJsonStaff> staffResponse;
                List<WFMJsonStaff> staff;
                do {
                    staffResponse = requestAccountStaff(offset, refresh).blockingGet();
                    staff = new ArrayList<>(staffResponse.getItems());
                    offset = staffResponse.getNextSince();

                    // Filter out items which don't match filter
                    if (!WFMTextUtils.isNullOrEmpty(filter)) {
                        for (int i = 0; i < staff.size(); i++) {
                            final String name = staff.get(i).getName().toLowerCase();
                            if (!name.contains(filter)) {
                                staff.remove(i);
                                i--;
                            }
                        }
                    }
                } while (staff.size() == 0 && staffResponse.hasNext());
                emitter.onSuccess(new WFMStaffResult(staffResponse.getResponseBody().getNext(), staffResponse.getResponseBody().getMaxId(), offset, staffResponse.hasNext(), staff));
            }
        });
    }

    /**
     * MODE_ALL searches all clients and MODE_ACTIVITIES the activity client list; any other mode
     * throws when called.
     */
    public Single<? extends WFMClientSearchResult> searchClientsByMode(int mode, Integer offset, String filter, boolean refresh) {
        switch (mode) {
            case WFMSearchRequest.MODE_ALL:
                return searchClients(offset, filter, refresh);
            case WFMSearchRequest.MODE_ACTIVITIES:
                return searchClientActivities(offset, filter, refresh);
        }
        throw new IllegalStateException("Unhandled search mode: " + mode);
    }

    /**
     * Client search with local name matching and the same rule of skipping pages left empty by the
     * filter.
     */
    public final Single<? extends WFMClientSearchResult> searchClients(final Integer offset, final String query, final boolean refresh) {
        // Lower-case the filter for case-insensitive matching
        final String filter = !WFMTextUtils.isNullOrEmpty(query) ? query.toLowerCase() : null;
        return Single.create(new SingleOnSubscribe<WFMClientSearchResult>() {
            @Override
            public void subscribe(SingleEmitter<WFMClientSearchResult> emitter) {
                Integer nextOffset = WFMNetworkHub.orDefault1(offset);
                WFMPagedResponse<WFMJsonClient> response;
                List<WFMJsonClient> clients;
                do {
                    // The account uid is read again for each page, unlike searchClientActivities,
                    // which captures it once.
                    final WFMGetClientsRequest.Params params = new WFMGetClientsRequest.Params(applicationModel.getAccountUid(), null, null, null, nextOffset, refresh);
                    response = networkHub
                            .getClients(params)
                            .blockingGet();
                    clients = new ArrayList<>(response.getItems());
                    nextOffset = response.getNextSince();

                    // Filter out items which don't match filter
                    if (!WFMTextUtils.isNullOrEmpty(filter)) {
                        for (int i = 0; i < clients.size(); i++) {
                            final String name = clients.get(i).getName().toLowerCase();
                            if (!name.contains(filter)) {
                                clients.remove(i);
                                i--;
                            }
                        }
                    }
                } while (clients.size() == 0 && response.hasNext());
                emitter.onSuccess(new WFMClientSearchResult(response.getResponseBody().getNext(), response.getResponseBody().getMaxId(), nextOffset, response.hasNext(), clients));
            }
        });
    }

    /**
     * Activity client search; the account uid is captured when the method is called and reused for
     * every page.
     */
    public final Single<WFMClientSearchResult> searchClientActivities(final Integer since, final String query, final boolean refresh) {
        // Lower-case the filter for case-insensitive matching
        final String filter = !WFMTextUtils.isNullOrEmpty(query) ? query.toLowerCase() : null;
        final String accountUid = applicationModel.getAccountUid();
        return Single.create(new SingleOnSubscribe<WFMClientSearchResult>() {
            @Override
            public void subscribe(SingleEmitter<WFMClientSearchResult> emitter) {
                Integer offset = WFMNetworkHub.orDefault1(since);
                WFMActivitiesListClientsRequest.Response response;
                List<WFMJsonClient> clients;
                do {
                    final WFMActivitiesListClientsRequest.Params params = new WFMActivitiesListClientsRequest.Builder()
                            .setAccountUid(accountUid)
                            .setSince(offset)
                            .setRefresh(refresh)
                            .build();
                    response = networkHub
                            .getActivityClients(params)
                            .blockingGet();
                    clients = new ArrayList<>(response.getItems());
                    offset = response.getNextSince();

                    // Filter out items which don't match filter
                    if (!WFMTextUtils.isNullOrEmpty(filter)) {
                        for (int i = 0; i < clients.size(); i++) {
                            final String name = clients.get(i).getName().toLowerCase();
                            if (!name.contains(filter)) {
                                clients.remove(i);
                                i--;
                            }
                        }
                    }
                } while (clients.size() == 0 && response.hasNext());
                emitter.onSuccess(new WFMClientSearchResult(response.getResponseBody().getNext(), response.getResponseBody().getMaxId(), offset, response.hasNext(), clients));
            }
        });
    }

    /**
     * The request params take account uid, staff id and job id in that order.
     */
    public Single<? extends Boolean> assignJobStaff(final long jobId, final long staffId) {
        WFMAssignJobStaffRequest.Params params = new WFMAssignJobStaffRequest.Params(applicationModel.getAccountUid(), staffId, jobId);
        return networkHub.assignJobStaff(params);
    }

    public Single<? extends Boolean> allocateTaskStaff(final long jobId, final long taskId, final long staffId) {
        WFMAllocateTaskStaffRequest.Params params = new WFMAllocateTaskStaffRequest.Params(applicationModel.getAccountUid(), staffId, taskId, jobId);
        return networkHub.allocateTaskStaff(params);
    }

    /**
     * Same parameter order as assignJobStaff, sent to the unassign request.
     */
    public Single<? extends Boolean> unassignJobStaff(final long jobId, final long staffId) {
        WFMUnassignJobStaffRequest.Params params = new WFMUnassignJobStaffRequest.Params(applicationModel.getAccountUid(), staffId, jobId);
        return networkHub.unassignJobStaff(params);
    }

    public Single<? extends Boolean> deallocateTaskStaff(final long jobId, final long taskId, final long staffId) {
        WFMDeallocateTaskStaffRequest.Params params = new WFMDeallocateTaskStaffRequest.Params(applicationModel.getAccountUid(), staffId, taskId, jobId);
        return networkHub.deallocateTaskStaff(params);
    }

    /**
     * Each can-method builds a one-off MobilePermission that reads a single flag. isAllowed turns
     * missing claims, a missing mobile section or a null flag into false, so permissions are
     * denied until claims have loaded.
     */
    public boolean canViewClients() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getViewClients();
            }
        }.isAllowed();
    }

    /**
     * Task editing has no flag of its own; it gives the same answer as canEditJobTask.
     */
    public boolean canEditTask() {
        return canEditJobTask();
    }

    /**
     * Reads the timer section of the claims, not the account settings timer that getTimeEntryType
     * uses.
     */
    public boolean canUnlockTimesheet() {
        return new TimerPermission() {
            @Override
            public Boolean checkTimer(WFMTimer timer) {
                return timer.getUnlockTimesheet();
            }
        }.isAllowed();
    }

    public boolean canViewBillableTime() {
        return new TimerPermission() {
            @Override
            public Boolean checkTimer(WFMTimer timer) {
                return timer.getBillableTime();
            }
        }.isAllowed();
    }

    public boolean canViewContacts() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getViewContacts();
            }
        }.isAllowed();
    }

    public boolean canAddJobTask() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getNewJobTask();
            }
        }.isAllowed();
    }

    public boolean canAddJobTodo() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getNewJobTodo();
            }
        }.isAllowed();
    }

    public boolean canCompleteJobItems() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getCompleteJobItems();
            }
        }.isAllowed();
    }

    public boolean canEditJobTask() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getEditJobTask();
            }
        }.isAllowed();
    }

    /**
     * Comes from the model's show-job-codes value rather than from the claims, so it skips the
     * null handling of the permission classes.
     */
    public boolean canUseTimesheets() {
        return applicationModel.getShowJobCodes();
    }

    public boolean canViewJobDocuments() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getViewJobDocuments();
            }
        }.isAllowed();
    }

    public boolean canAddJobDocuments() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getNewJobDocuments();
            }
        }.isAllowed();
    }

    public boolean canViewJobNotes() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getViewJobNotes();
            }
        }.isAllowed();
    }

    public boolean canViewJobNoteComments() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getViewJobNoteComments();
            }
        }.isAllowed();
    }

    public boolean canAddJobNote() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getNewJobNote();
            }
        }.isAllowed();
    }

    public boolean canViewJobCosts() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getViewJobCosts();
            }
        }.isAllowed();
    }

    public boolean canAddJobCost() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getNewJobCost();
            }
        }.isAllowed();
    }

    public boolean canEditJobCost() {
        return new MobilePermission() {
            @Override
            public Boolean checkMobile(WFMMobile mobile) {
                return mobile.getEditJobCost();
            }
        }.isAllowed();
    }

    /**
     * Returns the model's time allocation mode.
     */
    public String getAccountCode() {
        return applicationModel.getTimeAllocationMode();
    }

    public Single<? extends WFMGetClientDetailsRequest.Response> fetchClientDetails(long clientId, boolean refresh) {
        final WFMGetClientDetailsRequest.Params params = new WFMGetClientDetailsRequest.Params(applicationModel.getAccountUid(), clientId, refresh);
        return networkHub.getClientDetails(params);
    }

    /**
     * Also serves as the page source for searchAllJobs when a client id is given; since is passed
     * through unchanged.
     */
    public Single<? extends WFMGetClientJobsRequest.Response> fetchClientJobs(long clientId, Integer since, boolean refresh) {
        WFMGetClientJobsRequest.Builder builder = new WFMGetClientJobsRequest.Builder()
                .setClientId(clientId)
                .setAccountUid(applicationModel.getAccountUid())
                .setSince(since)
                .setRefresh(refresh);
        return this.networkHub.getClientJobs(builder.build());
    }

    /**
     * Requests one page of the account's jobs with 200 as the third parameter.
     */
    public Single<? extends WFMGetJobsRequest.Response> requestJobs(Integer since, boolean refresh) {
        // The stored filter id is sent only while filtering is enabled, so turning filtering off
        // yields unfiltered jobs without deleting the saved filter.
        Integer activeFilterId = hasActiveJobFilter() ? getFilterId() : null;
        WFMGetJobsRequest.Params params = new WFMGetJobsRequest.Params(
                applicationModel.getAccountUid(),
                null,
                200,
                since,
                activeFilterId,
                refresh);
        return networkHub.getJobs(params);
    }

    /**
     * Available and assigned job staff share the same builder and parameters and differ only in
     * which network hub call runs.
     */
    public Single<? extends WFMGetAvailableAssignedJobStaffRequest.Response> requestAvailableJobStaff(final long jobId, final Integer since, final boolean refresh) {
        WFMGetAvailableAssignedJobStaffRequest.Builder builder = new WFMGetAvailableAssignedJobStaffRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setSince(since)
                .setRefresh(refresh);
        return networkHub.getAvailableJobStaff(builder.build());
    }

    /**
     * Page source for fetchAllAssignedJobStaff.
     */
    public final Single<? extends WFMGetAvailableAssignedJobStaffRequest.Response> requestAssignedJobStaff(final long jobId, final Integer since, final boolean refresh) {
        WFMGetAvailableAssignedJobStaffRequest.Builder builder = new WFMGetAvailableAssignedJobStaffRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setSince(since)
                .setRefresh(refresh);
        return networkHub.getAssignedJobStaff(builder.build());
    }

    /**
     * Page source for searchStaff, passing 200 and a null second field along with the offset.
     */
    public final Single<? extends WFMGetAccountStaffRequest.Response> requestAccountStaff(Integer since, boolean refresh) {
        final WFMGetAccountStaffRequest.Params params = new WFMGetAccountStaffRequest.Params(applicationModel.getAccountUid(), null, 200, since, refresh);
        return networkHub.getAccountStaff(params);
    }

    /**
     * Built like requestAllocatedTaskStaff but sent to the available-staff request.
     */
    public Single<? extends WFMGetAvailableAllocatedJobTaskStaffRequest.Response> requestAvailableTaskStaff(final long jobId, final long taskId, final Integer since, final boolean refresh) {
        WFMGetAvailableAllocatedJobTaskStaffRequest.Builder builder = new WFMGetAvailableAllocatedJobTaskStaffRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setTaskId(taskId)
                .setSince(since)
                .setRefresh(refresh);
        return networkHub.getAvailableTaskStaff(builder.build());
    }

    /**
     * Calls getCachedAllocatedJobTaskStaff, whereas requestTaskStaffPage sends the same parameters
     * to getAllocatedJobTaskStaff.
     */
    public final Single<? extends WFMGetAvailableAllocatedJobTaskStaffRequest.Response> requestAllocatedTaskStaff(final long jobId, final long taskId, final Integer since, final boolean refresh) {
        WFMGetAvailableAllocatedJobTaskStaffRequest.Builder builder = new WFMGetAvailableAllocatedJobTaskStaffRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setTaskId(taskId)
                .setSince(since)
                .setRefresh(refresh);
        return networkHub.getCachedAllocatedJobTaskStaff(builder.build());
    }

    /**
     * Page source for searchTaskStaff.
     */
    public Single<? extends WFMGetAvailableAllocatedJobTaskStaffRequest.Response> requestTaskStaffPage(final long jobId, final long taskId, final Integer since, boolean refresh) {
        WFMGetAvailableAllocatedJobTaskStaffRequest.Params params = new WFMGetAvailableAllocatedJobTaskStaffRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setSince(since)
                .setTaskId(taskId)
                .setRefresh(refresh)
                .setJobId(jobId)
                .build();
        return networkHub.getAllocatedJobTaskStaff(params);
    }

    /**
     * Pages for searchJobStaff come from getJobStaffOverview, a different network hub call from
     * the one used for fetchAllAssignedJobStaff pages.
     */
    public Single<? extends WFMGetAvailableAssignedJobStaffRequest.Response> requestJobStaffPage(final long jobId, final Integer since, final boolean refresh) {
        WFMGetAvailableAssignedJobStaffRequest.Params params = new WFMGetAvailableAssignedJobStaffRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setSince(since)
                .setRefresh(refresh)
                .setJobId(jobId)
                .build();
        return networkHub.getJobStaffOverview(params);
    }

    public Single<? extends WFMGetTaskTypesRequest.Response> fetchTaskTypes() {
        WFMGetTaskTypesRequest.Builder builder = new WFMGetTaskTypesRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid());
        return this.networkHub.getTaskTypes(builder.build());
    }

    public Single<? extends WFMGetSuppliersRequest.Response> fetchSuppliers() {
        WFMGetSuppliersRequest.Builder builder = new WFMGetSuppliersRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid());
        return this.networkHub.getSuppliers(builder.build());
    }

    /**
     * contains is sent as given; the results are not filtered again locally.
     */
    public Single<? extends WFMQueryCostTypesRequest.Response.Body> queryCostTypes(String contains, boolean refresh) {
        WFMQueryCostTypesRequest.Builder builder = new WFMQueryCostTypesRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setContains(contains)
                .setRefresh(refresh);
        return this.networkHub.queryCostTypes(builder.build());
    }

    /**
     * Sets no refresh flag, unlike fetchJobCosts; fetchAllJobTasks pages through this method.
     */
    public final Single<? extends WFMGetJobTasksRequest.Response> fetchJobTasks(long jobId, Integer since) {
        WFMGetJobTasksRequest.Builder builder = new WFMGetJobTasksRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setSince(since);
        return this.networkHub.getJobTasks(builder.build());
    }

    public Single<? extends WFMGetJobCostsRequest.Response> fetchJobCosts(long jobId, Integer since, boolean refresh) {
        WFMGetJobCostsRequest.Builder builder = new WFMGetJobCostsRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setSince(since)
                .setRefresh(refresh);
        return this.networkHub.getJobCosts(builder.build());
    }

    /**
     * Sets no refresh flag; fetchMilestones pages through this method.
     */
    public final Single<? extends WFMGetJobMilestonesRequest.Response> fetchJobMilestones(long jobId, Integer since) {
        WFMGetJobMilestonesRequest.Builder builder = new WFMGetJobMilestonesRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setSince(since);
        return this.networkHub.getJobMilestones(builder.build());
    }

    /**
     * The request params take account uid, then taskId, then jobId, then the message.
     */
    public Single<? extends WFMComment> addJobNoteComment(final long jobId, final long taskId, final String message) {
        WFMAddJobNoteCommentRequest.Params params = new WFMAddJobNoteCommentRequest.Params(applicationModel.getAccountUid(), taskId, jobId, message);
        return networkHub.addJobNoteComment(params);
    }

    /**
     * The last value passed to the params is fixed at false for every note added here.
     */
    public Single<? extends WFMNote> addJobNote(final long jobId, final String type, final String note) {
        WFMAddJobNoteRequest.Params params = new WFMAddJobNoteRequest.Params(applicationModel.getAccountUid(), jobId, type, note, false);
        return networkHub.addJobNote(params);
    }

    public Single<? extends WFMGetJobStatusCodesRequest.Response> fetchJobStatusCodes() {
        WFMGetJobStatusCodesRequest.Params params = new WFMGetJobStatusCodesRequest.Params(applicationModel.getAccountUid());
        return networkHub.getJobStatusCodes(params);
    }

    public Single<? extends WFMGetJobDetailsRequest.Response> fetchJobDetails(long jobId, boolean refresh) {
        WFMGetJobDetailsRequest.Params params = new WFMGetJobDetailsRequest.Params(applicationModel.getAccountUid(), jobId, refresh);
        return networkHub.getJobDetails(params);
    }

    /**
     * Every argument, nulls included, is set on the builder along with the model's account uid.
     */
    public Single<? extends WFMCost> addJobCost(
            long jobId,
            String code,
            Boolean billable,
            String description,
            Float unitCost,
            Float quantity,
            Long supplierId,
            Calendar date,
            String notes,
            WFMJsonCost.CostType type) {
       WFMAddJobCostRequest.Params.Builder builder = new WFMAddJobCostRequest.Params.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
               .setCode(code)
               .setBillable(billable)
               .setDescription(description)
               .setUnitCost(unitCost)
               .setQuantity(quantity)
               .setSupplierId(supplierId)
               .setDate(date)
               .setNotes(notes)
               .setType(type);
        return this.networkHub.addJobCost(builder.build());
    }

    /**
     * Same fields as addJobCost plus costId, which identifies the cost to change.
     */
    public Single<? extends WFMCost> updateJobCost(
            long jobId,
            long costId,
            String code,
            Boolean billable,
            String description,
            Float unitCost,
            Float quantity,
            Long supplierId,
            Calendar date,
            String notes,
            WFMJsonCost.CostType type) {
        WFMUpdateJobCostRequest.Params.Builder builder = new WFMUpdateJobCostRequest.Params.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setCostId(costId)
                .setJobId(jobId)
                .setCode(code)
                .setBillable(billable)
                .setDescription(description)
                .setUnitCost(unitCost)
                .setQuantity(quantity)
                .setSupplierId(supplierId)
                .setDate(date)
                .setNotes(notes)
                .setType(type);
        return this.networkHub.updateJobCost(builder.build());
    }

    /**
     * The params take note id before job id; noteId is a Long passed through as given.
     */
    public Single<? extends WFMGetJobNoteRequest.Response> fetchJobNote(long jobId, Long noteId, boolean refresh) {
        WFMGetJobNoteRequest.Params params = new WFMGetJobNoteRequest.Params(
                applicationModel.getAccountUid(),
                noteId,
                jobId,
                refresh);
        return networkHub.getJobNote(params);
    }

    public Single<? extends WFMGetJobNotesRequest.Response> fetchJobNotes(long jobId, Integer since, boolean refresh) {
        WFMGetJobNotesRequest.Builder builder = new WFMGetJobNotesRequest.Builder()
                .setAccountUid(applicationModel.getAccountUid())
                .setJobId(jobId)
                .setSince(since)
                .setRefresh(refresh);
        return this.networkHub.getJobNotes(builder.build());
    }

    /**
     * Takes the account uid as an argument, unlike fetchFolderDocuments and the other fetches,
     * which read it from the model.
     */
    public Single<? extends WFMGetJobDocumentsRequest.Response> fetchJobDocuments(String accountUid, long jobId, String folderId, boolean refresh) {
        return networkHub.getJobDocuments(new WFMGetJobDocumentsRequest.Params(accountUid, jobId, folderId, refresh));
    }

    /**
     * Turns one page of a folder's contents into the details of its folder entries only.
     */
    public Single<List<? extends WFMJsonDocumentDetails>> fetchFolderDocuments(long jobId, String folderId, boolean refresh) {
        return networkHub.getJobDocuments(new WFMGetJobDocumentsRequest.Params(applicationModel.getAccountUid(), jobId, folderId, refresh))
                .map(new Function<WFMGetJobDocumentsRequest.Response, List<? extends WFMJsonDocumentDetails>>() {
                    @Override
                    public List<? extends WFMJsonDocumentDetails> apply(WFMGetJobDocumentsRequest.Response response) {
                        List<WFMJsonDocumentDetails> documentDetails = new ArrayList<>();
                        for (WFMJsonDocument document : response.getItems()) {
                            WFMJsonDocumentDetails details = document.getDocumentDetails();
                            // Items without details, and items whose type is not FOLDER, are
                            // dropped.
                            if (details != null && details.getType() == WFMJsonDocumentDetails.DocumentType.FOLDER) {
                                documentDetails.add(details);
                            }
                        }
                        return documentDetails;
                    }
                });
    }

    /**
     * Downloads a document in two stages: the response body is streamed to a temporary file while
     * progress items are emitted, then that file is copied to the document's local file, which is
     * emitted as the last item before completion. A missing download link or auth token fails at
     * once with IllegalStateException after being reported to Crashlytics.
     */
    public Flowable<WFMFileDownload> downloadDocument(final WFMDocument document) {
        final String downloadUrl = document.getNavigation().getDownload();
        if (downloadUrl == null) {
            final IllegalStateException exception = new IllegalStateException("Download URL cannot be null: " + document.getDocumentDetails().getId());
            FirebaseCrashlytics.getInstance().recordException(exception);
            return Flowable.error(exception);
        }
        final WFMAuthToken token = applicationModel.getAuthToken();
        if (token == null) {
            final IllegalStateException exception = new IllegalStateException("Auth token cannot be null when downloading document: " + document.getDocumentDetails().getId());
            FirebaseCrashlytics.getInstance().recordException(exception);
            return Flowable.error(exception);
        }
        return networkHub.downloadFile(downloadUrl, token)
                .flatMap(new Function<Response, Flowable<WFMFileDownload>>() {
                    @Override
                    public Flowable<WFMFileDownload> apply(final Response response) {
                        // BUFFER keeps every emitted item until the subscriber takes it, so a slow
                        // consumer still receives the final file item.
                        return Flowable.create(new FlowableOnSubscribe<WFMFileDownload>() {
                            @Override
                            public void subscribe(FlowableEmitter<WFMFileDownload> emitter) {
                                // The temporary path comes from WFMDocumentUtil for this document;
                                // writing through Okio.sink starts a fresh file there.
                                final File file = WFMDocumentUtil.getTempDocumentFile(WFMApplicationHub.this.context, document);
                                try {
                                    final BufferedSink sink = Okio.buffer(Okio.sink(file));
                                    final ResponseBody body = response.body();
                                    final Source source = body.source();
                                    final long responseLength = body.contentLength();

                                    // Publish progress at most every 250 ms
                                    long lastPublishTime = System.currentTimeMillis();
                                    // Example: for a 1,000,000-byte body, progress is 50 after
                                    // 500,000 bytes; 100 * readLength is computed as a long before
                                    // dividing, so large files do not overflow.
                                    long readLength = 0L;
                                    long readCount;
                                    // Each read moves up to 8192 bytes straight into the sink's
                                    // buffer and returns -1 at the end of the body.
                                    while ((readCount = source.read(sink.buffer(), 8192)) != -1) {
                                        readLength += readCount;
                                        final int progress = (int) (100 * readLength / responseLength);
                                        final long currentTime = System.currentTimeMillis();
                                        if (currentTime - lastPublishTime > 250L) {
                                            emitter.onNext(new WFMFileDownload(progress));
                                            lastPublishTime = currentTime;
                                        }
                                    }

                                    // Close streams
                                    sink.close();
                                    // The sink is closed, flushing its buffer, before the
                                    // temporary file is read back, so the copy below sees every
                                    // byte.
                                    source.close();
                                    body.close();

                                    // Copy the download to the document file
                                    final Source obfuscatingSource = Okio.source(file);
                                    // The target's parent folders are created when the target does
                                    // not exist yet; writeAll then reads the temporary file until
                                    // exhausted.
                                    final File obfuscatedFile = WFMDocumentUtil.getLocalDocumentFile(context, document);
                                    if (!obfuscatedFile.exists()) {
                                        obfuscatedFile.getParentFile().mkdirs();
                                    }
                                    final BufferedSink obfuscatingSink = Okio.buffer(Okio.sink(obfuscatedFile));
                                    obfuscatingSink.writeAll(obfuscatingSource);
                                    obfuscatingSource.close();
                                    obfuscatingSink.close();
                                    // The file item is emitted only after both the temporary write
                                    // and the copy have finished.
                                    emitter.onNext(new WFMFileDownload(obfuscatedFile));
                                    emitter.onComplete();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                    if (!emitter.isCancelled()) {
                                        emitter.onError(ex);
                                    }
                                }
                            }
                        }, BackpressureStrategy.BUFFER);
                    }
                });
    }

    /**
     * Reads the picked content into memory, applies a limit of 16777216 bytes (16 MB) twice,
     * uploads the bytes and, on success, posts a sticky documents-added event. The first check
     * uses the content provider's SIZE column; the second applies to the bytes actually read,
     * whatever the provider reported.
     */
    public Single<WFMResult<Void>> uploadDocument(final long jobId, final String name, final String mimeType, final Uri uri) {
        return Single.fromCallable(new Callable<Byte[]>() {
            @Override
            public Byte[] call() throws Exception {
                // Ensure file is within 16MB limit
                final Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                // The cursor is moved to its first row to read the size column.
                cursor.moveToFirst();
                final long fileSize = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
                cursor.close();
                // Example: a 20,971,520-byte file fails with File size (20.00MB) must be less than
                // 16MB; exactly 16777216 bytes also fails because the test is >=.
                if (fileSize >= 16777216L) {
                    throw new IllegalArgumentException(String.format("File size (%.2fMB) must be less than 16MB", (float) fileSize / (1024 * 1024)));
                }

                // Load stream
                InputStream stream = null;
                // A missing file is logged and reported but not thrown here; the null check below
                // turns it into an IllegalStateException carrying a localized message.
                try {
                    stream = context.getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Failed to read input stream from selected file"));
                }
                if (stream == null) {
                    throw new IllegalStateException(context.getString(com.fenvetor.android.R.string.document_read_error_message));
                }

                // Read file
                final Byte[] fileBytes;
                try {
                    // The bytes are boxed into a Byte[] to leave the callable and unboxed again
                    // with toPrimitive before the upload request is built.
                    fileBytes = ArrayUtils.toObject(IOUtils.toByteArray(stream));
                } catch (Exception ex) {
                    throw new IllegalStateException("Failed to load document", ex);
                }

                // Ensure file is within 16MB limit
                if (fileBytes.length >= 16777216L) {
                    // The same limit applied to the bytes actually read.
                    throw new IllegalArgumentException(String.format("File size (%.2fMB) must be less than 16MB", (float) fileBytes.length / (1024 * 1024)));
                }

                return fileBytes;
            }
        })
                .flatMap(new Function<Byte[], SingleSource<? extends WFMResult<Void>>>() {
                    @Override
                    public SingleSource<? extends WFMResult<Void>> apply(Byte[] bytes) throws Exception {
                        // The name is passed as given and its final path segment as the file name;
                        // for reports/a.pdf FilenameUtils.getName gives a.pdf.
                        final WFMAddJobDocumentRequest.Params params = new WFMAddJobDocumentRequest.Params(applicationModel.getAccountUid(), jobId, name, FilenameUtils.getName(name), ArrayUtils.toPrimitive(bytes));
                        return networkHub.uploadJobDocument(params);
                    }
                })
                .doOnSuccess(new Consumer<WFMResult<Void>>() {
                    @Override
                    public void accept(WFMResult<Void> result) throws Exception {
                        // Posted sticky, so a screen that registers with the event bus after the
                        // upload still receives it.
                        eventBus.postSticky(new WFMDocumentsAddedEvent());
                    }
                });
    }

    public void initAuth(Application app) {
        WFMXeroAuth.install(app);
    }

    /**
     * Stores the value as given when subscribed and emits true. No hashing happens here, so
     * callers pass the already salted and hashed value that checkPin compares against.
     */
    public Single<Boolean> saveSaltedHashedPin(final String saltedHashedPin) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                applicationModel.setSaltedHashedPin(saltedHashedPin);
                emitter.onSuccess(true);
            }
        })
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {

                    }
                });
    }

    /**
     * Deletes plain files at the top of the cache directory, leaving subdirectories, and each
     * entry directly under the documents folder of the files directory, then posts a sticky
     * documents-deleted event. Any exception becomes onError and the event is not posted.
     */
    public Single<Boolean> clearCaches(final Context appContext) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                try {
                    // Clear cache files
                    for (File file : appContext.getCacheDir().listFiles()) {
                        // Only files at the top level are deleted; nested cache directories and
                        // their contents are left in place.
                        if (!file.isDirectory()) file.delete();
                    }

                    // Clear document files
                    final String filePath = WFMFileUtil.combinePath(appContext.getFilesDir().getAbsolutePath(), "documents");
                    // listFiles returns null when the documents folder does not exist, and the
                    // null check skips deletion in that case; File.delete fails on a non-empty
                    // directory, so such entries stay.
                    final File documentDir = new File(filePath);
                    final File[] documentFiles = documentDir.listFiles();
                    if (documentFiles != null) {
                        for (File documentFile : documentFiles) {
                            documentFile.delete();
                        }
                    }

                    // Notify listeners that documents were deleted
                    eventBus.postSticky(new WFMDocumentsDeletedEvent());
                    // Emits true once deletion has been attempted for every entry; individual
                    // delete results are not checked.
                    emitter.onSuccess(true);
                } catch (Exception ex) {
                    emitter.onError(ex);
                }
            }
        });
    }

    /**
     * Persistent and tagged for logout cancellation; clearSession queues it right after requesting
     * cancellation of tagged jobs.
     */
    public final void queueDocumentDelete() {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(0);
        params.addTags("cancel_on_logout");
        params.persist();
        jobManager.addJobInBackground(new WFMDeleteDocumentsJob(params));
    }

    /**
     * Persistent, tagged job that refreshes the job cache; refreshCachesIfSignedIn queues it with
     * the client cache job.
     */
    public final void queueJobCache() {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(0);
        params.addTags("cancel_on_logout");
        params.persist();
        jobManager.addJobInBackground(new WFMCacheJobsJob(params));
    }

    /**
     * Persistent, tagged job that refreshes the client cache.
     */
    public final void queueClientCache() {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(0);
        params.addTags("cancel_on_logout");
        params.persist();
        jobManager.addJobInBackground(new WFMCacheClientsJob(params));
    }

    /**
     * Full clear, which also clears the identity user; login uses the partial form so the user
     * stays signed in.
     */
    public void logout() {
        clearSession(true);
    }

    /**
     * Always clears account data; with fullClear it also clears the identity user and user-level
     * model data. It then drops the network cache, cancels tagged jobs and queues a document
     * deletion, so no stored account remains to target.
     */
    public void clearSession(boolean fullClear) {
        applicationModel.clearAccountData();
        if (fullClear) {
            IdentityIntegration.Companion.getRepository().clearUser();
            applicationModel.clearUserData();
        }
        networkHub.clearNetworkCache();
        // A null callback with TagConstraint.ANY cancels every job carrying the tag, persisted
        // ones included, without waiting for or reporting the result.
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "cancel_on_logout");
        queueDocumentDelete();
    }

    /**
     * The request params take year before weekNo, the reverse of this method's argument order.
     */
    public Single<? extends WFMWeekData> updateWeekSubmittedStatus(Integer weekNo, Integer year, boolean wSubmitted) {
        final WFMUpdateWeekSubmittedStatusRequest.Params params = new WFMUpdateWeekSubmittedStatusRequest.Params(applicationModel.getAccountUid(), year, weekNo, wSubmitted);
        return networkHub.updateWeekSubmittedStatus(params);
    }

    /**
     * Params implementation filled by field injection from the app component; getters return the
     * injected fields.
     */
    public static final class ObjectGraphParams implements Params {
        @Inject
        public Context context;
        @Inject
        public WFMNetworkHub networkHub;
        @Inject
        public JobManager jobManager;
        @Inject
        public WFMApplicationModel applicationModel;
        @Inject
        public EventBus eventBus;

        /**
         * Injection runs in the constructor, so the app component must exist before one of these
         * is created, and the fields are set before any getter is called.
         */
        public ObjectGraphParams() {
            WFMApplication.getAppComponent().injectObjectGraphParams(this);
        }

        @Override
        public WFMNetworkHub getNetworkHub() {
            return networkHub;
        }

        @Override
        public JobManager getJobManager() {
            return jobManager;
        }

        @Override
        public WFMApplicationModel getApplicationModel() {
            return applicationModel;
        }

        @Override
        public EventBus getEventBus() {
            return eventBus;
        }

        @Override
        public Context getContext() {
            return context;
        }
    }

    /**
     * Base for one-off checks on the timer section of the claims. As an inner class it reads the
     * hub's current claims on each isAllowed call, and its private constructor limits subclasses
     * to code inside this hub.
     */
    public abstract class TimerPermission {
        private TimerPermission() {
        }

        public boolean isAllowed() {
            final WFMClaims claims = applicationModel.getClaims();
            if (claims == null) {
                return false;
            }
            final WFMTimer timer = claims.getTimer();
            if (timer == null) {
                return false;
            }
            Boolean allowed = checkTimer(timer);
            // A null answer from checkTimer counts as not allowed.
            return allowed != null ? allowed : false;
        }

        public abstract Boolean checkTimer(WFMTimer timer);
    }

    /**
     * Base for one-off checks on the mobile section of the claims, with the same inner-class
     * access and private constructor as TimerPermission.
     */
    public abstract class MobilePermission {
        private MobilePermission() {
        }

        public boolean isAllowed() {
            final WFMClaims claims = applicationModel.getClaims();
            if (claims == null) {
                return false;
            }
            final WFMMobile mobile = claims.getMobile();
            if (mobile == null) {
                return false;
            }
            Boolean allowed = checkMobile(mobile);
            // A null answer from checkMobile counts as not allowed.
            return allowed != null ? allowed : false;
        }

        public abstract Boolean checkMobile(WFMMobile mobile);
    }

    /**
     * Source of the hub's dependencies, read once by the constructor.
     */
    public interface Params {
        WFMNetworkHub getNetworkHub();

        JobManager getJobManager();

        WFMApplicationModel getApplicationModel();

        EventBus getEventBus();

        Context getContext();
    }
}
