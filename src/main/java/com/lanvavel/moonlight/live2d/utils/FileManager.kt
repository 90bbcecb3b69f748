package com.lanvavel.moonlight.live2d.utils

import android.content.Context
import java.io.File

/**
 * Finds the Live2D model files under the folder that Live2dManager unzips them to
 * (filesDir/live2d/, one "{npcId}-{security}" folder per NPC). init must run before a model is
 * loaded.
 */
object FileManager {

    private var rootPath: String = ""

    /**
     * The files are read from [rootPath] alone; [context] is not needed for them.
     */
    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context, rootPath: String) {
        this.rootPath = rootPath
    }

    /**
     * The file at [path], relative to the folder given to init.
     */
    fun getFile(path: String): File = File(rootPath, path)
}
