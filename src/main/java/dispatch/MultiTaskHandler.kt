/*
 * One class implements many callback interfaces, and the constructor's kind picks the branch for
 * interfaces that have more than one behaviour, while target is cast to whatever type that branch
 * needs. Its main jobs are maintaining the event store in SQLite transactions, uploading a
 * gzip-compressed batch over HTTP, starting worker jobs and completing their future completer,
 * rescheduling stored timestamp triggers, answering WebView permission results, and passing calls
 * through to React Native and Crashlytics helpers. No state is shared beyond target and kind,
 * which are fixed at construction. Each call works only if the instance was built with a target
 * whose type matches the kind, because every branch casts without checking.
 */
package dispatch

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.webkit.PermissionRequest

import androidx.appcompat.widget.d1_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Q_2

import app.miraren.core.ForegroundService
import app.miraren.core.Logger
import app.miraren.core.Miraren
import app.miraren.core.Worker
import app.miraren.core.database.MirarenCoreDatabase
import app.miraren.core.interfaces.MethodCallResult
import app.miraren.core.model.NotificationModel

import cct.CctBackend
import cctmodel.BatchedRequest
import cctmodel.LogResponse
import completion.CompletionCallback
import core.ClientMetricsBuilder
import core.HttpRequest
import coroutines.DeferredJob
import coroutines.JobHandle
import data.ObjectUtils
import data.WorkDataEntity
import encoding.EventTransformer
import filters.KeyFilter
import framework.FrameworkOpenHelper
import futures.CompleterResolver
import guard.CriticalSection
import handlers.MultiCallback
import logging.TransportLog
import metrics.ClientMetrics
import metrics.DropReason
import notifications.BlockStateCallback
import notifications.NotificationDisplayer
import notifications.ScheduledWorkListener
import notifications.TriggerScheduler
import persistence.SqlEventStore
import repository.WorkDataRepository
import scheduling.MetricsUploadTask
import scheduling.TaskCallbacks
import scheduling.WorkInitializer
import screens.CloseHandler
import screens.SearchHostView
import screens.TaggedView
import screens.UpdatableView
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import sqlite.OpenHelperFactory
import tasks.RepositoryCall
import transport.TransportContext
import triggers.TimestampTrigger
import uris.UriKey
import util.PriorityMapping
import work.FailureResult
import work.WorkResult

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.UIManager
import com.facebook.react.bridge.UIManagerProvider
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.modules.core.PermissionListener
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIBlock
import com.facebook.react.uimanager.UIManagerModule
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback object: [kind] selects which behaviour each implemented interface runs
 * against the captured [target].
 */
class MultiTaskHandler(@JvmField val target : Any, @JvmField val kind : Int) : PermissionListener, CriticalSection<Any?>, OpenHelperFactory, CompleterResolver<Any?>, MethodCallResult<Void>, OnCompleteListener<Any?>, Continuation<Any?, Any?>, d1_2, UIBlock, UIManagerProvider, Deferred.DeferredHandler<Any?>, EventTransformer<SessionEvent, Any?>, UIManagerModule.CustomEventNamesResolver, KeyFilter<UriKey> {

    /**
     * Passes the session event, with the captured logger as the first argument, to the static
     * helper on EventGDTLogger and returns whatever it produces.
     */
    override fun apply(event: SessionEvent): Any? = EventGDTLogger.a(target as EventGDTLogger, event)

    /**
     * A null hierarchy manager does nothing. Otherwise the view is looked up by the target's React
     * tag, and update runs only if that view implements UpdatableView.
     */
    override fun execute(nativeViewHierarchyManager: NativeViewHierarchyManager?) {
        if (nativeViewHierarchyManager != null) {
            val view = nativeViewHierarchyManager.resolveView((target as TaggedView).reactTag)
            if (view is UpdatableView) {
                view.update()
            }
        }
    }

    /**
     * The task result is taken as a list of stored work rows. Rows with no notification bytes or
     * no trigger bytes are skipped silently, so a partly written row never reaches the scheduler.
     */
    override fun onComplete(task: Task<Any?>) {
        val result = task.result
        for (notificationResult in result!! as List<WorkDataEntity>) {
            val notification = notificationResult.notification
            if (notification != null) {
                val trigger = notificationResult.trigger ?: continue
                val triggerBundle = ObjectUtils.bytesToBundle(trigger)
                val notificationModel = NotificationModel(ObjectUtils.bytesToBundle(notification))
                // only timestamp triggers are rescheduled here
                if (ObjectUtils.toInt(triggerBundle.get("type")) != 0) {
                    continue
                }
                val timestampTrigger = TimestampTrigger(triggerBundle)
                // A trigger that is of type 0 but reports itself invalid is skipped, so nothing is
                // scheduled for it.
                if (!(timestampTrigger.isValid as Boolean)) {
                    continue
                }
                // Scheduling uses a model rebuilt from the stored notification bundle together
                // with the trigger parsed from its own bundle.
                TriggerScheduler.scheduleTimestampTrigger(notificationModel, timestampTrigger)
            }
        }
    }

    /**
     * The key filter passes a key only when that key matches the captured Uri.
     */
    override fun apply(key: UriKey): Boolean = key.matches(target as Uri)

    /**
     * Kinds 1, 2 and 3 pick a branch, and any other kind runs the rescheduling branch. Each branch
     * marks its transaction successful just before ending it, so an exception thrown inside rolls
     * back every statement in that branch.
     */
    override fun execute(): Any? {
        when (kind) {
            1 -> {
                val store = (target as MetricsUploadTask).store as SqlEventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the drop counters and stamping the upload time in one transaction
                    // means the counters are never reset without the time also moving forward.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current clock value in milliseconds is joined straight into the SQL
                    // text, for example "...last_metrics_upload_ms=1700".
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            2 -> {
                val store = target as SqlEventStore
                // The builder starts empty, with no time window, no global info and an empty
                // namespace. The cursor callback gets the store, the per-source map and this
                // builder, and the value tryWithCursor returns is cast to ClientMetrics.
                val builder = ClientMetricsBuilder()
                builder.timeWindow = null
                builder.sourceEntries = ArrayList<Any?>()
                builder.globalInfo = null
                builder.appNamespace = ""
                val metricsBySource = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                val metrics: ClientMetrics
                try {
                    metrics = SqlEventStore.tryWithCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        MultiCallback(store, metricsBySource, builder, 3)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            3 -> {
                val store = target as SqlEventStore
                // The cutoff is now minus the maximum event age. For example, now = 1,000,000 ms
                // and a maximum age of 600,000 ms give a cutoff of 400,000, so only events stamped
                // before 400,000 count as too old.
                val cutoff = store.clock.now() - store.config.maxEventAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // Expired events are counted per transport before they are deleted, so each
                    // transport gets its own MESSAGE_TOO_OLD drop record. The same argument array
                    // is used by the delete, so inside the transaction the rows counted are the
                    // rows removed.
                    val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The count returned is what delete reports, which is the number of expired
                    // rows removed. It is 0 when nothing was older than the cutoff.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            else -> {
                val initializer = target as WorkInitializer
                val database = (initializer.store as SqlEventStore).getDatabase()
                database.beginTransaction()
                val contexts: ArrayList<TransportContext>
                try {
                    // The join keeps only contexts that have at least one stored event, and
                    // DISTINCT collapses a context with many events into one row.
                    val cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
                    try {
                        contexts = ArrayList()
                        while (cursor.moveToNext()) {
                            val builder = TransportContext.builder()
                            builder.setBackendName(cursor.getString(1))
                            // The stored integer column is turned back into a priority value
                            // through PriorityMapping.
                            builder.priority = PriorityMapping.valueOf(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // Extras are stored as Base64 text and decoded back to bytes. A null
                            // column stays null rather than becoming an empty array.
                            builder.extras = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
                            contexts.add(builder.build())
                        }
                    } finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Scheduling starts only after the transaction has ended, so the scheduler is
                // never called while the database transaction is still open. Every context is
                // given the same arguments, 1 and false.
                for (context in contexts) {
                    initializer.scheduler.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Kind 8 settles a work completer, and any other kind tears down the foreground service.
     */
    override fun onComplete(error: Exception?, result: Void?) {
        when (kind) {
            8 -> {
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                if (error != null) {
                    Logger.e("BlockState", "background work failed with error: ", error)
                    // A failure is reported by setting a FailureResult value rather than an
                    // exception, so the future completes normally and carries the failure as its
                    // result.
                    completer.set(FailureResult())
                } else {
                    Logger.v("BlockState", "background work completed successfully")
                    completer.set(WorkResult.success())
                }
            }
            else -> {
                (target as ForegroundService).stopForeground(true)
                // The static instance is cleared after the service leaves the foreground, so later
                // code that checks it does not see the stopped service.
                ForegroundService.instance = null
            }
        }
    }

    /**
     * Kind 13 returns whatever the close listener returns, or false when there is no listener, and
     * every other kind runs the close handler and returns false.
     */
    override fun a(): Boolean {
        when (kind) {
            13 -> {
                val host = target as SearchHostView
                val listener = host.closeListener
                val handled = if (listener != null) listener.a() else false
                val holder = host.backCallbackHolder
                // The removal runs only while the holder's flag is set, and the flag is cleared
                // right afterwards, so a second call does not remove again.
                if (holder.a) {
                    (holder.d as Q_2).remove()
                    holder.a = false
                }
                return handled
            }
            else -> {
                CloseHandler.handleClose(target as CloseHandler)
                return false
            }
        }
    }

    /**
     * The batched request body is sent by POST as gzip-compressed JSON. The result is built from
     * the status code, an optional redirect URL and a wait time in milliseconds that is 0 unless a
     * 200 body supplies one.
     */
    @Throws(IOException::class)
    fun send(request: HttpRequest): com.rnfs.b_2 {
        val backend = target as CctBackend
        val tag = "TRuntime.".plus("CctTransportBackend")
        val loggable = Log.isLoggable(tag, Log.INFO)
        val url = request.url as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically; instead the 301, 302 and 307 branch below
        // hands the Location back to the caller.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // failures while writing the body map to 500 (unreachable) or 400 (encoding/IO)
        try {
            // The nested use blocks close the gzip stream before the connection stream, so the
            // compressed trailer is written before the body is closed.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.requestEncoder.encode(request.body as BatchedRequest, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            TransportLog.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return com.rnfs.b_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return com.rnfs.b_2(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return com.rnfs.b_2(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return com.rnfs.b_2(400, null, 0L)
        }
        // Reading the response code is what makes the request complete and the status line get
        // read.
        val responseCode = connection.responseCode
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLog.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Any code that is not a handled redirect and not 200, such as 404 or 503, is returned
        // with no URL and a wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return com.rnfs.b_2(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                stream.use {
                    // Returning from inside both use blocks still closes both streams before the
                    // result leaves the method.
                    val nextRequestMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    return com.rnfs.b_2(responseCode, null, nextRequestMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return com.rnfs.b_2(responseCode, URL(location), 0L)
    }

    /**
     * Kind 10 starts worker jobs. Any other kind links a deferred job to the completer, and the
     * returned string serves as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        var blocked = false
        when (kind) {
            10 -> {
                val worker = target as Worker
                // The completer is stored on the worker before any branch runs, so the worker
                // holds it even when the input is rejected.
                worker.completer = completer
                val params = worker.params
                val workType = params.b.getString("workType")
                val status: String
                // Input with no work type completes the future successfully at once and returns a
                // cancellation message rather than failing the work.
                if (workType == null) {
                    Logger.d("Worker", "received task with no input key type.")
                    completer.set(WorkResult.success())
                    status = "Worker.startWork operation cancelled - no input."
                } else {
                    val isBlockState = workType == "app.miraren.core.BlockStateBroadcastReceiver.WORKER"
                    val inputData = params.b
                    if (!isBlockState) {
                        // Any work type other than the two known strings completes successfully
                        // and returns early, so the shared success status below is never reached.
                        if (workType != "app.miraren.core.NotificationManager.TRIGGER") {
                            Logger.d("Worker", "unknown work type received: ".plus(workType))
                            completer.set(WorkResult.success())
                            return "Worker.startWork operation cancelled - unknown work type."
                        }
                        val id = inputData.getString("id")
                        val repository = WorkDataRepository(ObjectUtils.appContext)
                        val continuation = TaskCallbacks(6, inputData, completer)
                        // The stored row is loaded by id on the database executor, and the
                        // follow-up runs on the displayer's executor. The final listener receives
                        // the completer, the input data and the id.
                        Tasks.call(MirarenCoreDatabase.executor, RepositoryCall(5, repository, id)).continueWithTask(NotificationDisplayer.executor, continuation)
                            .addOnCompleteListener(MultiCallback(completer, inputData, id, 4))
                    } else {
                        Logger.d("Worker", "received task with type ".plus(workType))
                        Logger.v("BlockState", "starting background work")
                        // Missing or non-Boolean values leave blocked false, and a type that is
                        // not an Int falls back to 4. For example, a type stored as the string "5"
                        // is treated as 4.
                        val blockedValue = inputData.values.get("blocked")
                        if (blockedValue is Boolean) {
                            blocked = blockedValue
                        }
                        val typeValue = inputData.values.get("type")
                        val type: Int
                        if (typeValue is Int) {
                            type = typeValue
                        } else {
                            type = 4
                        }
                        val callback = BlockStateCallback(completer, type, blocked)
                        // type 4 is the app-level block state, 5 a channel, 6 a channel group
                        if (type == 4) {
                            // For type 4 no channel lookup is needed, so the callback runs at once
                            // with a null result.
                            callback.onResult(null)
                        } else {
                            val channelCallback = TaskCallbacks(5, completer, callback)
                            val channelOrGroupId = inputData.getString("channelOrGroupId")
                            if (type == 5) {
                                Miraren.getInstance().getChannel(channelOrGroupId, channelCallback)
                            } else if (type == 6) {
                                Miraren.getInstance().getChannelGroup(channelOrGroupId, channelCallback)
                            } else {
                                Logger.e("BlockState", "unknown block state work type")
                                completer.set(WorkResult.success())
                            }
                        }
                    }
                    // Both the block-state path and the trigger path report the same success
                    // status, even though their work goes on asynchronously.
                    status = "Worker.startWork operation created successfully."
                }
                return status
            }
            else -> {
                val job: JobHandle = target as DeferredJob
                // The completion callback receives both the completer and the job, and this
                // handler is registered with the flags false and true.
                job.invokeOnCompletion(false, true, CompletionCallback(1, completer, job))
                return "Deferred.asListenableFuture"
            }
        }
    }

    /**
     * Building the UI manager is handed to the static helper on DefaultReactNativeHost, with the
     * captured host and the React context.
     */
    override fun createUIManager(context: ReactApplicationContext): UIManager =
        DefaultReactNativeHost.b(target as DefaultReactNativeHost, context)

    /**
     * A null or empty database name, for example "", throws IllegalArgumentException before any
     * helper is created. A valid name gets a helper built from this context and the configured
     * callback, with both flags set to true.
     */
    override fun create(config: OpenHelperConfig): OpenHelper {
        val context = target as Context
        val callback = config.callback
        val name = config.name
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    /**
     * Kind 17 passes the provider to the native-component proxy, and any other kind passes it to
     * the remote-config proxy together with the captured listener.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            17 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * Permission names and grant results are read as parallel arrays at the same index. The return
     * value tells React Native whether this listener can now be removed.
     */
    override fun onRequestPermissionsResult(requestCode : Int, permissions : Array<String>, grantResults : IntArray): Boolean {
        val target = target as PermissionChromeClient
        // The requesting flag is cleared first, so that the re-request below, or a later one, can
        // start.
        target.isRequestingPermissions = false
        var recallRequest = false
        for (i in permissions.indices) {
            val permission = permissions[i]
            val grantResult = grantResults[i]

            if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
                if (target.geolocationCallback != null && target.geolocationOrigin != null) {
                    // The geolocation callback is answered once with whether access was granted,
                    // with retain set to false, and then both the callback and the origin are
                    // cleared so it is never answered twice.
                    target.geolocationCallback?.invoke(target.geolocationOrigin, grantResult == PackageManager.PERMISSION_GRANTED, false)
                    target.geolocationCallback = null
                    target.geolocationOrigin = null
                }
            }

            if (permission == Manifest.permission.RECORD_AUDIO) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    target.grantedPermissions?.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                }
                // A re-answer is flagged even when the permission is denied, so the pending
                // WebView request still gets a reply with whatever was granted.
                recallRequest = true
            }

            if (permission == Manifest.permission.CAMERA) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    target.grantedPermissions?.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                }
                recallRequest = true
            }

            // Protected media is matched by its WebView resource string, since it has no Manifest
            // permission constant.
            if (permission == "android.webkit.resource.PROTECTED_MEDIA_ID") {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    target.grantedPermissions?.add(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)
                }
                recallRequest = true
            }

        }

        if (recallRequest) {
            target.permissionRequest?.let {
                val granted = target.grantedPermissions
                // The pending request is granted only when a granted list exists, and the request
                // and the list are then cleared together. When the list is null, the request stays
                // pending.
                if (granted != null) {
                    it.grant(granted.toTypedArray())
                    target.permissionRequest = null
                    target.grantedPermissions = null
                }
            }
        }

        // When nothing is left pending, this returns true so the listener can be dropped.
        // Otherwise the remaining permissions are requested again and false keeps the listener
        // registered.
        when (target.pendingPermissions.isEmpty()) {
            true -> return true
            else -> {
                target.requestPermissions(target.pendingPermissions)
                return false
            }
        }
    }

    /**
     * Custom event names are resolved through the captured UIManager's direct-event lookup.
     */
    override fun resolveCustomEventName(customEventName : String) = (target as UIManager).resolveCustomDirectEventName(customEventName)

    /**
     * Kind 19 hands the task to the session reporting coordinator, kind 12 shows a stored
     * notification, and any other kind passes the task to the helper together with the captured
     * latch.
     */
    override fun then(task : Task<Any?>): Any? {
        when (kind) {
            19 -> return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            12 -> {
                val notificationResult = task.result as WorkDataEntity?
                if (notificationResult != null) {
                    val notification = notificationResult.notification
                    if (notification != null) {
                        val trigger = notificationResult.trigger
                        if (trigger != null) {
                            val extras = ObjectUtils.bytesToBundle(trigger)
                            val notificationModel = NotificationModel(ObjectUtils.bytesToBundle(notification))
                            // The display task is returned with a listener attached. That listener
                            // gets the trigger bundle, the model, the captured string target and
                            // the stored row.
                            return NotificationDisplayer.display(notificationModel, extras).addOnCompleteListener(ScheduledWorkListener(extras, notificationModel, target as String, notificationResult))
                        }
                    }
                }
                // A missing row, missing notification bytes or missing trigger bytes all reach
                // this warning, and the continuation then returns null.
                Logger.w("MirarenAlarmManager", "Attempted to handle doScheduledWork but no notification data was found.")
                return null
            }
            else -> return Utils.b(target as CountDownLatch, task)
        }
    }
}
