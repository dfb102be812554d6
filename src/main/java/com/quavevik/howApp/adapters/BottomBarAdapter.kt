/*
 * Feeds fragments to a state-saving pager in the order addFragments received them. It inherits
 * from SmartFragmentStatePagerAdapter the tracking of which fragment is live at each position.
 */
package com.quavevik.howApp.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class BottomBarAdapter(fragmentManager: FragmentManager) : SmartFragmentStatePagerAdapter(fragmentManager){

    val listOfFragments=ArrayList<Fragment>()

    fun addFragments(fragment: Fragment){
        listOfFragments.add(fragment)
    }

    override fun getCount(): Int {
        return listOfFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return listOfFragments[position]
    }
}
