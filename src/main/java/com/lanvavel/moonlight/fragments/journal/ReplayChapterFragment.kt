/*
 * Shows the replay price and the chapters from EpisodeReportViewModel; a tap asks ReplayViewModel
 * to restart that chapter and closes the popup. Both view models come from sharedViewModel, so
 * they are scoped to the host activity and outlive this popup. That lets the replay request still
 * be picked up after the popup has closed.
 */
package com.lanvavel.moonlight.fragments.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.viewmodels.EpisodeReportViewModel
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Lists the chapters the player may play again; choosing one restarts it, and the journal below
 * opens the story once the replay is ready
 */
class ReplayChapterFragment : CommonPopup() {
    private val mEpisodeReportViewModel: EpisodeReportViewModel by sharedViewModel()
    private val mReplayViewModel: ReplayViewModel by sharedViewModel()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_replay_chapter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.replay_chapter_price).text = getString(R.string.replay_chapter_price, Config.REPLAY_CHAPTER_PRICE)

        val list = view.findViewById<ListView>(R.id.replay_chapter_list)
        // Observing with viewLifecycleOwner drops the observer along with the view; each new list
        // replaces the adapter, after the chapter names are filled in.
        mEpisodeReportViewModel.getChaptersForReplay().observe(viewLifecycleOwner) { chapters ->
            chapters.forEach { it.chapterName = getString(R.string.chapter_title, it.chapterNumber) }
            // Used without a field id, ArrayAdapter needs adapter_replay_chapter_item to be a
            // TextView and shows each chapter's toString.
            list.adapter = ArrayAdapter(view.context, R.layout.adapter_replay_chapter_item, chapters)
        }
        list.setOnItemClickListener { parent, _, position, _ ->
            val chapter = parent.getItemAtPosition(position) as EpisodeReportViewModel.ChapterForReplay
            // Disabling the list stops a second tap from starting another replay before the popup
            // has gone.
            list.isEnabled = false
            mReplayViewModel.startReplay(chapter.chapterId)
            closeSelf(true)
        }
    }
}
