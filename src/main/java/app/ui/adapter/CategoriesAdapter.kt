/*
 * Shows one RecyclerView row per Category, each row holding a title and a horizontally paging
 * ViewPager whose pages come from a StoryListCallbacks built from that category's stories. Story
 * clicks from any page reach the single storyClickListener given to the adapter. The page each row
 * was on is kept in scrollPositions by category uid: it is saved when a row is recycled and
 * restored when a row is bound. Each bind also hands a ScrollPositionCallback built on this
 * adapter to the pager's page-change listener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.answers.model.Category
import com.privora.presentation.adapter.ScrollPositionCallback
import com.privora.R
import com.privora.domain.model.Story
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.category_item_view.*
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.ViewPagerOverScrollDecorAdapter

class CategoriesAdapter(
    private val context: Context,
    private val viewHeight: Int,
    private val storyClickListener: (Story) -> Unit
) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

    /**
     * Filled from outside; each index is one row, and getItemCount reads its size.
     */
    val categories = mutableListOf<Category>()
    /**
     * Last pager page per category uid, written when a row is recycled and read on bind, with page
     * 0 used when no entry exists.
     */
    val scrollPositions = mutableMapOf<String?, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_item_view, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val titleText = categories[position].name
        holder.bind(
            uid = categories[position].uid,
            title = titleText,
            storyListCallbacks = StoryListCallbacks(context, categories[position].stories, storyClickListener),
            viewHeight = viewHeight,
            savedScrollPosition = scrollPositions[categories[position].uid] ?: 0,
            scrollCallback = ScrollPositionCallback(this)
        )
    }

    override fun getItemCount(): Int = categories.size

    /**
     * Saves the page before the holder is reused, so a row scrolled away and back reopens on that
     * page; holders with a null uid save nothing.
     */
    override fun onViewRecycled(holder: CategoriesAdapter.CategoryViewHolder) {
        val storyList = holder.currentUid
        if (storyList != null) {
            scrollPositions[storyList] = holder.viewPager.currentItem
        }
        super.onViewRecycled(holder)
    }

    class CategoryViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        var currentUid: String? = null

        fun bind(
            uid: String?,
            title: String?,
            storyListCallbacks: StoryListCallbacks,
            viewHeight: Int,
            savedScrollPosition: Int,
            scrollCallback: (String?, Int) -> Unit
        ) {
            // Forces every row to the height passed to the adapter; the cast needs the row to be
            // laid out by a RecyclerView.
            val params = containerView.layoutParams as RecyclerView.LayoutParams
            params.height = viewHeight
            containerView.layoutParams = params
            currentUid = uid
            tvTitle.text = title
            viewPager.clipToPadding = false
            val context = containerView.context
            // 35dp side padding, converted to pixels
            val sidePadding = (context.resources.displayMetrics.densityDpi * 35f / 160).toInt()
            // At 480 dpi this gives 480 * 35 / 160 = 105 px per side; with clipToPadding off,
            // neighbouring pages are drawn inside that padding.
            viewPager.setPadding(sidePadding, 0, sidePadding, 0)
            HorizontalOverScrollBounceEffectDecorator(ViewPagerOverScrollDecorAdapter(viewPager))
            viewPager.addOnPageChangeListener(PageChangeListener(scrollCallback, uid))
            viewPager.adapter = storyListCallbacks
            // A saved page past the end, such as 5 with 3 stories, is ignored and the pager stays
            // on its default page.
            if (savedScrollPosition < storyListCallbacks.count) {
                viewPager.currentItem = savedScrollPosition
            }
        }
    }
}
