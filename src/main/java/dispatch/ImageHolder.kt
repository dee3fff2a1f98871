package dispatch

import android.content.Context
import android.net.Uri
import android.widget.ImageView

/**
 * Holds the view whose image a finished load replaces.
 */
class ImageHolder(@JvmField val view: UrlImageView) {
    class UrlImageView(context: Context) : ImageView(context) {
        @JvmField var url: String? = null

        fun handleUrl(url: String, key: String?) {
            // The same URL as the one shown is not loaded again.
            if (url != key) {
                // url changes only when a load starts, so it tracks the image requested.
                this.url = url
                setImageURI(Uri.parse(url))
            }
        }
    }
}
