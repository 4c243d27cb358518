/*
 * Shows the conversation feed from the view model's messages list, and swaps to an empty
 * placeholder when there are none. A tapped row opens that conversation and the floating button
 * opens contacts. Creating the view clears the app's notifications and sets the action bar title,
 * and each resume starts a contact refresh through the view model.
 */
package com.valsavik.flypx.presentation.ui.main.home.messaging

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessagingFeedFragment: BaseViewFragment() {

    val viewModel: MessagingFeedViewModel by viewModel()

    override fun getViewId() = R.layout.fragment_home_messaging_feed

    /**
     * Built lazily once per fragment instance, so the same adapter and its items outlive a
     * recreated view.
     */
    val adapter: MessageFeedAdapter by lazy {
        MessageFeedAdapter {
            // The message names its contact, so a conversation whose contact is not stored opens too.
            navController.navigate(R.id.action_action_home_to_messagingFragment, MessagingFeedFragmentDirections.actionGlobalMessagingFragment(it.message.contactId, it.message.contactNumber).arguments)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.chats)
    }

    override fun afterView(view: View) {

        view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            // The chats destination is popped inclusively before navigating, so contacts takes its
            // place instead of stacking on top of it.
            navController.popBackStack(R.id.action_chats, true)
            navController.navigate(R.id.action_global_contactsFragment)
        }

        // Each emitted list replaces the adapter items and flips visibility: an empty list hides
        // the cards and shows the empty layout, and any other list does the reverse.
        viewModel.messages.observe(this) {
            adapter.items = it
            if (it.isEmpty()) {
                view.findViewById<RecyclerView>(R.id.cards).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.empty).visibility = View.VISIBLE
            } else {
                view.findViewById<RecyclerView>(R.id.cards).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.empty).visibility = View.GONE
            }
        }

        view.findViewById<RecyclerView>(R.id.cards).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.cards).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        launch {
            viewModel.fetchContacts()
        }
    }
}
