/*
 * Fragment error for an invalid container. Operation 1 reports adding into a view that is not a
 * FragmentContainerView, and any other value reports a <fragment> tag use.
 */
package app.fragment.error

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class InvalidContainerException(
    fragment: Fragment,
    val container: ViewGroup?,
    operation: Int,
) : FragmentException(
    fragment,
    when (operation) {
        1 -> "Attempting to add fragment $fragment to container $container which is" +
                " not a FragmentContainerView"
        else -> "Attempting to use <fragment> tag to add fragment $fragment to " +
                "container $container"
    },
)
