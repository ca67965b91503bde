/*
 * Connects SplashActivity to Moxy through one presenter field, named presenter with no tag, of
 * type SplashPresenter. providePresenter builds it with the activity's factory method, and bind
 * stores it in the activity's lateinit field before onStart calls initApp.
 */
package com.privora.presentation.ui

import com.privora.presentation.presenter.SplashPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SplashActivity$$PresentersBinder` : PresenterBinder<SplashActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SplashActivity>> {
        val presentersList = java.util.ArrayList<PresenterField<in SplashActivity>>(1)
        presentersList.add(SplashPresenterBinding())
        return presentersList
    }

    class SplashPresenterBinding : PresenterField<SplashActivity>("presenter", null, SplashPresenter::class.java) {


        override fun bind(target: SplashActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SplashPresenter
        }

        override fun providePresenter(delegateTarget: SplashActivity): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

    }

}
