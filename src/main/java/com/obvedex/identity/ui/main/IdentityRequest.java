/*
 * Four request kinds as enum constants: login, logout, lock and error.
 */
package com.obvedex.identity.ui.main;

public enum IdentityRequest {
    LOGIN, LOGOUT, LOCK, ERROR
}
