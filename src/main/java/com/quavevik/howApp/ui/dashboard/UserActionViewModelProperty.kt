/*
 * Acts as a mutable property reference to DashboardFragment.userActionViewModel that is bound to
 * one fragment instance. get and set read and write the field on the fragment given as the bound
 * receiver. name, getOwner and getSignature describe the property to Kotlin reflection, so the
 * reference can stand in wherever a KMutableProperty0 is expected.
 */
package com.quavevik.howApp.ui.dashboard

import com.quavevik.howApp.ui.main.UserActionViewModel

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to DashboardFragment.userActionViewModel
internal class UserActionViewModelProperty(owner: DashboardFragment) : MutablePropertyReference0(owner) {

    override fun get(): Any? {
        return (boundReceiver as DashboardFragment).userActionViewModel
    }

    /**
     * The unchecked cast throws ClassCastException for a value that is not a UserActionViewModel,
     * null included.
     */
    override fun set(value: Any?) {
        (boundReceiver as DashboardFragment).userActionViewModel = value as UserActionViewModel
    }

    override val name: String
        get() = "userActionViewModel"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DashboardFragment::class.java)
    }

    /**
     * The signature is the JVM descriptor of the property's getter: it takes no arguments and
     * returns UserActionViewModel.
     */
    override fun getSignature(): String {
        return "getUserActionViewModel()Lcom/quavevik/howApp/ui/main/UserActionViewModel;"
    }
}
