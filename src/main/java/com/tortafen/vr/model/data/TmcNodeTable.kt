/*
 * Maps free-text road names to one canonical highway or expressway name. A fixed table of alias
 * groups is filled once at construction, with each group's first entry as the name to report, and
 * checkTMCNode scans the groups in insertion order for the first whose aliases contain the query
 * text.
 */
package com.tortafen.vr.model.data

class TmcNodeTable {

    /**
     * Each inner list is one road; index 0 is the canonical name returned by checkTMCNode, and the
     * rest are written or spoken variants. Group order sets match priority.
     */
    private val highwayList = arrayListOf<List<String>>()

    init {
        highwayList.add(listOf("國道1號", "中山高", "1號國道", "一號國道", "國道一號"))
        highwayList.add(listOf("國道2號", "2號國道", "二號國道", "國道二號"))
        highwayList.add(listOf("國道3號", "北二高", "3號國道", "三號國道", "國道三號"))
        // Placed after the 國道3號 group, so a query such as 國道3 resolves to 國道3號, not 國道3甲.
        highwayList.add(listOf("國道3甲", "3甲國道", "三甲國道", "國道三甲"))
        highwayList.add(listOf("汐五高架"))
        highwayList.add(listOf("台2己"))
        highwayList.add(listOf("國道4號", "4號國道", "四號國道", "國道四號"))
        highwayList.add(listOf("國道5號", "5號國道", "五號國道", "國道五號"))
        highwayList.add(listOf("國道6號", "6號國道", "六號國道", "國道六號"))
        highwayList.add(listOf("國道8號", "8號國道", "八號國道", "國道八號"))
        highwayList.add(listOf("國道10號", "10號國道", "國道十號", "十號國道"))
        highwayList.add(listOf("快速公路62號", "快速道路62號", "62快速公路", "62號快速公路", "62快速道路", "62號快速道路", "快速公路六十二號", "快速道路六十二號", "六十二快速公路", "六十二號快速公路", "六十二快速道路", "六十二號快速道路"))
        highwayList.add(listOf("快速公路64號", "快速道路64號", "64快速公路", "64號快速公路", "64快速道路", "64號快速道路", "快速公路六十四號", "快速道路六十四號", "六十四快速公路", "六十四號快速公路", "六十四快速道路", "六十四號快速道路"))
        highwayList.add(listOf("快速公路66號", "快速道路66號", "66快速公路", "66號快速公路", "66快速道路", "66號快速道路", "快速公路六十六號", "快速道路六十六號", "六十六快速公路", "六十六號快速公路", "六十六快速道路", "六十六號快速道路"))
        highwayList.add(listOf("快速公路68號", "快速道路68號", "68快速公路", "68號快速公路", "68快速道路", "68號快速道路", "快速公路六十八號", "快速道路六十八號", "六十八快速公路", "六十八號快速公路", "六十八快速道路", "六十八號快速道路"))
        highwayList.add(listOf("快速公路72號", "快速道路72號", "72快速公路", "72號快速公路", "72快速道路", "72號快速道路", "快速公路七十二號", "快速道路七十二號", "七十二快速公路", "七十二號快速公路", "七十二快速道路", "七十二號快速道路"))
        highwayList.add(listOf("快速公路74號", "快速道路74號", "74快速公路", "74號快速公路", "74快速道路", "74號快速道路", "快速公路七十四號", "快速道路七十四號", "七十四快速公路", "七十四號快速公路", "七十四快速道路", "七十四號快速道路"))
        // Follows the 74號 group, so 快速公路74 matches that group first; only text found solely in
        // these aliases, such as 74甲, reaches this one.
        highwayList.add(listOf("快速公路74號甲", "快速道路74號甲", "74甲快速公路", "74號甲快速公路", "74甲快速道路", "74號甲快速道路", "快速公路七十四號甲", "快速道路七十四號甲", "七十四甲快速公路", "七十四號甲快速公路", "七十四甲快速道路", "七十四號甲快速道路"))
        highwayList.add(listOf("快速公路76號", "快速道路76號", "76快速公路", "76號快速公路", "76快速道路", "76號快速道路", "快速公路七十六號", "快速道路七十六號", "七十六快速公路", "七十六號快速公路", "七十六快速道路", "七十六號快速道路"))
        highwayList.add(listOf("快速公路78號", "快速道路78號", "78快速公路", "78號快速公路", "78快速道路", "78號快速道路", "快速公路七十八號", "快速道路七十八號", "七十八快速公路", "七十八號快速公路", "七十八快速道路", "七十八號快速道路"))
        highwayList.add(listOf("快速公路82號", "快速道路82號", "82快速公路", "82號快速公路", "82快速道路", "82號快速道路", "快速公路八十二號", "快速道路八十二號", "八十二快速公路", "八十二號快速公路", "八十二快速道路", "八十二號快速道路"))
        highwayList.add(listOf("快速公路84號", "快速道路84號", "84快速公路", "84號快速公路", "84快速道路", "84號快速道路", "快速公路八十四號", "快速道路八十四號", "八十四快速公路", "八十四號快速公路", "八十四快速道路", "八十四號快速道路"))
        highwayList.add(listOf("快速公路86號", "快速道路86號", "86快速公路", "86號快速公路", "86快速道路", "86號快速道路", "快速公路八十六號", "快速道路八十六號", "八十六快速公路", "八十六號快速公路", "八十六快速道路", "八十六號快速道路"))
        highwayList.add(listOf("快速公路88號", "快速道路88號", "88快速公路", "88號快速公路", "88快速道路", "88號快速道路", "快速公路八十八號", "快速道路八十八號", "八十八快速公路", "八十八號快速公路", "八十八快速道路", "八十八號快速道路"))
        highwayList.add(listOf("南港連絡道", "南港聯絡道"))

    }

    /**
     * Matching is substring-wise with the query as the needle, so partial input like 中山 returns
     * 國道1號 via 中山高; an empty query therefore hits the first group, and text found in no alias
     * yields an empty string.
     */
    fun checkTMCNode(data: String): String {
        return highwayList.firstOrNull { it.any { it.contains(data) } }?.get(0) ?: ""
    }

}
