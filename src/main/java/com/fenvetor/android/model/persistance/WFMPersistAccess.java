package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMAccess;

/**
 * Disk-persisted copy of a {@link WFMAccess}
 */
@SuppressWarnings("unused")
public class WFMPersistAccess implements WFMAccess {

    /**
     * The ID of the particular context for the role
     */
    @SerializedName("contextId")
    public long contextId;

    /**
     * The role to use
     */
    @SerializedName("level")
    public String level;

    /**
     * Instantiates a new instance of {@link WFMPersistAccess}
     *
     * @param access {@link WFMAccess} to persist to disk
     */
    public WFMPersistAccess(WFMAccess access) {
        // The access must be non-null here; a null source fails on this first call, before any
        // field is set.
        this.contextId = access.getContextId();
        this.level = access.getLevel();
    }

    /**
     * Returns the ID of the particular context for the role
     *
     * @return ID of the context
     */
    @Override
    public long getContextId() {
        // A deserialized copy with no contextId key reads back as zero, since the field is a
        // primitive long.
        return contextId;
    }

    /**
     * Returns the role to use
     *
     * @return role to use
     */
    @Override
    public String getLevel() {
        return level;
    }
}
