/*
 * Gives reflective read and write access to the fragment's itemSearchUserAdapter property through
 * MutablePropertyReference0. get and set cast the receiver to SearchByCategory; name, owner and
 * JVM signature describe the property.
 */
package com.quavevik.howApp.ui.search

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to SearchByCategory.itemSearchUserAdapter
internal class SearchByCategoryItemSearchUserAdapterRef(searchByCategory: SearchByCategory)
    : MutablePropertyReference0(searchByCategory)
{

    override fun get(): Any?
    {
        // The property is lateinit, so reading it before initialize has run throws.
        return (receiver as SearchByCategory).itemSearchUserAdapter
    }

    override val name: String
        get() = "itemSearchUserAdapter"

    override fun getOwner(): KDeclarationContainer
    {
        return Reflection.getOrCreateKotlinClass(SearchByCategory::class.java)
    }

    override fun getSignature(): String
    {
        return "getItemSearchUserAdapter()Lcom/quavevik/howApp/ui/search/ItemSearchUserAdapter;"
    }

    /**
     * The value must be an ItemSearchUserAdapter, or the cast throws.
     */
    override fun set(value: Any?)
    {
        (receiver as SearchByCategory).itemSearchUserAdapter = value as ItemSearchUserAdapter
    }
}
