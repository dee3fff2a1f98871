// Stand-in for Kotlin's CoroutineSingletons: COROUTINE_SUSPENDED, the result of a call that suspended.
package intrinsics;

public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
