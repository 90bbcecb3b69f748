/*
 * Shows each PublicNpc as a picture and a name and forwards taps with the NPC and its endings to
 * onClickNpc. The picture is found by mapping the NPC's id through Config.NPC to a key of
 * ApplicationImageResolver.vampireDrawables. Assigning publicNpcs redraws the whole list.
 */
package com.lanvavel.moonlight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.models.entities.Endings
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.PublicNpc
import com.lanvavel.moonlight.utils.ApplicationImageResolver

/**
 * The vampires' list: each one's picture and name. A tap hands the vampire and the endings the
 * player reached with him to onClickNpc.
 */
class MenuVampiresItemAdapter : RecyclerView.Adapter<MenuVampiresItemAdapter.ViewHolder>() {

    var publicNpcs: List<PublicNpc> = emptyList()
        set(value) {
            field = value
            // Each assignment redraws every item, even when the same list is set again.
            notifyDataSetChanged()
        }

    /**
     * Does nothing until the owner assigns it.
     */
    var onClickNpc: (Npc, Endings?) -> Unit = { _, _ -> }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.menu_vampires_item_image)
        val name: TextView = view.findViewById(R.id.menu_vampires_item_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_menu_vampires_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val publicNpc = publicNpcs[position]

        // An NPC that isn't one of the vampires has no picture.
        holder.image.setImageResource(ApplicationImageResolver.vampireDrawables[Config.NPC[publicNpc.npc.id]] ?: 0)
        holder.name.text = publicNpc.npc.name
        // The endings are passed as they are, null included.
        holder.itemView.setOnClickListener { onClickNpc(publicNpc.npc, publicNpc.endings) }
    }

    override fun getItemCount(): Int = publicNpcs.size
}
