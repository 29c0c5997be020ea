package com.fenvetor.android.app.model;

/**
 * Wraps a PIN as an int, so leading zeros are not kept.
 */
public class WFMCheckPin {

    public int pin;

    public WFMCheckPin(int pin) {
        this.pin = pin;
    }

    public int getPin() {
        return pin;
    }
}
