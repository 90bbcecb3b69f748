/*
 * Keeps Live2D animation files for NPCs current and reports the state through two LiveData
 * holders. updateLive2dResources checks each NPC's stored version file and cached zip, builds
 * download and unzip request lists, binds both file services and starts the download one.
 * DownloadHandler starts the unzip service when downloading reports FINISHED, and UnzipHandler
 * writes version files and sets the up-to-date flag back to true. Both handlers change the shared
 * progress object and the service intents and connections held by the manager. The enable switch
 * and its stored preference gate the whole flow.
 */
package com.lanvavel.moonlight.managers

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.models.entities.Live2dProgress
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.services.ServiceState
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.file.DownloadFileService
import com.lanvavel.moonlight.services.file.UnzipFileService
import com.lanvavel.moonlight.utils.isZipFileExist
import java.io.File
import java.io.FileOutputStream
import org.koin.ext.getFullName

class Live2dManager(private val mContext: Context) {
    companion object {
        const val LIVE_2D_SUBFOLDER = "/live2d/"

        /**
         * Handles replies from the download service. msg.what is a bit set of ServiceState flags,
         * so the checks run in order and FINISHED wins over PROGRESSING and STARTED when one
         * message carries several flags.
         */
        class DownloadHandler(private val live2dManager: Live2dManager) : Handler() {
            /**
             * Last percentage logged, so a run of reports such as 40, 40, 41 is logged only twice.
             */
            private var notifiedValue: Int = 0
            private var progressPercentage: Int? = null
            override fun handleMessage(msg: Message) {
                progressPercentage =
                    msg.data.getParcelable<DownloadFileService.DownloadProgress>(ServiceState.PROGRESSING.name)?.progress
                progressPercentage?.apply {
                    if (notifiedValue != this) {
                        Log.d(DownloadHandler::class.getFullName(), "${msg.what} => ${msg.data}")
                        notifiedValue = this
                    }
                }
                if (msg.what and ServiceState.FINISHED.flag != 0) {
                    // The download part is over, also when there was nothing to download
                    live2dManager.progress?.downloadProgress = 100
                    // Stopping and unbinding here lets the download service end, and nulling the
                    // fields means the next update starts from empty state.
                    if (live2dManager.downloadService != null) {
                        live2dManager.mContext.stopService(live2dManager.downloadService)
                        live2dManager.downloadService = null
                    }
                    live2dManager.downloadConnection?.let { live2dManager.mContext.unbindService(it) }
                    live2dManager.downloadConnection = null
                    // A failure is only logged, and only when it arrives together with FINISHED;
                    // the unzip service is still started afterwards.
                    if (msg.what and ServiceState.FAILED.flag != 0) Log.e(
                        DownloadHandler::class.getFullName(),
                        msg.data.getParcelable<DownloadFileService.DownloadFileRequest>(ServiceState.FAILED.name)?.toString()
                            ?: ServiceState.FAILED.name
                    )
                    // updateLive2dResources only binds the unzip service, so starting it here is
                    // what puts unzipping after downloading.
                    live2dManager.unzipService?.apply {
                        ContextCompat.startForegroundService(live2dManager.mContext, this)
                    }
                } else if (msg.what and ServiceState.PROGRESSING.flag != 0) {
                    msg.data.getParcelable<DownloadFileService.DownloadProgress>(ServiceState.PROGRESSING.name)
                        ?.apply {
                            // Progress arrives as an Int and is widened for downloadProgress; the
                            // same object is posted again so observers see the change.
                            live2dManager.progress?.downloadProgress = progress.toLong()
                            live2dManager.progressHolder.postValue(live2dManager.progress)
                        }
                } else if (msg.what and ServiceState.STARTED.flag != 0) {
                    live2dManager.progress?.active = true
                }
            }
        }

        /**
         * Handles replies from the unzip service with the same flag checks. FINISHED ends the
         * update: progress is marked complete and inactive, the service is stopped and unbound,
         * and the manager is reported up to date.
         */
        class UnzipHandler(private val live2dManager: Live2dManager) : Handler() {
            private var notifiedValue: Int = 0
            private var progressPercentage: Int? = null
            override fun handleMessage(msg: Message) {
                progressPercentage =
                    msg.data.getParcelable<UnzipFileService.UnzipProgress>(ServiceState.PROGRESSING.name)?.progress
                if (msg.what and ServiceState.FINISHED.flag != 0) {
                    live2dManager.progress?.unzipProgess = 100
                    live2dManager.progress?.active = false
                    live2dManager.progressHolder.postValue(live2dManager.progress)
                    if (live2dManager.unzipService != null) {
                        live2dManager.mContext.stopService(live2dManager.unzipService)
                        live2dManager.unzipService = null
                    }
                    live2dManager.unzipConnection?.let { live2dManager.mContext.unbindService(it) }
                    live2dManager.unzipConnection = null
                    // setUpToDate uses LiveData.setValue, which must run on the main thread, so
                    // this handler has to be running there.
                    live2dManager.setUpToDate(true)
                } else if (msg.what and ServiceState.FAILED.flag != 0) {
                    Log.e(
                        DownloadHandler::class.getFullName(),
                        msg.data.getParcelable<UnzipFileService.UnzipRequest>(ServiceState.FAILED.name)
                            ?.toString() ?: ServiceState.FAILED.name
                    )
                } else if (msg.what and ServiceState.PROGRESSING.flag != 0) {
                    progressPercentage?.apply {
                        if (notifiedValue != this) {
                            Log.d(
                                DownloadHandler::class.getFullName(),
                                msg.data.getParcelable<UnzipFileService.UnzipProgress>(ServiceState.PROGRESSING.name)?.toString()
                                    ?: ServiceState.PROGRESSING.name
                            )
                            notifiedValue = this
                        }
                    }
                    msg.data.getParcelable<UnzipFileService.UnzipProgress>(ServiceState.PROGRESSING.name)
                        ?.apply {
                            // postValue may merge rapid updates, so observers can skip
                            // intermediate percentages and see only the latest.
                            live2dManager.progress?.unzipProgess = progress
                            live2dManager.progressHolder.postValue(live2dManager.progress)
                        }
                } else if (msg.what and ServiceState.PROGRESSING.flag != 0) {
                    Log.d(
                        DownloadHandler::class.getFullName(),
                        msg.data.getParcelable<UnzipFileService.UnzipProgress>(ServiceState.PROGRESSING.name)?.toString()
                            ?: ServiceState.PROGRESSING.name
                    )
                } else if (msg.what and ServiceState.COMPLETED.flag != 0) {
                    // Write the version tag next to the unzipped files so later checks can skip this NPC
                    runCatching {
                        // Writes a "version" file holding versionTag into the request's target
                        // folder. isDownloadNeeded later compares that text with npc.version, so a
                        // missing or stale file leads to a new download.
                        msg.data.takeIf {
                            it != null
                        }.let { bundle: Bundle? ->
                            bundle?.getParcelable<UnzipFileService.UnzipRequest>(
                                ServiceState.COMPLETED.name
                            ).let { request ->
                                bundle?.let {
                                    request?.let {
                                        File(it.to, "version").apply {
                                            createNewFile()
                                            FileOutputStream(this).use {
                                                writeText(request.versionTag)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }.onFailure {
                        // The error is logged and then rethrown out of handleMessage, so a failed
                        // write is not swallowed.
                        Log.e(Live2dManager::class.getFullName(), it.toString())
                        throw it
                    }
                }
            }
        }
    }

    /**
     * LocaleManager opens the same "moonlight" preferences file.
     */
    private val prefs: SharedPreferences = mContext.getSharedPreferences("moonlight", Context.MODE_PRIVATE)

    /**
     * Sent as replyTo when binding. onServiceDisconnected replaces each one with a messenger over
     * a plain Handler, which drops any later replies.
     */
    private var mDownloadMessenger: Messenger = Messenger(DownloadHandler(this))
    private var mUnzipMessenger: Messenger = Messenger(UnzipHandler(this))
    /**
     * Intents carrying the request lists for the current update. They are non-null only between
     * updateLive2dResources and the matching FINISHED report.
     */
    private var downloadService: Intent? = null
    private var unzipService: Intent? = null
    /**
     * The bindings made for the current update, let go once the service reports FINISHED.
     */
    private var downloadConnection: ServiceConnection? = null
    private var unzipConnection: ServiceConnection? = null
    /**
     * Set to true in init and set to false only while an update is running.
     */
    private val isUpToDateHolder: MutableLiveData<Boolean> = MutableLiveData()
    private val progressHolder: MutableLiveData<Live2dProgress> = MutableLiveData()

    private var _isLive2dEnabled = true

    init {
        // Writes the default once, so the preference exists before it is read back on the next
        // line.
        if (prefs.contains("animation_key") == false)
            prefs.edit().putBoolean("animation_key", true).apply()
        setLive2dEnabled(prefs.getBoolean("animation_key", true))
        isUpToDateHolder.value = true
    }

    /**
     * Initialised after the init block, which never reads it. reset replaces it with a new object.
     */
    private var progress: Live2dProgress? = Live2dProgress()
    val isLive2dEnabled get() = _isLive2dEnabled
    fun setLive2dEnabled(value: Boolean) {
        _isLive2dEnabled = value
        prefs.edit().putBoolean("animation_key", _isLive2dEnabled).apply()
        // Setting the current value again makes LiveData dispatch once more, so observers re-check
        // after the switch changes.
        setUpToDate(isUpToDateHolder.value)
    }

    val isUpToDate get() = isUpToDateHolder.value
    fun setUpToDate(value: Boolean?) {
        isUpToDateHolder.value = value
    }

    fun observeUpdate(owner: LifecycleOwner, observer: Observer<in Boolean>) =
        isUpToDateHolder.observe(owner, observer)

    /**
     * Removing this owner's earlier observers first stops repeated calls from adding duplicate
     * callbacks.
     */
    fun observeProgress(owner: LifecycleOwner, observer: Observer<Live2dProgress>) {
        progressHolder.removeObservers(owner)
        progressHolder.observe(owner, observer)
    }

    /**
     * Returns to the idle state without touching the services: the preference is read again, the
     * flag is set to true, and progress starts from a new object.
     */
    fun reset() {
        setLive2dEnabled(prefs.getBoolean("animation_key", true))
        setUpToDate(true)
        progress = Live2dProgress()
        progressHolder.postValue(progress)
    }

    fun updateLive2dResources(npcs: List<Npc>) {
        // When disabled, no files are checked; the current flag is posted again so observers still
        // get a callback.
        if (isLive2dEnabled == false) {
            setUpToDate(isUpToDate)
            return
        }
        downloadService = null
        unzipService = null
        val live2dFolder = File(mContext.filesDir, LIVE_2D_SUBFOLDER).apply {
            if (exists() == false) {
                mkdirs()
            }
        }
        val downloadRequests = ArrayList<DownloadFileService.DownloadFileRequest>()
        val unzipRequests = ArrayList<UnzipFileService.UnzipRequest>()
        // Example: id 7, security "k" and version 3 give the cache zip "<cache>/7-k.zip" and the
        // target "<filesDir>/live2d/7-k/". If the version file reads "2" and no zip is cached,
        // both a download and an unzip are queued. If that zip is already cached, only the unzip
        // is queued.
        npcs.forEach { npc ->
            val filename =
                "${mContext.cacheDir.absolutePath}/${npc.id}-${npc.security}.zip"
            if (isDownloadNeeded(npc)) {
                downloadRequests.add(
                    DownloadFileService.DownloadFileRequest(
                        "${ApiService.assetUrl}npc/live2d/${npc.id}-${npc.security}/normal.zip",
                        filename,
                    )
                )
                unzipRequests.add(
                    UnzipFileService.UnzipRequest(
                        "${npc.version}",
                        filename,
                        "${mContext.filesDir}$LIVE_2D_SUBFOLDER${npc.id}-${npc.security}/",
                        true,
                    )
                )
            } else if (isUnzipNeeded(npc)) {
                unzipRequests.add(
                    UnzipFileService.UnzipRequest(
                        "${npc.version}",
                        filename,
                        "${mContext.filesDir}$LIVE_2D_SUBFOLDER${npc.id}-${npc.security}/",
                        true,
                    )
                )
            }
        }
        // Each download is paired with an unzip, so an empty unzip list means there is nothing to
        // do and the flag keeps its value.
        if (unzipRequests.isEmpty()) return
        setUpToDate(false)
        downloadService =
            Intent(mContext, DownloadFileService::class.java).putExtra(
                "DownloadFileService::DOWNLOAD_REQUESTS",
                downloadRequests,
            ).putExtra(
                "DownloadFileService::DOWNLOAD_AUTO_START",
                true,
            )
        unzipService =
            Intent(mContext, UnzipFileService::class.java).putExtra(
                "UnzipFileService::UNZIP_REQUESTS",
                unzipRequests,
            ).putExtra(
                "UnzipFileService::DOWNLOAD_AUTO_START",
                true,
            )
        // The unzip service is only bound here. DownloadHandler starts it once downloading
        // finishes; each handler unbinds its service when it reports FINISHED.
        mContext.bindService(unzipService!!, object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                mUnzipMessenger = Messenger(Handler())
            }

            // Registers mUnzipMessenger as replyTo so the service's reports reach UnzipHandler.
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                val msg: Message = Message.obtain(UnzipHandler(this@Live2dManager), Activity.RESULT_OK)
                msg.replyTo = mUnzipMessenger
                Messenger(service).send(msg)
            }
        }.also { unzipConnection = it }, Context.BIND_AUTO_CREATE)
        mContext.bindService(downloadService!!, object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                mDownloadMessenger = Messenger(Handler())
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                val msg: Message = Message.obtain(DownloadHandler(this@Live2dManager), Activity.RESULT_OK)
                msg.replyTo = mDownloadMessenger
                Messenger(service).send(msg)
                // The download is started only after the replyTo message is sent, so the reply
                // messenger is registered first.
                downloadService?.apply {
                    ContextCompat.startForegroundService(mContext, this)
                }
            }
        }.also { downloadConnection = it }, Context.BIND_AUTO_CREATE)
    }

    /**
     * A download is needed when the version file's text differs from npc.version and no zip is
     * cached yet. A missing version file is read as no bytes.
     */
    private fun isDownloadNeeded(npc: Npc): Boolean {
        val currentVersionbytes = File(
            "${mContext.filesDir}$LIVE_2D_SUBFOLDER${npc.id}-${npc.security}/",
            "version",
        ).let {
            if (it.exists() && it.isFile) it else null
        }?.readBytes() ?: ByteArray(0)
        return String(currentVersionbytes) != "${npc.version}" && !isZipFileExist(
            "${mContext.cacheDir.absolutePath}/${npc.id}-${npc.security}.zip"
        )
    }

    /**
     * Any cached zip counts, whatever its version, so a leftover zip is unzipped again even when
     * the version file already matches.
     */
    private fun isUnzipNeeded(npc: Npc): Boolean {
        val zipfile = "${mContext.cacheDir.absolutePath}/${npc.id}-${npc.security}.zip"
        return isZipFileExist(zipfile)
    }
}
