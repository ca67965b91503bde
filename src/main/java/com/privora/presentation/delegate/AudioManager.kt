/*
 * Tracks per-track download state for one story at a time, saves each missing track's audio into
 * the app's files directory, and plays a saved track with a MediaPlayer. setStory must run first,
 * because the lateinit fields it fills are read by every other download method. downloadAllItems
 * and retryDownloadAllFiles launch on the worker scope and fetch tracks on its background context
 * through getRemoteStoryItemAudio. That method writes the stream to a file and reports through
 * onItemDownloaded or onItemDownloadFailed, which update the status list and notify the
 * presenters. Each callback compares the uid with storyUid, so results for a story that has been
 * replaced are dropped.
 */
package com.privora.presentation.delegate

import android.content.Context
import android.media.MediaPlayer
import app.resource.Resource
import app.scope.handle.StoryRepositoryHandle
import app.ui.audio.AudioCompletionListener
import com.privora.data.repository.StoryRepositoryImpl
import com.privora.presentation.presenter.ListenStoryPresenter
import com.privora.presentation.presenter.StoryPreviewPresenter
import core.presentation.WorkerManager
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class AudioManager(private val context: Context): KoinComponent {

  /**
   * Per-track lifecycle: setStory and retry set IN_QUEUE, the start of a fetch sets IN_PROGRESS,
   * and the outcome sets IS_READY or ERROR.
   */
  enum class DownloadStatus {
    IN_QUEUE,
    IN_PROGRESS,
    IS_READY,
    ERROR
  }

  /**
   * Replaced on each setAudioUrl call, and null when no track could be prepared.
   */
  var mediaPlayer: MediaPlayer? = null

  private val worker: WorkerManager by inject { parametersOf("AudioManager") }
  private val storyInteractor: StoryRepositoryHandle by inject()

  var listenPresenter: ListenStoryPresenter? = null
  var previewPresenter: StoryPreviewPresenter? = null
  /**
   * Identifies the current story; callbacks and loops compare against it to ignore stale work.
   */
  private lateinit var storyUid: String
  private lateinit var tracksUrls: List<String>
  lateinit var itemsDownloadStatus: MutableList<DownloadStatus>

  fun getItemCount(): Int = if (itemsDownloadStatus.isEmpty()) 0 else itemsDownloadStatus.size

  /**
   * For uid "abc" and item 0 this gives "privora_abc_0.mp3".
   */
  fun buildFileName(uid: String, itemNumber: Int) = "privora_${uid}_${itemNumber}.mp3"

  fun setStory(uid: String, tracksUrls: List<String>) {
    this@AudioManager.storyUid = uid
    this@AudioManager.tracksUrls = tracksUrls
    // For three urls this gives [IN_QUEUE, IN_QUEUE, IN_QUEUE], one status per index of
    // tracksUrls.
    this@AudioManager.itemsDownloadStatus = MutableList(tracksUrls.size) { DownloadStatus.IN_QUEUE }
  }

  /**
   * Downloads every item of the story that is not stored yet, one after another.
   * Stops as soon as another story is set.
   */
  fun downloadAllItems(uid: String) {
    if (storyUid != uid) return
    worker.scope.launch {
      // Captured once so the fetch loop keeps using the url list it started with.
      val urls = tracksUrls
      for (itemNumber in itemsDownloadStatus.indices) {
        // Checked before every item, so switching stories mid-loop stops the remaining downloads.
        if (storyUid != uid) return@launch
        val file = File(context.filesDir, buildFileName(uid, itemNumber))
        val isExist = file.exists()
        if (!isExist) file.delete()
        // An existing file counts as ready without a network fetch.
        if (isExist) {
          onItemDownloaded(uid, itemNumber)
        } else {
          withContext(worker.backgroundContext) {
            getRemoteStoryItemAudio(uid, itemNumber, urls[itemNumber])
          }
        }
      }
    }
  }

  fun onItemDownloaded(uid: String, itemNumber: Int) {
    // Guards against indexes beyond the current list and against results for a story that is no
    // longer set.
    if (itemNumber >= getItemCount() || storyUid != uid) return
    itemsDownloadStatus[itemNumber] = DownloadStatus.IS_READY
    listenPresenter?.audioItemDownloaded(uid, itemNumber)
    checkAllFilesDownloaded(uid)
  }

  fun onItemDownloadFailed(uid: String, itemNumber: Int) {
    if (itemNumber >= getItemCount() || storyUid != uid) return
    itemsDownloadStatus[itemNumber] = DownloadStatus.ERROR
    listenPresenter?.downloadingFailed(uid, itemNumber)
    checkAllFilesDownloaded(uid)
  }

  /** Puts the failed items back in the queue and downloads every item waiting there. */
  fun retryDownloadAllFiles(uid: String) {
    // For [IS_READY, ERROR, IN_QUEUE] the list becomes [IS_READY, IN_QUEUE, IN_QUEUE], and then
    // items 1 and 2 are fetched.
    itemsDownloadStatus.forEachIndexed { itemNumber, status ->
      if (status == DownloadStatus.ERROR) setItemStatus(itemNumber, DownloadStatus.IN_QUEUE)
    }
    worker.scope.launch {
      val urls = tracksUrls
      itemsDownloadStatus.forEachIndexed { itemNumber, status ->
        if (storyUid != uid) return@launch
        // Only IN_QUEUE items are fetched; failed items were put back in the queue above.
        if (status == DownloadStatus.IN_QUEUE) withContext(worker.backgroundContext) {
          getRemoteStoryItemAudio(uid, itemNumber, urls[itemNumber])
        }
      }
    }
  }

  fun setItemStatus(itemNumber: Int, status: DownloadStatus) {
    itemsDownloadStatus[itemNumber] = status
  }

  fun checkAllFilesDownloaded(storyUid: String) {
    // ERROR counts as finished, so [IS_READY, ERROR] notifies the preview presenter, while any
    // queued or in-progress item holds the notification back.
    val isAllFilesDownloaded = !itemsDownloadStatus.any {
      it == DownloadStatus.IN_QUEUE || it == DownloadStatus.IN_PROGRESS
    }
    if (isAllFilesDownloaded) previewPresenter?.allFilesDownloaded(storyUid)
  }

  fun getItemStatus(itemNumber: Int) = itemsDownloadStatus[itemNumber]

  /**
   * Returns the requested state, or false when no player has been prepared.
   */
  fun setPlaying(isPlay: Boolean): Boolean {
    val player = mediaPlayer ?: return false
    if (isPlay) player.start() else player.pause()
    return isPlay
  }

  /**
   * Prepares the player on the downloaded file of this track; false when it can't be played.
   */
  fun setAudioUrl(uid: String, itemNumber: Int): Boolean {
    // The old player is released before a new one is built, so only one player holds resources.
    mediaPlayer?.release()
    mediaPlayer = null
    return try {
      mediaPlayer = MediaPlayer().apply {
        setDataSource(File(context.filesDir, buildFileName(uid, itemNumber)).absolutePath)
        setOnCompletionListener(AudioCompletionListener(this@AudioManager))
        prepare()
      }
      true
    } catch (e: Exception) {
      false
    }
  }

  /**
   * Deletes by index from 0 to itemsCount, independent of the current story and its status list.
   */
  suspend fun removeStoryAudios(uid: String, itemsCount: Int) {
    for (itemNumber in 0 until itemsCount) {
      val file = File(context.filesDir, buildFileName(uid, itemNumber))
      if (file.exists()) file.delete()
    }
  }

  private suspend fun getRemoteStoryItemAudio(uid: String, itemNumber: Int, url: String): Resource<InputStream> {
    // Statuses and presenters are updated only for the current story, but the fetch itself still
    // runs.
    if (itemNumber < getItemCount() && storyUid == uid) {
      itemsDownloadStatus[itemNumber] = DownloadStatus.IN_PROGRESS
      listenPresenter?.isAudioDownloading(uid, itemNumber)
      previewPresenter?.someFilesIsDownloading(uid)
    }
    val inputStream = (storyInteractor.repository as StoryRepositoryImpl).getStoryAudioItem(url)
    // A null data field is reported as a failed download.
    inputStream.data?.let {
      val file = File(context.filesDir, buildFileName(uid, itemNumber))
      try {
        it.use { input ->
          file.outputStream().use { out ->
            input.copyTo(out)
          }
        }
        onItemDownloaded(uid, itemNumber)
      } catch (e: Exception) {
        // A partial file is removed so that a later downloadAllItems does not take it as ready.
        if (file.exists()) file.delete()
        onItemDownloadFailed(uid, itemNumber)
      }
    } ?: onItemDownloadFailed(uid, itemNumber)
    // The returned stream has already been read and closed by use.
    return inputStream
  }
}
