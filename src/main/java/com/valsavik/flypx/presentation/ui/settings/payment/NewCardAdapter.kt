/*
 * Lists cards from the API response model, with one trailing add-card row. It uses the same
 * layouts as CardAdapter, but it identifies and labels each card by cardNumber. The position
 * decides the row kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder sets
 * the icon and the masked number on card rows. Tapping a card row passes that card to listener,
 * and tapping the add-card row passes null.
 */
package com.valsavik.flypx.presentation.ui.settings.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.valsavik.flypx.R
import com.valsavik.flypx.api.response.Card
import com.valsavik.flypx.presentation.base.BaseAdapter

class NewCardAdapter(
    val listener: ((Card?) -> Unit)
) : BaseAdapter<Card>() {

    companion object {
        const val CARD = 1
        const val ADD_CARD = 2
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 cards, positions 0 to 2 are cards and position 3 is the add-card row.
        return if (position < items.size) CARD else ADD_CARD
    }

    override fun areItemsTheSame(old: Card, card: Card): Boolean {
        // Rows count as the same item when their card numbers match, so two entries with one
        // number are treated as one.
        return old.cardNumber == card.cardNumber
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
                // The icon comes from the leading digits. A leading 4 gives the visa icon, and
                // every other number gets the mastercard icon.
                if (card.cardNumber.startsWith("4")) {
                    holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_visa)
                } else if (card.cardNumber.startsWith("34") || card.cardNumber.startsWith("37")) {
                    holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_mastercard)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_mastercard)
                }
                // "4111222233334444" shows as "4111 ●●●● ●●●● 4444". A number shorter than four
                // characters appears whole in both parts.
                holder.itemView.findViewById<TextView>(R.id.last4).text =
                    card.cardNumber.take(4) + " ●●●● ●●●● " + card.cardNumber.takeLast(4)
                holder.itemView.setOnClickListener {
                    listener(
                        items[position]
                    )
                }
            }
            else -> {
                // Null tells the listener that the add-card row was tapped rather than a card.
                holder.itemView.setOnClickListener {
                    listener(null)
                }
            }
        }
    }
}
