/*
 * Supplies extra keywords for a command name, and joins a standard keyword array with such extras
 * into one new array, standard entries first.
 */
package com.tortafen.api.voice;

public class VoiceCommandExpendManager {

    /**
     * 透過指令名稱，回傳客製化指令
     * @param commandName
     * @return
     */
    public static String[] getExpendCommands(String commandName) {
        // 正規（標準）及客製指令

        String[] expendCommands = new String[]{};

        // Only "voice_vr_back_to_home" has extras ({"主頁"}); every other name gets an empty array,
        // and a null name throws NullPointerException from the string switch.
        switch (commandName) {
            case "voice_vr_back_to_home":
                expendCommands = getCustomCommands();
                break;
            default:
                break;
        }

        return expendCommands;
    }

    private static String[] getCustomCommands() {
        return new String[]{"主頁"};
    }

    /**
     * 紀錄兩組字串串, 並回傳直接串接結果字串組
     * @param commandList
     * @param customCommands
     * @return
     */
    public static String[] getAllCommands(String[] commandList, String[] customCommands) {
        String[] allCommands;
        try {
            // For example, lengths 2 and 1 give a 3-slot array with the custom entry at index 2.
            int size = commandList.length + customCommands.length;
            allCommands = new String[size];//設定組合陣列的長度

            //把指令集合分別加入組合陣列的最後面
            int count = 0;
            System.arraycopy(commandList, 0, allCommands, count, commandList.length);//起始位置  目標陣列  目標陣列的起始位置  長度
            count = commandList.length;
            System.arraycopy(customCommands, 0, allCommands, count, customCommands.length);
        } catch (NullPointerException npe) {
            // A null for either argument lands here and yields an empty array, discarding the
            // non-null one as well.
            allCommands = new String[]{};
            npe.printStackTrace();
        }
        return allCommands;
    }

}
