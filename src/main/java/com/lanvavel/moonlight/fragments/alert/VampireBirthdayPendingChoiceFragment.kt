/*
 * Shows a popup that lets the player pick a vampire for a pending anniversary bonus, then credits
 * the bonus to the chosen one. The bonus travels in the fragment arguments, and the horizontal
 * list is built from Config.NPC rather than from player data. Tapping an entry calls validate,
 * which closes the popup and passes the choice to VampireBirthdayService. The companion flag
 * isOpen is set in alertSelf and cleared in closeSelf, so other code can tell whether such a popup
 * is showing. Back does not dismiss it, and it has no navigation buttons.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.adapters.MenuVampiresItemAdapter
import com.lanvavel.moonlight.databinding.FragmentNeilReleaseChoiceBinding
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.TweakableFragment
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration
import com.lanvavel.moonlight.fragments.vampire.StartSnapHelper
import com.lanvavel.moonlight.models.entities.AnniversaryPendingBonus
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.PublicNpc
import com.lanvavel.moonlight.models.viewmodels.NeilReleaseViewModel
import com.lanvavel.moonlight.services.VampireBirthdayService
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VampireBirthdayPendingChoiceFragment() : BasePopupFragment() {
    // Kept in the arguments, so the fragment the system recreates still has it
    constructor(pendingBonus: AnniversaryPendingBonus) : this() { arguments = Bundle().apply { putParcelable("pendingBonus", pendingBonus) } }
    /**
     * Read from the arguments on each access; the !! throws if the fragment was built with only
     * the no-argument constructor.
     */
    private val pendingBonus get() = requireArguments().getParcelable<AnniversaryPendingBonus>("pendingBonus")!!

    companion object {
        /**
         * Shared by every instance: it is true from alertSelf until closeSelf runs.
         */
        var isOpen = false
    }

    override var isClosableOnBack: Boolean = false

    private val mPlayerData: PlayerData = getKoin().rootScope.get()
    private lateinit var mBinding: FragmentNeilReleaseChoiceBinding
    private val mVampireBirthdayViewModel: NeilReleaseViewModel by sharedViewModel()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentNeilReleaseChoiceBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attach adapter
        mBinding.npcList.adapter = MenuVampiresItemAdapter().apply {
            // Each map entry becomes an Npc whose id is the key and whose name is the capitalized
            // value, so an entry with value "lucy" is listed as "Lucy".
            this.publicNpcs = (Config.NPC.map { npc -> PublicNpc(npc = Npc(id = npc.key, name = npc.value.capitalize())) }).toList()
            // The capitalized display name, not the id, is what reaches validate and the bonus
            // service.
            this.onClickNpc = { npc, _ ->
                validate(npc.name)
            }
        }

        val startSnapHelper = StartSnapHelper()
        mBinding.npcList.layoutManager = LinearLayoutManager(parentActivity?.get(), RecyclerView.HORIZONTAL, false)
        // Deferred until after layout, so the children exist and have widths; the snap helper is
        // attached only while no fling listener is set yet.
        mBinding.npcList.post {
            if (mBinding.npcList.onFlingListener == null)
                startSnapHelper.attachToRecyclerView(mBinding.npcList)

            mBinding.npcList.children.firstOrNull()?.run {
                // The argument is a velocity in pixels per second, not a distance: a first child
                // 200 px wide gives a fling of -400 toward the start of the list.
                mBinding.npcList.fling(-mBinding.npcList.children.first().width * 2, 0)
            }
        }
    }

    override fun setupNavigationButtons(): NavigationButtonsConfiguration = NavigationButtonsConfiguration.NONE

    private fun validate(vampire: String) {
        // Closing comes first, which also clears isOpen before the bonus is credited.
        closeSelf(true)
        VampireBirthdayService.creditBonus(viewLifecycleOwner, mPlayerData, mVampireBirthdayViewModel, pendingBonus, vampire)
    }

    override fun alertSelf(context: FragmentActivity): TweakableFragment {
        isOpen = true
        return super.alertSelf(context)
    }

    override fun closeSelf(userInteraction: Boolean) {
        super.closeSelf(userInteraction)
        isOpen = false
    }
}
