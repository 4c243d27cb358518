/*
 * Shows the saved cards from BaseAdapter's items, followed by one extra add-card row, and
 * highlights a single selected card. Tapping a card row makes it the selection and passes that
 * card to the listener. Tapping the extra row passes null.
 */
package com.valsavik.flypx.presentation.ui.topup.card

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.Card
import com.valsavik.flypx.presentation.base.BaseAdapter

class CardAdapter(val listener: (Card?) -> Unit) : BaseAdapter<Card>() {

    companion object {
        const val CARD = 1
        const val ADD_CARD = 2
    }

    /**
     * Only non-null cards may be assigned, because the new card's index is looked up with !!. The
     * setter redraws both the old row and the new row.
     */
    var selectedCard: Card? = null
        set(value) {
            // The old index is read before field changes, so the old row can be redrawn without
            // its highlight. A value of -1 means there was no previous selection or that card is
            // no longer in items.
            val index = field?.let { items.indexOf(it) } ?: -1
            field = value
            if (index != -1) notifyItemChanged(index)
            notifyItemChanged(items.indexOf(field!!))
        }

    override fun areItemsTheSame(old: Card, new: Card) = old.id == new.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : Holder = if (viewType == ADD_CARD) Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_add_card, parent, false)
    ) else Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false))

    /**
     * This adds one position for the add-card row. For example, 3 cards give 4 rows, and position
     * 3 maps to ADD_CARD.
     */
    override fun getItemCount() = super.getItemCount()+ 1

    override fun getItemViewType(position: Int)
            = if (position >= items.size) ADD_CARD else CARD

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The branch checks itemViewType rather than the position, so it always matches the layout
        // inflated in onCreateViewHolder.
        if (holder.itemViewType == CARD) {
            holder.itemView.setBackgroundResource(
                if (selectedCard == items[position]) R.drawable.bg_gray_rounded_selected
                else R.drawable.bg_gray_rounded
            )
            val card = items[position]
            // Any brand other than exactly "Visa" gets the Mastercard icon.
            holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(
                if (card.brand == "Visa") R.drawable.ic_visa else R.drawable.ic_mastercard
            )
            holder.itemView.findViewById<TextView>(R.id.last4).text = "●●●● "+card.last4
            // The month and the last two digits of the year are parsed as ints and zero-padded.
            // For example, expMonth "3" with an expYear ending in "05" gives "03/05".
            holder.itemView.findViewById<TextView>(R.id.expires).text = String.format("%02d/%02d",
                card.expMonth.toInt(), card.expYear.takeLast(2).toInt())
            holder.itemView.setOnClickListener {
                selectedCard = card
                listener(card)
            }
        } else {
            holder.itemView.setOnClickListener { listener(null) }
        }
    }
}
