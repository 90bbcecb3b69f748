/*
 * Maps each notification kind to the type string that identifies it. The string, not the
 * constant's name, is the value exposed through type.
 */
package com.lanvavel.moonlight.models.entities

/**
 * Each constant's type string is distinct, so a lookup by string finds at most one constant. For
 * example, "StartStorylineNotification" matches only STORYLINE_START.
 */
enum class NotificationType(public val type: String) {
    GENERIC("ParagraphPopupNotification"),
    EPISODE_START("StartEpisodeNotification"),
    STORYLINE_START("StartStorylineNotification"),
    FIRST_CONNECTION("FirstConnectionNotification"),
    ACTION_POINT("ActionPointNotification"),
    BONUS_ACTION_POINT("BonusActionPointNotification"),
    BLACK_FRIDAY_2020_EVENT("BlackFriday2020EventNotification"),
    CONFINEMENT_BANK_BONUS_EVENT_NOTIFICATION("ConfinementBankBonusEventNotification"),
    CONFINEMENT_PENDING_BONUS_NOTIFICATION("ConfinementPendingBonusNotification"),
    NEIL_RELEASE_BANK_BONUS_EVENT_NOTIFICATION("NeilReleaseBankBonusEventNotification"),
    NEIL_RELEASE_PENDING_BONUS_NOTIFICATION("NeilReleasePendingBonusNotification"),
    VAMPIRE_BIRTHDAY_EVENT_NOTIFICATION("VampireBirthdayEventNotification"),
    VAMPIRE_BIRTHDAY_POPUP_NOTIFICATION("VampireBirthdayPopupNotification"),
    OTHER_VAMPIRE_BIRTHDAY_POPUP_NOTIFICATION("OtherVampireBirthdayPopupNotification"),
    VAMPIRE_BIRTHDAY_PENDING_BONUS_NOTIFICATION("VampireBirthdayPendingBonusNotification")
}
