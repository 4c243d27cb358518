/*
 * Shows the list of calls from the view model in a recycler view, or an empty-state layout when
 * there are none. Tapping a row asks for the call permission, gets a bridge for that conversation
 * from the view model inside a coroutine, and dials the bridge's number. The floating button opens
 * the dialpad.
 */
package com.valsavik.flypx.presentation.ui.main.home.calls

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.ui.main.home.messaging.MessageFeedAdapter
import com.valsavik.flypx.presentation.ui.main.home.messaging.MessagingFeedViewModel
import com.valsavik.flypx.util.call
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CallsFragment : BaseViewFragment() {

    override fun getViewId(): Int {
        return R.layout.fragment_home_call_feed
    }

    val viewModel: MessagingFeedViewModel by viewModel()

    // Tapping a conversation asks for the call permission, then dials its bridge number.
    val adapter: MessageFeedAdapter by lazy {
        MessageFeedAdapter { conversation ->
            activity?.runWithPermissions(Permission.CALL_PHONE) {
                // The dial waits for the bridge result, so the number comes from the view model's
                // answer, not from the row.
                launch {
                    val bridge = viewModel.onConversationSelected(conversation)
                    call(activity!!, bridge.bridgeNumber)
                }
            }
        }
    }

    override fun afterView(view: View) {
        // Each new list from the view model replaces the adapter's items, and the visible layout
        // follows the new size.
        viewModel.calls.observe(this) {
            adapter.setItems(it)
            // With an empty list, the cards are hidden and the empty layout is shown.
            if (it.isEmpty()) {
                view.findViewById<RecyclerView>(R.id.cards).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.empty).visibility = View.VISIBLE
            } else {
                view.findViewById<RecyclerView>(R.id.cards).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.empty).visibility = View.GONE
            }
        }

        view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            navController.navigate(R.id.action_global_dialpadFragment)
        }

        // The adapter is lazy, so this line or the first emission creates it, whichever runs
        // first.
        view.findViewById<RecyclerView>(R.id.cards).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.cards).adapter = adapter
    }
}
