package com.tortafen.vr.api.jsfg;

/**
 * Pairs a main rule with an optional target rule. A null target means commands are written
 * unchanged. A main command holding the "<>" placeholder makes the item multi-field.
 */
public class JsgfItem {

    private JsgfSubItem mMainItem;
    private JsgfSubItem mTargetItem;
    private boolean isMutileFiled;

    public JsgfItem(JsgfSubItem mainItem, JsgfSubItem targetItem) {
        mMainItem = mainItem;
        mTargetItem = targetItem;
        for (String command : mainItem.getCommnadList()) {
            isMutileFiled |= command.contains("<>");
        }
    }

    public JsgfItem(JsgfSubItem mainItem) {
        this(mainItem, null);
    }

    public JsgfSubItem getMainItem() {
        return mMainItem;
    }

    public JsgfSubItem getTargetItem() {
        return mTargetItem;
    }

    public boolean getIsMutileField() {
        return isMutileFiled;
    }
}
