package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.app.model.WFMSortTypeSelection;
import com.fenvetor.android.app.model.WFMStaffSelection;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.model.WFMDueDate;
import com.fenvetor.android.model.WFMFilter;
import com.fenvetor.android.model.WFMJobFilterType;
import com.fenvetor.android.model.WFMJobStatusFilterType;
import com.fenvetor.android.model.WFMSortType;
import com.fenvetor.android.model.WFMStaff;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Disk-persisted, editable job filter; every change is stored back to the application model
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class WFMPersistEditableJobFilter {

    /**
     * The type of job filter selected or {@code null} if no filter is selected
     */
    @SerializedName("jobFilterType")
    public WFMPersistFilterType jobFilterType;

    /**
     * The type of due date selected or {@code null} if no due date specified
     */
    @SerializedName("dueDateType")
    public String dueDateType;

    /**
     * The selected staff details (staff id, staff name and the relationship of the staff to the
     * job) or {@code null} if no staff are selected.
     */
    @SerializedName("staff")
    public WFMPersistStaff staff;

    /**
     * The ordered list of selected statuses or {@code null} if no statuses are selected
     */
    @SerializedName("status")
    public List<WFMPersistStatus> status;

    /**
     * The details of the selected sort filtering
     */
    @SerializedName("sort")
    public WFMPersistSortType sort;

    /**
     * The {@link WFMApplicationModel} which stores this filter
     */
    @Inject
    public transient WFMApplicationModel applicationModel;

    /**
     * Instantiates a new instance of {@link WFMPersistEditableJobFilter}
     */
    public WFMPersistEditableJobFilter() {
        // Injection runs first so that applicationModel is set before any mutator stores the
        // filter; a filter built without an app component would fail in every setter.
        WFMApplication.getAppComponent().injectPersistEditableJobFilter(this);
    }

    /**
     * Callback indicating that a status has been added to the filter
     *
     * @param statusId    ID of the status
     * @param statusLabel label of the status
     */
    public void addStatus(long statusId, String statusLabel) {
        // The list is created lazily, so a null list means no statuses and an empty list can only
        // come from removing the last one.
        if (status == null) {
            status = new ArrayList<>(1);
        }

        WFMPersistStatus filterStatus = new WFMPersistStatus(statusId, statusLabel);

        // Statuses compare by ID only, so adding an existing ID with a new label keeps the old
        // label.
        if (!status.contains(filterStatus)) {
            status.add(filterStatus);
        }

        // Every mutator ends by handing this same instance to the model, which keeps the stored
        // filter in step with the edit.
        applicationModel.setJobFilter(this);
    }

    /**
     * Callback indicating that the filter has been cleared
     */
    public void clear() {
        jobFilterType = null;
        dueDateType = null;
        staff = null;
        status = null;
        sort = null;

        applicationModel.setJobFilter(this);
    }

    /**
     * Callback indicating that the due date has been cleared
     */
    public void clearDueDate() {
        dueDateType = null;

        applicationModel.setJobFilter(this);
    }

    /**
     * Callback indicating that the staff has been cleared
     */
    public void clearStaff() {
        staff = null;

        applicationModel.setJobFilter(this);
    }

    /**
     * Returns the type of due date selected or {@code null} if no due date specified
     *
     * @return due date type or {@code null} if no due date specified
     */
    public String getDueDateType() {
        return dueDateType;
    }

    // All five persisted fields take part; the transient model is left out, so two filters with
    // equal selections are equal whichever model they hold.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WFMPersistEditableJobFilter.class != o.getClass()) return false;

        WFMPersistEditableJobFilter that = (WFMPersistEditableJobFilter) o;

        if (jobFilterType != null ? !jobFilterType.equals(that.jobFilterType) :
                that.jobFilterType != null) {
            return false;
        }
        if (dueDateType != null ? !dueDateType.equals(that.dueDateType) :
                that.dueDateType != null) {
            return false;
        }
        if (staff != null ? !staff.equals(that.staff) : that.staff != null) return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        return sort != null ? sort.equals(that.sort) : that.sort == null;

    }

    /**
     * Returns the type of job filter selected or {@code null} if no filter is selected
     *
     * @return type of selected job filter
     */
    public WFMPersistFilterType getJobFilterType() {
        return jobFilterType;
    }

    /**
     * Returns the type of the filter or {@code null} if no job filter type is set
     *
     * @return type of the filter or {@code null} if the type is not set
     */
    public String getFilterTypeCode() {
        return jobFilterType == null ? null : jobFilterType.getType();
    }

    /**
     * Returns the selected sort or {@code null} if no sort is selected
     *
     * @return sort type
     */
    public WFMSortTypeSelection getSortType() {
        return sort;
    }

    // Uses the same fields as equals, with null counted as 0, so equal filters hash alike.
    @Override
    public int hashCode() {
        int result = jobFilterType != null ? jobFilterType.hashCode() : 0;
        result = 31 * result + (dueDateType != null ? dueDateType.hashCode() : 0);
        result = 31 * result + (staff != null ? staff.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        return result;
    }

    /**
     * Returns the details of the staff filtering or {@code null} if the staff filter is not
     * selected
     *
     * @return staff filter details
     */
    public WFMStaffSelection getStaff() {
        return staff;
    }

    /**
     * Returns the IDs of the selected statuses or {@code null} if no statuses are selected
     *
     * @return IDs of the selected statuses or {@code null} if no statuses are selected
     */
    public List<Long> getStatusIds() {
        // Null is returned rather than an empty list, so callers can tell no selection from an
        // emptied one.
        if (status == null) {
            return null;
        }

        final List<Long> statusIds = new ArrayList<>(status.size());

        for (WFMPersistStatus wfmStatus : status) {
            statusIds.add(wfmStatus.getId());
        }

        return statusIds;
    }

    /**
     * Returns the list of selected statuses
     *
     * @return statuses
     */
    public List<WFMPersistStatus> getStatuses() {
        return status;
    }

    /**
     * Callback indicating that a status filter has been removed
     *
     * @param statusId ID of the status removed
     */
    public void removeStatus(long statusId) {
        if (status == null) {
            return;
        }

        // Only the first match is removed; addStatus keeps IDs unique, so there is at most one.
        for (int i = 0; i < status.size(); i++) {
            if (status.get(i).getId() == statusId) {
                status.remove(i);
                break;
            }
        }

        // The filter is stored even when no status matched.
        applicationModel.setJobFilter(this);
    }

    /**
     * Callback indicating that the date type has been modified; an empty type clears the due date
     *
     * @param newDueDateType the new type of due date to apply to the filter
     */
    public void setDueDateType(String newDueDateType) {
        // The argument must be non-null. The empty string is the signal to clear the due date, and
        // clearDueDate stores the filter itself, so this path stores it twice.
        if (newDueDateType.equals("")) {
            clearDueDate();
        } else {
            this.dueDateType = newDueDateType;
        }

        applicationModel.setJobFilter(this);
    }

    /**
     * Callback indicating that the job filter type has been set to the given type and name
     *
     * @param newType type set
     * @param name    name associated with the type
     */
    public void setJobFilterType(String newType, String name) {
        jobFilterType = new WFMPersistFilterType(newType, name);

        applicationModel.setJobFilter(this);
    }

    /**
     * Callback invoked when the sort direction is changed between ascending and descending
     *
     * @param ascending {@code true} indicates the sort direction is ascending, otherwise {@code
     *                  false}
     */
    public void setSortAscending(boolean ascending) {
        // A direction needs a field to attach to, so setSortField must be called first.
        if (sort == null) {
            throw new IllegalStateException("Job sort ascending value cannot be set without a sort" +
                    " type being set");
        }
        sort = new WFMPersistSortType(sort.getField(), ascending);

        applicationModel.setJobFilter(this);
    }

    /**
     * Callback indicating that the sort field has been changed to the given sort field
     *
     * @param sortField selected sort field
     */
    public void setSortField(String sortField) {
        boolean sortAscending;

        // With no prior sort, the direction defaults to ascending; otherwise the existing
        // direction is kept.
        if (sort == null) {
            sortAscending = true;
        } else {
            sortAscending = sort.getAscending();
        }

        sort = new WFMPersistSortType(sortField, sortAscending);

        applicationModel.setJobFilter(this);
    }

    /**
     * Callback indicating that a staff filter has been applied with the given inputs
     *
     * @param staffId           staff filter
     * @param staffName         name of the staff
     * @param relationshipTypes relationship type: "manager" or "assignee"
     */
    public void setStaff(Long staffId, String staffName, String relationshipTypes) {
        // Only "manager" and "assignee" go with a staff ID; unmatched values are rejected before
        // any state changes. A null value fails on the equals call.
        if (!relationshipTypes.equals("manager") && !relationshipTypes.equals("assignee")) {
            throw new IllegalStateException("Invalid relationship with staff: " +
                    relationshipTypes);
        }

        staff = new WFMPersistStaff(staffId, staffName, relationshipTypes);

        applicationModel.setJobFilter(this);
    }

    /**
     * Callback indicating that a staff selection indicating jobs that are unassigned or not managed
     * is being selected
     *
     * @param relationship {@code notManaged} or {@code unassigned}
     */
    public void setUnassignedStaff(String relationship) {
        // These two relationships have no staff ID; setStaff covers the ones that do.
        if (!relationship.equals("notManaged") && !relationship.equals("unassigned")) {
            throw new IllegalStateException("Invalid relationship without staff ID: " +
                    relationship);
        }

        staff = new WFMPersistStaff(relationship);

        applicationModel.setJobFilter(this);
    }

    /**
     * Instantiates a new instance of {@link WFMPersistEditableJobFilter}
     *
     * @param filter {@link WFMFilter}
     */
    public WFMPersistEditableJobFilter(WFMFilter filter) {
        // Unlike the setters, this constructor does not store the filter into the model.
        WFMApplication.getAppComponent().injectPersistEditableJobFilter(this);

        final WFMJobFilterType jobFilterType = filter.getJobFilterType();
        if (jobFilterType != null) {
            this.jobFilterType = new WFMPersistFilterType(jobFilterType.getType(), jobFilterType
                    .getName());
        }

        final WFMDueDate dueDate = filter.getDueDate();
        if (dueDate != null) {
            this.dueDateType = dueDate.getType();
        }

        final WFMStaff baseStaff = filter.getStaff();
        if (baseStaff != null) {
            this.staff = new WFMPersistStaff(baseStaff);
        }

        final List<? extends WFMJobStatusFilterType> statusFilter = filter.getStatusFilter();
        if (statusFilter != null) {
            // The order of the source statuses is kept, and duplicates in the source are not
            // removed here.
            this.status = new ArrayList<>(statusFilter.size());
            for (WFMJobStatusFilterType statusFilterType : statusFilter) {
                status.add(new WFMPersistStatus(statusFilterType.getId(), statusFilterType
                        .getName()));
            }
        }

        final WFMSortType sortType = filter.getSortType();
        if (sortType != null) {
            this.sort = new WFMPersistSortType(sortType);
        }
    }
}
