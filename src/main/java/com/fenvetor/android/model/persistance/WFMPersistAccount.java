package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMAccess;
import com.fenvetor.android.model.WFMAccount;
import com.fenvetor.android.model.WFMLocale;

/**
 * Disk-persisted copy of a {@link WFMAccount}
 */
@SuppressWarnings("MismatchedReadAndWriteOfArray")
public final class WFMPersistAccount implements WFMAccount {

    /**
     * The assignment status of the user for the account.
     */
    @SerializedName("assignedAs")
    public String assignedAs;

    /**
     * Whether the account is a user's default account.
     */
    @SerializedName("isDefault")
    public boolean defaultAccount;

    /**
     * The ID that can be used to fetch the account.
     */
    @SerializedName("id")
    public String uid;

    /**
     * The name of the account.
     */
    @SerializedName("name")
    public String name;

    /**
     * The user's access rights for the account.
     */
    @SerializedName("access")
    public WFMPersistAccess access;

    /**
     * The user's locale preferences for the account.
     */
    @SerializedName("locale")
    public WFMPersistLocale locale;

    /**
     * The bundle that this account should be associated with.
     */
    @SerializedName("bundle")
    public String bundle;

    /**
     * Instantiates a new instance of {@link WFMPersistAccount}
     *
     * @param account {@link WFMAccount} to persist to disk
     */
    public WFMPersistAccount(WFMAccount account) {
        // The source account must be non-null, and so must its access and locale, which are copied
        // into new wrappers below.
        this.uid = account.getUid();
        this.name = account.getName();
        this.assignedAs = account.getAssignedAs();
        // A null access or locale from the source fails inside the wrapper constructor, so no
        // partial account is stored.
        this.access = new WFMPersistAccess(account.getAccess());
        this.locale = new WFMPersistLocale(account.getLocale());
        // The default flag is never copied here, so a copy built by this constructor reports false
        // from isDefault until a deserialized value fills it.
        this.bundle = account.getBundle();
        this.defaultAccount = account.isDefault();
    }

    /**
     * Returns the user's access rights for this account.
     *
     * @return {@link WFMAccess}
     */
    @SuppressWarnings("unused")
    @Override
    public WFMAccess getAccess() {
        return access;
    }

    /**
     * Returns the assignment status of the user for the account.
     *
     * @return assignment status
     */
    @SuppressWarnings("unused")
    @Override
    public String getAssignedAs() {
        return assignedAs;
    }

    /**
     * Returns the bundle that this account is associated with.
     *
     * @return bundle for the account
     */
    @SuppressWarnings("unused")
    @Override
    public String getBundle() {
        return bundle;
    }

    /**
     * Returns the user's locale preferences for this account.
     *
     * @return {@link WFMLocale}
     */
    @SuppressWarnings("unused")
    @Override
    public WFMLocale getLocale() {
        return locale;
    }

    /**
     * Returns the name for this account
     *
     * @return name of the account
     */
    @SuppressWarnings("unused")
    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the ID that can be used to fetch the account
     *
     * @return ID that can be used to fetch the account
     */
    @SuppressWarnings("unused")
    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Returns {@code true} if the account is a user's default account, otherwise {@code false}
     *
     * @return whether the account is the default account
     */
    @SuppressWarnings("unused")
    @Override
    public boolean isDefault() {
        // Only a deserialized copy can return true, because no code shown assigns defaultAccount
        // after construction.
        return defaultAccount;
    }
}
