/*
 * Tells Moxy that EnterCodeBottomSheetFragment has one presenter field, named "presenter" with a
 * null tag and of type AddingCodePresenter. Moxy gets the instance from providePresenter, which
 * delegates to the fragment's createPresenter. It then passes the instance to bind, which casts it
 * and stores it in the lateinit field.
 */
package com.privora.presentation.ui

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EnterCodeBottomSheetFragment$$PresentersBinder` : PresenterBinder<EnterCodeBottomSheetFragment>() {
  override fun getPresenterFields(): List<PresenterField<in EnterCodeBottomSheetFragment>> {
    val list = ArrayList<PresenterField<in EnterCodeBottomSheetFragment>>(1)
    list.add(EnterCodeBottomSheetPresenterField())
    return list
  }

  inner class EnterCodeBottomSheetPresenterField : PresenterField<EnterCodeBottomSheetFragment>("presenter",
      null, com.privora.presentation.presenter.AddingCodePresenter::class.java) {
    override fun bind(target: EnterCodeBottomSheetFragment, presenter: MvpPresenter<*>) {
      val t: com.privora.presentation.ui.EnterCodeBottomSheetFragment = target
      // The cast throws ClassCastException if Moxy passes any other presenter type.
      t.presenter = presenter as com.privora.presentation.presenter.AddingCodePresenter
    }

    override fun providePresenter(delegated: EnterCodeBottomSheetFragment): MvpPresenter<*> {
      val t: com.privora.presentation.ui.EnterCodeBottomSheetFragment = delegated
      return t.createPresenter()
    }
  }
}
