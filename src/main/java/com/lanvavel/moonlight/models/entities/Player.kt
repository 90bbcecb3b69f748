/*
 * Holds a player's id, name, avatar and per-storyline currencies, and makes them Parcelable.
 * writeToParcel writes id, name, avatar, the map size, then each storyline id followed by its
 * Currencies. The Parcel constructor reads them back in exactly that order, so the two must change
 * together. wallet picks the entry for the storyline id fixed in BuildConfig.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.lanvavel.moonlight.BuildConfig

data class Player(
    val id: Int = 0,
    val name: String? = "",
    var avatar: Int = 0,
    val storylinesCurrencies: Map<Int, Currencies> = HashMap()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt().let {
            // Uses the count read just before; for example, a count of 2 reads two id/Currencies
            // pairs, and LinkedHashMap keeps them in parcel order.
            val hash = LinkedHashMap<Int, Currencies>(it)
            for (i in 0 until it) {
                hash[parcel.readInt()] = Currencies.CREATOR.createFromParcel(parcel)
            }

            return@let hash
        })

    /**
     * Null only when the map is empty; otherwise getValue throws if BuildConfig.STORY_LINE is not
     * a key.
     */
    val wallet: Currencies? get() {
        return if (storylinesCurrencies.isNotEmpty()) {
            storylinesCurrencies.getValue(BuildConfig.STORY_LINE)

        } else {
            null
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(avatar)
        parcel.writeInt(storylinesCurrencies.size)
        for ((storylineId, currencies) in storylinesCurrencies) {
            parcel.writeInt(storylineId)
            currencies.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Player> {
        override fun createFromParcel(parcel: Parcel): Player {
            return Player(parcel)
        }

        override fun newArray(size: Int): Array<Player?> {
            return arrayOfNulls(size)
        }
    }
}
