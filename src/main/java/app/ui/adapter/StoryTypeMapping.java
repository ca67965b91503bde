/*
 * Maps Story.Type ordinals to switch case numbers: PURCHASE maps to 1 and every other type to 0.
 */
package app.ui.adapter;

import com.privora.domain.model.Story;

public final class StoryTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[Story.Type.values().length];

    static {
        $EnumSwitchMapping$0[Story.Type.PURCHASE.ordinal()] = 1;
    }
}
