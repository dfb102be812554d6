/*
 * Gives a mutable property reference to the fragment's exoplayer, forwarding every get and set to
 * the fragment held as receiver.
 */
package com.quavevik.howApp.ui.createActivity

import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's `exoplayer` property.
 */
internal class InitializeExoplayerReference(fragment: CreateActivityFragment) : MutablePropertyReference0(fragment) {
  override val name: String
    get() = "exoplayer"

  /**
   * The getter's JVM descriptor, naming its SimpleExoPlayer return type.
   */
  override fun getSignature(): String {
    return "getExoplayer()Lcom/google/android/exoplayer2/SimpleExoPlayer;"
  }

  override fun get(): Any? {
    return (receiver as CreateActivityFragment).exoplayer
  }

  /**
   * A null or non-SimpleExoPlayer value makes the cast throw, so nothing is written.
   */
  override fun set(value: Any?) {
    (receiver as CreateActivityFragment).exoplayer  = (value as SimpleExoPlayer)
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(CreateActivityFragment::class.java)
  }

}
