/*
 * Comment record mapped by Gson: the JSON key "_id" fills comment_id and "image" fills post_image.
 * reply_count, is_clapped and both like lists are var, so they can change after parsing.
 */
package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

data class PostCommentsList(
    @SerializedName("_id") val comment_id: String,
    val post_id: String,
    val text: String,
    var reply_count: Int = 0,
    val created_at: String,
    val updated_at: String?,
    val __v:Int = 0,
    val user: CommentFrom,
    var is_clapped: Boolean = false,
    var comment_likes_users:List<String>?,
    var comment_reply_likes:List<String>?,
    @SerializedName("image") var post_image: String?
) {
    /**
     * Explicit is_clapped accessors with their own JVM names, kept apart from the ones generated
     * for the property.
     */
    @JvmName("is_clappedOf") fun is_clapped() = is_clapped
    @JvmName("set_clappedOf") fun set_clapped(value: Boolean) { is_clapped = value }
}
