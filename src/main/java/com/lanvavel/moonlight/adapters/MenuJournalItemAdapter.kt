/*
 * Binds each PictureData of the journal to an item through its data binding. A locked picture
 * cancels any pending image load, clears the image and click, and shows its chapter title. An
 * unlocked one loads its web thumbnail through ImageHandler, shows its name and forwards taps to
 * the handler given to setOnIlluClick. setPictures replaces the whole list and redraws every item.
 */
package com.lanvavel.moonlight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.AdapterMenuJournalItemBinding
import com.lanvavel.moonlight.models.entities.PictureData
import com.lanvavel.moonlight.utils.ImageHandler

/**
 * The journal's album: one item per picture. A locked picture shows its lock and the chapter it
 * belongs to; an unlocked one shows its thumbnail and name, and a tap hands it to the click
 * handler.
 */
class MenuJournalItemAdapter : RecyclerView.Adapter<MenuJournalItemAdapter.ViewHolder>() {

    /**
     * Kept by reference: changes to the passed list show only after setPictures or another notify.
     */
    private var pictures: MutableList<PictureData> = ArrayList()
    /**
     * Does nothing until setOnIlluClick is called.
     */
    private var onIlluClick: (PictureData) -> Unit = {}

    class ViewHolder(val binding: AdapterMenuJournalItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setPictures(pictures: MutableList<PictureData>) {
        this.pictures = pictures
        notifyDataSetChanged()
    }

    fun setOnIlluClick(onIlluClick: (PictureData) -> Unit) {
        this.onIlluClick = onIlluClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(AdapterMenuJournalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val picture = pictures[position]
        val binding = holder.binding
        val context = binding.root.context

        binding.index = position
        binding.journalIlluLock.visibility = if (picture.locked) View.VISIBLE else View.GONE
        // Set to empty when there is no ending, so a recycled item drops the previous picture's
        // text.
        binding.journalIlluEnd.text = picture.ending ?: ""

        if (picture.locked) {
            // A recycled item may still be waiting for an unlocked picture
            ImageHandler.getSharedInstance(context).cancelRequest(binding.journalIlluImg)
            binding.journalIlluImg.setImageDrawable(null)
            // A locked picture with no episode gets an empty name.
            binding.journalIlluName.text = picture.episode?.let { context.getString(R.string.chapter_title, it.number) } ?: ""
            // Clears a listener the recycled item may keep from an unlocked picture.
            binding.root.setOnClickListener(null)
        } else {
            ImageHandler.getSharedInstance(context)
                .load(ImageHandler.formatedJPG(
                    ImageHandler.ImageMLType.PICTURE,
                    "web/thumbnail",
                    picture.format,
                    picture.id,
                    picture.security,
                    picture.version
                ))
                .into(binding.journalIlluImg)
            binding.journalIlluName.text = picture.name
            binding.root.setOnClickListener { onIlluClick(picture) }
        }
        // Applies the index binding at once rather than on the next frame, so the item is complete
        // before layout.
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int = pictures.size
}
