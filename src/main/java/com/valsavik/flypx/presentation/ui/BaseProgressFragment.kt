/*
 * Gives a fragment a Next toolbar item. onCreate requests an options menu, onCreateOptionsMenu
 * inflates it and keeps it, a tap on Next calls onNextPressed, and showProgress disables Next and
 * swaps in a ProgressBar.
 */
package com.valsavik.flypx.presentation.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ProgressBar
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseViewFragment

/**
 * Screen with a Next item in the toolbar. While progress shows, Next is disabled and turns into a
 * spinner.
 */
abstract class BaseProgressFragment : BaseViewFragment() {

    /**
     * Stays null until onCreateOptionsMenu runs, and showProgress does nothing while it is null.
     */
    private var optionsMenu: Menu? = null

    abstract fun onNextPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_next, menu)
        optionsMenu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_next) {
            onNextPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun showProgress(show: Boolean) {
        val item = optionsMenu?.findItem(R.id.action_next) ?: return
        item.isEnabled = !show
        // Setting the action view back to null shows the menu item's own icon or title again.
        item.actionView = if (show) ProgressBar(context) else null
    }
}
