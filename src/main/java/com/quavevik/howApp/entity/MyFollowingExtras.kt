/*
 * Wraps an optional list of followed strings, so null and empty both reach callers.
 */
package com.quavevik.howApp.entity

data class MyFollowingExtras(val followed: List<String>?)
