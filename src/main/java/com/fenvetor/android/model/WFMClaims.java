/*
 * Pairs a WFMMobile flag set with WFMTimer settings, both being other model interfaces.
 */
package com.fenvetor.android.model;

public interface WFMClaims {

    WFMMobile getMobile();
    WFMTimer getTimer();

}
