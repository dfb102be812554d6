/*
 * Logs each emitted post model's toString at info level; a null emission is logged as the text
 * "null".
 */
package com.quavevik.howApp.ui.primer

import android.util.Log
import androidx.lifecycle.Observer
import com.quavevik.howApp.entity.AssignHowPostModel

internal class ModelLogObserver internal constructor(): Observer<AssignHowPostModel> {
    override fun onChanged(model: AssignHowPostModel?) {
        Log.i("skdjhfskfncs", model.toString())
    }

}
