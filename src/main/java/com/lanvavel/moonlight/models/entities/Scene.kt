/*
 * Dialog scene that flattens into a Parcel: a presence flag, the inline Npc, then the actor and
 * bubble lists. The constructor reads them back in that same order.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A dialog scene: the speaking NPC (null for the player), the actors on screen and the bubbles
 * shown in order.
 */
data class Scene(
    val npc: Npc? = null,
    val actors: List<Actor> = emptyList(),
    val bubbles: List<Bubble> = emptyList()
) : Parcelable {
    /**
     * A 0 flag means npc was null; otherwise Npc's fields follow and its CREATOR reads them.
     * filterIsInstance turns the raw ArrayLists back into typed lists.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Npc.CREATOR.createFromParcel(parcel),
        parcel.readArrayList(Actor::class.java.classLoader)!!.filterIsInstance<Actor>(),
        parcel.readArrayList(Bubble::class.java.classLoader)!!.filterIsInstance<Bubble>()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag comes first so the reader can tell whether Npc data follows.
        if (npc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            npc.writeToParcel(parcel, flags)
        }
        // writeList stores each Actor and Bubble with its class name, which the read side resolves
        // through the class loader it passes.
        parcel.writeList(actors)
        parcel.writeList(bubbles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Scene> {
        override fun createFromParcel(parcel: Parcel): Scene {
            return Scene(parcel)
        }

        override fun newArray(size: Int): Array<Scene?> {
            return arrayOfNulls(size)
        }
    }
}
