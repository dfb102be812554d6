/*
 * Holds a user's id, name, an image that may be null, and a follow flag that can change after
 * creation.
 */
package com.quavevik.howApp.entity

data class ClapDetailsUser(
    val _id: String,
    val name: String,
    val image: String?,
    var is_followed: Boolean
) {
    /**
     * The JvmName annotations give these functions their own JVM names, so they don't clash with
     * the property's accessors.
     */
    @JvmName("is_followedOf") fun is_followed() = is_followed
    @JvmName("set_followedOf") fun set_followed(value: Boolean) { is_followed = value }
}
