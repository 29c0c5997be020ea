/*
 * Holds a set of yes/no flags decoded from JSON, keyed by actions such as creating or editing job
 * items and viewing clients, contacts or suppliers. Each getter returns its flag unchanged.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMMobile;

public class WFMJsonMobile implements WFMMobile {
  /**
   * Every flag is a boxed Boolean, so a key missing from the JSON leaves null; callers must treat
   * null apart from false, since unboxing null throws a NullPointerException.
   */
  @SerializedName("completeJobItems")
  public Boolean mCompleteJobItems;
  @SerializedName("editJobCost")
  public Boolean mEditJobCost;
  @SerializedName("editJobNote")
  public Boolean mEditJobNote;
  @SerializedName("editJobTask")
  public Boolean mEditJobTask;
  @SerializedName("editJobTodo")
  public Boolean mEditJobTodo;
  /**
   * The new* and edit* flags are separate keys; one being true says nothing about the other.
   */
  @SerializedName("newJobCost")
  public Boolean mNewJobCost;
  @SerializedName("newJobDocuments")
  public Boolean mNewJobDocuments;
  @SerializedName("newJobNote")
  public Boolean mNewJobNote;
  @SerializedName("newJobTask")
  public Boolean mNewJobTask;
  @SerializedName("newJobTodo")
  public Boolean mNewJobTodo;
  /**
   * Gson matches these keys exactly and case-sensitively, so each name must match the server's
   * spelling or the field silently stays null.
   */
  @SerializedName("viewClients")
  public Boolean mViewClients;
  @SerializedName("viewContacts")
  public Boolean mViewContacts;
  @SerializedName("viewJobCosts")
  public Boolean mViewJobCosts;
  @SerializedName("viewJobDocuments")
  public Boolean mViewJobDocuments;
  @SerializedName("viewJobNoteComments")
  public Boolean mViewJobNoteComments;
  @SerializedName("viewJobNotes")
  public Boolean mViewJobNotes;
  @SerializedName("viewSuppliers")
  public Boolean mViewSuppliers;

  @Override
  public Boolean getCompleteJobItems() {
    return mCompleteJobItems;
  }

  @Override
  public Boolean getEditJobCost() {
    return mEditJobCost;
  }

  @Override
  public Boolean getEditJobNote() {
    return mEditJobNote;
  }

  @Override
  public Boolean getEditJobTask() {
    return mEditJobTask;
  }

  @Override
  public Boolean getEditJobTodo() {
    return mEditJobTodo;
  }

  @Override
  public Boolean getNewJobCost() {
    return mNewJobCost;
  }

  @Override
  public Boolean getNewJobDocuments() {
    return mNewJobDocuments;
  }

  @Override
  public Boolean getNewJobNote() {
    return mNewJobNote;
  }

  @Override
  public Boolean getNewJobTask() {
    return mNewJobTask;
  }

  @Override
  public Boolean getNewJobTodo() {
    return mNewJobTodo;
  }

  @Override
  public Boolean getViewClients() {
    return mViewClients;
  }

  @Override
  public Boolean getViewContacts() {
    return mViewContacts;
  }

  @Override
  public Boolean getViewJobCosts() {
    return mViewJobCosts;
  }

  @Override
  public Boolean getViewJobDocuments() {
    return mViewJobDocuments;
  }

  @Override
  public Boolean getViewJobNoteComments() {
    return mViewJobNoteComments;
  }

  @Override
  public Boolean getViewJobNotes() {
    return mViewJobNotes;
  }

  @Override
  public Boolean getViewSuppliers() {
    return mViewSuppliers;
  }
}
