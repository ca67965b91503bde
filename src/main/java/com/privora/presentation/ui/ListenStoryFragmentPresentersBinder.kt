/*
 * Tells Moxy that ListenStoryFragment has one presenter field, named "presenter" with a null tag
 * and of type ListenStoryPresenter. providePresenter builds the instance through the fragment's
 * createPresenter, so the storyUid argument is read there. bind casts the instance and stores it
 * in the fragment's overridden lateinit presenter.
 */
package com.privora.presentation.ui

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ListenStoryFragment$$PresentersBinder` : PresenterBinder<ListenStoryFragment>() {
  override fun getPresenterFields(): List<PresenterField<in ListenStoryFragment>> {
    val list = ArrayList<PresenterField<in ListenStoryFragment>>(1)
    list.add(ListenStoryPresenterField())
    return list
  }

  inner class ListenStoryPresenterField : PresenterField<ListenStoryFragment>("presenter", null,
      com.privora.presentation.presenter.ListenStoryPresenter::class.java) {
    override fun bind(target: ListenStoryFragment, presenter: MvpPresenter<*>) {
      val t: com.privora.presentation.ui.ListenStoryFragment = target
      t.presenter = presenter as com.privora.presentation.presenter.ListenStoryPresenter
    }

    override fun providePresenter(delegated: ListenStoryFragment): MvpPresenter<*> {
      val t: com.privora.presentation.ui.ListenStoryFragment = delegated
      return t.createPresenter()
    }
  }
}
