/*
 * A mutable property reference bound to one EditActivityFragment that reads and writes its
 * stepsAdapter, an ItemStepAdapter; the string is the JVM signature of the getter.
 */
package com.quavevik.howApp.ui.primer.editActivity

import com.quavevik.howApp.ui.createActivity.ItemStepAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class StepsAdapterProperty(fragment: EditActivityFragment) :
    MutablePropertyReference0Impl(
        fragment,
        EditActivityFragment::class.java,
        "stepsAdapter",
        "getStepsAdapter()Lcom/quavevik/howApp/ui/createActivity/ItemStepAdapter;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as EditActivityFragment).stepsAdapter
    }

    /**
     * Any value that is not an ItemStepAdapter makes the cast throw ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as EditActivityFragment).stepsAdapter = value as ItemStepAdapter
    }
}
