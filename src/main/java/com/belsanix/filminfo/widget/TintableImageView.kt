package com.belsanix.filminfo.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A tab's icon: its state list drawable follows the tab's selected state.
 */
class TintableImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
