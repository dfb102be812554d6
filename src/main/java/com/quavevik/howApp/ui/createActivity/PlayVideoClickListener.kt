package com.quavevik.howApp.ui.createActivity

import android.view.View

/**
 * Click listener that ignores clicks.
 */
internal object PlayVideoClickListener : View.OnClickListener {
  /**
   * Clicks reaching this listener have no effect.
   */
  override fun onClick(view: View) {
  }
}
