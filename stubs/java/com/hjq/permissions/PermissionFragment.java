// Stand-in for XXPermissions (com.hjq.permissions): a headless fragment that asks the system and receives its answers, for any Activity.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_MANAGE = 1;
    private static final int REQUEST_RUNTIME = 2;

    private ArrayList<String> permissions;
    private OnPermission callback;

    static void request(Activity activity, ArrayList<String> permissions, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (callback == null) {
            // Re-made by the system after the process died: nobody waits for this answer any more.
            remove();
            return;
        }
        if (permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !Environment.isExternalStorageManager()) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName())), REQUEST_MANAGE);
        } else {
            requestRuntime();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_MANAGE) {
            requestRuntime();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) {
            report();
        }
    }

    /** The runtime permissions still missing; all-files access stands for read + write storage below Android 11. */
    private void requestRuntime() {
        ArrayList<String> ask = new ArrayList<>();
        for (String p : permissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(p)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    addMissing(ask, Manifest.permission.READ_EXTERNAL_STORAGE);
                    addMissing(ask, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                addMissing(ask, p);
            }
        }
        if (ask.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            report();
        } else {
            requestPermissions(ask.toArray(new String[0]), REQUEST_RUNTIME);
        }
    }

    private void addMissing(List<String> list, String permission) {
        if (!list.contains(permission) && !XXPermissions.hasPermission(getActivity(), permission)) {
            list.add(permission);
        }
    }

    private void report() {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String p : permissions) {
            if (XXPermissions.hasPermission(activity, p)) {
                granted.add(p);
                continue;
            }
            denied.add(p);
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(p)) {
                never |= Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        && wontAskAgain(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                never |= wontAskAgain(activity, p);
            }
        }
        OnPermission callback = this.callback;
        remove();
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        callback.noPermission(denied, never);
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, false);
        }
    }

    /** The system will not show its dialog for this permission again. */
    private static boolean wontAskAgain(Activity activity, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !activity.shouldShowRequestPermissionRationale(permission);
    }

    private void remove() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
