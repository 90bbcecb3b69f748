/*
 * Lists the entries of Config.AVAILABLE_LANGUAGES in a two-column grid and, when one is tapped,
 * passes its value to the host activity's setNewLocale. The fragment builds the adapter in
 * onViewCreated, registers itself as its click listener, and reads the tapped item back from that
 * same adapter by position.
 */
package com.lanvavel.moonlight.fragments.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.BaseActivity
import com.lanvavel.moonlight.adapters.Language
import com.lanvavel.moonlight.adapters.LanguageSelectAdapter
import com.lanvavel.moonlight.fragments.CommonPopup

class LanguageSelectFragment : CommonPopup(), LanguageSelectAdapter.ItemClickListener {
    var adapter: LanguageSelectAdapter? = null

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_menu_language, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.settings_language_choices)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)

        // Each map entry becomes a Language, with the entry's value as first argument and its key
        // as second, in the map's iteration order.
        val languages = Config.AVAILABLE_LANGUAGES.map { Language(it.value, it.key) }.toTypedArray()
        adapter = LanguageSelectAdapter(recyclerView.context, languages)
        // Registering this fragment sends taps to onItemClick below.
        adapter!!.setClickListener(this)
        recyclerView.adapter = adapter
    }

    override fun onItemClick(view: View, position: Int) {
        // Returns quietly when there is no adapter, or when the item or its value is null, so the
        // locale stays unchanged.
        val new = adapter?.getItem(position)?.value ?: return
        // If no activity is available the tap is dropped; the cast throws if the host is not a
        // BaseActivity.
        parentActivity?.get()?.let { (it as BaseActivity).setNewLocale(new) }
    }
}
