package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMMobile;

/**
 * Disk-persisted copy of a {@link WFMMobile}
 */
@SuppressWarnings("unused")
public class WFMPersistMobile implements WFMMobile {

    /**
     * Whether to create new job costs
     */
    @SerializedName("newJobCost")
    public Boolean newJobCost;

    /**
     * Whether client details can be viewed
     */
    @SerializedName("viewClients")
    public Boolean viewClients;

    /**
     * Whether job coversheet documents can be viewed
     */
    @SerializedName("viewJobDocuments")
    public Boolean viewJobDocuments;

    /**
     * Whether job notes comments can be viewed
     */
    @SerializedName("viewJobNoteComments")
    public Boolean viewJobNoteComments;

    /**
     * Whether job notes can be viewed
     */
    @SerializedName("viewJobNotes")
    public Boolean viewJobNotes;

    /**
     * Whether to add new job coversheet documents
     */
    @SerializedName("newJobDocuments")
    public Boolean newJobDocuments;

    /**
     * Whether to edit notes
     */
    @SerializedName("editJobNote")
    public Boolean editJobNote;

    /**
     * Whether to create new job tasks.
     */
    @SerializedName("newJobTask")
    public Boolean newJobTask;

    /**
     * Whether to edit todos.
     */
    @SerializedName("editJobTodo")
    public Boolean editJobTodo;

    /**
     * Whether supplier details can be viewed
     */
    @SerializedName("viewSuppliers")
    public Boolean viewSuppliers;

    /**
     * Whether to edit tasks.
     */
    @SerializedName("editJobTask")
    public Boolean editJobTask;

    /**
     * Whether to edit job costs
     */
    @SerializedName("editJobCost")
    public Boolean editJobCost;

    /**
     * Whether job costs can be viewed
     */
    @SerializedName("viewJobCosts")
    public Boolean viewJobCosts;

    /**
     * Whether contact details can be viewed
     */
    @SerializedName("viewContacts")
    public Boolean viewContacts;

    /**
     * Whether to add new job notes
     */
    @SerializedName("newJobNote")
    public Boolean newJobNote;

    /**
     * Whether to create new top level job todos
     */
    @SerializedName("newJobTodo")
    public Boolean newJobTodo;

    /**
     * Whether to action todos to complete or outstanding
     */
    @SerializedName("completeJobItems")
    public Boolean completeJobItems;

    /**
     * Instantiates a new instance of {@link WFMPersistMobile}
     *
     * @param mobile {@link WFMMobile}
     */
    public WFMPersistMobile(WFMMobile mobile) {
        // Each permission is a boxed Boolean, so null (a missing key) stays distinct from false.
        // Callers must check before unboxing.
        this.newJobNote = mobile.getNewJobNote();
        this.editJobNote = mobile.getEditJobNote();
        this.viewContacts = mobile.getViewContacts();
        this.viewJobCosts = mobile.getViewJobCosts();
        this.editJobTodo = mobile.getEditJobTodo();
        this.newJobTodo = mobile.getNewJobTodo();
        this.viewJobDocuments = mobile.getViewJobDocuments();
        this.newJobDocuments = mobile.getNewJobDocuments();
        this.viewClients = mobile.getViewClients();
        this.viewSuppliers = mobile.getViewSuppliers();
        this.editJobTask = mobile.getEditJobTask();
        this.newJobCost = mobile.getNewJobCost();
        this.editJobCost = mobile.getEditJobCost();
        this.viewJobNotes = mobile.getViewJobNotes();
        this.newJobTask = mobile.getNewJobTask();
        this.viewJobNoteComments = mobile.getViewJobNoteComments();
        // Every field is copied one by one; a new permission added to WFMMobile needs its own
        // field and line here or it will not be persisted.
        this.completeJobItems = mobile.getCompleteJobItems();
    }

    /**
     * Whether to action todos to complete or outstanding.
     *
     * @return whether to action todos to complete or outstanding
     */
    @SuppressWarnings("unused")
    @Override
    public Boolean getCompleteJobItems() {
        return completeJobItems;
    }

    /**
     * Whether to edit job costs
     *
     * @return whether to edit job costs
     */
    @Override
    public Boolean getEditJobCost() {
        return editJobCost;
    }

    /**
     * Whether to edit notes
     *
     * @return whether to edit job notes
     */
    @Override
    public Boolean getEditJobNote() {
        return editJobNote;
    }

    /**
     * Whether to edit tasks
     *
     * @return whether to edit job tasks
     */
    @Override
    public Boolean getEditJobTask() {
        return editJobTask;
    }

    /**
     * Whether to edit todos
     *
     * @return whether to edit job todos
     */
    @Override
    public Boolean getEditJobTodo() {
        return editJobTodo;
    }

    /**
     * Whether to create new job costs
     *
     * @return whether to create new job costs
     */
    @Override
    public Boolean getNewJobCost() {
        return newJobCost;
    }

    /**
     * Whether to add new job coversheet documents
     *
     * @return whether to add new job documents
     */
    @Override
    public Boolean getNewJobDocuments() {
        return newJobDocuments;
    }

    /**
     * Whether to add new job notes
     *
     * @return whether to add new job notes
     */
    @Override
    public Boolean getNewJobNote() {
        return newJobNote;
    }

    /**
     * Whether to create new job tasks
     *
     * @return whether to create new job tasks
     */
    @Override
    public Boolean getNewJobTask() {
        return newJobTask;
    }

    /**
     * Whether to create new top level job todos
     *
     * @return whether to create new top level job todos
     */
    @Override
    public Boolean getNewJobTodo() {
        return newJobTodo;
    }

    /**
     * Whether client details can be viewed
     *
     * @return whether client details can be viewed
     */
    @SuppressWarnings("unused")
    @Override
    public Boolean getViewClients() {
        return viewClients;
    }

    /**
     * Whether contact details can be viewed
     *
     * @return whether contact details can be viewed
     */
    @SuppressWarnings("unused")
    @Override
    public Boolean getViewContacts() {
        return viewContacts;
    }

    /**
     * Whether job costs can be viewed
     *
     * @return whether job costs can be viewed
     */
    @Override
    public Boolean getViewJobCosts() {
        return viewJobCosts;
    }

    /**
     * Whether job coversheet documents can be viewed
     *
     * @return whether job coversheet documents can be viewed
     */
    @SuppressWarnings("unused")
    @Override
    public Boolean getViewJobDocuments() {
        return viewJobDocuments;
    }

    /**
     * Whether job notes comments can be viewed
     *
     * @return whether job notes comments can be viewed
     */
    @SuppressWarnings("unused")
    @Override
    public Boolean getViewJobNoteComments() {
        return viewJobNoteComments;
    }

    /**
     * Whether job notes can be viewed
     *
     * @return whether job notes can be viewed
     */
    @SuppressWarnings("unused")
    @Override
    public Boolean getViewJobNotes() {
        return viewJobNotes;
    }

    /**
     * Whether supplier details can be viewed
     *
     * @return whether supplier details can be viewed
     */
    @SuppressWarnings("unused")
    @Override
    public Boolean getViewSuppliers() {
        return viewSuppliers;
    }
}
