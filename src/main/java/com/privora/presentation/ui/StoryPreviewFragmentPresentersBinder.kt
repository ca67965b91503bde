/*
 * Binds the StoryPreviewPresenter field of StoryPreviewFragment for Moxy. It exposes one
 * PresenterField named "presenter". That field builds the presenter through the fragment's
 * createPresenter and assigns the resulting instance back to the fragment.
 */
package com.privora.presentation.ui

import com.privora.presentation.presenter.StoryPreviewPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `StoryPreviewFragment$$PresentersBinder` : PresenterBinder<StoryPreviewFragment>() {

    override fun getPresenterFields() = mutableListOf<PresenterField<in StoryPreviewFragment>>(
            PresenterFieldBinder()
    )

    inner class PresenterFieldBinder : PresenterField<StoryPreviewFragment>(
            "presenter", null, StoryPreviewPresenter::class.java
    ) {

        override fun bind(delegate: StoryPreviewFragment, presenter: MvpPresenter<*>?) {
            // The cast fails if Moxy supplies a presenter of another class.
            delegate.presenter = presenter as StoryPreviewPresenter
        }

        override fun providePresenter(delegate: StoryPreviewFragment) = delegate.createPresenter()
    }
}
