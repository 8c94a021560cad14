/*
 * Checks whether an activity holds a permission. Because useRunTimePermissions always returns
 * true, hasPermission always asks checkSelfPermission, and a null permission throws
 * NullPointerException.
 */
package ai.prinolix.gallery.utils

import android.app.Activity
import android.content.pm.PackageManager

object PermissionManager {

    fun hasPermission(
        activity: Activity,
        permission: String?
    ): Boolean {
        if (useRunTimePermissions())
            return activity.checkSelfPermission(permission!!) ==
                    PackageManager.PERMISSION_GRANTED
        return true
    }

    /**
     * Returns whether runtime permissions are used; always true.
     */
    fun useRunTimePermissions(): Boolean {
        return true
    }
}
