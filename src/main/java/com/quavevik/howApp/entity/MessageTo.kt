/*
 * Holds an id, a name and an image string as an immutable value.
 */
package com.quavevik.howApp.entity

data class MessageTo(val _id:String, val name:String, val image:String)
