/*
 * Shows a story's finishing screen: title, congratulations, HTML epilog and one row per answer.
 * The presenter is built from the storyUid navigation argument. It drives the screen through the
 * StoryView callbacks that set the locale, background, story info and answers. Close reloads the
 * story and restart is forwarded to the presenter. Each answer row's callback copies the given
 * text to the system clipboard and confirms with a short toast.
 */
package com.privora.presentation.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.ui.adapter.ScrollEdgeDetector
import app.dialog.AnswersFragmentArgs
import app.dialog.StoryPreviewDirections
import app.ui.answer.AnswerItemView
import app.ui.base.BaseFragment
import app.store.view.StoryView
import com.privora.R
import com.privora.domain.model.Story
import com.privora.presentation.presenter.AnswersPresenter
import kotlinx.android.synthetic.main.fragment_answers.*
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AnswersFragment : BaseFragment(), StoryView {

    @InjectPresenter
    override lateinit var presenter: AnswersPresenter

    @ProvidePresenter
    fun providePresenter(): AnswersPresenter {
        // Without arguments the presenter gets an empty uid instead of failing on fromBundle.
        return AnswersPresenter(arguments?.let { AnswersFragmentArgs.fromBundle(it).storyUid } ?: "")
    }

    override fun setInterfaceLocale(locale: String?) {
        // A null locale falls back to the bundled BTN_RESTART resource.
        btnRestart.text = locale ?: getString(R.string.BTN_RESTART)
    }

    override fun openStoryPreview(uid: String) {
        findNavController().navigate(StoryPreviewDirections.goToStoryPreview(uid))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(R.layout.fragment_answers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnClose.setOnClickListener { presenter.reloadStory() }

        btnRestart.setOnClickListener {
            presenter.onRestartClicked()
        }

        // LinkMovementMethod makes the links inside the epilog HTML respond to taps.
        tvEpilog.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setBackgroundColor(color: Int) {
        setPendingCode(color)
        root.setBackgroundColor(color)
    }

    override fun setStoryInfo(story: Story) {
        tvTitle.text = story.title
        tvCongrats.text = story.congrats
        // Android N (API 24) and later use the flagged overload; older releases only have the
        // single-argument form.
        tvEpilog.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(story.epilog, Html.FROM_HTML_MODE_COMPACT)
        else Html.fromHtml(story.epilog)
    }

    override fun setAnswers(noAnswerLabel: String?, answers: List<Pair<String, String>>) {
        // Old rows are cleared first so repeated calls replace the list instead of appending
        // duplicates.
        llAnswers.removeAllViews()
        // A null label falls back to the without-answer string, which is passed to every row.
        val label = noAnswerLabel ?: getString(R.string.WITHOUT_ANSWER)
        answers.forEach { answer: Pair<String, String> ->
            llAnswers.addView(
                AnswerItemView(
                    requireContext(),
                    label,
                    answer
                ) {
                    // AnswerItemView passes the string to copy into this callback.
                    copyToClipboard(it)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.TOAST_ANSWER_COPIED),
                        Toast.LENGTH_SHORT
                    ).show()
                })
        }

        // Adds a bounce over-scroll effect to the answers scroll view; this runs again on every
        // setAnswers call.
        VerticalOverScrollBounceEffectDecorator(ScrollEdgeDetector(scrollViewContent))
    }

    private fun copyToClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
        // The type check skips copying if the service is missing or is not a ClipboardManager.
        if (clipboard is ClipboardManager) {
            // "Copied text" is only the clip's label; the answer text is its content.
            clipboard.setPrimaryClip(ClipData.newPlainText("Copied text", text))
        }
    }
}
