/*
 * Binds each TopupPlan to a tile that shows its description and whole-number amount, and passes
 * the tapped plan to the listener given by the owning screen.
 */
package com.valsavik.flypx.presentation.ui.topup.plan

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.TopupPlan
import com.valsavik.flypx.presentation.base.BaseAdapter
import kotlinx.android.synthetic.main.item_topup_plan.view.*
import kotlin.math.roundToInt

class PlanAdapter(val listener: (TopupPlan) -> Unit) : BaseAdapter<TopupPlan>() {
    override fun areItemsTheSame(old: TopupPlan, new: TopupPlan): Boolean = old.id == new.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_topup_plan, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]

        with(holder.itemView) {
            description.text = item.description
            // roundToInt rounds to the nearest integer with ties upward, so 49.5 shows as 50 and
            // 49.4 as 49.
            amount.text = item.amount.roundToInt().toString()
            setOnClickListener {
                listener(item)
            }
        }
    }
}
