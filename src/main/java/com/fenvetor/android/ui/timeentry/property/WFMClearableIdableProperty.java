/*
 * Restricts the clearable property to id-bearing values; getValue only forwards to the parent and
 * returns the same stored value.
 */
package com.fenvetor.android.ui.timeentry.property;

import com.fenvetor.android.model.WFMIdable;

/**
 *  Property which gives the option to clear.
 *
 */
public class WFMClearableIdableProperty<T extends WFMIdable> extends WFMClearableProperty<T> {
    public static final long serialVersionUID = 9141840628420202240L;

    @Override
    public T getValue() {
        return super.getValue();
    }
}
