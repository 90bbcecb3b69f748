/*
 * Shows one NPC's detail popup: the caller sets npc and ending before the popup appears, then
 * onViewCreated binds the npc, picks its portrait and sets the three ending checkboxes from
 * ending. The action button is hidden for the "ivan" entry. For other entries it opens that NPC's
 * app, passing the ApiService keys as extras, or a store listing when that app is not installed.
 */
package com.lanvavel.moonlight.fragments.vampire

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentMenuVampiresDescriptionBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.Endings
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.otherwise
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import kotlinx.android.synthetic.main.fragment_menu_vampires_description.*
import java.util.NoSuchElementException

class MenuVampiresDescriptionFragment : CommonPopup() {
	lateinit var mBinding : FragmentMenuVampiresDescriptionBinding

	var npc: Npc? = null
	var ending: Endings? = null

	/**
	 * The binding is stored before its root is returned, so initialize can set mBinding.npc once
	 * the view exists.
	 */
	override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?) = FragmentMenuVampiresDescriptionBinding.inflate(inflater, container, false).also { mBinding = it }.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initialize()
		ending?.run {
			positive_end.isChecked = positive
			neutral_end.isChecked = neutral
			negative_end.isChecked = negative
		} ?: otherwise { }
	}

	// Key of the first Config.NPC entry with the given name
	private fun npcId(name: String): Int {
		// Throws when the name is absent, so every name passed from initialize must be a value in
		// Config.NPC.
		for((key, value) in Config.NPC) if(value == name) return key
		throw NoSuchElementException("Collection contains no element matching the value.")
	}

	private fun initialize() {
		npc?.run {
			mBinding.npc = this
			// Branches are tested in order, each calling npcId, which scans Config.NPC again; an
			// id that matches none keeps the image from the layout.
			when(id) {
				npcId("vladimir") -> npc_image.setImageResource(R.drawable.pnj_standard_vladimir)
				npcId("beliath") -> npc_image.setImageResource(R.drawable.pnj_standard_beliath)
				npcId("ivan") -> npc_image.setImageResource(R.drawable.pnj_standard_ivan)
				npcId("aaron") -> npc_image.setImageResource(R.drawable.pnj_standard_aaron)
				npcId("raphael") -> npc_image.setImageResource(R.drawable.pnj_standard_raphael)
				npcId("ethan") -> npc_image.setImageResource(R.drawable.pnj_standard_ethan)
			}
			if(Config.NPC[id] == "ivan") npc_action.visibility = View.GONE
			else {
				// The drawable name is built from the NPC's config name, so "aaron" gives
				// btn_connect_aaron_xml.
				npc_action.setBackgroundResource(npc_action.resources.getIdentifier("btn_connect_" + Config.NPC[id] + "_xml", "drawable", parentActivity?.get()?.packageName))
				npc_action.setOnSingleClickListener {
					val packageToLaunch = "com.lanvavel.moonlight.${Config.NPC[id]}"
					// getLaunchIntentForPackage returns null when no launchable app with that
					// package is installed, which leads to the store branch.
					val launchIntent = npc_action.context?.packageManager?.getLaunchIntentForPackage(packageToLaunch)
					if(launchIntent != null) {
						launchIntent.apply {
							putExtra("private_key", ApiService.privateKey)
							putExtra("public_key", ApiService.publicKey)
						}
						startActivity(launchIntent)
					}
					else {
						val referer = "ivanProduction_${ApiService.publicKey}"
						try {
							startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageToLaunch&referrer=$referer".toUri()))
						} catch(e: ActivityNotFoundException) {
							startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageToLaunch&referrer=$referer".toUri()))
						}
					}
				}
			}
		}
	}
}
