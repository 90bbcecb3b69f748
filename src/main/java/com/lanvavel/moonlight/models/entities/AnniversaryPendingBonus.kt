package com.lanvavel.moonlight.models.entities

/**
 * The vampire-birthday pending bonus is the same entity as the bank-event one.
 */
typealias AnniversaryPendingBonus = NeilReleasePendingBonus
