/*
 * Unpacks a queue of zip archives on the service's worker thread and reports each stage through a
 * Messenger, using the stage's flag as the message's what. onHandleIntent reads the requests from
 * the intent, checks their sizes against free space, waits in validateService for a start or stop
 * signal, and then unzipList extracts each archive entry by entry. state is a public field that
 * notifyReceiver overwrites and that every loop polls, so a value containing FINISHED makes the
 * waiting and copying loops stop. mMessenger first wraps the service's own handler, and a client
 * swaps it for its replyTo.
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
import com.lanvavel.moonlight.utils.isZipFileExist
import kotlinx.parcelize.Parcelize
import org.koin.ext.getFullName
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class UnzipFileService : PriorityIntentService(UnzipFileService::class.getFullName(), Process.THREAD_PRIORITY_FOREGROUND) {

    companion object {

        /**
         * Intent extra keys that extractIntentExtras reads.
         */
        const val UNZIP_REQUESTS = "UnzipFileService::UNZIP_REQUESTS"
        const val UNZIP_AUTO_START = "UnzipFileService::DOWNLOAD_AUTO_START"

        /**
         * Handles messages that bound clients send to the binder returned by onBind. After what
         * -1, notifyReceiver sends to the client instead of back to this handler.
         */
        class IncomingHandler(private val unzipFileService: UnzipFileService) : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // A client registers itself to receive the service notifications
                    -1 -> unzipFileService.mMessenger = msg.replyTo
                }
                super.handleMessage(msg)
            }
        }

    }

    var state = ServiceState.NONE
    private lateinit var mRequests: List<UnzipRequest>
    private var mAutoStart = false
    /**
     * Sum of the entry counts of the archives that fit in free space, used as the divisor for
     * progress. It is set to -1 when a missing archive is mixed with sized ones.
     */
    private var totalEntryCount = 0
    var mMessenger: Messenger = Messenger(IncomingHandler(this))
    /**
     * Last percentage passed to notifyProgress, so the same value is not sent twice.
     */
    private var notifiedValue = 0
    /**
     * Entries handled so far across all archives of one run, reset by unzipList.
     */
    private var currentEntryProgress = 0

    /**
     * from is the archive path and to is the output directory. With cleanup set, the archive is
     * deleted once it has been fully extracted.
     */
    @Parcelize
    data class UnzipRequest(val versionTag: String, val from: String, val to: String, val cleanup: Boolean) : Parcelable

    @Parcelize
    data class UnzipProgress(val progress: Int, val unzipSize: Int, val maxSize: Int) : Parcelable

    override fun onBind(intent: Intent): IBinder? {
        return mMessenger.binder
    }

    override fun onHandleIntent(intent: Intent?) {
        // Resetting the state first keeps a FINISHED left from an earlier intent from stopping
        // this run at once.
        state = ServiceState.NONE
        intent?.let {
            extractIntentExtras(it)
        }
        getRequestsSize()
        if (!validateService())
            return
        unzipList()
    }

    private fun extractIntentExtras(intent: Intent) {
        // A missing extra gives an empty list, and requests for which isZipFileExist(from) is
        // false are dropped.
        mRequests = intent.getParcelableArrayListExtra<UnzipRequest>(UNZIP_REQUESTS).orEmpty().filter {
            isZipFileExist(it.from)
        }
        mAutoStart = intent.getBooleanExtra(UNZIP_AUTO_START, false)
    }

    /**
     * Example: a 5,000-byte archive whose target parent has 4,000 bytes free sends FAILED, and its
     * entries are not counted in totalEntryCount.
     */
    private fun getRequestsSize() {
        var unfoundZipFile = false
        var zipSize = 0
        totalEntryCount = 0
        mRequests.map { request ->
            when (val unzipableSize = getRequestSize(request)) {
                -1 ->  unfoundZipFile = true
                0 -> { /* Ignore */ }
                else -> {
                    val freeSpace = File(request.to).parentFile?.freeSpace
                    if (freeSpace != null && unzipableSize <= freeSpace) {
                        zipSize += unzipableSize
                        totalEntryCount += zipEntriesCount(request.from)
                    } else
                        notifyReceiver(ServiceState.FAILED)
                }
            }
        }
        if (unfoundZipFile && zipSize > 0) {
            totalEntryCount = -1
            notifyReceiver(ServiceState.FAILED)
        }
    }

    private fun zipEntriesCount(path: String) = ZipFile(path).use { it.size() }

    /**
     * Gives the archive length in bytes, or -1 when from is absent or not a regular file. toInt
     * keeps only the low 32 bits of the Long.
     */
    private fun getRequestSize(request: UnzipRequest) = File(request.from).let {
        if (it.exists() && it.isFile) it else null
    }?.length()?.toInt() ?: -1

    private fun validateService() : Boolean {
        if (!assertServiceLife())
            return false
        notifyReceiver(ServiceState.READY)
        if (mAutoStart)
            notifyReceiver(ServiceState.STARTED)
        var time = 0
        // Polls every 100 ms. Once time exceeds 1500, which first happens after 16 sleeps, FAILED
        // is sent on each further pass while the loop continues.
        while (!state.contains(ServiceState.STARTED, ServiceState.FINISHED)) {
            if (!assertServiceLife())
                return false
            if (time > 1500) notifyReceiver(ServiceState.FAILED)
            Thread.sleep(100)
            time += 100
        }
        if (!assertServiceLife())
            return false
        return true
    }

    /**
     * Returns true while the state lacks FINISHED. Otherwise it resends the current state and
     * returns whether it contains FAILED.
     */
    private fun assertServiceLife() : Boolean {
        if (state.contains(ServiceState.FINISHED)) {
            notifyReceiver(state)
            return state.contains(ServiceState.FAILED)
        }
            return true
    }

    private fun unzipList() {
        currentEntryProgress = 0
        if (!state.contains(ServiceState.STARTED))
            notifyReceiver(ServiceState.STARTED)
        mRequests.map { request ->
            runCatching {
                if (!assertServiceLife())
                    // This return is non-local and leaves unzipList itself, so FINISHED is not
                    // sent.
                    return
                val zipFile = ZipFile(File(request.from))
                // A stopped run leaves unzipList at once, so no later entry is written and no
                // COMPLETED is sent. The archive is closed either way.
                zipFile.use { it.entries().iterator().forEach { entry ->
                    if (!unzipEntry(zipFile, entry, request.to) && state.contains(ServiceState.FINISHED)) return
                } }
                notifyReceiver(ServiceState.COMPLETED, Bundle().apply { putParcelable("COMPLETED", request) })
                // Deletion happens only after every entry has been written and COMPLETED has been
                // sent.
                if (request.cleanup) File(request.from).deleteRecursively()
            }.onFailure {
                notifyReceiver(ServiceState.FAILED, Bundle().apply { putParcelable("FAILED", request) })
            }
        }
        notifyReceiver(ServiceState.FINISHED)
    }

    private fun unzipEntry(zipfile: ZipFile, entry: ZipEntry, outDir: String): Boolean {
        // Reject entries whose path would leave the output directory
        val basePath = File(outDir).canonicalPath
        val targetPath = File(outDir, entry.name).canonicalPath
        // The separator in the prefix keeps a sibling such as /data/outside from passing for
        // /data/out. An entry named ../x under /data/out resolves to /data/x and throws, which
        // unzipList reports as FAILED.
        if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator))
            throw IOException("Zip entry outside of target directory: ${entry.name}")
        // Directories count toward progress but send no message. An existing directory counts as
        // success.
        if (entry.isDirectory) {
            currentEntryProgress++
            return File(outDir, entry.name).takeIf{ !it.exists() }?.mkdirs() ?: true
        }
        val file = File(outDir, entry.name)
        // outputStream below truncates any file that already exists.
        file.takeIf { !it.exists() }?.let {
            it.parentFile?.mkdirs()
            it.createNewFile()
        }
        // Copies in 1024-byte chunks until the end of the stream, or until the state contains
        // FINISHED.
        val buffer = ByteArray(1024)
        var length = 0
        BufferedInputStream(zipfile.getInputStream(entry)).use { bin ->
            file.outputStream().use { out ->
                while (bin.read(buffer).also { length = it } != -1 && !state.contains(ServiceState.FINISHED)) {
                    if (assertServiceLife())
                        out.write(buffer, 0, length)
                }
            }
        }
        // Example: 3 of 12 entries done gives 300 / 12 = 25 percent, using integer division.
        currentEntryProgress++
        val currentProgression = (currentEntryProgress * 100) / totalEntryCount
        // Not sent once the run is stopped, so FINISHED is kept for the check below.
        if (!state.contains(ServiceState.FINISHED)) notifyReceiver(ServiceState.PROGRESSING, Bundle().apply {
            putParcelable("PROGRESSING", UnzipProgress(currentProgression, currentEntryProgress, totalEntryCount))
        })
        // With 200 entries, entry 1 gives 0 and entry 2 gives 1, so a notification goes out about
        // every second entry.
        if (currentProgression != notifiedValue) {
            notifyProgress(currentProgression, applicationContext.getString(R.string.unziping))
            notifiedValue = currentProgression
        }
        // The file just written is deleted, and false tells unzipList to stop once the state
        // contains FINISHED.
        if (!assertServiceLife()) {
            file.takeIf { it.exists() }?.delete()
            return false
        }
        return true
    }

    private fun notifyReceiver(serviceState: ServiceState, data: Bundle = Bundle.EMPTY) {
        // The state is stored before sending, so the polling loops see the new stage even if no
        // client is registered.
        state = serviceState
        Message.obtain().apply {
            what = serviceState.flag
            setData(data)
        }.also {
            mMessenger.send(it)
        }
    }

}
