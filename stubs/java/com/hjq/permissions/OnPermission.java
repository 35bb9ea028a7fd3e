// Stand-in for XXPermissions (com.hjq.permissions.OnPermission): the result of XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all were granted; all is true when every requested permission was. */
    void hasPermission(List<String> granted, boolean all);

    /** Some were denied; never is true when the system will no longer ask for one of them. */
    void noPermission(List<String> denied, boolean never);
}
