/*
 * Maps AudioManager.DownloadStatus ordinals to switch case numbers: IN_QUEUE 1, IN_PROGRESS 2,
 * ERROR 3 and IS_READY 4, with any status not listed left at 0.
 */
package app.ui.download;

import com.privora.presentation.delegate.AudioManager;

public final class DownloadStatusMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[AudioManager.DownloadStatus.values().length];

    static {
        $EnumSwitchMapping$0[AudioManager.DownloadStatus.IN_QUEUE.ordinal()] = 1;
        $EnumSwitchMapping$0[AudioManager.DownloadStatus.IN_PROGRESS.ordinal()] = 2;
        $EnumSwitchMapping$0[AudioManager.DownloadStatus.ERROR.ordinal()] = 3;
        $EnumSwitchMapping$0[AudioManager.DownloadStatus.IS_READY.ordinal()] = 4;
    }
}
