/*
 * Shows a popup with a horizontal list of NPCs from a view model shared with the activity, keeping
 * only entries whose npc type is "flirt". Tapping an entry opens a description popup that receives
 * the tapped npc and ending. Each time the LiveData emits, the observer resets the list data, the
 * click handler and the layout manager. It then posts work that attaches the snap helper once and
 * flings the list back toward its start.
 */
package com.lanvavel.moonlight.fragments.vampire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.adapters.MenuVampiresItemAdapter
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.viewmodels.NpcViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MenuVampiresFragment : CommonPopup() {
    /**
     * Koin scopes this view model to the host activity, so other fragments of that activity read
     * the same NPC data.
     */
    private val mViewModel by sharedViewModel<NpcViewModel>()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_menu_vampires, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MenuVampiresItemAdapter()
        requireView().findViewById<RecyclerView>(R.id.npc_list).adapter = adapter
        // Created once per view, so every later emission reuses the same helper.
        val helper = StartSnapHelper()

        mViewModel.getNpc().observe(viewLifecycleOwner, {

            adapter.publicNpcs = it.filter { it.npc.type == "flirt" }
            adapter.onClickNpc = { npc, ending ->
                openNewPopup(MenuVampiresDescriptionFragment().apply {
                    this.npc = npc
                    this.ending = ending
                })
            }

            requireView().findViewById<RecyclerView>(R.id.npc_list).layoutManager = LinearLayoutManager(parentActivity?.get(), LinearLayoutManager.HORIZONTAL, false)
            // Posting waits for layout, so children exist and their widths are measured.
            requireView().findViewById<RecyclerView>(R.id.npc_list).post {
                // Attaching sets the fling listener, so this null check stops a second attach on
                // later emissions.
                if (requireView().findViewById<RecyclerView>(R.id.npc_list).onFlingListener == null) {
                    helper.attachToRecyclerView(requireView().findViewById(R.id.npc_list))
                }
                if (requireView().findViewById<RecyclerView>(R.id.npc_list).children.firstOrNull() != null) {
                    // The velocity is twice the first child's width in pixels per second, and
                    // negative. A width of 300 gives fling(-600, 0), toward the list start.
                    requireView().findViewById<RecyclerView>(R.id.npc_list).fling(-requireView().findViewById<RecyclerView>(R.id.npc_list).children.first().width * 2, 0)
                }
            }
        })

    }
}
