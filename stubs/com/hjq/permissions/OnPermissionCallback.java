// Stand-in for the unserved XXPermissions library: the result callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param all true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param never true when the system will no longer show the request for one of them
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
