/*
 * Moxy presenter base in which reloadView only tells the view to hide its bottom sheet.
 */
package app.ui.presenter;

import moxy.MvpPresenter;

import app.store.view.base.BasePopupView;

public class BasePresenter<BV extends BasePopupView> extends MvpPresenter<BV> {

    public final void reloadView() {
        getViewState().hideBottomSheet();
    }

}
