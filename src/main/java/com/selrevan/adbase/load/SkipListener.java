package com.selrevan.adbase.load;

/**
 * Called when the user confirms BaseActivity.permissionTintDialog.
 */
public interface SkipListener {
    void toActivity();
}
