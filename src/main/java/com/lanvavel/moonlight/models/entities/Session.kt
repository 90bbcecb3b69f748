/*
 * Bundles the user, their session, per-storyline progress, the main story, marketing entries and
 * registration into one Parcelable snapshot. The parcel layout is positional. Required objects are
 * written directly, lists are written as a count followed by that many entries, and nullable
 * values get a 0/1 flag first. The constructor must therefore read in exactly the order
 * writeToParcel writes. Two helpers look up data for the storyline selected by
 * BuildConfig.STORY_LINE.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.lanvavel.moonlight.BuildConfig

data class Session(
        val user: User = User(),
        val userSession: UserSession = UserSession(),
        val storylineStateList: List<StorylineState> = emptyList(),
        val mainStory: MainStory? = MainStory(),
        val marketing: List<Marketing?> = emptyList(),
        val registration: Registration = Registration()
):Parcelable{
    constructor(parcel: Parcel) : this(
            User.CREATOR.createFromParcel(parcel),
            UserSession.CREATOR.createFromParcel(parcel),
            List(parcel.readInt()){ StorylineState.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else MainStory.CREATOR.createFromParcel(parcel),
            List(parcel.readInt()){
                // Each marketing element carries its own presence flag, because the list allows
                // null entries.
                if(parcel.readInt() == 0) null else Marketing.CREATOR.createFromParcel(parcel)
            },
            Registration.CREATOR.createFromParcel(parcel)) {
    }

    // Marketing entry of the current storyline (id 4)
    val currentMarketing: Marketing? get() = marketing.find { it?.storyline?.id == BuildConfig.STORY_LINE }

    /**
     * Returns false both when no state exists for the current storyline and when one exists with
     * started set to false.
     */
    fun currentStoryIsStarted(): Boolean = storylineStateList.find { it.storylineId == BuildConfig.STORY_LINE }?.started ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        user.writeToParcel(parcel, flags)
        userSession.writeToParcel(parcel, flags)
        parcel.writeInt(storylineStateList.size)
        storylineStateList.forEach { it.writeToParcel(parcel, flags) }
        val mainStory = this.mainStory
        if (mainStory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mainStory.writeToParcel(parcel, flags)
        }
        parcel.writeInt(marketing.size)
        marketing.forEach {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        registration.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Session> {
        override fun createFromParcel(parcel: Parcel): Session {
            return Session(parcel)
        }

        override fun newArray(size: Int): Array<Session?> {
            return arrayOfNulls(size)
        }
    }
}
