/*
 * Exposes AddMediaFragment.selectedTab as a mutable Kotlin property reference whose get and set go
 * straight to the fragment it was built with.
 */
package com.quavevik.howApp.ui.addMedia

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SelectedTabProperty(fragment: AddMediaFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? = (receiver as AddMediaFragment).selectedTab

    override fun set(value: Any?) {
        (receiver as AddMediaFragment).selectedTab = value as MutableLiveData<String>
    }

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(AddMediaFragment::class.java)
    override val name: String
        get() = "selectedTab"
    /**
     * JVM getter name and type descriptor of the property.
     */
    override fun getSignature(): String = "getSelectedTab()Landroidx/lifecycle/MutableLiveData;"
}
