package com.fenvetor.android.ui.timeentry.property;

import java.io.Serializable;

/**
 *  Property which gives the option to clear.
 *
 */
public class WFMClearableProperty<T extends Serializable> implements Serializable {
    public static final long serialVersionUID = -6070487734329881266L;

    /**
     * Null whenever mState is 0 or 2; set only through setValue or copyFrom.
     */
    public T mValue;
    /**
     * State codes: 0 means unspecified, 1 means a value was set, 2 means explicitly cleared.
     * Callers tell "leave unchanged" apart from "clear it" by these.
     */
    public int mState;

    public WFMClearableProperty() {
        mState = 0;
    }

    /**
     * Clears the value and flags a new state "cleared".
     */
    public void clear() {
        // State 2 differs from reset: the property still counts as specified, so a cleared value
        // can be told apart from one never touched.
        mState = 2;
        mValue = null;
    }

    /**
     * @return the actual value - can be null
     */
    public T getValue() {
        return mValue;
    }

    /**
     * Copies value and state from another property.
     * Does nothing if source is null.
     */
    public void copyFrom(WFMClearableProperty<T> source) {
        if (source == null) {
            return;
        }

        // Copies the reference, not the value, so both properties share the same object
        // afterwards.
        mValue = source.mValue;
        mState = source.mState;
    }

    /**
     * @return true if state was cleared, false otherwise
     */
    public boolean isCleared() {
        return mState == 2;
    }

    /**
     * @return true if state was cleared or had value, false otherwise
     */
    public boolean isSpecified() {
        return (mState == 1 || mState == 2);
    }

    /**
     * @return true if state was "has value", false otherwise
     */
    public boolean hasValue() {
        // Checks mValue too because copyFrom may bring in state 1 with a null value.
        return (mState == 1 && mValue != null);
    }

    /**
     * Reset the value and flag an empty state.
     */
    public void reset() {
        mState = 0;
        mValue  = null;
    }

    /**
     * Sets the property to a new value.
     * @param value to set. Can be null, which is no difference to resetting the state.
     */
    public void setValue(T value) {
        if (value != null) {
            mState = 1;
            mValue = value;
        } else {
            // A null value goes back to the unspecified state 0, not to cleared; use clear() to
            // record an explicit removal.
            mValue = null;
            mState = 0;
        }
    }
}
