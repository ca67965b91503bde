package com.privora.presentation.presenter

import com.privora.domain.interactor.AnswersInteractor
import com.privora.domain.interactor.StoryInteractor
import app.ui.presenter.BasePresenter
import com.privora.presentation.view.BottomSheetView
import moxy.InjectViewState
import org.koin.core.KoinComponent
import org.koin.core.inject

@InjectViewState
class QuestionPresenter : BasePresenter<BottomSheetView>(), KoinComponent {

    private val storyInteractor: StoryInteractor by inject()
    private val answersInteractor: AnswersInteractor by inject()

    override fun attachView(view: BottomSheetView?) {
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
        val answer = answers[count]
        viewState.setAnswer(answer)

        //проверяем, показать ли нижнюю шторку или только ее часть
        if (!answer.isNullOrEmpty()) {
            viewState.showBottomSheetCollapsed()
        } else {
            viewState.showBottomSheet()
        }
    }

}
