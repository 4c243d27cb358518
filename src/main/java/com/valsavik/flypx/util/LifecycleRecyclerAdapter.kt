/*
 * Gives every RecyclerView holder a coroutine scope that belongs to its current binding. The
 * adapter cancels the holder's running coroutines before each bind, through the payloads overload,
 * and again on recycle. Only the children are cancelled and the SupervisorJob stays active, so the
 * same scope can launch work for the next item.
 */
package com.valsavik.flypx.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * ViewHolder whose lifecycleScope lasts one binding: its coroutines are cancelled when the holder
 * is bound again or recycled.
 */
open class LifecycleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val job = SupervisorJob()

    val lifecycleScope = CoroutineScope(job + Dispatchers.Main)

    internal fun onUnbind() = job.cancelChildren()
}

abstract class LifecycleRecyclerAdapter<VH : LifecycleViewHolder> : RecyclerView.Adapter<VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // This runs before the new bind so that work started for the previous item cannot update
        // the reused view.
        holder.onUnbind()
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onViewRecycled(holder: VH) {
        holder.onUnbind()
        super.onViewRecycled(holder)
    }
}
