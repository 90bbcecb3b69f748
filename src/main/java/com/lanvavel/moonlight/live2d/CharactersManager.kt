package com.lanvavel.moonlight.live2d

import android.app.Activity
import android.util.Log
import org.koin.ext.getFullName

/**
 * Keeps the Live2D models shown in one [CharactersView], by name, and redraws the view when they
 * change while it is resumed. Each model is read from its NPC folder under the FileManager root.
 */
class CharactersManager {

    private val loadedModels = LinkedHashMap<String, CharacterModel>()
    private var view: CharactersView? = null
    private var isPaused = false

    /**
     * A copy, so callers may remove models while going through it.
     */
    val models: List<CharacterModel>
        get() = loadedModels.values.toList()

    fun createView(activity: Activity): CharactersView {
        return CharactersView(activity, this).also { view = it }
    }

    /**
     * Loads the model whose setting file is [name] from the NPC folder [directory]
     * ("{npcId}-{security}"); the model is then known by [name]. Returns null, and keeps nothing,
     * when its files are missing or unreadable, e.g. before they are downloaded.
     */
    fun addModel(directory: String, name: String): CharacterModel? {
        val model = CharacterModel(name, directory, this)
        try {
            model.load()
        } catch (e: Exception) {
            Log.e(CharactersManager::class.getFullName(), "Live2D model $directory/$name: ${e.message}")
            return null
        }
        loadedModels[name] = model
        requestRender()

        return model
    }

    fun getModel(name: String): CharacterModel? = loadedModels[name]

    fun removeModel(name: String) {
        if (loadedModels.remove(name) != null) {
            requestRender()
        }
    }

    fun onResume() {
        isPaused = false
        requestRender()
    }

    fun onPause() {
        isPaused = true
    }

    /**
     * Reads every model's files again; a model whose files are gone stays released.
     */
    fun reload() {
        loadedModels.values.forEach { model ->
            try {
                model.load()
            } catch (e: Exception) {
                Log.e(CharactersManager::class.getFullName(), "Live2D model ${model.name}: ${e.message}")
            }
        }
        requestRender()
    }

    /**
     * Releases every model until reload; the models, their positions, motions and expressions stay.
     */
    fun releaseModel() {
        loadedModels.values.forEach { it.release() }
        requestRender()
    }

    internal fun requestRender() {
        if (!isPaused) {
            view?.invalidate()
        }
    }
}
