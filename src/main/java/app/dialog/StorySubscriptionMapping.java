/*
 * Table indexed by Story.Type ordinal that gives switch case numbers: DEFAULT maps to 1,
 * SUBSCRIBED to 2, and every other type to 0.
 */
package app.dialog;

import com.privora.domain.model.Story;

public final class StorySubscriptionMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[Story.Type.values().length];

    static {
        $EnumSwitchMapping$0[Story.Type.DEFAULT.ordinal()] = 1;
        $EnumSwitchMapping$0[Story.Type.SUBSCRIBED.ordinal()] = 2;
    }
}
