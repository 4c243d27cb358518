/*
 * Hides the floating action button with id fab, looked up inside the given view, when the list
 * scrolls down, and shows it again on scroll up, ignoring small moves.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valsavik.flypx.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.math.abs

class FabScrollListener(private val view: View) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Vertical steps under 50 pixels either way are dropped. For example, dy 30 or -49 leaves
        // the button as it is, while dy 50 goes on.
        if (abs(dy) < 50) { // threshold for sensitivity
            return
        }

        // The visibility checks keep hide or show from being called again on a button already in
        // that state.
        if (dy > 0
                && view.findViewById<FloatingActionButton>(R.id.fab).visibility == View.VISIBLE) {
            view.findViewById<FloatingActionButton>(R.id.fab).hide()
        } else if (dy < 0
                && view.findViewById<FloatingActionButton>(R.id.fab).visibility != View.VISIBLE) {
            view.findViewById<FloatingActionButton>(R.id.fab).show()
        }
    }
}
