/*
 * Provides the shared row holder and two list adapters, one fed from Room paging and one from
 * in-memory lists. Both adapters bind rows through ItemHolder.bind with a caller-supplied show
 * lambda, and both compare items with SameItem's equals checks. showPaged connects a RecyclerView
 * to a DataSource.Factory in pages of 10, with a boundary callback that lets the caller ask for
 * more once the stored rows run out.
 */
package com.belsanix.filminfo.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsanix.filminfo.R
import com.bumptech.glide.Glide

/** Every list's item: the image and text that show(item) gives; a tap calls onClick(item). */
class ItemHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false)) {

    private val image: ImageView = itemView.findViewById(R.id.image)
    private val text: TextView = itemView.findViewById(R.id.text)

    /**
     * Generic per call, so one holder type serves every item type.
     */
    fun <T> bind(item: T?, show: (T) -> Pair<String?, String>, onClick: (T) -> Unit) {
        // PagedListAdapter returns null for placeholder positions not yet loaded; such a row keeps
        // whatever it showed before.
        item ?: return
        val (imgUrl, label) = show(item)
        text.text = label
        // Glide.with(image) ties the request to the lifecycle of the view's host.
        Glide.with(image).load(imgUrl).into(image)
        // A new listener on each bind replaces the one from the row's previous item.
        itemView.setOnClickListener { onClick(item) }
    }
}

private class SameItem<T : Any> : DiffUtil.ItemCallback<T>() {
    /**
     * Both checks use equals, so a changed item counts as removed and inserted rather than updated
     * in place.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/** A list read from Room through paging. */
class PagedItemAdapter<T : Any>(private val show: (T) -> Pair<String?, String>, private val onClick: (T) -> Unit = {}) :
        PagedListAdapter<T, ItemHolder>(SameItem()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(parent)

    override fun onBindViewHolder(holder: ItemHolder, position: Int) = holder.bind(getItem(position), show, onClick)
}

/** A list kept in memory; binding its last item calls onEnd(item). */
class ItemAdapter<T : Any>(private val show: (T) -> Pair<String?, String>, private val onClick: (T) -> Unit,
                           private val onEnd: (T) -> Unit) :
        ListAdapter<T, ItemHolder>(SameItem()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(parent)

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(getItem(position), show, onClick)
        // itemCount is the current list size: with 20 items, binding position 19 calls onEnd with
        // that item, and it does so again on each rebind.
        if (position == itemCount - 1) onEnd(getItem(position))
    }
}

/** Shows the factory's items; loading the last one from the database calls onEnd(it). */
fun <T : Any> RecyclerView.showPaged(owner: LifecycleOwner, factory: DataSource.Factory<Int, T>, adapter: PagedItemAdapter<T>,
                                     orientation: Int = RecyclerView.VERTICAL, onEnd: (T) -> Unit = {}) {
    layoutManager = LinearLayoutManager(context, orientation, false)
    this.adapter = adapter
    // Room is read ten rows at a time. Observing with owner stops updates when that lifecycle
    // ends, and each new PagedList, such as one made after a save invalidates the table, is
    // submitted to the adapter.
    LivePagedListBuilder(factory, 10).setBoundaryCallback(object : PagedList.BoundaryCallback<T>() {
        override fun onItemAtEndLoaded(itemAtEnd: T) = onEnd(itemAtEnd)
    }).build().observe(owner) { adapter.submitList(it) }
}
