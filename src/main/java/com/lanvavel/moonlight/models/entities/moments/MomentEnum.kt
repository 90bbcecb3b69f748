package com.lanvavel.moonlight.models.entities.moments

/**
 * Enum des types de moments possibles
 */
enum class MomentEnum constructor(
        /**
         * Classe qui correspond à l'enum
         */
        internal var momentClass: Class<out Moment>) {
    /**
     * Rien
     */
    NULL(NullMoment::class.java),
    /**
     * Lieu
     */
    PLACE(PlaceMoment::class.java),
    /**
     * Dialogue
     */
    SCENE(DialogSceneMoment::class.java);

    companion object {

        /**
         * Retourne un enum selon un type de moment
         * @param momentClass Classe du moment
         * @return Type de moment
         */
        fun fromType(momentClass: Class<out Moment>): MomentEnum {
            // Match is by exact class equality, so a subclass of a listed class matches nothing.
            for (me in values()) {
                if (momentClass == me.momentClass) return me
            }

            // Any class not listed falls back to NULL rather than failing.
            return NULL
        }
    }
}
