package com.quavevik.howApp.utils

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The home feed's scroll view, which the feed scrolls back to the top.
 */
class TouchDetectableScrollView(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs)
