/*
 * Mention entry for the socialview Mentionable interface, built from an id plus an optional
 * display name and avatar, where the id serves as the username.
 */
package com.quavevik.howApp.entity

import com.hendraanggrian.appcompat.socialview.Mentionable

class MentionUser : Mentionable {
    private val id: CharSequence
    private val userName: CharSequence?
    private val avatar: Any?

    override fun getUsername(): CharSequence {
        return id
    }

    override fun getDisplayname(): CharSequence? {
        return userName
    }

    override fun getAvatar(): Any? {
        return avatar
    }

    constructor(id: CharSequence) {
        this.id = id
        userName = null
        avatar = null
    }

    constructor(id: CharSequence, userName: CharSequence?) {
        this.id = id
        this.userName = userName
        avatar = null
    }

    constructor(id: CharSequence, userName: CharSequence?, avatar: Any?) {
        this.id = id
        this.userName = userName
        this.avatar = avatar
    }

    /**
     * Equality rests only on username, so two users with the same id are equal whatever their name
     * or avatar.
     */
    override fun equals(obj: Any?): Boolean {
        return obj is MentionUser && obj.username == this.username
    }

    /**
     * Hashes the same username that equals compares, keeping equal users in the same hash bucket.
     */
    override fun hashCode(): Int {
        return this.username.hashCode()
    }

    override fun toString(): String {
        return this.username.toString()
    }
}
