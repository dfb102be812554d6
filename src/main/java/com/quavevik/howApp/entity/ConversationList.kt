/*
 * Models one message between two optional parties; clicked can change after construction.
 */
package com.quavevik.howApp.entity

data class ConversationList(
    val _id: String,
    val message: String,
    val from_howApp: Boolean = false,
    val from: Conversation?,
    val to: Conversation?,
    val created_at: String,
    val updatedAt: String,
    var clicked: Boolean
) {
    /**
     * JvmName keeps this from clashing with the generated property getter on the JVM.
     */
    @JvmName("get_idOf")
    fun get_id() = _id

    @JvmName("clickedOf")
    fun getClicked() = clicked
}
