/*
 * Routes clicks on the story preview screen by a fixed index. Index 0 asks the fragment's
 * presenter to reload the story. Index 1 passes the loaded story's track URLs to the audio manager
 * and starts downloading them, or shows an unknown error if no story has loaded yet.
 */
package com.privora.presentation.ui

import android.view.View
import com.privora.R

class ClickHandler(private val index: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> (target as StoryPreviewFragment).presenter.reloadStory()
            1 -> {
                (target as StoryPreviewFragment).presenter.let {
                    val story = it.story
                    if (story != null) {
                        // At most the first three tracks are passed to the audio manager
                        val storyTracksCount = story.tracksCount.let { if (it < 3) it else 3 }
                        it.audioManager.setStory(
                                it.storyUid,
                                it.story!!.tracksInfo.subList(0, storyTracksCount).map { it.trackUrl.orEmpty() }
                        )
                        it.audioManager.downloadAllItems(it.storyUid)
                    } else {
                        it.viewState.showError(R.string.ERROR_UNKNOWN)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
