/*
 * Wraps the fragment's exoplayer property in a mutable property reference, so reads and writes
 * through it act on that fragment.
 */
package com.quavevik.howApp.ui.createActivity

import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's `exoplayer` property.
 */
internal class ChooseMediaContentExoplayerReference( fragment: CreateActivityFragment) : MutablePropertyReference0(fragment) {
  override val name: String
    get() = "exoplayer"

  override fun getSignature(): String {
    return "getExoplayer()Lcom/google/android/exoplayer2/SimpleExoPlayer;"
  }

  override fun get(): Any? {
    // Reads the property live from the receiver on each call; nothing is cached.
    return (receiver as CreateActivityFragment).exoplayer
  }

  override fun set(value: Any?) {
    (receiver as CreateActivityFragment).exoplayer  = (value as SimpleExoPlayer)
  }

  /**
   * The owner is CreateActivityFragment's KClass, found via Reflection.
   */
  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(CreateActivityFragment::class.java)
  }
}
