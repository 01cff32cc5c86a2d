// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: the answer to a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: always false here (this stand-in does not tell "don't ask again" apart). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
