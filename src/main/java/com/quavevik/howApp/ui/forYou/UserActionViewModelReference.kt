/*
 * Exposes ForYouFragment's userActionViewModel as a bound mutable property reference: it reports
 * the property's name, its getter's JVM signature and ForYouFragment as owner, and get and set
 * read and write that property on the receiving fragment.
 */
package com.quavevik.howApp.ui.forYou

import com.quavevik.howApp.ui.main.UserActionViewModel
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class UserActionViewModelReference(receiver: ForYouFragment) :
    MutablePropertyReference0(receiver) {
    override val name: String
        get() = "userActionViewModel"

    override fun getSignature(): String {
        return "getUserActionViewModel()Lcom/quavevik/howApp/ui/main/UserActionViewModel;" }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ForYouFragment::class.java) }

    /**
     * Reading throws if the lateinit property has not been set yet.
     */
    override fun get(): Any {
        return (this.receiver as ForYouFragment).userActionViewModel }

    /**
     * The cast throws for null or for any value that is not a UserActionViewModel.
     */
    override fun set(value: Any?) {
        (this.receiver as ForYouFragment).userActionViewModel = value as UserActionViewModel
    }
}
