// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: the permission names the app uses.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    public static final String MANAGE_EXTERNAL_STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
}
