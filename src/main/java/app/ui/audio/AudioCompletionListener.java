/*
 * Handles the end of playback through the listening presenter that the audio manager holds, if one
 * is set. A track that was PLAYING is marked FINISHED, and then either the play/pause button is
 * refreshed or the next track starts.
 */
package app.ui.audio;

import android.media.MediaPlayer;

import com.privora.presentation.delegate.AudioManager;
import com.privora.presentation.presenter.ListenStoryPresenter;

import app.nav.Navigator;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AudioManager audioManager;

    public AudioCompletionListener(AudioManager audioManager) {
        this.audioManager = audioManager;

    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Navigator listener = audioManager.getListenPresenter();
        if (listener != null) {
            // The listener must be a ListenStoryPresenter or this cast fails.
            ListenStoryPresenter presenter = (ListenStoryPresenter) listener;
            // A completion in any status other than PLAYING changes nothing.
            if (presenter.getAudioStatus() == ListenStoryPresenter.AudioStatus.PLAYING) {
                presenter.setAudioStatus(ListenStoryPresenter.AudioStatus.FINISHED);
                // The next track plays only when both hasAudio and answerRequired are false;
                // otherwise the button shows the playing flag of FINISHED.
                if (presenter.getHasAudio()) {
                    presenter.getViewState().setBtnPlayPauseState(presenter.getAudioStatus().isPlaying());
                } else if (presenter.getAnswerRequired()) {
                    presenter.getViewState().setBtnPlayPauseState(presenter.getAudioStatus().isPlaying());
                } else presenter.playNextTrack();
            }
        }
    }
}
