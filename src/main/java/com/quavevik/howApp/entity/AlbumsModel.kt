/*
 * Groups ImageModel items under a folder name; listOfMedia is a var and can be replaced.
 */
package com.quavevik.howApp.entity

data class AlbumsModel(val  folderName : String, var listOfMedia: ArrayList<ImageModel>)
