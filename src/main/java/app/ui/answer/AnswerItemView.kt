/*
 * Inflates one question-and-answer row, fills its two text views from a pair and shows a fallback
 * label when the answer is empty. A long press on the row passes the answer text to a copy
 * callback.
 */
package app.ui.answer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ids.ViewIds
import com.privora.R
import kotlinx.android.extensions.LayoutContainer

class AnswerItemView(
    context: Context,
    noAnswerLabel: String,
    answer: Pair<String, String>,
    copyListener: (String) -> Unit
) : FrameLayout(context), LayoutContainer {
    /**
     * With attachToRoot true, inflate returns the root passed in, so containerView is this view
     * itself, with the layout added as its child.
     */
    override val containerView: View =
        LayoutInflater.from(context).inflate(R.layout.answer_item_view, this, true)

    init {
        containerView.findViewById<TextView>(ViewIds.tvQuestion).text = answer.first
        containerView.findViewById<TextView>(ViewIds.tvAnswer).apply {
            // The listener is attached to the whole row and receives the raw answer, never the
            // fallback label.
            this@AnswerItemView.containerView.setOnLongClickListener(
                LongClickListener(
                    answer.second,
                    this@AnswerItemView,
                    copyListener
                )
            )
            text = if (answer.second.isNotEmpty()) answer.second else noAnswerLabel
        }
    }

    class LongClickListener(
        private val text: String,
        answerItemView: AnswerItemView,
        val copyListener: (String) -> Unit
    ) : View.OnLongClickListener {

        override fun onLongClick(v: View?): Boolean {
            // An empty answer still consumes the press but copies nothing.
            if (text.isNotEmpty()) {
                copyListener.invoke(text)
            }
            return true
        }
    }
}
