/*
 * A mutable property reference bound to one EditActivityFragment that reads and writes its
 * iconAdapter; the string is the JVM signature of the getter.
 */
package com.quavevik.howApp.ui.primer.editActivity

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class IconAdapterProperty(fragment: EditActivityFragment) :
    MutablePropertyReference0Impl(
        fragment,
        EditActivityFragment::class.java,
        "iconAdapter",
        "getIconAdapter()Lcom/quavevik/howApp/ui/primer/editActivity/RoutineIconAdapter;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as EditActivityFragment).iconAdapter
    }

    /**
     * Any value that is not a RoutineIconAdapter makes the cast throw ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as EditActivityFragment).iconAdapter = value as RoutineIconAdapter
    }
}
