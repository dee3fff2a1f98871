/*
 * Base runtime exception that keeps the fragment the error concerns.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String?,
) : RuntimeException(message)
