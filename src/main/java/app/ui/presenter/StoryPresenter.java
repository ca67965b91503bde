/*
 * Moxy presenter base that is also a Koin component backed by KoinHolder. At construction it
 * fetches ScopeRoot from Koin and builds a ContextScope that joins the root's dispatcher with the
 * presenter's own job.
 */
package app.ui.presenter;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

import app.scope.ContextScope;
import app.scope.ScopeRoot;
import app.common.di.inject.context.KoinHolder;
import app.store.view.base.BaseScreenView;

import kotlin.jvm.internal.Reflection;

import moxy.MvpPresenter;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

public class StoryPresenter<BV extends BaseScreenView> extends MvpPresenter<BV> implements KoinComponent {


    /**
     * The job has no parent, so cancelling it cancels no outer job.
     */
    public final CompletableJob job = JobKt.Job(null);

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public StoryPresenter() {
        // A ScopeRoot definition must be registered in the Koin instance that KoinHolder returns
        // before this presenter is created.
        ScopeRoot scopeRoot = (ScopeRoot) KoinHolder.get().get(Reflection.getOrCreateKotlinClass(ScopeRoot.class), null, null);
        new ContextScope(scopeRoot, job);
    }

    public final void reloadStory() {
        // Unblocks with the second argument at its default, then leaves the screen.
        getViewState().blockInterface(false, false);
        // The interface is unblocked first, and only then does the screen go back.
        getViewState().goBack();
    }
}
