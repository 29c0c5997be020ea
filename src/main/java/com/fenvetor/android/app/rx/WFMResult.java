package com.fenvetor.android.app.rx;

/**
 * Thin wrapper around an object
 *
 */

public class WFMResult<T>
{
    public T value;

    public WFMResult(T value)
    {
        this.value = value;
    }

    public T getValue()
    {
        return value;
    }
}
