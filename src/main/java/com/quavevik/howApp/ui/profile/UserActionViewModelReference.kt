/*
 * Binds a mutable property reference to one ProfileFragment's userActionViewModel: get reads the
 * field from the receiver, and set writes it after a cast, so null or any non-UserActionViewModel
 * value throws.
 */
package com.quavevik.howApp.ui.profile

import com.quavevik.howApp.ui.main.UserActionViewModel

import kotlin.jvm.internal.MutablePropertyReference0Impl

class UserActionViewModelReference(fragment: ProfileFragment) : MutablePropertyReference0Impl(fragment,
    ProfileFragment::class.java, "userActionViewModel", "getUserActionViewModel()Lcom/quavevik/howApp/ui/main/UserActionViewModel;", 0) {
    override fun get(): Any? {
        return (this.receiver as ProfileFragment).userActionViewModel;
    }
    override fun set(value: Any?) {
        (this.receiver as ProfileFragment).userActionViewModel = value as UserActionViewModel
    }
}
