package com.lanvavel.moonlight.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.R

/**
 * A language as shown to the player (its own name) and its locale code.
 */
data class Language(val name: String, val value: String)

/**
 * Lists the languages; a tap is handed to the click listener with the item's position.
 */
class LanguageSelectAdapter(context: Context, private val languages: Array<Language>) :
    RecyclerView.Adapter<LanguageSelectAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var clickListener: ItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val name: TextView = view.findViewById(R.id.language_name)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            clickListener?.onItemClick(view, adapterPosition)
        }
    }

    fun setClickListener(listener: ItemClickListener) {
        clickListener = listener
    }

    /**
     * Null for a position outside the list, such as the one of an item being removed.
     */
    fun getItem(position: Int): Language? = languages.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.adapter_language_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = languages[position].name
    }

    override fun getItemCount(): Int = languages.size
}
