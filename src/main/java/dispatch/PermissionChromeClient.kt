/*
 * Turns WebView media and geolocation prompts into Android runtime permission requests made
 * through the activity, with one request open at a time. onPermissionRequest maps each web
 * resource to a permission, while the geolocation prompt asks for fine location. Each keeps its
 * request or callback object in a field for the answer.
 */
package dispatch

import android.Manifest
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.facebook.react.modules.core.PermissionAwareActivity

/**
 * Holds the WebView's open permission prompts until the activity's answer reaches [MultiTaskHandler].
 */
class PermissionChromeClient(private val activity: PermissionAwareActivity) : WebChromeClient() {
    @JvmField var isRequestingPermissions = false
    @JvmField var geolocationCallback: GeolocationPermissions.Callback? = null
    @JvmField var geolocationOrigin: String? = null
    @JvmField var grantedPermissions: ArrayList<String>? = null
    @JvmField var permissionRequest: PermissionRequest? = null
    /**
     * Permissions asked for while a request is open; cleared when the next request starts.
     */
    @JvmField val pendingPermissions = ArrayList<String>()

    fun requestPermissions(permissions: List<String>) {
        // A request made while another is open waits until the open one is answered.
        if (isRequestingPermissions) {
            pendingPermissions.addAll(permissions)
            return
        }
        val requested = permissions.toTypedArray()
        // Clearing here drops any queued permissions not also in this list.
        pendingPermissions.clear()
        isRequestingPermissions = true
        // Requested with code 3; the MultiTaskHandler built from this client receives the
        // activity's answer.
        activity.requestPermissions(requested, 3, MultiTaskHandler(this, 0))
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // The new request and a fresh granted list replace any earlier pending ones.
        permissionRequest = request
        grantedPermissions = ArrayList()
        val permissions = ArrayList<String>()
        for (resource in request.resources) {
            // Resources other than these three add nothing; a request for audio and video capture
            // asks for RECORD_AUDIO and CAMERA.
            when (resource) {
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> permissions.add(Manifest.permission.RECORD_AUDIO)
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> permissions.add(Manifest.permission.CAMERA)
                PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> permissions.add("android.webkit.resource.PROTECTED_MEDIA_ID")
            }
        }
        requestPermissions(permissions)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        geolocationOrigin = origin
        geolocationCallback = callback
        requestPermissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }
}
