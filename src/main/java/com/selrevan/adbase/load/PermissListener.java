/*
 * Receives the outcome of a permission request, as agreement or refusal.
 */
package com.selrevan.adbase.load;

/**
 * Outcome of BaseActivity.getPermission.
 */
public interface PermissListener {
    void agreePermission();

    void refusePermission();
}
