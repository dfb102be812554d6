/*
 * A mutable property reference bound to one EditActivityFragment that reads and writes its
 * reminderAdapter, an ItemReminderAdapter; the string is the JVM signature of the getter.
 */
package com.quavevik.howApp.ui.primer.editActivity

import com.quavevik.howApp.ui.primer.ItemReminderAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ReminderAdapterProperty(fragment: EditActivityFragment) :
    MutablePropertyReference0Impl(
        fragment,
        EditActivityFragment::class.java,
        "reminderAdapter",
        "getReminderAdapter()Lcom/quavevik/howApp/ui/primer/ItemReminderAdapter;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as EditActivityFragment).reminderAdapter
    }

    /**
     * Any value that is not an ItemReminderAdapter makes the cast throw ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as EditActivityFragment).reminderAdapter = value as ItemReminderAdapter
    }
}
