package com.selrevan.adbase.device;

import android.content.Context;

import com.selrevan.adbase.util.CacheUtils;

import java.util.UUID;

/**
 * A stable id for this install: a random UUID made on first use and kept in CacheUtils.
 */
public class DeviceId {
    private static final String KEY = "adbase_device_id";

    public static String getDeviceId(Context context) {
        String id = CacheUtils.getString(context, KEY);
        if (id == null) {
            id = UUID.randomUUID().toString();
            CacheUtils.setString(context, KEY, id);
        }
        return id;
    }
}
