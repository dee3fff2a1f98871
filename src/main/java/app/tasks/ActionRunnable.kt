/*
 * Runs one small deferred action chosen by an integer opcode, so a single Runnable type can carry
 * many unrelated tasks to whatever thread or executor runs it. The constructor stores the opcode
 * and two untyped slots. run() casts those slots to the types that opcode expects, then calls into
 * the matching component: font callbacks, image views, job services, event emitters, keyboard and
 * status bar controllers, work futures, database deletes, React Native internals and activity
 * launching. Callers must pair each opcode with matching object types, because a mismatch only
 * shows up as a ClassCastException when run() executes.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.ParcelFileDescriptor
import android.os.Process
import android.view.View
import android.widget.EditText
import androidx.activity.E_2
import androidx.activity.o
import androidx.core.view.g0_2
import androidx.fragment.app.G_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.miraren.core.Logger
import com.facebook.react.animated.NativeAnimatedNodesManager
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.queue.MessageQueueThreadImpl
import com.facebook.react.common.futures.SimpleSettableFuture
import com.facebook.react.fabric.mounting.SurfaceMountingManager
import com.facebook.react.internal.ChoreographerProvider
import com.facebook.react.modules.blob.BlobCollector
import com.facebook.react.modules.blob.BlobModule
import com.facebook.react.modules.blob.BlobProvider
import com.facebook.react.modules.core.ReactChoreographer
import com.facebook.react.modules.devloading.DevLoadingModule
import com.facebook.react.runtime.internal.bolts.Task
import com.facebook.react.runtime.internal.bolts.TaskCompletionSource
import com.facebook.react.uimanager.events.Event
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import common.RetryResult
import controllers.ListenerEntry
import dispatch.ImageHolder
import events.KeyboardEvent
import execution.ReleasableLock
import execution.RequestTask
import futures.FailureState
import app.queue.SettableFuture
import helpers.EventEmitter
import helpers.TextChangeWatcher
import io.invertase.firebase.common.ReactNativeFirebaseEventEmitter
import io.invertase.firebase.interfaces.NativeEvent
import java.util.concurrent.Callable
import keyboard.KeyboardController
import model.PendingResult
import processing.RequestJob
import processing.ResultHandler
import app.queue.FutureBase
import app.window.insets.StatusBarController
import storage.WorkDatabase
import trackers.EventSource
import widgets.IconView
import workers.WorkerWrapper

/**
 * Runs one of several deferred actions, selected by [opcode], on [target] with [argument].
 */
class ActionRunnable(
    val opcode: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * Keeps no state of its own between calls; everything it touches comes from target and
     * argument, cast fresh on each run.
     */
    override fun run() {

        // Each branch casts without checking, so a wrong pairing of opcode and objects throws
        // before any work is done.
        when (opcode) {
            0 -> {
                val callback = target as FontCallback
                val typeface = argument as Typeface

                callback.onTypefaceLoaded(typeface)
            }

            1 -> {
                val holder = target as ImageHolder
                val view = holder.view
                val key = view.url
                val url = argument as String

                // The view's current url is read as key before the new url is passed, so handleUrl
                // receives both the incoming and the previously held value.
                view.handleUrl(url, key)
            }

            2 -> {
                val service = target as JobInfoSchedulerService
                val jobParams = argument as JobParameters

                // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                service.jobFinished(jobParams, false)
            }

            3 -> {
                val emitter = target as ReactNativeFirebaseEventEmitter
                val isActive = argument as Boolean

                // Opcodes 3, 4 and 5 all target the same emitter and differ only in the static
                // helper called and the type of argument passed to it.
                ReactNativeFirebaseEventEmitter.a(emitter, isActive)
            }

            4 -> {
                val emitter = target as ReactNativeFirebaseEventEmitter
                val reactContext = argument as ReactContext

                ReactNativeFirebaseEventEmitter.c(emitter, reactContext)
            }

            5 -> {
                val emitter = target as ReactNativeFirebaseEventEmitter
                val event = argument as NativeEvent

                ReactNativeFirebaseEventEmitter.d(emitter, event)
            }

            6 -> {
                val handler = target as ResultHandler
                val pendingResult = argument as PendingResult

                handler.onResult(pendingResult, false)
            }

            7 -> {
                val job = target as RequestJob
                val future = argument as SettableFuture<*>

                // The second future is cancelled, with interruption allowed, only when the job's
                // own future already holds a FailureState; otherwise nothing happens.
                if (job.future.value is FailureState) {
                    future.cancel(true)
                }
            }

            8 -> {
                val editText = target as EditText
                val textWatcher = argument as TextChangeWatcher

                editText.removeTextChangedListener(textWatcher)
            }

            9 -> {
                val controller = target as KeyboardController
                val animation = argument as g0_2

                // The height is read once and reused for the stored height, the JS params and the
                // dispatched event, so all three agree.
                val keyboardHeight = controller.keyboardHeight()

                controller.isVisible = controller.isKeyboardVisible()
                controller.height = keyboardHeight

                // An animation found in pendingAnimations is consumed here and suppresses the
                // events for this change; only changes without a pending entry are reported.
                val listenerExists = controller.pendingAnimations.contains(animation)

                if (listenerExists) {
                    // Resetting duration here means the next reported change starts from 0 even
                    // though no event was sent for this one.
                    controller.duration = 0
                    controller.pendingAnimations.remove(animation)
                } else {
                    // For example, a visible keyboard yields the name
                    // "KeyboardController::keyboardDidShow".
                    val eventName = "KeyboardController::" + if (controller.isVisible) {
                        "keyboardDidShow"
                    } else {
                        "keyboardDidHide"
                    }
                    val params = controller.createEventParams(keyboardHeight)
                    EventEmitter.sendEvent(controller.context, eventName, params)

                    // Visibility is encoded as a double, 1.0 when shown and 0.0 when hidden, and
                    // duration is read into the event before it is reset below.
                    val event = KeyboardEvent(
                        controller.surfaceId,
                        controller.view.id,
                        KeyboardEvent.eventType,
                        keyboardHeight,
                        (if (controller.isVisible) 1 else 0).toDouble(),
                        controller.duration,
                        controller.targetId
                    )
                    EventEmitter.dispatchEvent(controller.context, controller.view.id, event)
                    // Duration is cleared after dispatch but before the flush, so the queued event
                    // keeps the old value while later changes start from 0.
                    controller.duration = 0
                    EventEmitter.flushEvents(controller.context, controller.view.id)
                }
            }

            10 -> {
                val listeners = target as List<ListenerEntry>
                val eventSource = argument as EventSource

                // Every listener gets the same currentState snapshot before its callback runs; an
                // empty list does nothing.
                for (listener in listeners) {
                    listener.currentValue = eventSource.currentState
                    listener.updateCallback(listener.callback, listener.currentValue)
                }
            }

            11 -> {
                val runnable = argument as Runnable

                // A failure to lower the thread priority is swallowed, so the wrapped runnable
                // still runs at whatever priority the thread already has.
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                } catch (ignored: Throwable) {
                }
                runnable.run()
            }

            12 -> {
                val request = target as RequestTask
                val settableFuture = argument as SettableFuture<Any?>

                // The worker is started only while the request's future is not in a FailureState;
                // otherwise the output future is cancelled and the worker never starts.
                if (request.future.value !is FailureState) {
                    val workerFuture = request.worker.start()

                    // setFuture ties the output future to the worker's future, so the result
                    // propagates once the worker completes.
                    settableFuture.setFuture(workerFuture)
                } else {
                    settableFuture.cancel(true)
                }
            }

            13 -> {
                val controller = target as StatusBarController
                val style = argument as String

                // Only the exact string "dark-content" passes true, and any other style passes
                // false; a null insetsController skips the call entirely.
                controller.insetsController?.a(style == "dark-content")
            }

            14 -> {
                val worker = target as ConstraintTrackingWorker
                val result = argument as FutureBase

                // Holding worker.lock makes the constraint check and the future update one step,
                // so a concurrent change to areConstraintsUnmet cannot slip between them.
                synchronized(worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        // When constraints are unmet, a RetryResult is set instead of forwarding
                        // the inner result.
                        worker.future.set(RetryResult())
                    } else {
                        worker.future.setFuture(result)
                    }
                }
            }

            15 -> {
                val dao = (target as WorkerWrapper).dao as WorkDatabase
                val database = dao.database
                database.assertNotMainThread()
                val ids = argument as List<String?>

                // Builds one placeholder per id, so three ids give "DELETE FROM work_data WHERE id
                // in (?,?,?)".
                val query = StringBuilder()
                query.append("DELETE FROM work_data WHERE id in (")

                val length = ids.size
                var i = 0
                while (i < length) {
                    query.append("?")
                    // A comma goes after every placeholder except the last, so no trailing
                    // separator is left before the closing parenthesis.
                    if (i < length - 1) {
                        query.append(",")
                    }
                    i++
                }

                query.append(")")
                val sql = query.toString()
                database.assertNotSuspendingTransaction()
                database.assertNotMainThread()
                val statement = database.openHelper().writableDatabase().compileStatement(sql)
                // SQLite bind indices start at 1, matching the placeholder order built above.
                var index = 1
                for (str in ids) {
                    // A null id is bound as SQL NULL rather than skipped, so the bind positions
                    // stay aligned with the placeholders.
                    if (str == null) {
                        statement.bindNull(index)
                    } else {
                        statement.bindString(index, str)
                    }
                    index++
                }

                // The delete runs inside a transaction that is marked successful only if
                // executeUpdateDelete returns without throwing; endTransaction in finally closes
                // it either way.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }

            16 -> {
                val dao = (target as WorkerWrapper).dao as WorkDatabase

                val database = dao.database
                val preparedStatement = dao.deleteStatement
                val workSpecId = argument as String?

                database.assertNotMainThread()
                // The prepared statement is borrowed from deleteStatement and must be released,
                // which the finally block below does even when the delete throws.
                val statement = preparedStatement.acquire()
                // Only parameter 1 is bound, with SQL NULL when workSpecId is null.
                if (workSpecId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, workSpecId)
                }

                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    // Release happens after endTransaction, so the statement is returned only once
                    // the transaction is closed.
                    preparedStatement.release(statement)
                }
            }

            17 -> {
                val lifecycleOwner = target as G_2
                val callback = argument as E_2

                o.`_access$addObserverForBackInvoker`(
                    lifecycleOwner,
                    callback
                )
            }

            18 -> {
                val future = target as SimpleSettableFuture<*>
                val callable = argument as Callable<*>

                MessageQueueThreadImpl.b(future, callable)
            }

            19 -> {
                val manager = target as NativeAnimatedNodesManager
                val event = argument as Event<*>

                NativeAnimatedNodesManager.a(manager, event)
            }

            20 -> {
                val manager = target as SurfaceMountingManager
                val view = argument as View

                SurfaceMountingManager.b(manager, view)
            }

            21 -> {
                val reactContext = target as ReactContext
                val blobModule = argument as BlobModule

                BlobCollector.a(reactContext, blobModule)
            }

            22 -> {
                val descriptor = target as ParcelFileDescriptor
                val blob = argument as ByteArray

                BlobProvider.a(descriptor, blob)
            }

            23 -> {
                val choreographer = target as ReactChoreographer
                val provider = argument as ChoreographerProvider

                ReactChoreographer.c(choreographer, provider)
            }

            24 -> {
                val callable = target as Callable<*>
                val source = argument as TaskCompletionSource<*>

                Task.Companion.b(callable, source)
            }

            25 -> {
                val lock = target as ReleasableLock
                val runnable = argument as Runnable

                // The lock is released in finally, so it is freed even if the runnable throws, and
                // the exception still propagates.
                try {
                    runnable.run()
                } finally {
                    lock.release()
                }
            }

            26 -> {
                val module = target as DevLoadingModule
                val message = argument as String

                DevLoadingModule.a(module, message)
            }

            27 -> {
                val iconView = target as IconView
                val drawable = argument as Drawable

                iconView.setIcon(drawable)
            }

            else -> {
                // Any opcode not listed above, including negative values, falls through to
                // launching an activity.
                val context = target as Context
                val intent = argument as Intent

                // Exceptions from startActivity are logged and not rethrown, so a failed launch
                // does not escape run(); cast failures above this try are not caught.
                try {
                    context.startActivity(intent)
                } catch (exception: Exception) {
                    Logger.e(
                        "IntentUtils",
                        "An error occurred whilst trying to start activity on Ui Thread",
                        exception
                    )
                }
            }
        }
    }
}
