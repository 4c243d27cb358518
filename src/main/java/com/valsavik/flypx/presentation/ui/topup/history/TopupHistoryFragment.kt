/*
 * Lists the top-up history from the view model's topups LiveData. Every emission replaces the
 * adapter's items. Tapping a row of type Topup opens its details by id, and other row types do
 * nothing. The floating button opens the contact screen and is hidden or shown according to the
 * vertical scroll direction.
 */
package com.valsavik.flypx.presentation.ui.topup.history

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.model.FeedItem
import com.valsavik.flypx.presentation.ui.topup.TopupViewModel
import kotlinx.android.synthetic.main.fragment_topup_history.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class TopupHistoryFragment : BaseViewFragment() {
    override fun getViewId() = R.layout.fragment_topup_history
    val viewModel: TopupViewModel by viewModel()
    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter and its items.
     */
    val adapter: TopupAdapter by lazy {
        TopupAdapter {
            when (it.type) {
                FeedItem.Type.Topup -> {
                    navController.navigate(
                        R.id.action_action_topup_to_topupDetailsFragment,
                        TopupHistoryFragmentDirections.actionActionTopupToTopupDetailsFragment(
                            it.id
                        ).arguments
                    )
                }
                else -> {

                }
            }
        }
    }

    /**
     * The observer is registered before the adapter is attached. setItems is safe either way
     * because it only touches the adapter's own list.
     */
    override fun afterView(view: View) {
        viewModel.topups.observe(viewLifecycleOwner) { list ->
            adapter.setItems(list)
        }

        view.cards.layoutManager = LinearLayoutManager(context)
        view.cards.adapter = adapter

        view.fab.setOnClickListener {
            navController.navigate(R.id.action_action_topup_to_contactFragment)
        }

        // Hide the FAB while scrolling down, show it again when scrolling up
        view.cards.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Callbacks that move fewer than 10 pixels either way change nothing. For example,
                // dy = -6 keeps the button as it is, while dy = 25 hides it.
                if (abs(dy) < 10) {
                    return
                }
                // The visibility checks skip calls that would ask for the state the button is
                // already in.
                if (dy > 0 && view.fab.visibility == View.VISIBLE) {
                    view.fab.hide()
                } else if (dy < 0 && view.fab.visibility != View.VISIBLE) {
                    view.fab.show()
                }
            }
        })
    }
}
