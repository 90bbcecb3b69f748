package com.lanvavel.moonlight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanvavel.moonlight.databinding.LayoutActionPointBinding
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.viewmodels.UserViewModel
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * Panel showing the player's action points. Without bonus points it is a single full gauge with
 * the stock; with bonus points the gauge shows the bonus share of all points, labelled with the
 * bonus, beside the stock.
 */
class ActionPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding: LayoutActionPointBinding =
        LayoutActionPointBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        updateValues(0, 0)
    }

    fun updateValues(actionPoints: Int, bonusActionPoints: Int) {
        mBinding.isSingleGauge = bonusActionPoints <= 0
        mBinding.stockPA = actionPoints
        mBinding.gaugeValue = bonusActionPoints
        mBinding.gaugeMax = actionPoints + bonusActionPoints
        mBinding.executePendingBindings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        panels.add(this)
        showWallet(get<PlayerData>().session)
    }

    override fun onDetachedFromWindow() {
        panels.remove(this)
        super.onDetachedFromWindow()
    }

    private fun showWallet(session: Session) {
        session.user.player.wallet?.let { wallet ->
            updateValues(wallet.actionPoints, wallet.bonusActionPoints)
        }
    }

    companion object : KoinComponent {
        // Panels currently on screen
        private val panels = mutableSetOf<ActionPointView>()
        private var observedPlayerData: PlayerData? = null

        /**
         * Called at launch: from then on every panel on screen shows the wallet of each session
         * the player data receives, whichever screen fetched it (the launch's user view model, a
         * purchase refresh, a registration). A panel shows the current wallet as soon as it is
         * attached.
         */
        fun setupObserver(userViewModel: UserViewModel) {
            val playerData = get<PlayerData>()
            if (observedPlayerData === playerData) return
            observedPlayerData = playerData

            playerData.observableSession.observeForever { session ->
                panels.forEach { it.showWallet(session) }
            }
        }
    }
}

/**
 * Fills the gauge picture (a clip drawable) to value out of max; a max of 0 shows it empty.
 */
fun setActionPointProgressLevel(gauge: ImageView, value: Int, max: Int) {
    gauge.setImageLevel(if (max > 0) value * 10000 / max else 0)
}
