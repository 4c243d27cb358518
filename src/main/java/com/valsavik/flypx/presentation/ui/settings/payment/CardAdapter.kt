/*
 * Shows saved cards as rows followed by one trailing add-card row, using BaseAdapter's items.
 * getItemViewType picks the row kind from the position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder either fills a card row or makes the add-card row call listener
 * with null.
 */
package com.valsavik.flypx.presentation.ui.settings.payment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.Card
import com.valsavik.flypx.presentation.base.BaseAdapter

@SuppressLint("SetTextI18n")
class CardAdapter(
    val listener: ((Card?) -> Unit)
) : BaseAdapter<Card>() {

    companion object {
        const val CARD = 1
        const val ADD_CARD = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Positions inside items are cards, and the one position equal to items.size is the
        // add-card row. For example, with 2 cards, position 2 is ADD_CARD.
        return if (position < items.size) CARD else ADD_CARD
    }

    override fun areItemsTheSame(old: Card, card: Card): Boolean {
        // Two rows count as the same card when their ids match.
        return old.id == card.id
    }

    // One extra row at the end for the "add card" item
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return when (viewType) {
            ADD_CARD -> Holder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_add_card, parent, false)
            )
            else -> Holder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (holder.itemViewType) {
            CARD -> {
                holder.itemView.setBackgroundResource(R.drawable.bg_gray_rounded)
                val card = items[position]
                holder.itemView.findViewById<ImageView>(R.id.icon)
                        .setImageResource(if (card.brand == "Visa") R.drawable.ic_visa else R.drawable.ic_mastercard)
                holder.itemView.findViewById<TextView>(R.id.last4).text = "●●●● ${card.last4}"
                // A month of "3" and a year of "2027" show as "03/27". A non-numeric month or year
                // makes toInt throw.
                holder.itemView.findViewById<TextView>(R.id.expires).text =
                    "%02d/%02d".format(card.expMonth.toInt(), card.expYear.takeLast(2)
                            .toInt())
            }
            else -> {
                // Only the add-card row gets a click handler here, and null marks it to the
                // listener.
                holder.itemView.setOnClickListener {
                    listener(null)
                }
            }
        }
    }
}
