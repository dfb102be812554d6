/*
 * A mutable property reference bound to one EditActivityFragment that reads and writes its
 * materialAdapter, an ItemMaterialAdapter; the string is the JVM signature of the getter.
 */
package com.quavevik.howApp.ui.primer.editActivity

import com.quavevik.howApp.ui.createActivity.ItemMaterialAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MaterialAdapterProperty(fragment: EditActivityFragment) :
    MutablePropertyReference0Impl(
        fragment,
        EditActivityFragment::class.java,
        "materialAdapter",
        "getMaterialAdapter()Lcom/quavevik/howApp/ui/createActivity/ItemMaterialAdapter;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as EditActivityFragment).materialAdapter
    }

    /**
     * Any value that is not an ItemMaterialAdapter makes the cast throw ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as EditActivityFragment).materialAdapter = value as ItemMaterialAdapter
    }
}
