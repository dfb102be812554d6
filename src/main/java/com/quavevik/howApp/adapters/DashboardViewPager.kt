/*
 * Backs a titled pager with fragments and titles kept in two parallel lists. Because addFragment
 * appends to both, one index gives a page's fragment in getItem and its title in getPageTitle.
 */
package com.quavevik.howApp.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class DashboardViewPager(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val mListOfFragment: MutableList<Fragment> = mutableListOf()
    private val mListOfFragmentTitle: MutableList<String> = mutableListOf()

    override fun getCount(): Int {
        return mListOfFragment.size
    }

    override fun getItem(position: Int): Fragment {
        return mListOfFragment[position]
    }

    /**
     * Both lists grow together, so they always hold the same number of entries. Pages added after
     * the adapter is attached appear only after notifyDataSetChanged.
     */
    fun addFragment(fragment: Fragment, title: String) {
        mListOfFragment.add(fragment)
        mListOfFragmentTitle.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mListOfFragmentTitle[position]
    }

}
