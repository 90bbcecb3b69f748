/*
 * Adapts an array of Question to a spinner, drawing the selected entry and each drop-down row the
 * same way. Each row is an adapter_support_item whose root must be a TextView, filled with the
 * question's text.
 */
package com.lanvavel.moonlight.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.models.entities.Question

/**
 * Spinner entries of the support form: each question shown by its text.
 */
class SupportAdapter(context: Context, questions: Array<Question>) :
    ArrayAdapter<Question>(context, R.layout.adapter_support_item, questions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused; a view is inflated only when none is given.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.adapter_support_item, parent, false)
        (view as TextView).text = getItem(position)?.question
        // A null item leaves the text null, which shows as empty.
        return view
    }
}
