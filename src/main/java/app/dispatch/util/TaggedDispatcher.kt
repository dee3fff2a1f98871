/*
 * Wraps one untyped object and, depending on the integer kind, acts as whichever library callback
 * that object needs: pager and toolbar menu handlers, task completion, bitmap release, React
 * scroll progress events, and a header builder. The methods cast data to the type they expect, so
 * an instance only works with the methods that match what it was built with, and any other pairing
 * ends in a ClassCastException. The header methods share one ArrayList in which names sit at even
 * indexes and their values at the next odd index, in insertion order. createComponent instead
 * reads data as a Context and wires the provider graph for a ClientComponentBuilder.
 */
package app.dispatch.util

import android.content.Context
import android.graphics.Bitmap
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.w1_2
import androidx.fragment.app.S_2
import app.cache.config.BitmapPool
import bottomtabs.BottomTabsHost
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.events.EventDispatcher
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.reactnativegooglesignin.RNGoogleSigninModule
import component.ApplicationModule
import component.ClientComponentBuilder
import continuation.SuspendedContinuation
import core.HeaderBuilder
import http.HeaderList
import inject.ScopedProvider
import menu.ItemListener
import menu.MenuRenderer
import module.ProviderModule
import module.ViewModelFactory
import pager.PagerView
import provider.ClientProvider
import provider.ContextProvider
import reactevents.ProgressEvent
import reacthost.ReactViewHost
import registry.ServiceFactory
import registry.ServiceRegistry
import registry.SwitchingProvider
import screenevents.TabSelectedEvent
import screens.ScreenTabs
import screens.TabItem
import signin.SignInHandler
import state.StateListener
import support.HeaderValidation
import tabhandlers.TabSelectionHandler
import ui.PagerAccessibility
import ui.TextWatcherAdapter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A typed holder for a base [data] object.
 *
 * Callbacks invoked by the library implement relevant interfaces and
 * are cast back to [TaggedDispatcher] wrapping a known object type.
 * This makes it possible for callbacks to refer back to [data] to respond
 * to callbacks or obtain state; [kind] selects which behaviour applies.
 */
open class TaggedDispatcher(
    var data: Any?,

    // Selects the behaviour of the shared callbacks.
    val kind: Int,
): HeaderBuilder, OnCompleteListener<Any?>, ItemListener, w1_2<MenuRenderer?>, StateListener {
    /**
     * Wraps [text] in a [TextWatcherAdapter].
     */
    constructor(text: EditText) : this(TextWatcherAdapter(text), 7)

    /**
     * Creates a new instance with a pre-defined kind.
     */
    constructor(kind: Int): this(
        when (kind.toLong()) {
            // Kind 18 starts with a set and kind 19 with no data. Every other kind starts with an
            // empty list of capacity 20, which is the shape the header methods cast data to.
            18L -> LinkedHashSet<Any?>()
            19L -> null
            else -> ArrayList<Any?>(20)
        }, kind)

    override fun perform(view: View?): Boolean {
        // The target index comes from the view passed in, but the pager that moves is the one
        // reached through data.
        val previousItem = (view as PagerView).currentItem - 1
        val viewPager = (data as PagerAccessibility).pager as PagerView
        // When user input is disabled nothing moves, yet true is still returned.
        if (viewPager.userInputEnabled) {
            viewPager.setCurrentItemInternal(previousItem, true)
        }
        return true
    }

    fun addHeaderLine(s: String) {
        // The separator search starts at index 1, so a leading colon stays in the name. For
        // example, ":path:/x" splits into ":path" and "/x", and "Host: a" splits into "Host" and
        // "a" once the value is trimmed.
        val i = s.indexOf(':', 1)
        if (i != -1) {
            this.appendPair(s.substring(0, i), s.substring(i + 1))
        } else if (s[0] == ':') {
            this.appendPair("", s.substring(1))
        } else {
            this.appendPair("", s)
        }
    }

    fun addHeader(name: String, value: String) {
        // Unlike addHeaderLine, this path validates the name and the value before appending them.
        HeaderValidation.checkName(name)
        HeaderValidation.checkValue(value, name)
        this.appendPair(name, value)
    }

    fun appendPair(name: String, value: String) {
        // Appends the name and then the value, so names stay at even indexes. Only the value is
        // trimmed, and the name is stored as given.
        val arrayList = this.data as ArrayList<String>
        arrayList.add(name)
        arrayList.add(value.trim())
    }

    fun build(): HeaderList {
        // Copies the flat list into an array in the same alternating name and value order.
        val array = (data as ArrayList<String>).toTypedArray()
        return HeaderList(array)
    }

    fun createComponent(): ClientComponentBuilder {
        // data must hold the application Context here, and null is rejected before any provider is
        // built.
        val appContext = data as Context?
        if (appContext == null) throw IllegalStateException("${Context::class.java.canonicalName} must be set")
        val builder = ClientComponentBuilder()
        // The display-metrics and client providers set on the builder are read back from it
        // further down, so these assignments must come first.
        builder.provideDisplayMetricsProvider = ScopedProvider.of(ApplicationModule.PROVIDER)
        val appContextProvider = ContextProvider(appContext, 3)
        builder.getApplicationContextProvider = appContextProvider
        builder.clientProvider = ScopedProvider.of(
            ClientProvider(appContextProvider, ContextProvider(appContextProvider, 2), 1),
        )
        // This is assigned before the local client provider below, which reads it back from the
        // builder.
        builder.secondaryContextProvider = ContextProvider(appContextProvider, 1)
        val sharedContextProvider = ScopedProvider.of(ContextProvider(appContextProvider, 0))
        builder.sharedContextProvider = sharedContextProvider
        val localClientProvider = ScopedProvider.of(
            ClientProvider(builder.secondaryContextProvider, sharedContextProvider, 0),
        )
        builder.localClientProvider = localClientProvider
        // A new registry is created on each call and backs the service SwitchingProvider.
        val serviceRegistry = ServiceRegistry()
        val serviceProvider = SwitchingProvider(
            appContextProvider,
            localClientProvider,
            serviceRegistry,
            0,
        )
        val displayMetricsProvider = builder.provideDisplayMetricsProvider
        val bitmapPoolProvider = builder.clientProvider
        val serviceFactory = ServiceFactory(
            displayMetricsProvider,
            bitmapPoolProvider,
            serviceProvider,
            localClientProvider,
            localClientProvider,
        )
        val moduleProvider = ViewModelFactory(
            appContextProvider,
            bitmapPoolProvider,
            localClientProvider,
            serviceProvider,
            displayMetricsProvider,
            localClientProvider,
            localClientProvider,
        )
        val factoryProvider = ProviderModule(displayMetricsProvider, localClientProvider, serviceProvider, localClientProvider)
        // The final config provider switches over the service factory, the view-model factory and
        // the provider module, which all share the same local client and service providers.
        val appConfigProvider = SwitchingProvider(serviceFactory, moduleProvider, factoryProvider, 1)
        builder.appConfigProvider = ScopedProvider.of(appConfigProvider)
        return builder
    }

    fun dispatchScrollEvent(offset: Float, dragging: Boolean, momentum: Boolean) {
        // Clamps the offset to 0..1, so -0.2 becomes 0 and 1.4 becomes 1.
        val offset = when {
            offset < 0.0f -> 0.0f
            offset > 1.0f -> 1.0f
            else -> offset
        }
        // State 1 is the start, 2 the end and 3 anything in between. For example, 0.5 gives 3, and
        // 1.4, clamped to 1, gives 2.
        val scrollState = when (offset) {
            0.0f -> 1
            1.0f -> 2
            else -> 3
        }.toShort()
        val reactViewHost = data as ReactViewHost
        val reactEventDispatcher = reactViewHost.reactEventDispatcher
        // No event is sent while the host has no dispatcher.
        reactEventDispatcher?.dispatchEvent(
            ProgressEvent(
                UIManagerHelper.getSurfaceId(reactViewHost),
                reactViewHost.id,
                offset,
                dragging,
                momentum,
                scrollState,
            )
        )
    }

    fun getHeaderValue(name: String): String? {
        val arrayList = data as ArrayList<String?>
        // Scans the pairs from the end, so with duplicate names the most recently added value
        // wins. The match ignores case, and an empty list returns null.
        for (i in arrayList.size - 2 downTo 0 step 2) {
            if (name.equals(arrayList[i], true)) {
                return arrayList[i + 1]
            }
        }
        return null
    }

    /**
     * Kind 14 shows the wrapped string in angle brackets.
     */
    override fun toString(): String {
        if (kind == 14) {
            return "<${data as String?}>"
        }
        return super.toString()
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 2 hands the task to the Google Sign-In module. Every other kind treats data as
            // a suspended continuation.
            2 -> {
                RNGoogleSigninModule.d(
                    (data as SignInHandler<*, *>).module as RNGoogleSigninModule,
                    task
                )
            }

            else -> {
                val exception = task.exception
                val continuation = data as SuspendedContinuation<Any?>
                // An exception is checked before cancellation, and a cancelled task resumes the
                // continuation with no cause.
                if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else if (task.isCanceled()) {
                    continuation.cancel(null)
                } else {
                    continuation.resumeWith(Result.success(task.result))
                }
            }
        }
    }

    override fun onMenuChanged(menuRenderer: MenuRenderer?) {
        // Only kind 9 reacts, and every other kind ignores menu changes.
        when (kind) {
            9 -> {
                (data as Toolbar).also { toolbar ->
                    // Menu providers are skipped while the overflow menu is about to show.
                    if (toolbar.i_2.B?.m() != true) {
                        (toolbar.O.b as CopyOnWriteArrayList<*>).forEach { (it as S_2).a.s(menuRenderer) }
                    }
                    // After the providers, the toolbar's own callback, if one is set, is told of
                    // the change as well.
                    if (toolbar.W != null) {
                        toolbar.W!!.onMenuChanged(menuRenderer)
                    }
                }
            }
        }
    }

    /**
     * Kind 9 returns what the toolbar's menu callback answers, or false without one; other kinds
     * return false.
     */
    override fun onMenuItemSelected(
        menuRenderer: MenuRenderer?,
        menuItem: MenuItem?,
    ): Boolean = when (kind) {
        9 -> (data as Toolbar).W?.onMenuItemSelected(menuRenderer, menuItem) ?: false
        else -> {
            // Other kinds treat data as a bottom-tabs host, and without a listener nothing is
            // emitted.
            val tabSelectedListener = (data as BottomTabsHost<*>).tabSelectedListener
            if (tabSelectedListener != null) {
                val handler = tabSelectedListener as TabSelectionHandler
                // The menu item id is used as an index into the tab list, and an id outside that
                // list yields the key "undefined".
                val itemId = menuItem!!.itemId
                val screenTabs = handler.tabs as ScreenTabs
                val tabItem = screenTabs.tabItems.getOrNull(itemId) as TabItem?
                val tabKey = tabItem?.screen?.tabKey ?: "undefined"
                val eventEmitter = screenTabs.`getEventEmitter$react_native_screens_release`()
                val event = TabSelectedEvent(
                    UIManagerHelper.getSurfaceId(eventEmitter.b as ReactContext),
                    eventEmitter.a,
                    tabKey,
                )
                (eventEmitter.c as EventDispatcher).dispatchEvent(event)
            }
            // Returns false whether or not an event was dispatched.
            false
        }
    }

    /**
     * Hands the bitmap to the pool and recycles it afterwards.
     */
    override fun release(bitmap: Any?) {
        val value = bitmap as Bitmap
        try {
            (data as BitmapPool).decrease(value)
        } finally {
            // Runs even when the pool call throws, so the bitmap is recycled either way.
            value.recycle()
        }
    }

    /**
     * Removes every header that matches the name given (case-insensitive).
     */
    fun removeHeader(name: String) {
        var i = 0
        while (true) {
            // data is read again on each pass, so earlier removals are already reflected in the
            // size check.
            val arrayList = data as ArrayList<String?>
            if (i >= arrayList.size) {
                return
            }
            if (name.equals(arrayList[i], ignoreCase = true)) {
                // The name and its value go; all later elements shift back, as when deleting a
                // range.
                arrayList.removeAt(i)
                arrayList.removeAt(i)
                // Offsets the step below so that the same index, which now holds the next pair, is
                // tested again. For example, removing "a" from [a,1,A,2,b,3] leaves [b,3].
                i -= 2
            }
            i += 2
        }
    }
}
