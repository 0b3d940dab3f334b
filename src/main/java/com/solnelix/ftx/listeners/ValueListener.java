package com.solnelix.ftx.listeners;

/**
 * Told when a value chosen elsewhere changes, e.g. the sign-in role.
 */
public interface ValueListener {
    void onValueChanged(String value);
}
