/*
 * Shows the user's story categories in a vertical list or, when there are none, buttons to add a
 * code by QR scan or by typing it. The bsMenu bottom sheet hosts the menu, code-entry and
 * QR-scanner fragments. A tint view behind the sheet follows the sheet's slide through
 * bottomSheetCallback, unless tintEnabled has been cleared. The presenter pushes data in through
 * setCategories, and the menu calls back through the NavigationCallbacks overrides, most of which
 * navigate with NavigationDirections. Scrolling the list fades and then hides the logo, and the
 * camera permission is requested before the QR scanner opens.
 */
package com.privora.presentation.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.answers.model.Category
import app.nav.NavigationCallbacks
import app.ui.adapter.CategoriesAdapter
import app.dialog.DialogHelper
import app.dialog.NavigationDirections
import app.ui.base.BaseFragment
import app.navigation.FragmentNavigator
import app.store.view.CategoriesView
import app.common.di.inject.context.KoinHolder
import app.permission.request.QuickPermissionsRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.privora.R
import com.privora.presentation.presenter.StoriesPresenter
import kotlinx.android.synthetic.main.fragment_stories.*
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import unnamed.StoriesActionHandler

class StoriesFragment : BaseFragment(), CategoriesView, NavigationCallbacks {

  @InjectPresenter
  override lateinit var presenter: StoriesPresenter

  /**
   * Assigned in onViewCreated, so handleBackPress, hideMenuSheet and onDestroyView rely on the
   * view having been created first.
   */
  private lateinit var bottomSheetMenu: BottomSheetBehavior<View>

  // Whether the tint follows the menu sheet; reset to true after every state change
  private var tintEnabled = true

  /**
   * Stays null until the first non-empty category list arrives, then is reused for every later
   * update on this fragment.
   */
  private var categoryAdapter: CategoriesAdapter? = null

  private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
    // The tint is hidden only once the sheet is fully hidden. Every state change, hidden or not,
    // re-arms tintEnabled, so clearing it suppresses the tint for a single transition.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        if (tintEnabled) {
          tintBackground.visibility = View.GONE
        }
      }
      tintEnabled = true
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
      if (tintEnabled) {
        tintBackground.visibility = View.VISIBLE
        // The tint opacity tracks the sheet position directly: a slideOffset of 0.5 gives alpha
        // 0.5.
        tintBackground.alpha = slideOffset
      }
    }
  }

  private val scrollListener = object : RecyclerView.OnScrollListener() {

    // Running sum of vertical scroll deltas, used as the list's scroll position. Down-scrolls add
    // to it and up-scrolls subtract from it.
    private var totalDy = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      totalDy += dy
      updateLogoAlpha(totalDy)
    }

  }

  /**
   * Puts the tint state back as if the sheet had closed: re-arms tintEnabled and removes the
   * overlay.
   */
  val permissionDeniedMethod: () -> Unit = {
    tintEnabled = true
    tintBackground.visibility = View.GONE
  }

  @ProvidePresenter
  fun providePresenter(): StoriesPresenter {
    return StoriesPresenter()
  }

  override fun handleBackPress() {
    // Back closes an expanded menu sheet first. Only when the sheet is not expanded does the
    // default back handling run.
    if (bottomSheetMenu.state == BottomSheetBehavior.STATE_EXPANDED) {
      hideMenuSheet()
    } else {
      super.handleBackPress()
    }
  }

  private fun presentEnterCodeSheet() {
    FragmentNavigator.instance.replaceFragment(requireFragmentManager(), EnterCodeBottomSheetFragment(), R.id.bsMenu, null, false, true)
  }

  private fun openQrScannerWithPermission() {
    // Runs only once the camera permission is granted, and puts the QR scanner fragment into the
    // bottom sheet container.
    val onOk: () -> Unit = { FragmentNavigator.instance.replaceFragment(requireFragmentManager(), QRScannerBottomSheetFragment(), R.id.bsMenu, null, false, true) }

    // The rationale, permanently-denied and denied outcomes are each routed to a
    // StoriesActionHandler bound to this fragment.
    runWithPermissions(
        Manifest.permission.CAMERA,
        options = QuickPermissionsOptions(
            rationaleMethod = StoriesActionHandler(2, this),
            permanentDeniedMethod = StoriesActionHandler(1, this),
            permissionsDeniedMethod = StoriesActionHandler(0, this)
        ),
        callback = onOk
    )
  }

  /**
   * Cancel abandons the permission request, and the retry button asks the library to proceed with
   * it again.
   */
  fun showPermissionRationaleDialog(assistant: QuickPermissionsRequest) {
    DialogHelper.showDialog(
        requireContext(),
        getString(R.string.PERMISSION_CAMERA),
        false,
        R.string.ALERT_BTN_CANCEL,
        { assistant.cancel() },
        R.string.ALERT_BTN_TRY_AGAIN,
        { assistant.proceed() })
  }

  /**
   * Used when the user can no longer be prompted. The second button sends them to the app's system
   * settings so they can grant the camera there.
   */
  fun showPermissionSettingsDialog(assistant: QuickPermissionsRequest) {
    DialogHelper.showDialog(
        requireContext(),
        getString(R.string.PERMISSION_CAMERA),
        false,
        R.string.ALERT_BTN_CANCEL,
        { assistant.cancel() },
        R.string.ALERT_BTN_SETTINGS,
        { assistant.openAppSettings() })
  }

  private fun showMenuSheet() {
    // A fresh menu fragment is built on each call and reports its clicks back to this fragment.
    val bottomSheetFragment = MenuBottomSheetFragment()
    bottomSheetFragment.setMenuClickListener(this)
    FragmentNavigator.instance.replaceFragment(requireFragmentManager(), bottomSheetFragment, R.id.bsMenu, null, false, true)
  }

  override fun openListenStory(id: String) {
    findNavController().navigate(NavigationDirections.goToListenStory(id))
  }

  override fun openStoryPreview(id: String) {
    findNavController().navigate(NavigationDirections.goToStoryPreview(id))
  }

  override fun openOnboarding() {
    findNavController().navigate(NavigationDirections.goToOnboarding())
  }

  /**
   * Despite the name, this opens the restore-purchases destination.
   */
  override fun openStory() {
    findNavController().navigate(NavigationDirections.goToRestorePurchases())
  }

  override fun openLibrary() {
    // The tint is left alone for the next sheet transition while the code-entry sheet replaces the
    // current content.
    tintEnabled = false
    presentEnterCodeSheet()
  }

  override fun openProfile() {
    val context = requireContext()
    val appPackageName = context.getString(R.string.app_market_package)
    try {
      // The store link is market_link followed by the package name. If no app can handle it, the
      // ActivityNotFoundException branch opens the same package on market_site_link instead.
      var intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.market_link) + appPackageName))
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      context.startActivity(intent)
    } catch (anfe: android.content.ActivityNotFoundException) {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.market_site_link) + appPackageName))
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      context.startActivity(intent)
    }
  }

  /**
   * Leads to the privacy policy screen.
   */
  override fun openSettings() {
    findNavController().navigate(NavigationDirections.goToPrivacyPolicy())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_stories, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    KoinHolder.setActivityStatusBar(this, ContextCompat.getColor(requireContext(), R.color.colorWhite))

    rvCategories.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    rvCategories.addOnScrollListener(scrollListener)
    // Constructing the decorator attaches the bounce effect to the list, so the instance does not
    // need to be kept.
    VerticalOverScrollBounceEffectDecorator(RecyclerViewOverScrollDecorAdapter(rvCategories))

    bottomSheetMenu = BottomSheetBehavior.from(bsMenu)
    // The sheet is hidden before the callback is registered, so this initial hide does not go
    // through the tint logic.
    hideMenuSheet()
    bottomSheetMenu.addBottomSheetCallback(bottomSheetCallback)

    imgLogo.setOnClickListener { showMenuSheet() }
    tintBackground.setOnClickListener { hideMenuSheet() }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The sheet may still be settling when the screen goes; its callback must not reach this view.
    bottomSheetMenu.removeBottomSheetCallback(bottomSheetCallback)
  }

  override fun setCategories(categories: List<Category>) {
    if (categories.isNotEmpty()) {
      setCategoriesVisible(true)
      if (categoryAdapter == null) {
        // The size argument is getScreenHeight() integer-divided by 4, then multiplied by 3. For
        // example, 1920 gives 1440. Item clicks are forwarded to the presenter.
        categoryAdapter = CategoriesAdapter(requireContext(), getScreenHeight() / 4 * 3) { presenter.openStory(it) }
      }
      // After the view is recreated, the new RecyclerView has no adapter, so the retained adapter
      // is attached again.
      if (rvCategories.adapter == null) {
        rvCategories.adapter = categoryAdapter
      }
      // The list contents are replaced in place and fully redrawn, not diffed.
      categoryAdapter!!.categories.clear()
      categoryAdapter!!.categories.addAll(categories)
      categoryAdapter!!.notifyDataSetChanged()
    } else {
      setCategoriesVisible(false)
      // The click listeners are re-set on every empty update. Unlike openLibrary, manual entry
      // from here does not clear tintEnabled.
      btnAddCodeByQR.setOnClickListener { openQrScannerWithPermission() }
      btnAddCodeByEnter.setOnClickListener { presentEnterCodeSheet() }
    }
  }

  private fun setCategoriesVisible(visible: Boolean) {
    // The list and the add-code buttons are never shown together.
    rvCategories.isVisible = visible
    llAddCodeButtons.isVisible = !visible
  }

  private fun updateLogoAlpha(totalDy: Int) {
    // The logo fades linearly over the first 100 px of scroll and disappears from there on. For
    // example, totalDy 40 gives alpha 0.6, and 100 or more hides it.
    imgLogo.isVisible = totalDy < 100
    if (totalDy < 100) {
      imgLogo.alpha = (100 - totalDy).toFloat() / 100
    }
  }

  override fun openPurchase(code: String) {
    findNavController().navigate(NavigationDirections.goToPurchase(code))
  }

  override fun openAnswers(link: String) {
    findNavController().navigate(NavigationDirections.goToAnswers(link))
  }

  private fun hideMenuSheet() {
    // Setting the state to hidden fires bottomSheetCallback, which removes the tint unless it has
    // been suppressed.
    bottomSheetMenu.state = BottomSheetBehavior.STATE_HIDDEN
  }

}
