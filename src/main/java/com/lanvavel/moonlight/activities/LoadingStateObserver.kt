package com.lanvavel.moonlight.activities

import android.view.View
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import kotlinx.android.synthetic.main.activity_story.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * While the story's next moment loads, its answers and moves are locked, and the loader shows
 * once the load outlasts the grace period
 */
class LoadingStateObserver(private val activity: StoryActivity) : Observer<Boolean> {
    override fun onChanged(loading: Boolean?) {
        val isLoading = loading == true
        activity.loadingCoroutineJob?.cancel()
        activity.story_responses_layout.isEnabled = !isLoading
        activity.story_place_transitions_layout.isEnabled = !isLoading
        activity.loadingCoroutineJob = GlobalScope.launch(Dispatchers.Main) {
            if (isLoading) delay(Config.LOADING_SCREEN_GRACE_PERIOD)
            activity.findViewById<View>(R.id.master_loader).visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
