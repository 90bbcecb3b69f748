package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The player's pictures. The app reads none of its fields, so it carries none.
 */
@Parcelize
class Pictures : Parcelable
