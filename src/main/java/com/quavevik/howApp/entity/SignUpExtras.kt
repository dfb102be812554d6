/*
 * Holds account state after sign-up; only coins is mutable, and it defaults to 0.
 */
package com.quavevik.howApp.entity

data class SignUpExtras(
    val access_token: String,
    val expiry: String,
    val is_ambassador: Boolean,
    val is_extended: Boolean,
    val is_paid: Boolean,
    val user_id: String,
    val is_first: Boolean,
    val fb_synced: Boolean,
    val phone_synced: Boolean,
    val recommendation: Boolean,
    val cancelled_or_expired: Boolean,
    val accountHold: Boolean,
    val age_group: List<String>,
    val name: String,
    val email: String,
    val image: String?,
    val post_count: String?,
    var coins: Long = 0,
    val created_at: String
) {
    /**
     * JvmName keeps this function's JVM signature apart from the is_first property getter, which
     * would otherwise clash.
     */
    @JvmName("is_firstOf")
    fun is_first() = is_first

    /**
     * Same renaming, for the is_paid getter.
     */
    @JvmName("is_paidOf")
    fun is_paid() = is_paid

    /**
     * Same renaming, for the is_ambassador getter.
     */
    @JvmName("is_ambassadorOf")
    fun is_ambassador() = is_ambassador
}
