/*
 * Exposes the fragment's selectedTab LiveData as a mutable property reference, reading and writing
 * it on the fragment given as receiver.
 */
package com.quavevik.howApp.ui.createActivity

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's `selectedTab` property.
 */
internal class SelectedTabReference(fragment: CreateActivityFragment) : MutablePropertyReference0(fragment) {
  override val name: String
    get() = "selectedTab"

  override fun getSignature(): String {
    return "getSelectedTab()Landroidx/lifecycle/MutableLiveData;"
  }

  override fun get(): Any? {
    return (receiver as CreateActivityFragment).selectedTab
  }

  /**
   * Generics are erased, so the cast checks only that value is a MutableLiveData, not that it
   * holds Strings; null throws.
   */
  override fun set(value: Any?) {
    (receiver as CreateActivityFragment).selectedTab  = (value as MutableLiveData<String>)
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(CreateActivityFragment::class.java)
  }
}
