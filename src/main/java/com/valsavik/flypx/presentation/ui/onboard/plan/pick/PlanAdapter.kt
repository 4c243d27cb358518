/*
 * Shows a list of SystemPlan entries as ExpandablePlanView cards and keeps track of one selected
 * plan. Assigning items diffs the new list against the old one, sends only the changed rows to the
 * RecyclerView, and then selects the first plan. When the selection changes, only the old and new
 * selected rows are redrawn. Tapping a card sets the selection through the holder's callback.
 */
package com.valsavik.flypx.presentation.ui.onboard.plan.pick

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.db.models.SystemPlan
import com.valsavik.flypx.presentation.ui.views.ExpandablePlanView

class PlanAdapter : RecyclerView.Adapter<PlanAdapter.PlanHolder>() {
    var items: List<SystemPlan> = emptyList()
        set(value) {
            // Arguments go in (new, old) order to match the DiffCallback constructor, and the diff
            // must be computed before field is replaced.
            val diff = DiffUtil.calculateDiff(DiffCallback(value, field))
            field = value
            diff.dispatchUpdatesTo(this)
            // Every new list resets the selection to its first plan; for an empty list firstOrNull
            // gives null, which the setter below ignores.
            selectedPlan = field.firstOrNull()
        }
    var selectedPlan: SystemPlan? = null
            set(value) {
                // Null assignments are dropped, so this property cannot clear a selection.
                if (value != null) {
                    val old = field
                    // Both indexes are found with equals before field changes; with the old plan
                    // at index 2 and the new one at 0, rows 2 and 0 are redrawn; -1 skips the old
                    // row.
                    val oldIndex = if (old != null) items.indexOf(old) else -1
                    val newIndex = items.indexOf(value)
                    field = value
                    if (oldIndex != -1) notifyItemChanged(oldIndex)
                    notifyItemChanged(newIndex)
                }
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanHolder {
        val view = ExpandablePlanView(parent.context)
        return PlanHolder(view)
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: PlanHolder, position: Int) {
        // The selected row is matched by equality, not by id.
        holder.bind(items[position], selectedPlan == items[position])
    }

    inner class PlanHolder(val view: ExpandablePlanView) : RecyclerView.ViewHolder(view) {
        fun bind(systemPlan: SystemPlan, selected: Boolean) {
            view.bind(systemPlan, selected) {
                // adapterPosition is read when the card is clicked, so the position is still
                // correct after diff moves.
                selectedPlan = items[adapterPosition]
            }
        }
    }

    class DiffCallback(
        val newList: List<SystemPlan>,
        val oldList: List<SystemPlan>
    ) :
        DiffUtil.Callback() {
        /**
         * Rows with the same id are treated as the same item, so they get updated in place instead
         * of being removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Whole-object equality decides whether a row that kept its id needs to be rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }
}
