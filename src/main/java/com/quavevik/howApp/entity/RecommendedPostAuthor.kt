/*
 * Author of a recommended post, with nullable id, name and image, and a follow flag defaulting to
 * false.
 */
package com.quavevik.howApp.entity

data class RecommendedPostAuthor(

    val _id: String?,
    val name: String?,
    val image: String?,
    val is_followed: Boolean = false
) {
    /**
     * JvmName stops this method clashing with the JVM getter generated for the _id property.
     */
    @JvmName("get_idOf") fun get_id() = _id
}
