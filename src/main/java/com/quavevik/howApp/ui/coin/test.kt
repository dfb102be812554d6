/*
 * Holds a title and an image string as a plain data class.
 */
package com.quavevik.howApp.ui.coin

data class test(val title:String,
                val image: String)
