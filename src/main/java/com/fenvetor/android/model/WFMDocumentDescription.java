/*
 * Declares no methods, so any class can implement it without adding members.
 */
package com.fenvetor.android.model;

public interface WFMDocumentDescription {

}
