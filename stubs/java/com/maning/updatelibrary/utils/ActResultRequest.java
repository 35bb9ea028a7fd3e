// Stand-in for MNUpdateAPK (com.maning.updatelibrary.utils.ActResultRequest): starts an activity for a result and hands the result to a callback, through a headless fragment.
package com.maning.updatelibrary.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class ActResultRequest {

    private static final String TAG = "ActResultRequest";

    private final ResultFragment fragment;

    public ActResultRequest(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        ResultFragment found = (ResultFragment) fm.findFragmentByTag(TAG);
        if (found == null) {
            found = new ResultFragment();
            fm.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        fragment = found;
    }

    public void startForResult(Intent intent, ActForResultCallback callback) {
        fragment.start(intent, callback);
    }

    /** Receives the results for the activity it is added to. */
    public static class ResultFragment extends Fragment {

        private final SparseArray<ActForResultCallback> callbacks = new SparseArray<>();
        private int nextCode = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void start(Intent intent, ActForResultCallback callback) {
            int code = nextCode++;
            callbacks.put(code, callback);
            startActivityForResult(intent, code);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ActForResultCallback callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
