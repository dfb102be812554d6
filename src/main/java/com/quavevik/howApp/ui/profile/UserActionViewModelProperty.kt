/*
 * Mutable property reference bound to a ProfileFragment that reads and writes its
 * userActionViewModel, with name, owner class and JVM getter signature supplied by hand so
 * reflective callers can identify the property.
 */
package com.quavevik.howApp.ui.profile

import com.quavevik.howApp.ui.main.UserActionViewModel

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class UserActionViewModelProperty(fragment: ProfileFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (this.receiver as ProfileFragment).userActionViewModel
    }

    /**
     * The cast followed by !! means assigning null throws a NullPointerException instead of
     * clearing the field.
     */
    override fun set(value: Any?) {
        (this.receiver as ProfileFragment).userActionViewModel = (value as UserActionViewModel?)!!
    }

    override val name: String
        get() = "userActionViewModel"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ProfileFragment::class.java)
    }

    override fun getSignature(): String {
        return "getUserActionViewModel()Lcom/quavevik/howApp/ui/main/UserActionViewModel;"
    }
}
