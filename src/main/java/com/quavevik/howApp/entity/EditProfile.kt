/*
 * Holds a required non-null name beside five nullable strings: token, address, title, url and
 * image.
 */
package com.quavevik.howApp.entity

data class EditProfile(val access_token: String?,
                       val name:String,
                       val address: String?,
                       val title: String?,
                       val url: String?,
                       val image:String?)
