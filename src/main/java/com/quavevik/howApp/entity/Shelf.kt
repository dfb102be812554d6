/*
 * Shelf reference holding an id and a name, both non-null.
 */
package com.quavevik.howApp.entity

data class Shelf(val _id: String,
                 val name: String)
