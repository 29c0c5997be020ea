/*
 * Root for types with a long id; extending Serializable makes every implementor a Serializable
 * type too.
 */
package com.fenvetor.android.model;

import java.io.Serializable;

public interface WFMIdable extends Serializable {
    public long getId();
}
