/*
 * Downloads a list of remote URLs to local files inside an intent service and reports each stage
 * to bound clients through Messengers. onHandleIntent reads the requests from the intent, sums
 * their remote sizes, waits until the state holds STARTED or FINISHED, and then streams every file
 * that is not yet on disk. Each report goes through notifyReceiver, which stores the new state and
 * sends it to the Messenger at the head of the shared consumerQueue, a queue that IncomingHandler
 * fills. The state field also serves as the stop signal, polled between steps.
 */
package com.lanvavel.moonlight.services.file

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.Process
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.services.PriorityIntentService
import com.lanvavel.moonlight.services.ServiceState
import com.lanvavel.moonlight.utils.Connectivity
import com.lanvavel.moonlight.utils.Queue
import kotlinx.parcelize.Parcelize
import org.koin.ext.getFullName
import java.io.File
import java.io.IOException
import java.net.URL

class DownloadFileService : PriorityIntentService(DownloadFileService::class.getFullName(), Process.THREAD_PRIORITY_FOREGROUND) {
    /**
     * Set only from the DOWNLOAD_REQUESTS extra; because it is lateinit, reading it before that
     * extra arrives throws.
     */
    private lateinit var mRequests: List<DownloadFileRequest>
    private var mAutoStart = false
    /**
     * Bytes counted so far, including the remote sizes of files already on disk; it is the
     * numerator of every progress percentage.
     */
    private var mDownloadSize = 0L
    /**
     * Sum of the positive remote sizes found by getRequestsSize; it is the denominator of
     * progress.
     */
    private var mFilesSize = 0L

    var state = ServiceState.NONE
    var mMessenger: Messenger = Messenger(IncomingHandler(this))


    override fun onBind(intent: Intent): IBinder? = mMessenger.binder

    override fun onHandleIntent(intent: Intent?) {
        // Reset so that a state left over from the previous intent cannot end this run before it
        // starts.
        state = ServiceState.NONE

        intent?.extractIntentExtras()

        getRequestsSize()

        if (!validateService()) return

        startDownload()
    }

    private fun notifyReceiver(state: ServiceState, values: Bundle = Bundle.EMPTY) {
        this.state = state

        val result = Message.obtain().apply {
            what = state.flag
            data = values
        }

        val receptor = consumerQueue.peek()
        receptor?.send(result)
        // Any state that shares a bit with FINISHED drops the head consumer, so the next queued
        // Messenger receives later reports.
        if (state.flag and ServiceState.FINISHED.flag != 0) consumerQueue.dequeue()
    }

    private fun Intent.extractIntentExtras() {
        getParcelableArrayListExtra<DownloadFileRequest>(DOWNLOAD_REQUESTS)?.let { mRequests = it }
        mAutoStart = getBooleanExtra(DOWNLOAD_AUTO_START, false)
    }

    /**
     * Opens one connection per request to read its size; a failing request only sends FAILED and
     * adds nothing to the total, so the loop goes on.
     */
    private fun getRequestsSize() {
        var totalSize = 0L
        mRequests.forEach { request ->
            val requestSize = getRequestSize(request)
            val freeSpaceOfDirParent = File(request.localPath).parentFile?.freeSpace

            when {
                // Content-Length is -1 when the size can't be read
                requestSize < 0 -> notifyReceiver(ServiceState.FAILED, Bundle().apply {
                    putParcelable("FAILED", request)
                })
                // A size of zero matches neither branch and adds nothing.
                requestSize > 0 -> {
                    // Too little free space in the parent directory, or a size above the fixed
                    // limit while not on Wi-Fi, fails without attaching the request.
                    if (freeSpaceOfDirParent == null || requestSize > freeSpaceOfDirParent) notifyReceiver(ServiceState.FAILED)
                    else if (!Connectivity.isConnectedWifi(this) && requestSize > 52428000) notifyReceiver(ServiceState.FAILED)
                    else totalSize += requestSize
                }
            }
        }
        mFilesSize = totalSize
    }

    /**
     * A failed connect is only printed; contentLength is still read and comes back as -1 when
     * unknown.
     */
    private fun getRequestSize(request: DownloadFileRequest): Int {
        val connection = URL(request.remoteUrl).openConnection()
        try {
            connection.connect()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return connection.contentLength
    }

    private fun validateService(): Boolean {
        if (!assertServiceLife()) return false

        notifyReceiver(ServiceState.READY)

        if (mAutoStart) notifyReceiver(ServiceState.STARTED)

        // Wait until a consumer starts the download or the service finishes
        var time = 0
        // Polls every 100 ms; after the counter passes 1500, for example at 1600 after sixteen
        // sleeps, FAILED is sent again on each pass until the state changes.
        while (!state.contains(ServiceState.STARTED, ServiceState.FINISHED)) {
            if (!assertServiceLife()) return false
            if (time > 1500) notifyReceiver(ServiceState.FAILED)
            Thread.sleep(100)
            time += 100
        }
        if (!assertServiceLife()) return false

        return true
    }

    /**
     * When the state holds FINISHED, resends it, which also dequeues the head consumer, and
     * returns whether it holds FAILED; otherwise returns true.
     */
    private fun assertServiceLife(): Boolean {
        return if (state.contains(ServiceState.FINISHED)) {
            notifyReceiver(state)
            state.contains(ServiceState.FAILED)
        } else true
    }

    private fun startDownload() {
        mDownloadSize = 0L
        if (!state.contains(ServiceState.STARTED)) notifyReceiver(ServiceState.STARTED)
        mRequests.forEach { request ->
            runCatching {
                // forEach and runCatching are inline, so this return leaves startDownload entirely
                // and skips the final FINISHED report.
                if (!assertServiceLife()) return

                val file = File(request.localPath)
                if (file.exists()) {
                    mDownloadSize += getRequestSize(request)
                    // With mFilesSize 2000 and mDownloadSize 500 this gives 25; an mFilesSize of 0
                    // throws ArithmeticException, which onFailure reports as FAILED.
                    val progress = (100 * mDownloadSize / mFilesSize).toInt()

                    notifyReceiver(ServiceState.PROGRESSING, Bundle().apply {
                        putParcelable("PROGRESSING", DownloadProgress(progress, mDownloadSize, mFilesSize))
                    })
                } else {
                    download(request, file)
                }
            }.onFailure {
                notifyReceiver(ServiceState.FAILED, Bundle().apply {
                    putParcelable("FAILED", request)
                })
            }
        }
        notifyReceiver(ServiceState.FINISHED)
    }

    private fun download(request: DownloadFileRequest, outPutFile: File): Boolean {
        val url = URL(request.remoteUrl)

        with(url.openConnection()) {
            connect()
            // Checks the size on a separate connection before streaming, because the stream below
            // has no length.
            if (contentLength == -1) {
                notifyReceiver(ServiceState.FAILED, Bundle().apply {
                    putParcelable("FAILED", request)
                })
                return false
            }
        }

        val buffer = ByteArray(1024)
        runCatching {
            url.openStream().buffered().use { inputStream ->
                outPutFile.outputStream().use { outPutFileStream ->
                    var lastProgress = 0
                    var read = 0

                    // Stops at end of stream or as soon as the state holds FINISHED, so a stop
                    // takes effect within one 1024-byte chunk.
                    while (inputStream.read(buffer).also { read = it } != -1 && !state.contains(ServiceState.FINISHED)) {
                        mDownloadSize += read
                        // With mFilesSize 4096, two full chunks give 2048 * 100 / 4096 = 50.
                        val progress = (mDownloadSize * 100 / mFilesSize).toInt()
                        if (assertServiceLife()) {
                            notifyReceiver(ServiceState.PROGRESSING, Bundle().apply {
                                putParcelable("PROGRESSING", DownloadProgress(progress, mDownloadSize, mFilesSize))
                            })

                            // PROGRESSING is sent for every chunk, but notifyProgress only fires
                            // when the whole percentage changes.
                            if (lastProgress != progress) {
                                notifyProgress(progress, applicationContext.getString(R.string.downloading))
                                lastProgress = progress
                            }

                            if (assertServiceLife()) {
                                outPutFileStream.write(buffer, 0, read)
                            }
                        }
                    }
                    // A stopped run keeps FINISHED for the check below, which deletes the partial file.
                    if (!state.contains(ServiceState.FINISHED)) notifyReceiver(ServiceState.COMPLETED, Bundle().apply {
                        putParcelable("COMPLETED", request)
                    })
                }
            }
        }.onFailure {
            // A partial file would pass for a downloaded one on the next request
            outPutFile.delete()
            notifyReceiver(ServiceState.FAILED, Bundle().apply {
                putParcelable("FAILED", request)
            })
            return false
        }

        // Deletes the file when the run was stopped during streaming, so a stopped download leaves
        // nothing behind.
        if (!assertServiceLife()) {
            if (outPutFile.exists()) outPutFile.delete()
            return false
        }

        return true
    }

    /**
     * Passed as the intent extra list and attached to FAILED and COMPLETED bundles.
     */
    @Parcelize
    data class DownloadFileRequest(val remoteUrl: String, val localPath: String) : Parcelable

    @Parcelize
    data class DownloadProgress(val progress: Int, val downloadSize: Long, val maxSize: Long) : Parcelable

    companion object {
        /**
         * Lives in the companion, so every service instance and handler shares one queue of
         * consumers.
         */
        val consumerQueue = Queue<Messenger>()
        const val DOWNLOAD_REQUESTS = "DownloadFileService::DOWNLOAD_REQUESTS"
        const val DOWNLOAD_AUTO_START = "DownloadFileService::DOWNLOAD_AUTO_START"

        class IncomingHandler(private val downloadFileService: DownloadFileService) : Handler() {
            override fun handleMessage(msg: Message) {
                // A message with what -1 also replaces mMessenger with its replyTo; every message,
                // including this one, enqueues its replyTo.
                if (msg.what == -1) {
                    downloadFileService.mMessenger = msg.replyTo
                }

                consumerQueue.enqueue(msg.replyTo)

                super.handleMessage(msg)
            }
        }
    }
}
