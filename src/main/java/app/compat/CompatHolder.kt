/*
 * Adapts one object to many callback roles: content info wrapper, image transcoding step, action
 * menu and cascading menu callbacks, emoji loader start, layout bound queries, item animations,
 * WebView settings and a migration registry. The constructor used decides `wrapped`, the delegate
 * that most methods cast to the type their role needs. A method from a role the instance was not
 * built for therefore fails with ClassCastException. `type` records the constructor choice, but
 * only `toString` reads it. No state is shared between roles beyond `wrapped`.
 */
package app.compat

import adapters.ConfigAdapter
import appbar.MenuClickListener
import callbacks.AttachCallback
import callbacks.AttachTarget
import callbacks.LoadTask
import collections.ImmutableMap
import core.BufferPool
import core.ItemInfo
import core.PooledOutputStream
import handlers.HandlerApi28
import image.EncodedImage
import imageformat.ImageFormats
import items.Item
import items.ItemConfig
import items.ItemRegistry
import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuItemImpl
import migration.Migration
import options.ResizeOptions
import options.RotationOptions
import recycler.BoundsCheckCallback
import recycler.DefaultItemAnimator
import recycler.LayoutManagerBase as LayoutManager
import recycler.LayoutParams
import recycler.ViewHolder
import references.CloseableRef
import tasks.HoverRunnable
import toolbar.ToolbarItemClickListener
import transcoder.ImageTranscoder
import transcoder.TranscodeResult
import util.LoaderCallback
import wrappers.ObjectHolder

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.N0_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.p0_2
import androidx.appcompat.widget.q_2
import androidx.appcompat.widget.w1_2
import androidx.core.view.ContentInfoCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.imagepipeline.producers.BaseConsumer
import com.facebook.imagepipeline.producers.BaseProducerContext
import com.facebook.imagepipeline.producers.C_2
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.imagepipeline.producers.V_2
import com.facebook.imagepipeline.request.ImageRequest

import java.lang.reflect.InvocationTargetException
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

/**
 * Callers must invoke only the interface methods that match how the instance was constructed,
 * because each one casts `wrapped` without checking `type`.
 */
open class CompatHolder : AttachCallback, MenuCallback, ContentInfoCompat.Compat, androidx.emoji2.text.i, C_2, p0_2,
    N0_2, BoundsCheckCallback {
    /**
     * Constructor tag, for example 5 for an ItemConfig, 10 for a ContentInfo and 11 for a Context.
     * Only `toString` inspects it.
     */
    @JvmField
    val type: Int

    /**
     * Delegate for the chosen role. It stays null for tag 19 and for the (Int, Boolean)
     * constructor, so role methods on such instances throw on the cast.
     */
    @JvmField
    var wrapped: Any? = null

    /**
     * Wraps the config in a ConfigAdapter so the delegate is the adapter, not the config itself.
     */
    constructor(config: ItemConfig) {
        type = 5
        wrapped = ConfigAdapter(config)
    }

    /**
     * 19 leaves no delegate, 6 creates an ItemRegistry, and 18 creates the LinkedHashMap that
     * `addMigrations` fills. Every other value, for example 0, builds a Handler on the main
     * looper.
     */
    constructor(value: Int) {
        type = value
        if (value == 19) {
            wrapped = null
        } else if (value == 6) {
            wrapped = ItemRegistry()
        } else if (value == 18) {
            wrapped = LinkedHashMap<Any, Any>()
        } else {
            // Main-looper handler with asynchronous messages; before API 28 the hidden constructor is used
            val mainLooper = Looper.getMainLooper()
            val handler: Handler
            if (Build.VERSION.SDK_INT >= 28) {
                handler = HandlerApi28.createAsync(mainLooper)
            } else {
                // The three-argument constructor is looked up by reflection. Exceptions thrown
                // inside it arrive wrapped in InvocationTargetException: unchecked exceptions and
                // Errors are rethrown as they are, and any other cause is wrapped in a
                // RuntimeException.
                handler = try {
                    Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        .newInstance(mainLooper, null, true)
                } catch (e: InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    if (cause is Error) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                } catch (e: ReflectiveOperationException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(mainLooper)
                }
            }
            wrapped = handler
        }
    }

    constructor(context: Context) {
        type = 11
        // Keeps the application context instead of the given one, so the holder is tied to the
        // process-wide context.
        wrapped = context.applicationContext
    }

    constructor(info: ContentInfo) {
        type = 10
        wrapped = info
    }

    constructor(value: Int, flag: Boolean) {
        // Only the tag is set here; `wrapped` keeps its null default.
        type = value
    }

    /**
     * General form for roles whose delegate the caller builds, such as a menu view, layout
     * manager, RecyclerView, WebView settings or transform consumer, tagged with `kind`.
     */
    constructor(wrapped: Any?, kind: Int) {
        this.type = kind
        this.wrapped = wrapped
    }

    /**
     * The four ContentInfo accessors assume tag 10 or a ContentInfo passed through the general
     * constructor.
     */
    override fun getWrapped(): ContentInfo {
        return this.wrapped as ContentInfo
    }

    override fun getSource(): Int {
        return (this.wrapped as ContentInfo).source
    }

    override fun getClip(): ClipData {
        return (this.wrapped as ContentInfo).clip
    }

    override fun getFlags(): Int {
        return (this.wrapped as ContentInfo).flags
    }

    override fun onAttached(item: Item) {
        (this.wrapped as AttachTarget)
    }

    override fun onRemoved(item: Item) {
        (this.wrapped as AttachTarget)
    }

    override fun onDetached(item: Item) {
        (this.wrapped as AttachTarget)
    }

    /**
     * Resizes and rotates one encoded image. A null image is forwarded unchanged with its status.
     * Otherwise a transcoder is built for the image's format, producer start is reported, and the
     * image is transcoded into a pooled stream. The bytes are wrapped as a new JPEG EncodedImage,
     * success is reported, and the new image is passed to the result consumer. Any Exception is
     * reported as a failure, and the consumer is failed only when the status marks the last
     * result.
     */
    override fun c(image: EncodedImage?, status: Int) {
        var extraMap: ImmutableMap? = null
        val transformConsumer: V_2 = this.wrapped as V_2
        if (image != null) {
            val transcoderFactory = transformConsumer.d
            // Metadata is parsed first so that `imageFormat` is known before the transcoder
            // factory chooses by format.
            image.parseMetadataIfNeeded()
            val transcoder: ImageTranscoder =
                transcoderFactory.createImageTranscoder(image.imageFormat, transformConsumer.c)
            val resultConsumer = transformConsumer.b
            val producerContext: ProducerContext = transformConsumer.e
            val baseContext = producerContext as BaseProducerContext
            baseContext.c.onProducerStart(producerContext, "ResizeAndRotateProducer")
            val imageRequest: ImageRequest = baseContext.a
            val bufferFactory = transformConsumer.h.b
            val pool = bufferFactory.pool as BufferPool
            // The output stream starts with the pool's first bucket size and is closed in the
            // outer finally whatever happens.
            val outputStream = PooledOutputStream(pool, pool.bucketSizes[0])
            try {
                try {
                    val rotationOptions: RotationOptions = imageRequest.rotationOptions
                    val resizeOptions: ResizeOptions? = imageRequest.resizeOptions
                    image.parseMetadataIfNeeded()
                    val result: TranscodeResult =
                        transcoder.transcode(image, outputStream, rotationOptions, resizeOptions, image.colorSpace)
                    val transcodeStatus: Int = result.transcodeStatus
                    // Transcode status 2 is raised as an exception so it takes the same failure
                    // path as a thrown error.
                    if (transcodeStatus == 2) {
                        throw RuntimeException("Error while transcoding the image")
                    }
                    // Assigned only after a successful transcode, so a failure inside `transcode`
                    // reports a null extra map, while a later failure reports the filled one.
                    extraMap = transformConsumer.m(image, imageRequest.resizeOptions, result, transcoder.getIdentifier())
                    val bufferRef = CloseableRef.of(outputStream.toByteBuffer())
                    try {
                        val transcodedImage = EncodedImage(bufferRef)
                        // The output is always labelled JPEG, whatever the input format, before
                        // its metadata is parsed from the new bytes.
                        transcodedImage.imageFormat = ImageFormats.JPEG
                        try {
                            transcodedImage.parseMetadata()
                            baseContext.c.onProducerFinishWithSuccess(
                                producerContext,
                                "ResizeAndRotateProducer",
                                extraMap
                            )
                            // The incoming status bits are kept, and 0x10 is added unless the
                            // transcode status is 1. For example, status 1 with transcode status 0
                            // is forwarded as 0x11.
                            var flags: Int = status
                            if (transcodeStatus != 1) {
                                flags = flags or 0x10
                            }
                            (resultConsumer as BaseConsumer<EncodedImage?>).g(flags, transcodedImage)
                        } finally {
                            // The transcoded image is closed right after forwarding, even when
                            // forwarding throws.
                            transcodedImage.close()
                        }
                    } catch (t: Throwable) {
                        // On any throwable the buffer reference is closed before rethrowing.
                        // Exceptions then reach the failure report below; Errors skip it but still
                        // close the stream.
                        CloseableRef.closeSafely(bufferRef)
                        throw t
                    }
                    bufferRef.close()
                } catch (e: Exception) {
                    baseContext.c.onProducerFinishWithFailure(
                        producerContext,
                        "ResizeAndRotateProducer",
                        e,
                        extraMap
                    )
                    // Intermediate failures only notify the producer listener, so a later result
                    // can still reach the consumer.
                    if (BaseConsumer.isLast(status)) {
                        (resultConsumer as BaseConsumer<EncodedImage?>).onFailure(e)
                    }
                }
            } finally {
                outputStream.close()
            }
        } else {
            (transformConsumer.b as BaseConsumer<EncodedImage?>).g(status, null)
        }
    }

    override fun dismissMenu(menu: MenuBuilder) {
        // Does nothing when the menu view has no callback set in `D`.
        val callback: MenuCallback? = (this.wrapped as ActionMenuView).D
        if (callback != null) callback.dismissMenu(menu)
    }

    /**
     * Returns true when the toolbar's `O` handler accepts the item. If it does not, the click is
     * forwarded as `onMenuItemSelected(0, item)` to the window callback reached through `Q`. The
     * result is false when there is no listener or no `Q`.
     */
    override fun onMenuItemClicked(menu: MenuBuilder, item: MenuItem): Boolean {
        var result = false
        val listener: q_2? = (this.wrapped as ActionMenuView).I
        if (listener != null) {
            val toolbar = (listener as ToolbarItemClickListener).toolbar as Toolbar
            val handled = toolbar.O.a(item)
            if (handled) {
                result = true
            } else {
                val overflowMenuControl: w1_2<*>? = toolbar.Q
                result = if (overflowMenuControl != null) {
                    val onMenuItemClick = (overflowMenuControl as ObjectHolder).target
                    (onMenuItemClick as MenuClickListener).actionBar.windowCallback.onMenuItemSelected(0, item)
                } else false
            }
        }
        return result
    }

    /**
     * Runs the load on a private executor with zero core threads, at most one thread and a
     * 15-second keep-alive. Core timeout is enabled, so the single worker exits after 15 idle
     * seconds. The executor is handed to LoadTask along with this holder and the callback.
     */
    override fun d(callback: LoaderCallback) {
        val threadFactory = androidx.emoji2.text.a_2("EmojiCompatInitializer")
        val threadPoolExecutor = ThreadPoolExecutor(
            0, 1, 15L,
            TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory
        )
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(LoadTask(this, callback, threadPoolExecutor, 2))
    }

    override fun getChildCount(): Int {
        return (this.wrapped as LayoutManager).getPaddingTop()
    }

    override fun getChildAt(index: Int): View? {
        return (this.wrapped as LayoutManager).getChildAt(index)
    }

    /**
     * Cancels only the hover runnables that were posted with this menu as their token.
     */
    override fun b(menu: MenuBuilder, item: MenuItemImpl) {
        (this.wrapped as CascadingMenuPopup).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Handles hover over an item in a cascading menu. All pending hover callbacks are dropped
     * first, because a null token removes every one of them. The menu is then found in
     * `showingMenus` by identity, and a HoverRunnable is scheduled 200 ms ahead with the menu as
     * its token, so `b` can cancel it. With showing menus [A, B], hovering in A passes B as the
     * next info, and hovering in B passes null. A menu that is not showing schedules nothing.
     */
    override fun m(menu: MenuBuilder, item: MenuItemImpl) {
        val popup = this.wrapped as CascadingMenuPopup
        val handler: Handler = popup.subMenuHoverHandler
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size

        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (showingMenus[i] as CascadingMenuInfo).menu) {
                break
            }
            ++i
        }

        if (i == -1) return
        val nextIndex = i + 1

        val nextInfo = if (nextIndex < showingMenus.size) showingMenus[nextIndex] as CascadingMenuInfo else null
        val hoverRunnable = HoverRunnable(this, nextInfo, item, menu)
        val uptimeMillis: Long = SystemClock.uptimeMillis() + 200
        popup.subMenuHoverHandler.postAtTime(hoverRunnable, menu, uptimeMillis)
    }

    /**
     * Bottom edge of usable space: height minus bottom padding. For example, a height of 800 with
     * 16 bottom padding gives 784.
     */
    override fun getRemainingSpace(): Int {
        val layoutManager = this.wrapped as LayoutManager
        return layoutManager.height - layoutManager.getPaddingBottom()
    }

    /**
     * Extends the view's bottom by its decoration inset and bottom margin. For example, bottom
     * 300, inset 4 and margin 8 give 312. `getDecoratedTop` mirrors this by subtracting the top
     * values.
     */
    override fun getDecoratedBottom(view: View): Int {
        val layoutParams = view.layoutParams as LayoutParams
        (this.wrapped as LayoutManager)
        return view.getBottom() + layoutParams.decorInsets.bottom + layoutParams.bottomMargin
    }

    override fun getDecoratedTop(view: View): Int {
        val layoutParams = view.layoutParams as LayoutParams
        (this.wrapped as LayoutManager)
        return view.getTop() - layoutParams.decorInsets.top - layoutParams.topMargin
    }

    /**
     * Starts an appearance animation and keeps the holder from being recycled meanwhile. When the
     * old position is known and differs, a move is requested, and its boolean decides whether `W`
     * runs. A missing old position, or an unchanged one, resets the holder, sets its alpha to 0
     * and queues it in `pendingAdditions`. A non-null oldInfo requires a non-null newInfo,
     * otherwise `!!` throws.
     */
    fun animateAppearance(
        holder: ViewHolder,
        oldInfo: ItemInfo?,
        newInfo: ItemInfo?
    ) {
        val recyclerView: RecyclerView = this.wrapped as RecyclerView
        holder.setIsRecyclable(false)
        val animator: DefaultItemAnimator = recyclerView.U as DefaultItemAnimator

        val animating: Boolean
        if (oldInfo != null) {
            val oldTop = oldInfo.top
            val oldLeft = oldInfo.left

            val newTop = newInfo!!.top
            val newLeft = newInfo.left
            if (oldLeft != newLeft || oldTop != newTop) {
                animating = animator.animateMove(holder, oldLeft, oldTop, newLeft, newTop)
            } else {
                animator.resetAnimation(holder)
                holder.itemView.alpha = 0.0f
                animator.pendingAdditions.add(holder)
                animating = true
            }
        } else {
            animator.resetAnimation(holder)
            holder.itemView.alpha = 0.0f
            animator.pendingAdditions.add(holder)
            animating = true
        }
        if (animating) {
            recyclerView.W()
        }
    }

    /**
     * Animates a holder that stays in the list. It is unscrapped and passed to `h` before being
     * made non-recyclable. oldInfo must be non-null. A null newInfo makes the view's current left
     * and top serve as the target.
     */
    fun animatePersistence(
        holder: ViewHolder,
        oldInfo: ItemInfo?,
        newInfo: ItemInfo?
    ) {
        val recyclerView: RecyclerView = this.wrapped as RecyclerView
        recyclerView.k.unscrapView(holder)

        recyclerView.h(holder)
        holder.setIsRecyclable(false)
        val animator: DefaultItemAnimator = recyclerView.U as DefaultItemAnimator

        val oldLeft: Int = oldInfo!!.left
        val oldTop: Int = oldInfo.top
        val view: View = holder.itemView

        val newLeft: Int = if (newInfo == null) view.left else newInfo.left
        val newTop: Int = if (newInfo == null) view.top else newInfo.top

        val animating: Boolean
        // A removed holder, or one whose position did not change, is queued in `pendingRemovals`
        // instead of moved. For example, old (0,100) and new (0,100) are queued, while new (0,200)
        // is laid out at top 200 and moved from 100.
        if (holder.isRemoved() || (oldLeft == newLeft && oldTop == newTop)) {
            animator.resetAnimation(holder)
            animator.pendingRemovals.add(holder)
            animating = true
        } else {
            // Places the view at its final bounds with its width and height unchanged, before the
            // move is requested.
            view.layout(newLeft, newTop, view.width + newLeft, view.height + newTop)
            animating = animator.animateMove(holder, oldLeft, oldTop, newLeft, newTop)
        }

        if (animating) {
            recyclerView.W()
        }
    }

    override fun toString(): String {
        // Only tag 10 gets the ContentInfoCompat form; every other tag uses the default Object
        // text.
        return if (this.type == 10) {
            "ContentInfoCompat{" + (this.wrapped as ContentInfo) + "}"
        } else super.toString()
    }

    fun setForceDark(forceDark: Int) {
        (this.wrapped as WebSettingsBoundaryInterface).setForceDark(forceDark)
    }

    /**
     * Passes the fixed behavior constant 2 to the WebView settings delegate.
     */
    fun enableForceDarkBehavior() {
        (this.wrapped as WebSettingsBoundaryInterface).setForceDarkBehavior(2)
    }

    fun setPaymentEnabled(paymentEnabled: Boolean) {
        (this.wrapped as WebSettingsBoundaryInterface).setPaymentRequestEnabled(paymentEnabled)
    }

    /**
     * Requires the LinkedHashMap delegate from tag 18. Migrations are grouped by start version,
     * and each group is a TreeMap keyed by end version, so ends stay sorted. Adding 1→2 and then
     * 1→3 fills one inner map with keys 2 and 3. Adding another 1→2 logs a warning and replaces
     * the earlier one.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val startVersion = migration.startVersion
            val migrationsByStart = this.wrapped as LinkedHashMap<Any?, Any?>
            var targetMap = migrationsByStart[startVersion]
            if (targetMap == null) {
                targetMap = TreeMap<Int, Migration>()
                migrationsByStart[startVersion] = targetMap
            }
            val map = targetMap as TreeMap<Int, Migration>
            val endVersion = migration.endVersion
            if (map.containsKey(endVersion)) {
                Log.w(
                    "ROOM",
                    "Overriding migration " + map.get(endVersion) + " with " + migration
                )
            }
            map[endVersion] = migration
        }
    }
}
