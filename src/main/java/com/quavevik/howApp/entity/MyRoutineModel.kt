/*
 * Holds a name, a separate itemsNumber and an items array; generated equals compares the array by
 * reference.
 */
package com.quavevik.howApp.entity

data class MyRoutineModel(val name: String, val itemsNumber: Int, val items: Array<String>)
