package com.lanvavel.moonlight.models.entities.moments

import android.os.Parcelable

/**
 * Base of the moment payloads carried by a StoryData (see MomentEnum).
 */
abstract class Moment : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
