package com.privora.presentation.presenter

import app.scope.handle.AnswersProvider
import app.scope.handle.StoryRepositoryHandle
import app.ui.presenter.BasePresenter
import app.store.view.QuestionBottomSheetView
import moxy.InjectViewState
import org.koin.core.KoinComponent
import org.koin.core.inject

@InjectViewState
class QuestionPresenter : BasePresenter<QuestionBottomSheetView>(), KoinComponent {

    val storyInteractor: StoryRepositoryHandle by inject()
    val answersInteractor: AnswersProvider by inject()

    override fun attachView(view: QuestionBottomSheetView?) {
        super.attachView(view)

        //получаем номер текущего вопроса
        val count = storyInteractor.getCount()

        //получаем сюжет
        val story = storyInteractor.getStory()

        //проставляем локализацию
        viewState.setInterfaceLocale(story?.textDoneButton, story?.textAnswerPlaceholder)

        //проставляем вопрос
        story?.tracksInfo?.get(count)?.question?.let { viewState.setQuestion(it) }

        //получаем сохраненные данные
        val answers = answersInteractor.getAnswers().answers

        //проставляем ответ на текущий вопрос
        val answer = answers?.get(count)
        viewState.setAnswer(answer)

        //проверяем, показать ли нижнюю шторку или только ее часть
        if (!answer.isNullOrEmpty()) {
            viewState.showBottomSheetCollapsed()
        } else {
            viewState.showBottomSheet()
        }
    }

}
