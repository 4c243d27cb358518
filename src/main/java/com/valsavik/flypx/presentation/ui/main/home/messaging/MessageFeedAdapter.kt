/*
 * Binds each Conversation to an item_conversation row. The first contact supplies the title and
 * avatar text, the message type picks the content line, and the message supplies the date and
 * number. A tap hands the tapped conversation to the listener given to the constructor, which
 * decides what happens next.
 */
package com.valsavik.flypx.presentation.ui.main.home.messaging

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.Conversation
import com.valsavik.flypx.db.models.Message
import com.valsavik.flypx.presentation.base.BaseAdapter
import com.valsavik.flypx.util.toDateTimeStringYYYYMMDD

class MessageFeedAdapter(
    val listener: (Conversation) -> Unit
): BaseAdapter<Conversation>() {

    /**
     * Two conversations count as the same row when their message ids match, so a changed
     * conversation with the same message id is treated as an update of that row.
     */
    override fun areItemsTheSame(old: Conversation, new: Conversation) = old.message.id == new.message.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Only the first contact is used; with no contact, firstOrNull gives null and the title
        // gets null text.
        holder.itemView.findViewById<TextView>(R.id.title).text = item.contact.firstOrNull()?.name
        holder.itemView.findViewById<TextView>(R.id.content).text = when(item.message.messageType()) {
            Message.MessageType.VOICEMAIL -> holder.itemView.context.getString(R.string.message_voicemail)
            Message.MessageType.CALL_FAILED -> holder.itemView.context.getString(R.string.message_feed_call_missed)
            Message.MessageType.CALL_DROPPED -> holder.itemView.context.getString(R.string.message_feed_call_dropped)
            Message.MessageType.CALL_RECEIVED -> holder.itemView.context.getString(R.string.message_incoming_feed_call_a, "")
            Message.MessageType.CALL_PLACED -> holder.itemView.context.getString(R.string.message_feed_outgoing_call, "")
            else -> item.message.content
        }
        holder.itemView.findViewById<TextView>(R.id.avatar_text).text = item.contact.firstOrNull()?.nameAvatar()
        holder.itemView.findViewById<TextView>(R.id.date).text = item.message.updatedTs.toDateTimeStringYYYYMMDD()
        holder.itemView.findViewById<TextView>(R.id.subLine).text = item.message.contactNumber

        // The position is read when the tap happens, not at bind time, so the listener gets the
        // item at the row's current place after later moves.
        holder.itemView.setOnClickListener {
            listener.invoke(items[holder.adapterPosition])
        }
    }

}
