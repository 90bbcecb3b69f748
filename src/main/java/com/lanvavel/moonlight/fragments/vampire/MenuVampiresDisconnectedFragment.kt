/*
 * Shows a horizontal, snapping list with one card per Config.NPC entry, sorted by id and rebuilt
 * on every storyline emission. Each card pairs a flag that is true when no storyline references
 * that id with an Npc whose name comes from a string resource and whose description comes from the
 * matching storyline, or "" if none. Tapping a card opens MenuVampiresDescriptionFragment with the
 * tapped npc and ending.
 */
package com.lanvavel.moonlight.fragments.vampire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.adapters.MenuVampiresItemAdapter
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.PublicNpc
import com.lanvavel.moonlight.models.viewmodels.StorylineViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MenuVampiresDisconnectedFragment : CommonPopup() {
	/**
	 * Koin's sharedViewModel returns the activity's instance, so other fragments share these
	 * storylines.
	 */
	private val mViewModel by sharedViewModel<StorylineViewModel>()

	override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(R.layout.fragment_menu_vampires, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val adapter = MenuVampiresItemAdapter()
		// Created once per view and reused across emissions, so the check below decides whether it
		// still needs attaching.
		val startSnapHelper = StartSnapHelper()
		mViewModel.getStorylines().observe(viewLifecycleOwner, Observer { storylines ->
			adapter.publicNpcs = Config.NPC.map { (idConfig, nameConfig) ->
				PublicNpc(
						storylines.none { storylineWithNpc ->
							storylineWithNpc.npc?.id == idConfig
						},
						Npc(
								id = idConfig,
								name = getString(resources.getIdentifier(nameConfig, "string", activity?.packageName)),
								description = storylines.find { storylineWithNpc ->
									storylineWithNpc.npc?.id == idConfig
								}?.npc?.description ?: ""
						),
						null
				)
			}.sortedBy { it.npc.id }
			adapter.onClickNpc = { npc, ending ->
				openNewPopup(MenuVampiresDescriptionFragment().apply {
					this.npc = npc
					this.ending = ending
				})
			}
			requireView().findViewById<RecyclerView>(R.id.npc_list).run {
				this.adapter = adapter
				layoutManager = LinearLayoutManager(parentActivity?.get(), RecyclerView.HORIZONTAL, false)
				post {
					// SnapHelper rejects a RecyclerView that already has a fling listener, so it
					// is attached only when none is set, which keeps later emissions from failing.
					if(requireView().findViewById<RecyclerView>(R.id.npc_list).onFlingListener == null) startSnapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.npc_list))
					requireView().findViewById<RecyclerView>(R.id.npc_list).children.firstOrNull()?.let {
						// Flings toward the start at twice the first child's width in pixels per
						// second, so a 300 px card gives a velocity of -600.
						requireView().findViewById<RecyclerView>(R.id.npc_list).fling(-requireView().findViewById<RecyclerView>(R.id.npc_list).children.first().width.times(2), 0)
					}
				}
			}
		})
	}
}
