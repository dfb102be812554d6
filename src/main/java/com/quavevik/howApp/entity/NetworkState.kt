/*
 * Carries an optional caller string and an isEmpty flag, false unless set.
 */
package com.quavevik.howApp.entity

data class NetworkState(val caller: String?, val isEmpty: Boolean = false) {
    /**
     * JvmName moves these to isEmptyOf and callerOf, so they don't clash with the property
     * getters.
     */
    @JvmName("isEmptyOf")
    fun isEmpty() = isEmpty

    @JvmName("callerOf")
    fun getCaller() = caller
}
