package com.lanvavel.moonlight.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.lanvavel.moonlight.activities.StoryActivity

/**
 * Size at which a story background, drawn at its nominal ratio (StoryActivity.WEB_NOMINAL_RATION),
 * covers this view, as the place background is scaled and centre-cropped. A view wider than that
 * ratio keeps its width and gets a taller background; a narrower one keeps its height. Example: a
 * 1080x600 view gives 1080x729.
 */
fun View.getRealBackgroundSize(): Pair<Int, Int> {
    val ratio = width / height.toFloat()

    return if (ratio > StoryActivity.WEB_NOMINAL_RATION) {
        Pair(width, (width / StoryActivity.WEB_NOMINAL_RATION).toInt())
    } else {
        Pair((height * StoryActivity.WEB_NOMINAL_RATION).toInt(), height)
    }
}

/**
 * Every view below this group, at any depth, whose tag equals the given one.
 */
fun ViewGroup.getViewsByTag(tag: String): List<View> {
    val views = ArrayList<View>()

    for (child in children) {
        if (child is ViewGroup) {
            views.addAll(child.getViewsByTag(tag))
        }
        if (tag == child.tag) {
            views.add(child)
        }
    }

    return views
}
