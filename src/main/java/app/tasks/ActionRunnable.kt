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

    override fun run() {

        when (opcode) {
            0 -> {
                val thisRef = target as FontCallback
                val typeface = argument as Typeface

                thisRef.onTypefaceLoaded(typeface)
            }

            1 -> {
                val thisRef = target as ImageHolder
                val aRef = thisRef.view
                val key = aRef.url
                val drawableRef = argument as String

                aRef.handleUrl(drawableRef, key)
            }

            2 -> {
                val thisRef = target as JobInfoSchedulerService
                val jobParams = argument as JobParameters

                thisRef.jobFinished(jobParams, false)
            }

            3 -> {
                val thisRef = target as ReactNativeFirebaseEventEmitter
                val isActive = argument as Boolean

                ReactNativeFirebaseEventEmitter.a(thisRef, isActive)
            }

            4 -> {
                val thisRef = target as ReactNativeFirebaseEventEmitter
                val reactContextRef = argument as ReactContext

                ReactNativeFirebaseEventEmitter.c(thisRef, reactContextRef)
            }

            5 -> {
                val thisRef = target as ReactNativeFirebaseEventEmitter
                val eventRef = argument as NativeEvent

                ReactNativeFirebaseEventEmitter.d(thisRef, eventRef)
            }

            6 -> {
                val thisRef = target as ResultHandler
                val pendingResultRef = argument as PendingResult

                thisRef.onResult(pendingResultRef, false)
            }

            7 -> {
                val thisRef = target as RequestJob
                val settableFutureRef = argument as SettableFuture<*>

                if (thisRef.future.value is FailureState) {
                    settableFutureRef.cancel(true)
                }
            }

            8 -> {
                val thisRef = target as EditText
                val textWatcher = argument as TextChangeWatcher

                thisRef.removeTextChangedListener(textWatcher)
            }

            9 -> {
                val thisRef = target as KeyboardController
                val keyboardListenerRef = argument as g0_2

                val keyboardState = thisRef.keyboardHeight()

                thisRef.isVisible = thisRef.isKeyboardVisible()
                thisRef.height = keyboardState

                val listenerExists = thisRef.pendingAnimations.contains(keyboardListenerRef)

                if (listenerExists) {
                    thisRef.duration = 0
                    thisRef.pendingAnimations.remove(keyboardListenerRef)
                } else {
                    val eventName = "KeyboardController::" + if (thisRef.isVisible) {
                        "keyboardDidShow"
                    } else {
                        "keyboardDidHide"
                    }
                    val params = thisRef.createEventParams(keyboardState)
                    EventEmitter.sendEvent(thisRef.context, eventName, params)

                    val event = KeyboardEvent(
                        thisRef.surfaceId,
                        thisRef.view.id,
                        KeyboardEvent.eventType,
                        keyboardState,
                        (if (thisRef.isVisible) 1 else 0).toDouble(),
                        thisRef.duration,
                        thisRef.targetId
                    )
                    EventEmitter.dispatchEvent(thisRef.context, thisRef.view.id, event)
                    thisRef.duration = 0
                    EventEmitter.flushEvents(thisRef.context, thisRef.view.id)
                }
            }

            10 -> {
                val thisRef = target as List<ListenerEntry>
                val eventSourceRef = argument as EventSource

                for (listener in thisRef) {
                    listener.currentValue = eventSourceRef.currentState
                    listener.updateCallback(listener.callback, listener.currentValue)
                }
            }

            11 -> {
                val runnableRef = argument as Runnable

                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                } catch (ignored: Throwable) {
                }
                runnableRef.run()
            }

            12 -> {
                val request = target as RequestTask
                val settableFuture = argument as SettableFuture<Any?>

                if (request.future.value !is FailureState) {
                    val request = request.worker.start()

                    settableFuture.setFuture(request)
                } else {
                    settableFuture.cancel(true)
                }
            }

            13 -> {
                val thisRef = target as StatusBarController
                val style = argument as String

                thisRef.insetsController?.a(style == "dark-content")
            }

            14 -> {
                val thisRef = target as ConstraintTrackingWorker
                val result = argument as FutureBase

                synchronized(thisRef.lock) {
                    if (thisRef.areConstraintsUnmet) {
                        thisRef.future.set(RetryResult())
                    } else {
                        thisRef.future.setFuture(result)
                    }
                }
            }

            15 -> {
                val thisRef = (target as WorkerWrapper).dao as WorkDatabase
                val workSpecDao = thisRef.database
                workSpecDao.assertNotMainThread()
                val workSpecIdRef = argument as List<String?>

                val sQLiteQueryBuilder = StringBuilder()
                sQLiteQueryBuilder.append("DELETE FROM work_data WHERE id in (")

                val length = workSpecIdRef.size
                var i = 0
                while (i < length) {
                    sQLiteQueryBuilder.append("?")
                    if (i < length - 1) {
                        sQLiteQueryBuilder.append(",")
                    }
                    i++
                }

                sQLiteQueryBuilder.append(")")
                val sql = sQLiteQueryBuilder.toString()
                workSpecDao.assertNotSuspendingTransaction()
                workSpecDao.assertNotMainThread()
                val compileStatement = workSpecDao.openHelper().writableDatabase().compileStatement(sql)
                var i3 = 1
                for (str in workSpecIdRef) {
                    if (str == null) {
                        compileStatement.bindNull(i3)
                    } else {
                        compileStatement.bindString(i3, str)
                    }
                    i3++
                }

                workSpecDao.beginTransaction()
                try {
                    compileStatement.executeUpdateDelete()
                    workSpecDao.setTransactionSuccessful()
                } finally {
                    workSpecDao.endTransaction()
                }
            }

            16 -> {
                val thisRef = (target as WorkerWrapper).dao as WorkDatabase

                val workSpecDao = thisRef.database
                val preparedStatement = thisRef.deleteStatement
                val workSpecId = argument as String?

                workSpecDao.assertNotMainThread()
                val acquire = preparedStatement.acquire()
                if (workSpecId == null) {
                    acquire.bindNull(1)
                } else {
                    acquire.bindString(1, workSpecId)
                }

                workSpecDao.beginTransaction()
                try {
                    acquire.executeUpdateDelete()
                    workSpecDao.setTransactionSuccessful()
                } finally {
                    workSpecDao.endTransaction()
                    preparedStatement.release(acquire)
                }
            }

            17 -> {
                val lifecycleOwnerRef = target as G_2
                val onBackPressedCallbackRef = argument as E_2

                o.`_access$addObserverForBackInvoker`(
                    lifecycleOwnerRef,
                    onBackPressedCallbackRef
                )
            }

            18 -> {
                val futureRef = target as SimpleSettableFuture<*>
                val callableRef = argument as Callable<*>

                MessageQueueThreadImpl.b(futureRef, callableRef)
            }

            19 -> {
                val thisRef = target as NativeAnimatedNodesManager
                val eventRef = argument as Event<*>

                NativeAnimatedNodesManager.a(thisRef, eventRef)
            }

            20 -> {
                val thisRef = target as SurfaceMountingManager
                val viewRef = argument as View

                SurfaceMountingManager.b(thisRef, viewRef)
            }

            21 -> {
                val reactContextRef = target as ReactContext
                val blobModuleRef = argument as BlobModule

                BlobCollector.a(reactContextRef, blobModuleRef)
            }

            22 -> {
                val parcelFileDescriptorRef = target as ParcelFileDescriptor
                val blobRef = argument as ByteArray

                BlobProvider.a(parcelFileDescriptorRef, blobRef)
            }

            23 -> {
                val thisRef = target as ReactChoreographer
                val choreographerProviderRef = argument as ChoreographerProvider

                ReactChoreographer.c(thisRef, choreographerProviderRef)
            }

            24 -> {
                val callableRef = target as Callable<*>
                val taskCompletionSourceRef = argument as TaskCompletionSource<*>

                Task.Companion.b(callableRef, taskCompletionSourceRef)
            }

            25 -> {
                val thisRef = target as ReleasableLock
                val runnableRef = argument as Runnable

                try {
                    runnableRef.run()
                } finally {
                    thisRef.release()
                }
            }

            26 -> {
                val thisRef = target as DevLoadingModule
                val messageRef = argument as String

                DevLoadingModule.a(thisRef, messageRef)
            }

            27 -> {
                val iconView = target as IconView
                val drawable = argument as Drawable

                iconView.setIcon(drawable)
            }

            else -> {
                val context = target as Context
                val intent = argument as Intent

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
