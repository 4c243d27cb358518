/*
 * Binds each TopupPlan to a tile that shows its operator id, and passes the tapped plan to the
 * listener that the owning screen supplied.
 */
package com.valsavik.flypx.presentation.ui.topup.operator

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.TopupPlan
import com.valsavik.flypx.presentation.base.BaseAdapter
import kotlinx.android.synthetic.main.item_topup_operator.view.*

class OperatorAdapter(val listener: (TopupPlan) -> Unit) : BaseAdapter<TopupPlan>() {
    // Two plans count as the same row only when their ids match.
    override fun areItemsTheSame(old: TopupPlan, new: TopupPlan): Boolean = old.id == new.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_topup_operator, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]

        with(holder.itemView) {
            text.text = item.operatorId
            // The click listener is set again on every bind, so a recycled tile always reports the
            // plan it shows now.
            setOnClickListener {
                listener(item)
            }
        }
    }
}
