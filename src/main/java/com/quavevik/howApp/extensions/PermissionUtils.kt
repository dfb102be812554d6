/*
 * Reports whether the app currently holds camera, fine location, contacts, storage or microphone
 * permission. Each check is a single comparison against PERMISSION_GRANTED. Every check can be
 * called as a top-level function taking a Context, and three of them also as Context extensions.
 */
package com.quavevik.howApp.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Each check tells whether the app already holds the permission; none of them asks for it.
 */
private fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Returns true only for PERMISSION_GRANTED; a denied permission gives false.
 */
fun checkCameraPermission(context: Context): Boolean = hasPermission(context, Manifest.permission.CAMERA)

fun checkForLocationPermission(context: Context): Boolean = hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

fun checkReadContactPermission(context: Context): Boolean = hasPermission(context, Manifest.permission.READ_CONTACTS)

fun checkReadStoragePermission(context: Context): Boolean = hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)

fun checkRecordAudioPermission(context: Context): Boolean = hasPermission(context, Manifest.permission.RECORD_AUDIO)

fun checkWriteStoragePermission(context: Context): Boolean = hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

@JvmName("checkCameraPermissionOf")
fun Context.checkCameraPermission(): Boolean = checkCameraPermission(this)

/**
 * Same renaming and resolution as the camera extension above.
 */
@JvmName("checkReadContactPermissionOf")
fun Context.checkReadContactPermission(): Boolean = checkReadContactPermission(this)

@JvmName("checkReadStoragePermissionOf")
fun Context.checkReadStoragePermission(): Boolean = checkReadStoragePermission(this)
