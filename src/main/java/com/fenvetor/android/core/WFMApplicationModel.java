/*
 * Keeps the user's state in the default SharedPreferences. It also holds parsed in-memory copies
 * of the account, claims, settings, job filter and recent-item lists, built lazily from stored
 * JSON on first read. Setters update the in-memory copy and write JSON back through the put
 * helpers, and each helper opens and applies its own editor. Recents and job filter switches are
 * stored under keys built from getUserKey, so they stay apart per account, email and access
 * context. PIN, salt, fingerprint and endpoint values share the same store; resetPreferences wipes
 * it but keeps display and endpoint choices.
 */
package com.fenvetor.android.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvetor.android.app.WFMTimeAllocationMode;
import com.fenvetor.android.app.event.WFMStopwatchStateChangedEvent;
import com.fenvetor.android.model.WFMAccount;
import com.fenvetor.android.model.WFMClaims;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.model.WFMFilters;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMSettings;
import com.fenvetor.android.model.WFMSettingsMobile;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.model.persistance.WFMPersistAccount;
import com.fenvetor.android.model.persistance.WFMPersistClaim;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.model.persistance.WFMPersistSettings;
import com.fenvetor.android.model.provider.WFMAccountProvider;
import com.fenvetor.android.network.WFMAuthToken;
import com.fenvetor.android.network.WFMAuthTokenProvider;
import com.fenvetor.android.network.model.WFMJsonAccount;
import com.fenvetor.android.util.WFMAuthenticationUtil;
import com.fenvetor.android.util.WFMTextUtils;
import com.obvedex.identity.IdentityIntegration;
import com.obvedex.identity.TokenData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class WFMApplicationModel implements WFMAuthTokenProvider, WFMAccountProvider {

    @Inject
    public EventBus eventBus;

    @Inject
    public Context context;

    @Inject
    public Gson gson;

    /**
     * Null means not yet read; the matching getter parses the stored JSON on first use.
     */
    public WFMClaims claims;
    public WFMPersistEditableJobFilter jobFilter;
    /**
     * Held in memory only and never written to preferences.
     */
    public WFMTimeEntry timeEntry;

    public WFMAccount account;

    public WFMSettings settings;

    /**
     * Client ids, most recent first, at most five; filled from preferences on first read while the
     * list is empty.
     */
    public List<Long> recentClientIds = new ArrayList<>();

    /**
     * Keyed by client id, with -1 standing for a null client, and each list holds at most five job
     * ids, newest first; recentTaskIds works the same way, keyed by job id.
     */
    public HashMap<Long, List<Long>> recentJobIds = new LinkedHashMap<>();
    public HashMap<Long, List<Long>> recentTaskIds = new LinkedHashMap<>();

    /**
     * Injects its own fields from the static app component, so WFMApplication.appComponent must
     * already be assigned; WFMApplication.onCreate assigns it before injecting.
     */
    public WFMApplicationModel() {
        WFMApplication.getAppComponent().injectApplicationModel(this);
    }

    /**
     * The first call makes and stores a salt, and later calls return the stored one;
     * resetPreferences removes it, so the next call after a reset makes a new salt.
     */
    public String getSalt() {
        String salt = getString("pref_salt", null);
        if (salt == null) {
            salt = WFMAuthenticationUtil.generateSalt();
            setSalt(salt);
        }
        return salt;
    }

    public String getSaltedHashedPin() {
        return getString("pref_salted_hashed_pin", null);
    }

    public boolean hasSaltedPin() {
        // A null or empty stored hash counts as no PIN.
        return !WFMTextUtils.isNullOrEmpty(getSaltedHashedPin());
    }

    public String getEncryptedPin() {
        return getString("pref_encrypted_pin", null);
    }

    public int getPinAttempts() {
        return getInt("pref_pin_attempts", 0);
    }

    public String getEndpoint() {
        return getString("pref_endpoint", null);
    }

    public String getAuthEndpoint() {
        return getString("pref_auth_endpoint", null);
    }

    public String getLoginGuid() {
        return getString("pref_login_guid", null);
    }

    public boolean isConfigured() {
        return getBoolean("pref_security_configured", false);
    }

    public boolean isFingerprintEnabled() {
        // Needs both the flag and a stored encrypted PIN; setSaltedHashedPin clears both.
        return getBoolean("pref_fingerprint_enabled", false) && !TextUtils.isEmpty(getEncryptedPin());
    }

    public boolean getShowJobCodes() {
        // Job codes are shown unless they were turned off.
        return getBoolean("pref_show_job_codes", true);
    }

    /**
     * Collects every stored key that contains the filter-switch prefix, across all users. Values
     * are cast to Boolean, so a non-boolean stored under such a key throws ClassCastException.
     */
    public final Map<String, Boolean> getFilterJobsPrefs() {
        SharedPreferences sharedPrefs = getPrefs();
        Map<String, Boolean> filterJobsPrefs = new HashMap<>();

        Map<String, ?> all = sharedPrefs.getAll();
        for (String key : all.keySet()) {
            if (key.contains("pref_pref_filter_jobs_enabled")) {
                filterJobsPrefs.put(key, (Boolean) all.get(key));
            }
        }

        return filterJobsPrefs;
    }

    public boolean isFilterJobsEnabled() {
        // False when the current user has never set the switch for the current filter.
        return getBoolean(getFilterJobsKey(), false);
    }

    /**
     * Throws IllegalStateException through getAccountSettings when no settings are stored. Returns
     * null if the mobile settings or their filters are absent.
     */
    public Integer getJobFilterId() {
        WFMSettingsMobile mobile = getAccountSettings().getMobile();
        if (mobile == null) {
            return null;
        }

        WFMFilters filters = mobile.getFilters();
        if (filters == null) {
            return null;
        }

        return filters.getJobFilterId();
    }

    /**
     * Null when there are no mobile settings or no mode string; otherwise the string is passed
     * through WFMTimeAllocationMode.fromValue.
     */
    public String getTimeAllocationMode() {
        WFMSettingsMobile mobile = getAccountSettings().getMobile();
        if (mobile == null) {
            return null;
        }

        String timeAllocationModeValueStr = mobile.getTimeAllocationMode();
        if (timeAllocationModeValueStr == null) {
            return null;
        }

        return WFMTimeAllocationMode.fromValue(timeAllocationModeValueStr);
    }

    public String getEmailAddress() {
        return getString("pref_email_address", null);
    }

    /**
     * Reads preferences only while the in-memory list is empty, so after clearRecents the next
     * call loads it again. The live field is returned, so changes a caller makes to it change the
     * cache.
     */
    public List<Long> getRecentClients() {
        if (recentClientIds.isEmpty()) {
            String recentClientIdsPrefKey = "pref_recent_clients_" + getUserKey();
            String recentClientsJson = getString(recentClientIdsPrefKey, null);
            if (recentClientsJson != null) {
                Type listType = new TypeToken<List<Long>>() {}.getType();
                List<Long> recents = gson.fromJson(recentClientsJson, listType);
                recentClientIds.addAll(recents);
            }
        }

        return recentClientIds;
    }

    /**
     * A null client id becomes key -1. The ternary yields a long, which is boxed to Long for the
     * lookup, so it matches the keys addRecentJob stores.
     */
    public List<Long> getRecentJobs(Long clientId) {
        if (recentJobIds.isEmpty()) {
            String recentJobIdsPrefKey = "pref_recent_jobs_" + getUserKey();
            String recentJobsJson = getString(recentJobIdsPrefKey, null);
            if (recentJobsJson != null) {
                // The TypeToken makes Gson turn the JSON string keys back into Long.
                Type mapType = new TypeToken<HashMap<Long, List<Long>>>() {}.getType();
                HashMap<Long, List<Long>> recents = gson.fromJson(recentJobsJson, mapType);
                recentJobIds.putAll(recents);
            }
        }

        List<Long> jobsForClient = recentJobIds.get(clientId == null ? -1 : clientId);
        if (jobsForClient == null) {
            // The empty list for an unknown client is not put into the map.
            jobsForClient = new ArrayList<>();
        }
        return jobsForClient;
    }

    /**
     * Loads lazily and uses -1 for a null job id, the same way getRecentJobs does.
     */
    public List<Long> getRecentTasks(Long jobId) {
        if (recentTaskIds.isEmpty()) {
            String recentTaskIdsPrefKey = "pref_recent_tasks_" + getUserKey();
            String recentTasksJson = getString(recentTaskIdsPrefKey, null);
            if (recentTasksJson != null) {
                Type mapType = new TypeToken<HashMap<Long, List<Long>>>() {}.getType();
                HashMap<Long, List<Long>> recents = gson.fromJson(recentTasksJson, mapType);
                recentTaskIds.putAll(recents);
            }
        }

        List<Long> tasksForJob = recentTaskIds.get(jobId == null ? -1 : jobId);
        if (tasksForJob == null) {
            tasksForJob = new ArrayList<>();
        }
        return tasksForJob;
    }

    public final String getFilterJobsKey() {
        Integer filterId = getJobFilterId();
        return "pref_pref_filter_jobs_enabled_"
                + getUserKey()
                + "_"
                + filterId;
    }

    /**
     * Joins the three selections with underscores; with nothing selected the result is -1_null_-1,
     * because a null string concatenates as null.
     */
    public final String getUserKey() {
        long accountId = getSelectedAccountId();
        String emailAddress = getEmailAddress();
        long contextId = getSelectedAccessContextId();
        return accountId
                + "_"
                + emailAddress
                + "_"
                + contextId;
    }

    @Override
    public String getAccountUid() {
        return getString("pref_selected_account_uid", null);
    }

    /**
     * -1 means no access context has been selected.
     */
    public long getSelectedAccessContextId() {
        return getLong("pref_selected_access_context_id", -1L);
    }

    public long getSelectedAccountId() {
        return getLong("pref_selected_account_id", -1L);
    }

    public WFMPersistEditableJobFilter getJobFilter() {
        if (jobFilter == null) {
            // Gson returns null for a null JSON string, so with nothing stored the check below
            // throws instead of returning null.
            String jobFilterJson = getString("pref_editable_filter", null);
            jobFilter = gson.fromJson(jobFilterJson, WFMPersistEditableJobFilter.class);
        }

        if (jobFilter == null) {
            throw new IllegalStateException("Attempting to access Job Filters when Job Filters is null");
        }

        return jobFilter;
    }

    public WFMSettings getAccountSettings() {
        if (settings == null) {
            // Parsed as WFMPersistSettings, the type setAccountSettings writes.
            String settingsJson = getString("pref_account_settings", null);
            settings = gson.fromJson(settingsJson, WFMPersistSettings.class);
        }

        if (settings == null) {
            throw new IllegalStateException("Attempting to access Settings when Settings is null");
        }

        return settings;
    }

    /**
     * Unlike getJobFilter and getAccountSettings, this returns null when nothing is stored, and a
     * null result is read from preferences again on each call; getClaims behaves the same.
     */
    public WFMAccount getAccount() {
        if (account == null) {
            String account = getString("pref_account_info", null);
            this.account = gson.fromJson(account, WFMPersistAccount.class);
        }
        return account;
    }

    public WFMClaims getClaims() {
        if (claims == null) {
            String claimsStr = getString("pref_claims", null);
            claims = gson.fromJson(claimsStr, WFMPersistClaim.class);
        }
        return claims;
    }

    public WFMTimeEntry getTimeEntry() {
        return timeEntry;
    }

    /**
     * Moves the id to the front, removing it by value, so [4, 9, 2] plus 9 becomes [9, 4, 2]. The
     * list is then cut to five and written as JSON under the current user key.
     */
    public void addRecentClient(WFMClient client) {
        recentClientIds.remove(client.getId());
        recentClientIds.add(0, client.getId());
        if (recentClientIds.size() > 5) {
            // Adding a new id to five gives six, and subList(5, 6).clear() drops the oldest.
            recentClientIds.subList(5, recentClientIds.size()).clear();
        }

        String clientIdsJson = gson.toJson(recentClientIds);
        String recentClientIdsPrefKey = "pref_recent_clients_" + getUserKey();
        putString(recentClientIdsPrefKey, clientIdsJson);
    }

    public void addRecentJob(Long clientId, WFMJob job) {
        List<Long> recentJobsForClient = recentJobIds.get(clientId == null ? -1 : clientId);
        if (recentJobsForClient == null) {
            recentJobsForClient = new ArrayList<>();
        }

        // Removing the id first keeps each id in the list only once.
        recentJobsForClient.remove(job.getId());
        recentJobsForClient.add(0, job.getId());
        if (recentJobsForClient.size() > 5) {
            recentJobsForClient.subList(5, recentJobsForClient.size()).clear();
        }

        // The list has to be put back, since a newly created one is not yet in the map.
        recentJobIds.put(clientId == null ? -1 : clientId, recentJobsForClient);

        // The whole map is serialised, so this user's lists for all clients are stored in one JSON
        // value.
        String recentJobsJson = gson.toJson(recentJobIds);
        String recentJobIdsPrefKey = "pref_recent_jobs_" + getUserKey();
        putString(recentJobIdsPrefKey, recentJobsJson);
    }

    /**
     * Uses the same move-to-front and five-item cap as addRecentJob, keyed by job id with -1 for
     * null.
     */
    public void addRecentTask(Long jobId, WFMTask task) {
        List<Long> recentTasksForJob = recentTaskIds.get(jobId == null ? -1 : jobId);
        if (recentTasksForJob == null) {
            recentTasksForJob = new ArrayList<>();
        }

        recentTasksForJob.remove(task.getId());
        recentTasksForJob.add(0, task.getId());
        if (recentTasksForJob.size() > 5) {
            recentTasksForJob.subList(5, recentTasksForJob.size()).clear();
        }

        recentTaskIds.put(jobId == null ? -1 : jobId, recentTasksForJob);

        String recentTasksJson = gson.toJson(recentTaskIds);
        String recentTaskIdsPrefKey = "pref_recent_tasks_" + getUserKey();
        putString(recentTaskIdsPrefKey, recentTasksJson);
    }

    //region Get Prefs
    public final SharedPreferences getPrefs() {
        // Every read and write goes through the default preferences of the injected context.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final String getString(String key, String defVal) {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(key, defVal);
    }

    public final int getInt(String key, int defVal) {
        SharedPreferences prefs = getPrefs();
        return prefs.getInt(key, defVal);
    }

    public final long getLong(String key, long defVal) {
        SharedPreferences prefs = getPrefs();
        return prefs.getLong(key, defVal);
    }

    public final boolean getBoolean(String key, boolean defVal) {
        SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(key, defVal);
    }
    //endregion

    //region Set Prefs
    public void setEmailAddress(String emailAddress) {
        putString("pref_email_address", emailAddress);
    }

    /**
     * Stored as one JSON array; getAccounts reads it back as WFMJsonAccount objects, whatever
     * subtype was written.
     */
    public void setAccounts(List<? extends WFMAccount> accounts) {
        String json = (new Gson()).toJson(accounts);
        putString("pref_accounts", json);
    }

    public List<? extends WFMAccount> getAccounts() {
        String json = getString("pref_accounts", null);
        if (json == null) {
            // Null when accounts were never stored.
            return null;
        }

        Type listType = new TypeToken<List<WFMJsonAccount>>() {}.getType();
        return (new Gson()).fromJson(json, listType);
    }

    public void setFilterJobsEnabled(boolean enabled) {
        // Writes under the current user and filter key, so it needs stored account settings.
        putBoolean(getFilterJobsKey(), enabled);
    }

    public void setJobFilter(WFMPersistEditableJobFilter jobFilter) {
        // The cache and the stored JSON are updated together, so getJobFilter returns this object
        // without parsing it again.
        this.jobFilter = jobFilter;

        String filterJson = gson.toJson(jobFilter);
        putString("pref_editable_filter", filterJson);
    }

    public void setAccountSettings(WFMSettings settings) {
        this.settings = settings;

        // Wrapped in WFMPersistSettings before serialising, the type getAccountSettings parses
        // back; setClaims and setAccount use their persist types the same way.
        WFMPersistSettings persistSettings = new WFMPersistSettings(settings);
        String json = gson.toJson(persistSettings);
        putString("pref_account_settings", json);
    }

    public void setShowJobCodes(boolean showJobCodes) {
        putBoolean("pref_show_job_codes", showJobCodes);
    }

    public void setClaims(WFMClaims loginClaims) {
        claims = loginClaims;

        WFMPersistClaim persistClaim = new WFMPersistClaim(loginClaims);
        String json = gson.toJson(persistClaim);
        putString("pref_claims", json);
    }

    public void setAccount(WFMAccount account) {
        this.account = account;

        WFMPersistAccount persistAccount = new WFMPersistAccount(account);
        String json = gson.toJson(persistAccount);
        putString("pref_account_info", json);
    }

    public void setTimeEntry(WFMTimeEntry timeEntry) {
        // Not persisted; the posted event lets subscribers react to the stopwatch entry changing.
        this.timeEntry = timeEntry;
        eventBus.post(new WFMStopwatchStateChangedEvent());
    }

    public void setSalt(String salt) {
        putString("pref_salt", salt);
    }

    /**
     * A new PIN marks security as configured and turns fingerprint unlock off, clearing both the
     * flag and the encrypted PIN. isFingerprintEnabled stays false until both are set again.
     */
    public void setSaltedHashedPin(String hashedPinStr) {
        markSecurityConfigured();
        disableFingerprint();
        clearEncryptedPin();
        putString("pref_salted_hashed_pin", hashedPinStr);
    }

    public void disableFingerprint() {
        putBoolean("pref_fingerprint_enabled", false);
    }

    public void clearEncryptedPin() {
        removePref("pref_encrypted_pin");
    }

    public void setEncryptedPin(String encryptedPinStr) {
        putString("pref_encrypted_pin", encryptedPinStr);
    }

    public void incrementPinAttempts() {
        // A missing count reads as 0, so the first failure stores 1.
        int pinAttempts = getInt("pref_pin_attempts", 0);
        putInt("pref_pin_attempts", (pinAttempts + 1));
    }

    public void clearPinAttempts() {
        // With the key removed, getPinAttempts falls back to 0.
        removePref("pref_pin_attempts");
    }

    public void setEndpoint(String endpoint) {
        putString("pref_endpoint", endpoint);
    }

    public void setAuthEndpoint(String authEndpoint) {
        putString("pref_auth_endpoint", authEndpoint);
    }

    public void setLoginGuid(String loginGuid) {
        putString("pref_login_guid", loginGuid);
    }

    public void enableFingerprint() {
        putBoolean("pref_fingerprint_enabled", true);
    }

    public void setAccountUid(String accountUUID) {
        putString("pref_selected_account_uid", accountUUID);
    }

    public void setSelectedAccessContextId(long accessContextId) {
        putLong("pref_selected_access_context_id", accessContextId);
    }

    public void markSecurityConfigured() {
        putBoolean("pref_security_configured", true);
    }

    public void markSignedIn() {
        putBoolean("pref_signed_in", true);
    }

    public void enableLock() {
        // The lock a user had is restored after a session clear; the fingerprint flag is the one
        // setSaltedHashedPin resets.
        enableFingerprint();
    }

    public void clearAccountData() {
        // Drops the parsed copies and every preference but those resetPreferences keeps, so the
        // caller writes back what the next session needs.
        account = null;
        claims = null;
        settings = null;
        jobFilter = null;
        timeEntry = null;
        clearRecents();
        resetPreferences();
    }

    public void clearUserData() {
        // The per-user job filter switches survive resetPreferences; they leave with the user.
        for (String key : getFilterJobsPrefs().keySet()) {
            removePref(key);
        }
    }

    public void clearRecents() {
        // Empties only the in-memory lists, so the next getRecent call reloads them from
        // preferences.
        recentClientIds.clear();
        recentJobIds.clear();
        recentTaskIds.clear();
    }

    @SuppressLint("CommitPrefEdits")
    public void resetPreferences() {
        // The kept values are read before the clear, which would remove them too. Everything else
        // is dropped, including salt, PIN data, selected ids and stored JSON.
        boolean jobCodesEnabled = getShowJobCodes();
        Map<String, Boolean> filterJobsPrefs = getFilterJobsPrefs();
        String endpoint = getEndpoint();
        String authEndpoint = getAuthEndpoint();

        SharedPreferences sharedPrefs = getPrefs();
        // apply updates the in-memory map at once, so the writes below land after the clear.
        sharedPrefs.edit().clear().apply();

        setShowJobCodes(jobCodesEnabled);
        restoreBooleanPrefs(filterJobsPrefs);
        // A null endpoint is written with putString, which SharedPreferences treats as removing
        // the key.
        setEndpoint(endpoint);
        setAuthEndpoint(authEndpoint);
    }

    public final void restoreBooleanPrefs(Map<String, Boolean> filterJobsPrefs) {
        for (String key : filterJobsPrefs.keySet()) {
            // Each value is unboxed for putBoolean, so a null value would throw
            // NullPointerException.
            Boolean value = filterJobsPrefs.get(key);
            putBoolean(key, value);
        }
    }

    public final void putString(String key, String value) {
        // Each put opens and applies its own editor, so a sequence of puts makes several separate
        // writes.
        SharedPreferences.Editor sharedPrefsEditor = getPrefs().edit();
        sharedPrefsEditor.putString(key, value);
        sharedPrefsEditor.apply();
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor sharedPrefsEditor = getPrefs().edit();
        sharedPrefsEditor.putInt(key, value);
        sharedPrefsEditor.apply();
    }

    public final void putLong(String key, long value) {
        SharedPreferences.Editor sharedPrefsEditor = getPrefs().edit();
        sharedPrefsEditor.putLong(key, value);
        sharedPrefsEditor.apply();
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor sharedPrefsEditor = getPrefs().edit();
        sharedPrefsEditor.putBoolean(key, value);
        sharedPrefsEditor.apply();
    }

    public final void removePref(String key) {
        SharedPreferences.Editor sharedPrefsEditor = getPrefs().edit();
        sharedPrefsEditor.remove(key);
        sharedPrefsEditor.apply();
    }
    //endregion

    @Override
    public WFMAuthToken getAuthToken() {
        // Builds a new token from the identity repository's current data on each call, and returns
        // null when the repository has none.
        TokenData data = IdentityIntegration.Companion.getRepository().getTokenData();
        if (data == null) {
            return null;
        }

        return new WFMAuthToken(
                data.getAccessToken(),
                data.getTokenType(),
                data.getExpiresAt(),
                data.getRefreshToken()
        );
    }
}
