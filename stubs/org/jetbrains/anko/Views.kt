// Stand-in for Anko's view and context properties (org.jetbrains.anko:anko-commons 0.10.x), which no
// registry here serves: TextView.textColor sets (and reads) the text colour, Context.windowManager
// is the system WindowManager. Written from the app's calls only.
package org.jetbrains.anko

import android.content.Context
import android.view.WindowManager
import android.widget.TextView

/**
 * This getter reads currentTextColor, whereas Anko marks the getter as an error and it throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
