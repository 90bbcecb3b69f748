/*
 * Account record that crosses process and screen boundaries as a Parcelable. writeToParcel writes
 * the id, firstname, both flags and then the nested Player and Authentification into one parcel,
 * and the Parcel constructor reads them back in the same order.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Account of the session. firstname, hasPassword and hasFacebookId change in place as the player
 * edits the account.
 */
data class User(
    val id: Int = 0,
    var firstname: String? = null,
    var hasPassword: Boolean = false,
    var hasFacebookId: Boolean = false,
    val player: Player = Player(),
    val authentification: Authentification = Authentification()
) : Parcelable {
    /**
     * Read order mirrors writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        Player.CREATOR.createFromParcel(parcel),
        Authentification.CREATOR.createFromParcel(parcel)
    )

    /**
     * This order must match the Parcel constructor exactly: moving or adding a field on one side
     * alone shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(firstname)
        // Booleans travel as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (hasPassword) 1 else 0)
        parcel.writeInt(if (hasFacebookId) 1 else 0)
        // Player and Authentification write their fields straight into this parcel with no class
        // name, so the constructor reads them through their own CREATORs in this order.
        player.writeToParcel(parcel, flags)
        authentification.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
