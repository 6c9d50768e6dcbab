/*
 * Opens an app's store page, and converts between ASCII digits and Chinese numerals.
 * NumberTransform swaps digits for numerals one by one in either direction, and transform spells
 * out a digit string with place and group units.
 */
package com.tortafen.vr.model

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class Utility {
	companion object {
		fun passToGooglePlay(context: Context, packageName: String) {
			// Tries the market scheme first and falls back to the web store page only when no
			// activity handles it.
			try {
				context.startActivity(
						Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + packageName)
						)
				)
			} catch (anfe: ActivityNotFoundException) {
				context.startActivity(
						Intent(
								Intent.ACTION_VIEW,
								Uri.parse(
										"https://play.google.com/store/apps/details?id="
												+ packageName
								)
						)
				)
			}
		}
	}

	internal class NumberTransform {
		companion object {
			private val number = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
			private var words = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
			private val digits = arrayOf("", "十", "百", "千")
			private val units = arrayOf("", "萬", "億", "萬億")

			/**
			 * Replaces each numeral character with its digit on its own, e.g. 三五 becomes 35; place
			 * characters such as 十 are left unchanged.
			 */
			fun wordReplaceNumber(data: String): String {
				var data = data

				val size = words.size
				for (i in 0 until size) {
					data = data.replace(words[i], number[i])
				}

				return data
			}

			fun numberReplaceWord(data: String): String {
				var data = data
				val size = number.size
				for (i in 0 until size) {
					data = data.replace(number[i], words[i])
				}
				return data
			}

			fun isContainsNumber(data: String): Boolean {
				val regex = ".*[0-9].*"
				return Regex(regex).matches(data)
			}

			fun checkIsNumbers(x: String?): Boolean {
				if (x == null) return false
				val arr = x.toCharArray()
				for (c in arr) {
					if (c < '0' || c > '9')
						return false
				}
				return true
			}

			fun transform(data: String?): String {
				if (data == null) {
					return ""
				}
				if (data.isEmpty()) {
					return ""
				}

				if (!checkIsNumbers(data)) {
					return ""
				}

				// Sixteen digits make at most four groups of four, one for each entry in units.
				if (data.length > 16) {
					return ""
				}

				val realSize = data.length
				// Leading zeros are stripped; an all-zero input leaves nothing, so no group runs
				// and the result is empty.
				var pos = 0
				while (pos < realSize) {
					if (data[pos] != '0') {
						break
					}
					pos++
				}
				val trimmed = data.substring(pos)
				var size = trimmed.length
				// Groups of four are taken from the left, and the first holds the remainder: 12345
				// gives quotient 2 and groups 1 and 2345, read 一萬二千三百四十五.
				val remainder = size % 4
				var quotient = size / 4
				if (remainder > 0)
					quotient++
				var result = ""
				pos = 0
				for (i in quotient downTo 1) {
					val currentPos = pos
					pos = pos + (if (i == quotient && remainder != 0) remainder else 4)
					val sub = trimmed.substring(currentPos, pos)
					size = sub.length
					for (index in 0 until size) {
						val ch = sub.substring(index, index + 1).toInt()
						// A zero emits one 零 only when the next digit in its group is nonzero and
						// 零 is not already last, e.g. 10001 gives 一萬零一.
						if (ch == 0) {
							if (index < size - 1) {
								val checkBefore = sub.substring(index + 1, index + 2).toInt() > 0
								if (checkBefore && !result.endsWith("零"))
									result += "零"
							}
							continue
						} else if (ch == 1) {
							// The 一 is dropped only in the tens place at the start or after 零, so
							// 12 reads 十二 but 1012 reads 一千零十二.
							if (!result.endsWith("零") && result.isNotEmpty() || index != size - 2) {
								result += words[ch]
							}
						} else {
							result += words[ch]
						}
						result += digits[size - index - 1]
					}
					// A group of all zeros adds no unit, so 100000000 reads 一億.
					if (sub.toInt() != 0)
						result += units[i - 1]
				}
				return result
			}
		}
	}
}
