/*
 * Extends FragmentStatePagerAdapter to remember which fragment is live at each position. A
 * fragment is recorded when the pager instantiates its page and dropped when the page is
 * destroyed, so callers can reach live pages by position.
 */
package com.quavevik.howApp.adapters

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class SmartFragmentStatePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager){

    val registeredFragment = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment =  super.instantiateItem(container, position) as Fragment
        registeredFragment.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The entry is removed before the superclass saves state and removes the fragment.
        registeredFragment.remove(position)
        super.destroyItem(container, position, obj)
    }

    /**
     * A fragment is returned only while its page is instantiated. For any other position
     * SparseArray.get yields null, which fails this non-null return type.
     */
    fun getRegisterFramgent(position: Int): Fragment {
        return registeredFragment.get(position)
    }
}
