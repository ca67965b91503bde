/*
 * Builds one ViewPager page per story, using the purchase layout for PURCHASE stories and the
 * default layout for every other type. Each page shows the story's title and short description,
 * tints its card background with the story's colour, and loads the cover image through Glide.
 * Clicks go to onStoryClick: in the purchase layout only the details button reacts, while in the
 * default layout the whole page does. Each page view is its own key object, added to the container
 * in instantiateItem and removed in destroyItem. CategoriesAdapter sets one of these as the
 * adapter of each row's pager.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.privora.R
import com.privora.domain.model.Story
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.fragment_story_item_default.view.*
import kotlinx.android.synthetic.main.fragment_story_item_purchase.view.*

class StoryListCallbacks(
    private val context: Context,
    private val stories: List<Story>,
    val onStoryClick: (Story) -> Unit
) : PagerAdapter() {

    override fun getCount(): Int = stories.size

    // instantiateItem returns the page view itself, so a page matches its key only by identity.
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val story = stories[position]
        val itemView = when (story.type) {
            Story.Type.PURCHASE -> {
                val itemView = inflater.inflate(R.layout.fragment_story_item_purchase, container, false)
                itemView.tvPurchaseTitle.text = story.title
                itemView.tvPurchaseShortDescription.text = story.shortDescription
                // Color.parseColor takes strings like #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for an unknown colour string.
                val backgroundColor = Color.parseColor(story.backgroundColor)
                // BlendModeColorFilter needs API 29 or higher, so older devices use the PorterDuff
                // overload; in both cases SRC_ATOP tints only the drawn pixels, keeping the
                // background's shape.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    itemView.purchaseContent.background.setColorFilter(
                        BlendModeColorFilter(backgroundColor, BlendMode.SRC_ATOP)
                    )
                } else {
                    itemView.purchaseContent.background.setColorFilter(
                        backgroundColor,
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                // Shows the placeholder while the cover loads, then center-crops the image into
                // the logo view.
                Glide.with(itemView.context)
                    .load(story.coverImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.listen_story_img).transform(CenterCrop()))
                    .into(itemView.imgPurchaseStoryLogo)
                // Uses the story's own button label, falling back to the default details string
                // when it is null.
                itemView.tvPurchaseDetailsButton.text =
                    story.textDetailsButton ?: itemView.context.getString(R.string.BTN_DETAILS)
                itemView.tvPurchaseDetailsButton.setOnClickListener(StoryDetailClickListener(story))
                itemView
            }
            else -> {
                val itemView = inflater.inflate(R.layout.fragment_story_item_default, container, false)
                itemView.tvStoryNew.text = story.textNewStatusLabel ?: itemView.context.getString(R.string.STORY_STATUS_NEW)
                // Status NEW shows both the badge icon and its label; FINISHED shows only the
                // finished icon; any other status hides all three.
                val needToShowNew = story.status == Story.Status.NEW
                itemView.ivStoryNew.visibility = if (needToShowNew) View.VISIBLE else View.GONE
                itemView.tvStoryNew.visibility = if (needToShowNew) View.VISIBLE else View.GONE
                itemView.ivStoryFinished.visibility = if (story.status == Story.Status.FINISHED) View.VISIBLE else View.GONE
                itemView.tvTitle.text = story.title
                itemView.tvShortDescription.text = story.shortDescription
                val backgroundColor = Color.parseColor(story.backgroundColor)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    itemView.content.background.setColorFilter(
                        BlendModeColorFilter(backgroundColor, BlendMode.SRC_ATOP)
                    )
                } else {
                    itemView.content.background.setColorFilter(
                        backgroundColor,
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                Glide.with(itemView.context)
                    .load(story.coverImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.listen_story_img).transform(CenterCrop()))
                    .into(itemView.imgStoryLogo)
                // The default page is clickable as a whole, unlike the purchase page where only
                // the details button is.
                itemView.setOnClickListener(StoryClickListener(story))
                itemView
            }
        }
        // The page must be attached here because the pager only displays what the adapter adds;
        // the same view is returned as the key that isViewFromObject compares.
        container.addView(itemView)
        return itemView
    }

    // Requires each inflated page root to be a FrameLayout, because the key is cast to it before
    // removal.
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        (container as ViewPager).removeView(any as FrameLayout)
    }

    // Reporting every page as gone makes the pager rebuild all its pages whenever the data set
    // changes.
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    // Both listeners keep the story captured when the page was built and call the same
    // onStoryClick; they differ only in which view they are attached to.
    inner class StoryClickListener(private val story: Story) : View.OnClickListener {
        override fun onClick(v: View?) {
            onStoryClick(story)
        }
    }

    inner class StoryDetailClickListener(private val story: Story) : View.OnClickListener {
        override fun onClick(v: View?) {
            onStoryClick(story)
        }
    }
}
