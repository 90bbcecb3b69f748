/*
 * Shows the actors of a scene over a place background, either as static NpcView children or as
 * Live2D models, and switches between the two with useLive2dActors. The init block adds two
 * full-size children through addViewToLayout. The first is a CharactersView from a
 * CharactersManager, added only when the context is an ApplicationActivity. The second is a
 * ConstraintLayout that holds the static views. setActors sorts the actors and fills one mode
 * while clearing the other, and onLayout places both again when the bounds change. setPlace loads
 * the background through Picasso into live2DBackgroundTarget, which hands the bitmap to the
 * CharactersView.
 */
package com.lanvavel.moonlight.views.layouts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lanvavel.moonlight.activities.ApplicationActivity
import com.lanvavel.moonlight.live2d.CharacterModel
import com.lanvavel.moonlight.live2d.CharactersManager
import com.lanvavel.moonlight.live2d.CharactersView
import com.lanvavel.moonlight.live2d.Live2dDefine
import com.lanvavel.moonlight.live2d.utils.FileManager
import com.lanvavel.moonlight.models.entities.Actor
import com.lanvavel.moonlight.models.entities.Place
import com.lanvavel.moonlight.utils.ImageHandler
import com.lanvavel.moonlight.utils.getRealBackgroundSize
import com.lanvavel.moonlight.views.NpcView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import org.koin.ext.getFullName
import java.util.Collections

class NpcsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

	private var actors: List<Actor>? = null
	private var place: Place? = null
	private var isSpecialEpisode: Boolean = false

	var useLive2dActors: Boolean = false
		set(useLive2dActors) {
			// During a special episode the flag stays false whatever is assigned. Each assignment
			// sends the stored actors to the matching mode again.
			field = useLive2dActors && !isSpecialEpisode
			setActors(actors)
		}
	/**
	 * Static views keyed by the npc id of each actor's emotion.
	 */
	private val views = mutableMapOf<Int, NpcView>()

	private var staticsLayout: ConstraintLayout? = null
	private var charactersManager: CharactersManager? = null
	private var l2dCharacterLayout: CharactersView? = null

	/**
	 * The Live2D layout is added first, so the static layout comes after it in child order and is
	 * drawn above it.
	 */
	init {
		addLive2DLayout()
		addStaticLayout()
	}

	/**
	 * Applies the stored actors again before the manager resumes and reloads.
	 */
	fun onResume() {
		setActors(actors)
		charactersManager?.onResume()
		charactersManager?.reload()
	}

	fun onPause() {
		charactersManager?.onPause()
		charactersManager?.releaseModel()
	}

	fun onDestroy() {
		// The manager is null when the context was not an ApplicationActivity.
		if (charactersManager == null) {
			return
		}
		charactersManager?.models?.forEach { charactersManager?.removeModel(it.name) }
		charactersManager?.onPause()
		charactersManager?.releaseModel()
	}

	fun setPlace(place: Place) {
		// The background loads again only for the first place or when the id changes. this.place
		// is assigned after this call so setPlaceBackground can still compare against the previous
		// place.
		if (this.place == null || this.place!!.id != place.id) {
			setPlaceBackground(place)
		}

		this.place = place
	}

	fun setActors(actors: List<Actor>?) {
		this.actors = actors

		if (actors == null || actors.isEmpty()) {
			clearStatic()
			clearLive2D()

			return
		}

		// Sorts the passed list in place by ascending zIndex, so zIndex 2, 0, 1 becomes 0, 1, 2.
		Collections.sort(actors) { o1, o2 ->
			if (o1.zIndex > o2.zIndex) {
				1
			} else if (o1.zIndex < o2.zIndex) {
				-1
			} else {
				0
			}
		}

		// Only one mode holds content at a time, and the other is emptied.
		when(useLive2dActors) {
			true -> {
				setLive2dActors(actors)
				clearStatic()
			}
			else -> {
				setStaticActors(actors)
				clearLive2D()
			}
		}
	}

	private fun setPlaceBackground(place: Place?) {
		if (place == null) {
			return
		}
		// Screens at or above DENSITY_HIGH (240 dpi) request the "high" image.
		val quality = when(resources.displayMetrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
			true -> "high"
			else -> "normal"
		}

		val request: RequestCreator = ImageHandler.getSharedInstance(context)
			.load(ImageHandler.formatedJPG(ImageHandler.ImageMLType.PLACE, "web", quality, place.id, place.security, place.version))
			.noFade()

		// Scale the background to cover the view while keeping a 1.48 aspect ratio
		if (width > 0 && height > 0) {
			// Example: a 1480x800 view has ratio 1.85, so it resizes to 1480x1000, which covers
			// the height. A 1000x1000 view resizes to 1480x1000. This step is skipped before
			// layout, while width or height is 0.
			val ratio = width / height.toFloat()

			if (ratio > 1.48f) {
				request.resize(width, (width / 1.48f).toInt())
			} else if (ratio < 1.48f) {
				request.resize((height * 1.48f).toInt(), height)
			} else {
				request.resize(width, height)
			}

			request
				.onlyScaleDown()
				.centerCrop()
		}

		// When the place changes, a blur of the current background with radius 25 is shown as the
		// placeholder until the new image arrives.
		if (this.place != null && this.place!!.id != place.id) {
			if (l2dCharacterLayout?.backgroundBitmap != null) {
				l2dCharacterLayout?.isActivated = false
				val bitmap = ImageHandler.fastBlur(context, l2dCharacterLayout?.backgroundBitmap, 25)
				request.placeholder(BitmapDrawable(context.resources, bitmap))
			}
		}

		// The target is a field, so a reference to it stays alive while the load runs.
		request.into(live2DBackgroundTarget)
	}

	private fun addStaticLayout() {
		staticsLayout = addViewToLayout(ConstraintLayout(context))
	}

	/**
	 * A second actor with the same npc id replaces the map entry.
	 */
	private fun addStatic(actor: Actor): NpcView {
		val view = NpcView(context, actor, staticsLayout)

		staticsLayout?.addView(view)
		views[actor.emotion.npc.id] = view

		return view
	}

	private fun containsStatic(actor: Actor): NpcView? {
		return views.values.find { it.actor?.emotion?.npc?.id == actor.emotion.npc.id }
	}

	private fun removeStatic(npc: Actor?) {
		// Does nothing when the actor is null or has no view.
		val view = views.remove(npc?.emotion?.npc?.id) ?: return

		staticsLayout?.removeView(view)
	}

	private fun clearStatic() {
		staticsLayout?.removeAllViews()
		views.clear()
	}

	private fun setStaticActors(actors: List<Actor>?) {
		if (actors == null || actors.isEmpty()) {
			clearStatic()

			return
		}

		// If any npc id repeats, for example ids 3, 5, 3, all static views are cleared and built
		// again.
		var reload = false
		val ids = mutableListOf<Int>()

		for (actor in actors) {
			if (ids.contains(actor.emotion.npc.id)) {
				reload = true
				break
			}

			ids.add(actor.emotion.npc.id)
		}

		if (reload) {
			clearStatic()
		}

		val npcIds = mutableListOf<Int>()

		for (actor in actors) {
			val view = containsStatic(actor)
			if (view == null) {
				addStatic(actor)
			} else if (view.actor?.emotion != null && view.actor != actor) {
				view.actor = actor
			}

			npcIds.add(actor.emotion.npc.id)
		}

		// filterNot builds a separate list before removeStatic changes the map. This step removes
		// views whose npc is no longer present.
		views.keys.filterNot { npcIds.contains(it) }.forEach {
			val view = views[it]
			removeStatic(view?.actor!!)
		}

		updatedStaticView()
	}

	private fun updatedStaticView() {
		views.values.forEach {
			it.placeNpc()
		}
	}

	private fun addLive2DLayout() {
		// Without an ApplicationActivity no manager or Live2D view exists, so every later Live2D
		// call does nothing through the safe calls.
		val activity = context as? ApplicationActivity ?: return
		FileManager.init(context.applicationContext, context.filesDir.toString() + "/live2d/")
		charactersManager = CharactersManager()
		val characterLayout = charactersManager!!.createView(activity)
		l2dCharacterLayout = addViewToLayout(characterLayout)
	}

	private fun setLive2dActors(actors: List<Actor>) {
		// Removes loaded models whose name matches no actor's Live2D model.
		charactersManager?.models?.forEach {
			if (!actors.any { actor ->
					actor.emotion.live2d != null && it.name == actor.emotion.live2d.model.name
			}) {
				charactersManager!!.removeModel(it.name)
			}
		}

		// Actors without Live2D data are skipped. A model is reused by name, or else it is added
		// with a first argument built from the npc id and security.
		actors.forEach {
			if (it.emotion.live2d == null) {
				return@forEach
			}

			val name = it.emotion.live2d.model.name
			var character = charactersManager?.getModel(name)
			if (character == null) {
				character = charactersManager?.addModel("${it.emotion.npc.id}-${it.emotion.npc.security}", it.emotion.live2d.model.name)
			}

			updateModelRender(it, character)

			it.emotion.live2d.motions.forEach { motion ->
				character?.startRandomMotion(motion.name, Live2dDefine.PRIORITY_IDLE)
			}

			character?.setExpression(it.emotion.live2d.expression.name)
		}
	}

	private fun updateModelRender(actor: Actor, character: CharacterModel?) {
		if (character == null) {
			return
		}

		val backgroundSize = this.getRealBackgroundSize()
		// Example: with a 1200x800 background, a 1000x800 view and actor.x 50, w is 200 and panW
		// is (600 - 100) / 1000 * 100 = 50. Height becomes 800 * 220 / 800 = 220.
		val w = backgroundSize.first.toFloat() - measuredWidth
		val h = (backgroundSize.second.toFloat() - measuredHeight) / 2f

		val panW = (backgroundSize.first.toFloat() * actor.x / 100f - (w / 2f)) / measuredWidth * 100f
		val panH = (backgroundSize.second.toFloat() * actor.y / 100f - h) / measuredHeight * 100f

		character.x = panW
		character.y = panH
		character.height = backgroundSize.second.toFloat() * 220f / measuredHeight
	}

	/**
	 * Only repositions models that already exist; it never adds any.
	 */
	private fun updatedLive2DView() {
		actors?.forEach {
			if (it.emotion.live2d == null) {
				return@forEach
			}

			val character = charactersManager?.getModel(it.emotion.live2d.model.name)
			if (character != null) {
				updateModelRender(it, character)
			}
		}
	}

	fun clearLive2D() {
		charactersManager?.models?.forEach { charactersManager?.removeModel(it.name) }
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)

		// Repositions only when the bounds changed.
		if (!changed) {
			return
		}

		updatedStaticView()
		updatedLive2DView()
	}

	private fun <T : View> addViewToLayout(view: T): T {
		// ConstraintSet needs a real id to attach constraints.
		view.id = View.generateViewId()

		val constraintSet = ConstraintSet()
		// Cloning keeps the constraints of the children that are already there.
		constraintSet.clone(this)
		constraintSet.connect(view.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
		constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
		constraintSet.connect(view.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
		constraintSet.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
		constraintSet.constrainHeight(view.id, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
		constraintSet.constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
		// Width follows height at 978:660, about 1.48, the same ratio used for the background.
		constraintSet.setDimensionRatio(view.id, "w,978:660")

		constraintSet.applyTo(this)
		addView(view)

		return view
	}

	private val live2DBackgroundTarget = object : Target {
		override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
			// The loaded bitmap replaces the placeholder on the Live2D view.
			l2dCharacterLayout?.setBackground(bitmap)
		}

		override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
			Log.e(NpcsLayout::class.getFullName(), e.message, e)
		}

		override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
			// A placeholder that is not a BitmapDrawable, or none at all, sets a null background.
			val bitmapDrawable = placeHolderDrawable as? BitmapDrawable
			val bitmap = if (bitmapDrawable is BitmapDrawable) bitmapDrawable.bitmap else null

			l2dCharacterLayout?.setBackground(bitmap)
		}
	}
}
