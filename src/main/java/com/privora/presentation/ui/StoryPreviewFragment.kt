/*
 * Shows a story preview that the presenter drives through the StoryPreviewView callbacks. The
 * presenter is built from the story uid in the navigation arguments. The fragment fills the title,
 * description and type-specific block, and shows progress while loading. It moves to the listen
 * screen once all files are downloaded, and its two buttons delegate to ClickHandler.
 */
package com.privora.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.dialog.ListenStoryDirections
import app.dialog.StoryPreviewFragmentArgs
import app.ui.base.BaseFragment
import app.store.view.StoryPreviewView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.privora.R
import com.privora.domain.model.Story
import com.privora.presentation.presenter.StoryPreviewPresenter
import kotlinx.android.synthetic.main.fragment_story_preview.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class StoryPreviewFragment : BaseFragment(), StoryPreviewView {

    @InjectPresenter
    override lateinit var presenter: StoryPreviewPresenter

    @ProvidePresenter
    fun createPresenter(): StoryPreviewPresenter {
        val storyUid = arguments?.let {
            StoryPreviewFragmentArgs.fromBundle(it).storyUid
        } ?: ""
        return StoryPreviewPresenter(storyUid)
    }

    override fun setBackgroundColor(color: Int) {
        // The colour goes to setPendingCode before the root view is painted with it.
        setPendingCode(color)
        root.setBackgroundColor(color)
    }

    override fun showAllFilesDownloaded(uid: String) {
        // Called once every track has downloaded, it opens the listen screen for that uid.
        findNavController().navigate(ListenStoryDirections.goToListenStory(uid))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_story_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indices must match the branches in ClickHandler: 0 reloads, 1 starts the download.
        btnClose.setOnClickListener(ClickHandler(0, this))
        btnStart.setOnClickListener(ClickHandler(1, this))
    }

    override fun showStory(story: Story) {
        tvTitle.text = story.title
        tvShortDescription.text = story.shortDescription

        val storyType = story.type
        // Any type other than DEFAULT or SUBSCRIBED throws, so the visibility lines below only
        // ever see these two.
        when (storyType) {
            Story.Type.DEFAULT -> {
                tvDefaultTracksDuration.text = story.tracksDuration.toString()
                // A label supplied with the story takes priority; otherwise the plural is chosen
                // by count, so a duration of 1 picks the singular form.
                tvDefaultTracksDurationMetric.text = story.textMinutesLabel
                        ?: resources.getQuantityString(R.plurals.minutes, story.tracksDuration)
                tvDefaultTracksCount.text = story.tracksCount.toString()
                tvDefaultTracksCountMetric.text = story.textTasksLabel
                        ?: resources.getQuantityString(R.plurals.tasks, story.tracksCount)
                tvDefaultFullDescription.text = story.fullDescription
            }
            Story.Type.SUBSCRIBED -> {
                // Subscribed stories show only the cover, center-cropped, with a placeholder until
                // it loads.
                Glide.with(requireContext())
                        .load(story.coverImageUrl)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.listen_story_img)
                                .transform(CenterCrop()))
                        .into(imgSubscribedLogo)
            }
            else -> throw UnsupportedOperationException()
        }
        // Exactly one of the two blocks is visible, which matches the type handled above.
        layoutDefaultType.isVisible = storyType == Story.Type.DEFAULT
        imgSubscribedLogo.isVisible = storyType == Story.Type.SUBSCRIBED
        // A button text supplied with the story overrides the default label.
        btnStartText.text = story.textStartButton ?: getString(R.string.BTN_START)
    }

    override fun blockInterface(loading: Boolean, clickable: Boolean) {
        super.blockInterface(loading, clickable)
        // While loading, the progress bar shows and Start can't be clicked; both are undone when
        // loading ends.
        btnStartProgressBar.isVisible = loading
        btnStart.isClickable = !loading
    }
}
