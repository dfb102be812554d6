/*
 * Exposes the fragment's exoplayer property as a Kotlin property reference whose reads and writes
 * go straight to the fragment passed in as receiver.
 */
package com.quavevik.howApp.ui.createActivity

import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's `exoplayer` property.
 */
internal class AddNewMediaExoplayerReference(fragment: CreateActivityFragment) : MutablePropertyReference0(fragment) {
  override val name: String
    get() = "exoplayer"

  override fun getSignature(): String {
    // Returns the JVM descriptor of the property's getter.
    return "getExoplayer()Lcom/google/android/exoplayer2/SimpleExoPlayer;"
  }

  override fun get(): Any? {
    return (receiver as CreateActivityFragment).exoplayer
  }

  /**
   * Casting throws on null or a non-SimpleExoPlayer value before anything is stored.
   */
  override fun set(value: Any?) {
    (receiver as CreateActivityFragment).exoplayer  = (value as SimpleExoPlayer)
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(CreateActivityFragment::class.java)
  }
}
