package com.lanvavel.moonlight.live2d

import android.graphics.Canvas
import com.lanvavel.moonlight.live2d.utils.FileManager
import com.live2d.sdk.cubism.framework.CubismModel
import kotlin.random.Random

/**
 * One Live2D actor: the model whose setting file (a model3 JSON, e.g. "normal.model3.json") is
 * [name], in its NPC folder [directory] under the FileManager root. x, y and height are in percent
 * of the view: x and y place the model's top left corner, height is its height. Position, motion
 * and expression are kept while the model is released, so a reload shows it as it was.
 */
class CharacterModel internal constructor(
    val name: String,
    directory: String,
    private val manager: CharactersManager
) {

    private val model = CubismModel(FileManager.getFile("$directory/$name"))

    var x: Float
        get() = model.x
        set(value) {
            model.x = value
            manager.requestRender()
        }

    var y: Float
        get() = model.y
        set(value) {
            model.y = value
            manager.requestRender()
        }

    var height: Float
        get() = model.height
        set(value) {
            model.height = value
            manager.requestRender()
        }

    /**
     * Starts one motion of [group] (a key of the setting file's "Motions"), picked at random, with
     * [priority] (Live2dDefine's PRIORITY_*).
     */
    fun startRandomMotion(group: String, priority: Int) {
        val count = model.getMotionCount(group)
        if (count > 0 && model.startMotion(group, Random.nextInt(count), priority)) {
            manager.requestRender()
        }
    }

    /**
     * [name] is an entry of the setting file's "Expressions"; one the model doesn't have leaves the
     * current expression.
     */
    fun setExpression(name: String) {
        if (model.setExpression(name)) {
            manager.requestRender()
        }
    }

    /**
     * Reads the model files; throws when they are missing or unreadable.
     */
    internal fun load() = model.load()

    internal fun release() = model.release()

    internal fun draw(canvas: Canvas, width: Int, height: Int) = model.draw(canvas, width, height)
}
