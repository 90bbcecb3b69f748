package com.lanvavel.moonlight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.R

/**
 * An avatar the player can pick: its picture and what a tap on it does.
 */
data class Avatar(val res: Int, val onclick: AccountAvatarAdapter.HolderViewClickListener)

/**
 * Lists the avatars; the picked one is framed, and a tap moves the frame to the tapped avatar.
 */
class AccountAvatarAdapter(private val avatars: Array<Avatar>, private var pickedId: Int) :
    RecyclerView.Adapter<AccountAvatarAdapter.ViewHolder>() {

    /**
     * Hands the avatar id to the callback on each tap.
     */
    class HolderViewClickListener(val id: Int, private val callback: (Int) -> Unit) : View.OnClickListener {
        override fun onClick(view: View) {
            callback(id)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.account_avatar_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_account_avatar_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val avatar = avatars[position]

        holder.image.setImageResource(avatar.res)
        holder.itemView.isSelected = avatar.onclick.id == pickedId
        holder.itemView.setOnClickListener {
            pickedId = avatar.onclick.id
            notifyDataSetChanged()
            avatar.onclick.onClick(it)
        }
    }

    override fun getItemCount(): Int = avatars.size
}
