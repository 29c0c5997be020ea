package com.fenvetor.android.app.model;

/**
 * The outcome of a PIN check as a code: 1 accepted, 2 wrong, 3 locked out.
 */
public class WFMCheckPin {

    public int result;

    public WFMCheckPin(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
