/*
 * A mutable property reference bound to one EditActivityFragment that reads and writes its
 * colorAdapter; the string is the JVM signature of the getter.
 */
package com.quavevik.howApp.ui.primer.editActivity

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ColorAdapterProperty(fragment: EditActivityFragment) :
    MutablePropertyReference0Impl(
        fragment,
        EditActivityFragment::class.java,
        "colorAdapter",
        "getColorAdapter()Lcom/quavevik/howApp/ui/primer/editActivity/RoutineColorAdapter;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as EditActivityFragment).colorAdapter
    }

    /**
     * Any value that is not a RoutineColorAdapter makes the cast throw ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as EditActivityFragment).colorAdapter = value as RoutineColorAdapter
    }
}
