package com.lanvavel.moonlight.fragments.enums

/**
 * @property flag bitfield flag to combine together
 *
 * @see enumValues
 */
enum class NavigationButtonsConfiguration(val flag: Int) {
    /**
     * No close button
     */
    NONE(0),
    /**
     * Button that load the previous fragment ([CLOSE_ONE] excluded)
     */
    PREVIOUS(1 shl 0),
    /**
     * Button that close this fragment and all previous associated
     */
    CLOSE_ONE(1 shl 1),
    /**
     * Button that close all previous fragments
     */
    CLOSE_ALL(1 shl 2),
    /**
     * Button that close all previous fragements and load the previous fragment
     */
    CLOSE_ALL_AND_PREVIOUS(PREVIOUS.flag or CLOSE_ALL.flag)
}
