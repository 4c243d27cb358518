package com.valsavik.flypx.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Scrolls the list to an item when it is inserted; the adapter must be set first. */
fun enableScrollToNewItem(recyclerView: RecyclerView) {
    recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            recyclerView.scrollToPosition(positionStart)
        }
    })
}
