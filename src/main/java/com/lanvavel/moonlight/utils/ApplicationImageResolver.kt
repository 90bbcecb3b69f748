package com.lanvavel.moonlight.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lanvavel.moonlight.BuildConfig
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R

/**
 * Pictures that depend on which vampire's application this build is (BuildConfig.FLAVOR_vampire).
 */
object ApplicationImageResolver {

    // Standing picture of each vampire, by name as in Config.NPC
    internal val vampireDrawables: Map<String, Int> = mapOf(
        Config.VLADIMIR to R.drawable.pnj_standard_vladimir,
        Config.BELIATH to R.drawable.pnj_standard_beliath,
        Config.IVAN to R.drawable.pnj_standard_ivan,
        Config.AARON to R.drawable.pnj_standard_aaron,
        Config.RAPHAEL to R.drawable.pnj_standard_raphael,
        Config.ETHAN to R.drawable.pnj_standard_ethan
    )

    /**
     * The standing picture of this application's vampire.
     */
    fun getApplicationVampireDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, vampireDrawables.getValue(BuildConfig.FLAVOR_vampire))
    }
}
