/*
 * Holds two ordinal lookup tables for switches. Story.Type maps PURCHASE to 1. Story.Status maps
 * NEW, IN_PROGRESS and FINISHED to 1, 2 and 3. Values not listed stay at 0.
 */
package app.ui.download;

import com.privora.domain.model.Story;

public final class StoryStatusMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[Story.Type.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[Story.Type.PURCHASE.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[Story.Status.values().length];
        $EnumSwitchMapping$1[Story.Status.NEW.ordinal()] = 1;
        $EnumSwitchMapping$1[Story.Status.IN_PROGRESS.ordinal()] = 2;
        $EnumSwitchMapping$1[Story.Status.FINISHED.ordinal()] = 3;
    }
}
