package com.lanvavel.moonlight.models.entities.moments

import com.lanvavel.moonlight.models.entities.Move
import com.lanvavel.moonlight.models.entities.Place
import kotlinx.parcelize.Parcelize

/**
 * Place Moment
 *
 * The player stands in a place and picks where to go next.
 *
 * @property place Current place
 * @property moves Places reachable from here
 */
@Parcelize
data class PlaceMoment(
    val place: Place = Place(),
    val moves: List<Move> = emptyList()
) : Moment()
