package dispatch

import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import com.facebook.react.modules.core.PermissionAwareActivity

/**
 * Holds the WebView's open permission prompts until the activity's answer reaches [MultiTaskHandler].
 */
class PermissionChromeClient(private val activity: PermissionAwareActivity) {
    @JvmField var isRequestingPermissions = false
    @JvmField var geolocationCallback: GeolocationPermissions.Callback? = null
    @JvmField var geolocationOrigin: String? = null
    @JvmField var grantedPermissions: ArrayList<String>? = null
    @JvmField var permissionRequest: PermissionRequest? = null
    @JvmField val pendingPermissions = ArrayList<String>()

    fun requestPermissions(permissions: List<String>) {
        // A request made while another is open waits until the open one is answered.
        if (isRequestingPermissions) {
            pendingPermissions.addAll(permissions)
            return
        }
        val requested = permissions.toTypedArray()
        pendingPermissions.clear()
        isRequestingPermissions = true
        activity.requestPermissions(requested, 3, MultiTaskHandler(this, 0))
    }
}
