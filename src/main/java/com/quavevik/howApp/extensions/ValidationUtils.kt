package com.quavevik.howApp.extensions

import android.text.TextUtils

/**
 * It returns true if the list contains one or more empty or null strings, else false is returned.
 */
fun Iterable<String?>.containsNullOrEmptyString(): Boolean{
    // Stops at the first null or empty element; an empty iterable gives false.
    forEach {
        if(TextUtils.isEmpty(it)){
            return true
        }
    }
    return false
}
