package com.lanvavel.moonlight.models.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Pending bonuses of the second confinement event. The app reads none of its fields, so it
 * carries none.
 */
@Parcelize
class Corona2Model : Parcelable
