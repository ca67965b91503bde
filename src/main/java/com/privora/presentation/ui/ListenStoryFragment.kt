/*
 * Renders one story for ListenStoryPresenter through the QuestionView callbacks: the story image,
 * an HTML track description, a row of progress images, playback controls and a question sheet. The
 * presenter is built from the storyUid navigation argument, and each button sends its clicks to a
 * ListenStoryClickListener with its own integer. setStoryStatusCount must run before
 * setListeningStoryStatus, because the latter only recolours images that the former created.
 * showQuestion and hideQuestion post their sheet changes on handler, to run 100 ms later, and both
 * use questionFragment.
 */
package com.privora.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.common.di.inject.context.KoinHolder
import app.dialog.AnswersDirections
import app.dialog.ListenStoryFragmentArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.privora.R
import com.privora.presentation.presenter.ListenStoryPresenter
import app.ui.base.BaseFragment
import app.navigation.FragmentNavigator
import app.store.view.QuestionView
import unnamed.ListenStoryClickListener
import kotlinx.android.synthetic.main.fragment_listen_story.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ListenStoryFragment : BaseFragment(), QuestionView {

    @InjectPresenter
    override lateinit var presenter: ListenStoryPresenter
    /**
     * Holds the progress images in the same order as llStoryProgress, so index i in
     * setListeningStoryStatus matches story item i.
     */
    private val statusImages: MutableList<ImageView> = mutableListOf()

    /**
     * The question sheet currently placed in R.id.sheetQuestion. It is set inside showQuestion's
     * delayed task and cleared by hideQuestion's, so it stays null until the first task runs.
     */
    var questionFragment : QuestionBottomSheetFragment? = null

    /** Runs the sheet's delayed changes; what is still pending goes with the view. */
    private val handler = Handler()

    @ProvidePresenter
    fun createPresenter(): ListenStoryPresenter {
        val args = arguments?.let { ListenStoryFragmentArgs.fromBundle(it) }
        // Without arguments or a storyUid, the presenter receives an empty string.
        return ListenStoryPresenter(args?.storyUid ?: "")
    }

    override fun setInterfaceLocale(value: String?) {
        // A null locale value falls back to the BTN_NEXT string resource.
        btnNextBottom.text =
            value ?: getString(R.string.BTN_NEXT)
    }

    override fun openAnswers(storyUid: String) {
        findNavController().navigate(AnswersDirections.goToAnswers(storyUid))
    }

    /**
     * The layout and statusImages are both cleared, so a second call replaces the images shown.
     */
    override fun setStoryStatusCount(count: Int) {
        llStoryProgress.removeAllViews()
        statusImages.clear()
        // All images share one params object. Weight 1 gives each image an equal share of the row,
        // so a count of 4 gives each a quarter, less its margins.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1f
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.story_status_img_horizontal_margin)
        layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0)
        for (i in 0 until count) {
            val imageView = ImageView(requireContext())
            imageView.setImageResource(R.drawable.ic_story_status_without_question_empty)
            imageView.layoutParams = layoutParams
            statusImages.add(imageView)
            llStoryProgress.addView(imageView)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_listen_story, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnClose.setOnClickListener { presenter.reloadStory() }
        btnPrevious.setOnClickListener(ListenStoryClickListener(1, this))
        btnPlayPause.setOnClickListener(ListenStoryClickListener(2, this))
        btnNext.setOnClickListener(ListenStoryClickListener(3, this))
        btnNextBottom.setOnClickListener(ListenStoryClickListener(0, this))

        btnRetry.setOnClickListener(ListenStoryClickListener(5, this))

        tvTrackDescription.setMovementMethod(LinkMovementMethod.getInstance())
    }

    override fun setStoryImage(url: String?) {
        Glide.with(requireContext()).load(url)
            .apply(
                RequestOptions().placeholder(R.drawable.listen_story_img).transform(
                    CenterCrop()
                )
            )
            .into(imgStoryLogo)
    }

    override fun setBtnRetry() {
        updateControls(btnRetry = true)
    }

    /**
     * Every call sets all three views, so each flag left out is false and its view turns INVISIBLE
     * while keeping its space. setBtnRetry, for example, shows retry and hides play/pause and the
     * progress bar.
     */
    private fun updateControls(
        btnPlayPause: Boolean = false,
        btnRetry: Boolean = false,
        progressBar: Boolean = false
    ) {
        this.btnPlayPause.visibility = if (btnPlayPause) View.VISIBLE else View.INVISIBLE
        this.btnRetry.visibility = if (btnRetry) View.VISIBLE else View.INVISIBLE
        this.progressBar.visibility = if (progressBar) View.VISIBLE else View.INVISIBLE
    }

    override fun setTrackDescription(description: String?) {
        // The overload with flags needs API 24 (N), so older devices use the one-argument form.
        // The LinkMovementMethod set in onViewCreated makes links in the result clickable.
        tvTrackDescription.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(description)
        }
    }

    override fun hideQuestion() {
        // Hides the keyboard and drops focus from whichever view holds it before the sheet is
        // removed.
        activity?.currentFocus?.let {
            KoinHolder.hideKeyboard(it)
            it.clearFocus()
        }
        handler.postDelayed({
            questionFragment?.let {
                requireFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.transition_b2t, R.anim.transition_t2b)
                    .remove(it)
                    .commit()
            }
            // Cleared even when no sheet was shown, so a repeated hideQuestion does nothing.
            questionFragment = null
        }, 100)
    }

    override fun showQuestion() {
        activity?.currentFocus?.let {
            KoinHolder.hideKeyboard(it)
            it.clearFocus()
        }
        handler.postDelayed({
            val transaction = requireFragmentManager()
            val fragment = QuestionBottomSheetFragment()
            // Stored before the replace so that a later hideQuestion can find and remove this
            // sheet; each call creates a new sheet.
            questionFragment = fragment
            FragmentNavigator.instance.replaceFragment(transaction, fragment, R.id.sheetQuestion, null, false, true)
        }, 100)
    }

    override fun showNextButton() {
        btnNextBottom.visibility = View.VISIBLE
    }

    override fun itemIsDownloading() {
        updateControls(progressBar = true)
    }

    override fun hideNextButton() {
        // GONE frees the button's space, unlike the INVISIBLE used for the playback controls.
        btnNextBottom.visibility = View.GONE
    }

    override fun setBackgroundColor(gradientStart: Int) {
        setPendingCode(gradientStart)
        root.setBackgroundColor(gradientStart)
    }

    override fun setBtnPlayPauseState(playing: Boolean) {
        updateControls(btnPlayPause = true)
        val drawable = if (playing) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_audio_pause)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_audio_play)
        }
        btnPlayPause.setImageDrawable(drawable)
    }

    override fun setListeningStoryStatus(currentIndex: Int, statusesWithQuestions: List<Int>) {
        val size = statusImages.size
        // Loops over statusImages only, so indices in statusesWithQuestions beyond its size are
        // ignored, and nothing changes before setStoryStatusCount has run.
        for (i in 0 until  size) {
            val hasQuestion = i in statusesWithQuestions
            val resource = when {
                // Items up to and including currentIndex are full. With currentIndex 1, four
                // images and questions at [2], the row reads full, full, empty with question,
                // empty. A currentIndex of -1 leaves every image empty.
                i <= currentIndex -> {
                    when (hasQuestion) {
                        true -> R.drawable.ic_story_status_with_question_full
                        false -> R.drawable.ic_story_status_without_question_full
                    }
                }
                else -> {
                    when (hasQuestion) {
                        true -> R.drawable.ic_story_status_with_question_empty
                        false -> R.drawable.ic_story_status_without_question_empty
                    }
                }
            }
            statusImages[i].setImageResource(resource)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The null token removes every task still pending on this handler, both show and hide
        // sheet changes.
        handler.removeCallbacksAndMessages(null)
    }

}
