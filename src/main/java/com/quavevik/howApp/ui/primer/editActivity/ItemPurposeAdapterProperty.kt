/*
 * A mutable property reference bound to one EditActivityFragment that reads and writes its
 * itemPurposeAdapter, an ItemPurposeAdapter from the routineActivity package; the string is the
 * JVM signature of the getter.
 */
package com.quavevik.howApp.ui.primer.editActivity

import com.quavevik.howApp.ui.primer.routineActivity.ItemPurposeAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ItemPurposeAdapterProperty(fragment: EditActivityFragment) :
    MutablePropertyReference0Impl(
        fragment,
        EditActivityFragment::class.java,
        "itemPurposeAdapter",
        "getItemPurposeAdapter()Lcom/quavevik/howApp/ui/primer/routineActivity/ItemPurposeAdapter;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as EditActivityFragment).itemPurposeAdapter
    }

    /**
     * Any other type of value makes the cast throw ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as EditActivityFragment).itemPurposeAdapter = value as ItemPurposeAdapter
    }
}
