package com.lanvavel.moonlight.services

enum class ServiceState(val flag : Int) {
    NONE(0),
    READY(8),
    FINISHED(4),
    /**
     * STARTED is 1 or 8 = 9, so it also matches READY.
     */
    STARTED(1 or READY.flag),
    PROGRESSING(16),
    FAILED(32),
    COMPLETED(128);

    /**
     * Checks if this state contains one of the provided
     * @param others One or several states
     * @return true if one of the provided state is contained here
     */
    fun contains(vararg others : ServiceState) : Boolean {
        // reduce throws on an empty list, so at least one state must be passed.
        val reduced = others.map { it.flag }.reduce { acc, next -> acc or next }
        // NONE has flag 0 and never matches anything.
        return (reduced and flag) != 0
    }

    companion object {
        /**
         * Checks if the provided state contains one of the provided
         * @param state The state to check
         * @param others One or several states to search
         * @return true if one of the provided state is contained in the provided state
         */
        fun contains(state : ServiceState, vararg others : ServiceState) : Boolean {
            val reduced = others.map { it.flag }.reduce { acc, next -> acc or next }
            return (state.flag and reduced) != 0
        }
    }
}
