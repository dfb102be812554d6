/*
 * A single shared click listener whose clicks do nothing.
 */
package com.quavevik.howApp.ui.seeAllMedia

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //no op
    }
}
