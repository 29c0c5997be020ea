/*
 * Declares an empty module class with no fields or provider methods.
 */
package com.fenvetor.android.dagger;

public class WFMActivityModule {
}
