/*
 * Wraps the list of children read from a "children" key.
 */
package com.quavevik.howApp.entity

data class ChildrenDataExtras(
    val children: List<ChildrenData>
)
