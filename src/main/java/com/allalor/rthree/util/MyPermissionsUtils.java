/*
 * Callers pass a FragmentActivity, the work to run and the permission names, and the request
 * callback chooses between running that work and showing a short toast.
 */
package com.allalor.rthree.util;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks for permissions through XXPermissions and runs the listener only once all of them are granted.
 */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    public static void requestPermissionsTurn(FragmentActivity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // all is false when only some of the permissions were granted, and the listener is
                // then not called.
                if (all) {
                    listener.havePermission();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // The same toast shows for every denial, including permanent ones (never true);
                // nothing opens the settings screen.
                Toast.makeText(activity, "未授予权限", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
