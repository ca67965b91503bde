/*
 * Forwards a view click to the ListenStoryFragment's presenter according to eventType: 0, 3 and 4
 * play the next track, 1 goes back or restarts, 2 toggles play/pause, and 5 retries the download.
 * The fragment is cast on each click, and any other code throws NullPointerException.
 */
package unnamed

import android.view.View
import com.privora.presentation.delegate.AudioManager
import com.privora.presentation.presenter.ListenStoryPresenter
import com.privora.presentation.ui.ListenStoryFragment

/**
 * Реализация обработчика нажатий
 */
class ListenStoryClickListener(
        val eventType: Int,
        val fragment: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (eventType) {
            0 -> {
                (fragment as ListenStoryFragment).presenter.playNextTrack()
            }
            //клик по кнопке
            1 -> {
                val presenter = (fragment as ListenStoryFragment).presenter

                // Only a downloaded track has a player position worth checking; otherwise the
                // track counts as being at its start.
                val trackReady = presenter.audioManager.getItemStatus(presenter.currentIndex) ==
                        AudioManager.DownloadStatus.IS_READY
                //если трек проигран не дальше 3 секунд, переходим к предыдущему
                val isAtStart = if (trackReady) {
                    val player = presenter.audioManager.mediaPlayer
                    // A missing player or a position of at most 3000 ms counts as the start. For
                    // example, 2500 ms goes back a track and 3500 ms restarts the current one.
                    player == null || player.currentPosition <= 3000
                } else true

                // Index 0 can never go back, so the first track is always restarted.
                val usePrevious = presenter.currentIndex > 0 && isAtStart

                presenter.analytics.reportEvent(
                        if (usePrevious) {
                            "PREVIOUS_TRACK"
                        } else "TO_BEGIN_TRACK",
                        presenter.analytics.storyParams(presenter.story, presenter.audioStatus == ListenStoryPresenter.AudioStatus.FINISHED)
                )

                // The index is moved before showCurrentTrack is called, and showCurrentTrack gets
                // usePrevious as its flag.
                if (usePrevious) {
                    presenter.selectTrack(presenter.currentIndex - 1)
                }

                presenter.showCurrentTrack(usePrevious)
            }
            2 -> {
                val presenter = (fragment as ListenStoryFragment).presenter

                // The state returned by setPlaying, not the requested one, is the one stored and
                // shown.
                val currentPlayingStatus = presenter.audioManager.setPlaying(
                        !presenter.audioStatus.isPlaying
                )

                presenter.audioStatus = if (currentPlayingStatus) {
                    ListenStoryPresenter.AudioStatus.PLAYING
                } else ListenStoryPresenter.AudioStatus.PAUSED

                //устанавливаем новое состояние
                presenter.viewState.setBtnPlayPauseState(
                        presenter.audioStatus.isPlaying
                )
            }
            3, 4 -> {
                (fragment as ListenStoryFragment).presenter.playNextTrack()
            }
            5 -> {
                val presenter = (fragment as ListenStoryFragment).presenter
                // Marks the error as shown, sets the status to playing and shows the downloading
                // state before it retries every file of the story.
                presenter.errorShown = true
                presenter.audioStatus = ListenStoryPresenter.AudioStatus.PLAYING
                presenter.viewState.itemIsDownloading()
                presenter.audioManager.retryDownloadAllFiles(presenter.storyUid)
            }
            else -> throw NullPointerException()
        }
    }
}
