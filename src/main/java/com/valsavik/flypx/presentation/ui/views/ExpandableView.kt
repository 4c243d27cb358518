/*
 * Provides a generic collapsible panel with a header text, a toggle arrow, a divider and a
 * RecyclerView of cards. Unlike the plan view, the arrow's own click handler calls toggleSwitch,
 * so the panel expands and collapses by itself. Each constructor inflates the same layout, wires
 * that handler and caps the height.
 */
package com.valsavik.flypx.presentation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R

class ExpandableView : ConstraintLayout {

    /**
     * Starts collapsed; only toggleSwitch flips it together with the views.
     */
    var isExpanded = false

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.expandable_view, this)
        findViewById<ImageView>(R.id.toggle).setOnClickListener(View.OnClickListener { toggleSwitch() })
        // maxHeight is ConstraintLayout's limit in pixels, so an expanded list taller than 800 px
        // is clipped.
        maxHeight = 800
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.expandable_view, this)
        findViewById<ImageView>(R.id.toggle).setOnClickListener(View.OnClickListener { toggleSwitch() })
        maxHeight = 800
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.expandable_view, this)
        findViewById<ImageView>(R.id.toggle).setOnClickListener(View.OnClickListener { toggleSwitch() })
        maxHeight = 800
    }

    fun setHeader(text: String) {
        findViewById<TextView>(R.id.planName).text = text
    }

    fun toggleSwitch() {
        // rotationX flips the arrow about its horizontal axis, unlike the in-plane rotation in the
        // plan view.
        findViewById<ImageView>(R.id.toggle)
            .animate().rotationX(if (isExpanded) 0F else 180F)
            .setDuration(200)
            .start()
        findViewById<View>(R.id.div).visibility =
            if (isExpanded) View.GONE else View.VISIBLE
        findViewById<RecyclerView>(R.id.cards).visibility =
            if (!isExpanded) View.VISIBLE else View.GONE
        isExpanded = !isExpanded
    }
}
