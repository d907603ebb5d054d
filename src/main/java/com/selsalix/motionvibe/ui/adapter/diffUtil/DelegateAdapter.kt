package com.selsalix.motionvibe.ui.adapter.diffUtil

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A row of the DelegateAdapter: it gives its layout and binds it. */
interface DelegateAdapterItem {
    val layoutId: Int
    fun bind(view: View)
}

/** A RecyclerView adapter that is also the list of its items. */
class DelegateAdapter(
    private val items: MutableList<DelegateAdapterItem> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), List<DelegateAdapterItem> by items {

    fun updateItems(list: List<DelegateAdapterItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = items[position].bind(holder.itemView)
}
