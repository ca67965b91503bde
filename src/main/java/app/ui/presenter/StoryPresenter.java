package app.ui.presenter;

import d.a.n;
import d.a.x0;

import app.scope.ContextScope;
import app.scope.ScopeRoot;
import app.core.ui.view.base.BaseScreenView;

import h.e.a.c.c0.d_2;

import kotlin.jvm.internal.Reflection;

import moxy.MvpPresenter;

import q.b.a.Koin;
import q.b.a.KoinComponent;

public class StoryPresenter<BV extends BaseScreenView> extends MvpPresenter<BV> implements KoinComponent {


    /**
     * The job has no parent, so cancelling it affects only this presenter's coroutines.
     */
    public final n job = new x0(null);

    @Override
    public Koin getKoin() {
        return d_2.a();
    }

    public StoryPresenter() {
        // ScopeRoot must be registered in Koin, or construction fails here.
        ScopeRoot scopeRoot = (ScopeRoot) d_2.a().a.c().a(Reflection.getOrCreateKotlinClass(ScopeRoot.class), null, null);
        // The scope is built and then dropped, since no reference to it is kept.
        new ContextScope(scopeRoot, job);
    }

    public final void reloadStory() {
        // The view state is passed first; the third argument is left to its default, as mask 2
        // marks.
        d_2.a(getViewState(), false, false, 2, null);
        getViewState().reloadScreen();
    }
}
