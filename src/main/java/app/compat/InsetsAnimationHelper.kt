/*
 * Runs an app-controlled keyboard insets animation, or, in the other mode, serves as a method
 * cache. Mode 1 keeps a lazy ControlListener in `keyBuilder` for `start`. Any other mode fills the
 * shared fields with a list, two maps and a key builder for `cacheMethod`. In mode 1, `start`
 * requests control and fails while `controller` is set. `updateInsets`, `animateTo` and
 * `getCurrentInset` throw until `controller` holds a controller, which `start` itself does not
 * assign. `reset` clears the animation state so a new `start` can run.
 */
package app.compat

import consumers.ValueConsumer
import deferred.LazyValue
import dynamics.AnimationFrameCallback
import dynamics.AnimationHandler
import dynamics.SpringAnimation
import dynamics.SpringForce
import flags.InsetsFlags
import graphics.Insets
import ime.ControlListener
import ime.Interpolators
import ime.SpringEndListener
import lambdas.ValueSupplier
import listeners.InsetsRequestListener
import shared.FrameCallbackProvider
import shared.ValueProperty
import wrappers.ObjectHolder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.CancellationSignal
import android.os.Looper
import android.util.AndroidRuntimeException
import android.view.Choreographer
import android.view.View
import android.view.Window
import android.view.WindowInsetsAnimationController
import android.view.animation.LinearInterpolator

import androidx.core.view.J_2
import androidx.core.view.O_2
import androidx.core.view.WindowInsetsAnimationControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.h0_2

import java.io.Serializable
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap

class InsetsAnimationHelper(mode: Int) {

    /**
     * Captured by `start` from the root insets. It sets the direction used by `updateInsets`: true
     * runs from the shown value to the hidden one.
     */
    @JvmField
    var imeVisible = false

    /**
     * Last spring built by `animateTo`, kept so that `reset` can cancel it.
     */
    @JvmField
    var springAnimation: Any? = null

    /**
     * In mode 1, the active animation controller or null; in other modes, an ArrayList.
     */
    @JvmField
    var controller: Any? = null

    @JvmField
    var cancellationSignal: Any? = null

    @JvmField
    var listener: Any? = null

    /**
     * Fixed at construction: a LazyValue in mode 1, or a reusable 128-capacity StringBuilder for
     * cache keys otherwise.
     */
    @JvmField
    val keyBuilder: Serializable

    init {
        when (mode) {
            1 -> {
                val initializer = ValueSupplier(this, 2)
                keyBuilder = LazyValue(initializer)
            }
            else -> {
                controller = ArrayList<Any>()
                cancellationSignal = HashMap<Any, Any>()
                listener = HashMap<Any, Any>()
                keyBuilder = StringBuilder(128)
            }
        }
    }

    /**
     * Clamps the requested bottom inset between the hidden and shown values and applies it with a
     * progress fraction. It returns the current bottom minus the new one. For example, with hidden
     * 0, shown 600 and imeVisible false, showAt 700 clamps to 600, the fraction is
     * (600-0)/(600-0)=1, and a current 200 returns -400. With imeVisible true, showAt 150 gives
     * (150-600)/(0-600)=0.75.
     */
    fun updateInsets(showAt: Int): Int {
        val current = controller as WindowInsetsAnimationControllerCompat? ?: throw IllegalStateException(
            "Current WindowInsetsAnimationController is null." + "This should only be called if isAnimationInProgress() returns true"
        )
        val state: ObjectHolder = current.a
        val hidden = Insets.toCompatInsets((state.target as WindowInsetsAnimationController).hiddenStateInsets)
        val shown = Insets.toCompatInsets((state.target as WindowInsetsAnimationController).shownStateInsets)
        val start = if (imeVisible) shown.bottom else hidden.bottom
        val end = if (imeVisible) hidden.bottom else shown.bottom

        val insets = showAt.coerceIn(hidden.bottom, shown.bottom)

        val remain = current.getCurrentInsets().bottom - insets
        val targetInsets: Insets = Insets.of(0, 0, 0, insets)
        h0_2.l(
            state.target as WindowInsetsAnimationController,
            targetInsets.toPlatformInsets(), (insets - start).toFloat() / (end - start)
        )
        return remain
    }

    /**
     * Springs the bottom inset toward the shown or hidden value. The animated property reads the
     * controller's inset and writes through a ValueConsumer. Damping is 1 and natural frequency is
     * sqrt(1500), so stiffness is 1500. A null velocity keeps the spring's own starting velocity.
     * Must run on the main thread.
     */
    fun animateTo(velocity: Float?, showIme: Boolean) {
        val current = controller as WindowInsetsAnimationControllerCompat?
            ?: throw IllegalStateException("Controller should not be null")
        val insetSetter = ValueConsumer(this, 1)
        val insetGetter = ValueSupplier(current, 1)
        val state: ObjectHolder = current.a
        val endInsets: Float = if (showIme) Insets.toCompatInsets(
            (state.target as WindowInsetsAnimationController).shownStateInsets
        ).bottom.toFloat() else Insets.toCompatInsets(
            (state.target as WindowInsetsAnimationController).hiddenStateInsets
        ).bottom.toFloat()
        val property = ValueProperty(insetGetter, insetSetter)
        val animation: SpringAnimation
        // A NaN target leaves the spring unset, so the default SpringForce below is used instead
        // of a final position.
        if (endInsets.isNaN()) {
            animation = SpringAnimation(property)
            animation.spring = null
            animation.maxValue = Float.MAX_VALUE
        } else {
            animation = SpringAnimation(property)
            animation.spring = null
            animation.maxValue = Float.MAX_VALUE
            animation.spring = SpringForce(endInsets)
        }
        if (animation.spring == null) {
            animation.spring = SpringForce()
        }
        val spring: SpringForce = animation.spring ?: throw IllegalStateException("spring must not be null")
        spring.dampingRatio = 1.0f
        spring.initialized = false
        spring.naturalFrequency = Math.sqrt(1500.0)
        spring.initialized = false
        if (velocity != null) {
            animation.velocity = velocity
        }
        val endListener = SpringEndListener(this)
        val endListeners = animation.endListeners
        // The end listener is added only once, even if the same animation already has one equal to
        // it.
        if (!endListeners.contains(endListener)) {
            endListeners.add(endListener)
        }
        val force: SpringForce = animation.spring
            ?: throw UnsupportedOperationException("Incomplete SpringAnimation: Either final position or a spring force needs to be set.")
        val finalPosition: Double = force.finalPosition.toFloat().toDouble()
        if (finalPosition > Float.MAX_VALUE) {
            throw UnsupportedOperationException("Final position of the spring cannot be greater than the max value.")
        }
        val minValue: Float = animation.minValue
        if (finalPosition < minValue) {
            throw UnsupportedOperationException("Final position of the spring cannot be less than the min value.")
        }
        // Stop thresholds scale with the smallest visible change. For example, a minVisibleChange
        // of 1 gives a value threshold of 0.75 and a velocity threshold of 46.875.
        force.valueThreshold = Math.abs((animation.minVisibleChange * 0.75f).toDouble())
        force.velocityThreshold = force.valueThreshold * 62.5
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw AndroidRuntimeException("Animations may only be started on the main thread")
        }
        // An already running animation is not restarted; it is only stored below.
        if (!animation.running) {
            animation.running = true
            val startValue = (((animation.propertyHolder.property as ValueProperty).getter as ValueSupplier)
                .invoke() as Number).toFloat()
            animation.value = startValue
            if (startValue > Float.MAX_VALUE || startValue < minValue) {
                throw IllegalArgumentException("Starting value need to be in between min value and max value")
            }
            val handlers = AnimationHandler.instances
            if (handlers.get() == null) {
                handlers.set(AnimationHandler())
            }
            val handler = handlers.get() as AnimationHandler
            val callbacks = handler.callbacks
            // A frame callback is posted only when no animation is registered yet, so frames are
            // requested once for all callbacks.
            if (callbacks.size == 0) {
                if (handler.provider == null) {
                    handler.provider = FrameCallbackProvider(handler.dispatcher)
                }
                val provider: FrameCallbackProvider = handler.provider
                val frameCallback = provider.frameCallback as AnimationFrameCallback
                (provider.choreographer as Choreographer).postFrameCallback(frameCallback)
            }
            if (!callbacks.contains(animation)) {
                callbacks.add(animation)
            }
        }
        this.springAnimation = animation
    }

    fun getCurrentInset(): Int {
        val current = controller as WindowInsetsAnimationControllerCompat?
            ?: throw IllegalStateException("Current WindowInsetsAnimationController is null." + "This should only be called if isAnimationInProgress() returns true")
        return current.getCurrentInsets().bottom
    }

    /**
     * Keys the cache on "methodName>sourceClassName" and stores the method's declaring class. It
     * returns true when the key is new, or when the earlier class is the same as or a supertype of
     * the new one. Otherwise the earlier class is put back and false is returned. For example,
     * Base then Sub both return true and store Sub, and a later Base returns false and keeps Sub.
     * Requires the non-1 mode.
     */
    fun cacheMethod(method: Method, source: Class<*>): Boolean {
        val builder: StringBuilder = this.keyBuilder as StringBuilder
        builder.setLength(0)
        val key = builder.append(method.name).append('>').append(source.name).toString()

        val current: Class<*> = method.declaringClass
        val cache = listener as HashMap<Any?, Any?>
        val cached = cache.put(key, current) as Class<*>?
        if (cached == null || cached.isAssignableFrom(current)) {
            return true
        }
        cache.put(key, cached)
        return false
    }

    /** Resets state of this controller. */
    fun reset() {
        // Clears all animation state and cancels any spring, so `start` will accept a new request
        // afterwards.
        controller = null
        cancellationSignal = null
        imeVisible = false
        (springAnimation as SpringAnimation?)?.also {
            it.cancel()
        }
        springAnimation = null
        listener = null
    }

    /**
     * Rejects a second request while a controller is set. It records IME visibility, creates a
     * fresh cancellation signal and stores the listener before asking for control. Requires mode 1
     * because `keyBuilder` is cast to LazyValue.
     */
    fun start(focus: View, requestListener: InsetsRequestListener) {
        if (controller != null) {
            throw IllegalStateException(
                "Animation in progress. " + "Can not start a new request to controlWindowInsetsAnimation()"
            )
        }
        val rootInsets: WindowInsetsCompat? = J_2.a(focus)
        imeVisible = rootInsets != null && rootInsets.a.p(8)
        cancellationSignal = CancellationSignal()
        listener = requestListener
        InsetsFlags.animationRequested = true
        val insetsController: WindowInsetsControllerCompat?
        if (Build.VERSION.SDK_INT < 30) {
            var context: Context = focus.context
            var found: WindowInsetsControllerCompat? = null
            // Below API 30, walks the ContextWrapper chain to the first Activity. It ends with no
            // controller when the chain reaches a non-wrapper or the activity has no window.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    val window: Window? = context.window
                    if (window != null) {
                        found = WindowInsetsControllerCompat(window, focus)
                    }
                    break
                }
                context = context.baseContext
            }
            insetsController = found
        } else {
            insetsController = O_2.c(focus)
        }
        // When no insets controller is found, no request is made, yet the signal, listener and
        // flag set above remain.
        insetsController?.let {
            val interpolator: LinearInterpolator = Interpolators.LINEAR
            val signal = cancellationSignal as CancellationSignal
            val controlListener = (keyBuilder as LazyValue).value as ControlListener
            it.a.b(interpolator, signal, controlListener)
        }
    }
}
