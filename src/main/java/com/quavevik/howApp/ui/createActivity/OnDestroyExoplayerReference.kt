/*
 * Presents the fragment's exoplayer as a mutable property reference, with each read and write
 * going to the fragment given as receiver.
 */
package com.quavevik.howApp.ui.createActivity

import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's `exoplayer` property.
 */
internal class OnDestroyExoplayerReference(fragment: CreateActivityFragment) : MutablePropertyReference0(fragment) {
  override val name: String
    get() = "exoplayer"

  override fun getSignature(): String {
    return "getExoplayer()Lcom/google/android/exoplayer2/SimpleExoPlayer;"
  }

  /**
   * Fetched fresh from the receiver on every call, never cached.
   */
  override fun get(): Any? {
    return (receiver as CreateActivityFragment).exoplayer
  }

  override fun set(value: Any?) {
    (receiver as CreateActivityFragment).exoplayer  = (value as SimpleExoPlayer)
  }

  /**
   * Owner resolves to CreateActivityFragment's KClass through Reflection.
   */
  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(CreateActivityFragment::class.java)
  }
}
