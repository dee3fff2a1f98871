package app.tasks

import android.graphics.Typeface
import android.widget.TextView

/**
 * Applies a loaded typeface to its text view.
 */
class FontCallback(private val view: TextView) {
    fun onTypefaceLoaded(typeface: Typeface) {
        // Must run on the UI thread, as with any TextView change.
        view.typeface = typeface
    }
}
