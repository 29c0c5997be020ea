/*
 * A set of boxed Boolean flags for mobile view, create, edit and complete actions. Each may be
 * null, so unboxing one straight into a boolean can throw a NullPointerException.
 */
package com.fenvetor.android.model;

public interface WFMMobile {
    Boolean getCompleteJobItems();
    Boolean getEditJobCost();
    Boolean getEditJobNote();
    Boolean getEditJobTask();
    Boolean getEditJobTodo();
    Boolean getNewJobCost();
    Boolean getNewJobDocuments();
    Boolean getNewJobNote();
    Boolean getNewJobTask();
    Boolean getNewJobTodo();
    Boolean getViewClients();
    Boolean getViewContacts();
    Boolean getViewJobCosts();
    Boolean getViewJobDocuments();
    Boolean getViewJobNoteComments();
    Boolean getViewJobNotes();
    Boolean getViewSuppliers();
}
