/*
 * Binds feed items into conversation-style rows and hands the tapped item to the listener given at
 * construction. The item list comes from BaseAdapter through getItems(), which both binding and
 * clicks read.
 */
package com.valsavik.flypx.presentation.ui.topup.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseAdapter
import com.valsavik.flypx.presentation.model.FeedItem
import kotlinx.android.synthetic.main.item_conversation.view.*

class TopupAdapter(
    val listener: (FeedItem) -> Unit
) : BaseAdapter<FeedItem>() {
    // Rows match by id alone, so items with equal ids count as the same row even when their text
    // differs.
    override fun areItemsTheSame(old: FeedItem, item: FeedItem): Boolean = old.id == item.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_conversation, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position comes from RecyclerView and indexes the list currently held by the adapter.
        val item = getItems()[position]

        holder.itemView.run {
            title.text = item.title
            content.text = item.subTitle
            avatar_text.text = item.avatarText
            date.text = item.dateText

            // The listener is set again on every bind and replaces the one from the row's previous
            // item.
            setOnClickListener {
                // Reads the holder's current position at click time, not the bound one, because
                // the row can move without being rebound; a row being removed has none.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) listener(getItems()[holder.adapterPosition])
            }
        }
    }
}
