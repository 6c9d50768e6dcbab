/*
 * Builds the text of a JSGF grammar in one pass inside the constructor. The text opens with a
 * header that names the grammar and leaves a public rule open. Next comes that rule's body, an
 * alternation of every item's main rule. Then come one rule per item and, where an item has one, a
 * rule for its target. toString returns the built text.
 */
package com.tortafen.vr.api.jsfg;

public class JsgfCreator {

    StringBuilder mStringBuilder;

    /**
     * The order is required: the header ends with "=", so getMainCommand's alternation must come
     * directly after it and before the per-item rules. With items a and b, the text continues
     * "<a>|<b>;" and then "<a>=...;".
     */
    public JsgfCreator(String fileName, JsgfItem... jsgfItems) {
        mStringBuilder = new StringBuilder();
        mStringBuilder.append(getHeader(fileName));
        mStringBuilder.append(getMainCommand(jsgfItems));

        for (JsgfItem jsgfItem : jsgfItems) {
            mStringBuilder.append(getEachCommand(jsgfItem));
        }
    }

    private String getHeader(String fileName) {
        StringBuilder builder = new StringBuilder();

        builder.append("#JSGF V1.0;");
        builder.append("\n\n");
        builder.append("grammar ").append(fileName).append(";");
        builder.append("\n\n");
        // The public rule is left open after "=" and a newline; getMainCommand supplies its body.
        builder.append("public <").append(fileName).append("> =");
        builder.append("\n");

        return builder.toString();
    }

    private String getEachCommand(JsgfItem item) {

        JsgfSubItem mainItem = item.getMainItem();
        JsgfSubItem targetItem = item.getTargetItem();

        boolean isTarget = false;

        if (targetItem != null) {
            isTarget = true;
        }

        boolean isMutileFiled = item.getIsMutileField();
        String targetName = null;

        if (isTarget)
            targetName = targetItem.getName();

        StringBuilder builder = new StringBuilder();
        builder.append("<");
        builder.append(mainItem.getName());
        builder.append(">");
        builder.append("=");

        // Without multi-field, the target reference is appended, so "play " with target song
        // becomes "play <song>". With multi-field, each "<>" is replaced, so "play <> now" becomes
        // "play <song> now".
        for (String command : mainItem.getCommnadList()) {
            if (isTarget) {
                String targetCommand = "<" + targetItem.getName() + ">";
                if (!isMutileFiled) {
                    command = command + targetCommand;
                } else {
                    command = command.replace("<>", targetCommand);
                }
            }
            builder.append(command);
            builder.append("|");
        }
        builder.append(";");
        builder.append("\n");

        if (isTarget) {
            builder.append("<");
            builder.append(targetName);
            builder.append(">");
            builder.append("=");
            for (String command : targetItem.getCommnadList()) {
                builder.append(command);
                builder.append("|");
            }
            builder.append(";");
            builder.append("\n");
        }

        // Drops the "|" before each ";", so "<a>=x|y|;" becomes "<a>=x|y;"; an empty command list
        // gives "<a>=;".
        return builder.toString().replace("|;", ";");
    }

    private String getMainCommand(JsgfItem[] jsgfItems) {
        StringBuilder builder = new StringBuilder();

        for (JsgfItem item : jsgfItems) {
            builder.append("<");
            builder.append(item.getMainItem().getName());
            builder.append(">");
            builder.append("|");
        }

        // With no items the body is just ";".
        return builder.append(";").toString().replace("|;", ";");
    }

    @Override
    public String toString() {
        return mStringBuilder.toString();
    }
}
