/*
 * Account of the signed-in user as Gson reads it from JSON, exposed through the WFMAccount
 * getters. The access context and level are nested in Access, and the locale in WFMJsonLocale.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMAccess;
import com.fenvetor.android.model.WFMAccount;

/**
 * Account of the signed-in user. Its keys are those of WFMPersistAccount, so stored accounts are
 * read back as this class.
 */
public class WFMJsonAccount implements WFMAccount {

    @SerializedName("assignedAs")
    public String mAssignedAs;
    /**
     * Read from the JSON key isDefault; a primitive, so it stays false when the key is missing.
     */
    @SerializedName("isDefault")
    public boolean mDefault;
    @SerializedName("id")
    public String mUid;
    @SerializedName("name")
    public String mName;
    @SerializedName("access")
    public Access mAccess;
    @SerializedName("locale")
    public WFMJsonLocale mLocale;
    @SerializedName("bundle")
    public String mBundle;

    public static class Access implements WFMAccess {
        /**
         * The access context id; a primitive, so it reads as 0 when the key is missing from the
         * JSON.
         */
        @SerializedName("contextId")
        public long mContextId;
        @SerializedName("level")
        public String mLevel;

        @Override
        public long getContextId() {
            return mContextId;
        }

        @Override
        public String getLevel() {
            return mLevel;
        }
    }

    /**
     * Returns null when the JSON had no access object, so callers must check before reading the
     * context id or level.
     */
    @Override
    public WFMAccess getAccess() {
        return mAccess;
    }

    @Override
    public String getAssignedAs() {
        return mAssignedAs;
    }

    @Override
    public String getBundle() {
        return mBundle;
    }

    @Override
    public WFMJsonLocale getLocale() {
        return mLocale;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getUid() {
        return mUid;
    }

    @Override
    public boolean isDefault() {
        return mDefault;
    }
}
