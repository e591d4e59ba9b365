/*
 * Maps numeric plan codes to display data: string resources, uppercased titles, icon and color
 * drawables, next-code chains, tier values and event labels. Each method is a stateless lookup,
 * mostly a when over literal codes with a fallback branch. Several methods build on others:
 * getDisplayText combines getUpperCaseLabel and getLabelForCode with further resources, and the
 * one-line aliases forward to getIconResForCode, getColorResForCode, getAltLabel, getIndexedLabel,
 * getCodeSummary and getCodeDescription. The icon methods, and one getStatusLabel branch, read a
 * preference through HealthPrefs and CommonUtils on each call, so their result can change when
 * that preference changes.
 */
package app.util2

import app.text.FormatHelper
import text.FormatterUtils
import textutil.TextAppender
import app.params.decodeString
import strings.BuilderText
import app.util.CommonUtils
import app.weight.HealthPrefs
import android.app.Activity
import android.content.Context

object CodeLabelHelper {

	/** The event label of an exercise: its index in the workout and its time, as "index->time". */
	@JvmStatic
	fun buildLabel(exerciseIndex: Int, exerciseTime: Long): String = "$exerciseIndex->$exerciseTime"

	/**
	 * Picks one of three string resources by the last digit of the code. Codes ending in 1 or 4
	 * get the first, 2 or 5 the second, and 3 or 6 the third, across the 100001 to 100046 and
	 * 110011 to 110043 lists. For example, 100025 falls in the second group, and following
	 * getNextCode from 100024 visits the three groups in order. Unlisted codes, such as 110051,
	 * return an empty string without calling the context.
	 */
	@JvmStatic
	fun getLabelForCode(context: Context, code: Long): String {
		return when (code) {
			100001L, 100011L, 100021L, 100031L, 100041L,
			100014L, 100024L, 100034L, 100044L,
			110011L, 110021L, 110031L, 110041L -> {
				context.getString(2131951700)
			}
			100002L, 100012L, 100022L, 100032L, 100042L,
			100015L, 100025L, 100035L, 100045L,
			110012L, 110022L, 110032L, 110042L -> {
				context.getString(2131952265)
			}
			100003L, 100013L, 100023L, 100033L, 100043L,
			100016L, 100026L, 100036L, 100046L,
			110013L, 110023L, 110033L, 110043L -> {
				context.getString(2131951672)
			}
			else -> ""
		}
	}

	/**
	 * Only 100001, 100002 and 100003 have their own color resource. Every other code, including
	 * the 2000xx and 1100xx codes, shares the resource of 100001. getLevelBackground forwards
	 * here.
	 */
	@JvmStatic
	fun getColorResForCode(code: Long): Int {
		return when (code) {
			100001L -> 2131100812
			100002L -> 2131100813
			100003L -> 2131100814
			else    -> 2131100812
		}
	}

	/**
	 * Looks the tier up in a map literal that is built on each call. A missing key yields null,
	 * and the elvis operator substitutes the default. For example, tier 0 gives 3400 and tier 5 is
	 * absent, so it gives 3000. Tier 366 is listed with the same 3000, so a result of 3000 does
	 * not show whether the tier was listed. No key is negative, so every negative tier also gives
	 * 3000.
	 */
	@JvmStatic
	fun getTierValue(tier: Int): Int {
		// Tiers not listed fall back to 3000
		return mapOf(
			0 to 3400,
			1 to 6067,
			2 to 4067,
			3 to 67,
			4 to 3733,
			7 to 1272,
			8 to 2400,
			12 to 857,
			15 to 1412,
			17 to 2400,
			18 to 2667,
			20 to 3200,
			21 to 2556,
			23 to 5366,
			24 to 2477,
			25 to 2400,
			26 to 6400,
			27 to 2866,
			28 to 2833,
			29 to 1400,
			30 to 2400,
			33 to 854,
			34 to 2400,
			35 to 1400,
			36 to 1067,
			39 to 2733,
			40 to 1733,
			42 to 8000,
			46 to 9133,
			47 to 3067,
			48 to 3733,
			49 to 3067,
			50 to 2733,
			51 to 2733,
			53 to 2033,
			61 to 5840,
			62 to 450,
			63 to 3300,
			64 to 4533,
			65 to 950,
			66 to 2366,
			67 to 5800,
			69 to 2600,
			70 to 3067,
			76 to 2733,
			78 to 2733,
			80 to 2000,
			82 to 3067,
			83 to 2000,
			87 to 933,
			88 to 3366,
			91 to 3400,
			92 to 3400,
			109 to 467,
			120 to 18067,
			121 to 1600,
			124 to 6067,
			125 to 420,
			127 to 1700,
			128 to 4067,
			129 to 2700,
			130 to 2733,
			133 to 2300,
			136 to 1333,
			140 to 1067,
			141 to 4733,
			143 to 1400,
			144 to 1400,
			149 to 67,
			155 to 5400,
			158 to 6000,
			167 to 1366,
			178 to 3366,
			179 to 2733,
			180 to 2733,
			181 to 67,
			182 to 67,
			183 to 6067,
			184 to 4133,
			185 to 4050,
			186 to 4867,
			187 to 2840,
			188 to 2333,
			189 to 6467,
			190 to 3400,
			191 to 10200,
			192 to 2200,
			193 to 2867,
			194 to 3267,
			195 to 5867,
			196 to 67,
			197 to 67,
			198 to 1400,
			199 to 1400,
			200 to 1400,
			201 to 1400,
			202 to 1400,
			203 to 1400,
			204 to 1400,
			205 to 1400,
			206 to 1400,
			209 to 2733,
			211 to 1733,
			212 to 3813,
			214 to 1733,
			215 to 1733,
			217 to 5267,
			218 to 67,
			219 to 67,
			220 to 4467,
			221 to 2800,
			222 to 1400,
			223 to 2933,
			224 to 2640,
			226 to 1565,
			227 to 1565,
			238 to 6159,
			239 to 1400,
			240 to 1400,
			247 to 4267,
			248 to 4267,
			249 to 4733,
			250 to 1075,
			251 to 3750,
			252 to 5267,
			253 to 2266,
			254 to 3733,
			255 to 3733,
			256 to 3066,
			257 to 5912,
			258 to 1333,
			259 to 1400,
			260 to 1400,
			261 to 2067,
			262 to 2067,
			263 to 2467,
			264 to 1333,
			265 to 67,
			266 to 2733,
			267 to 2733,
			268 to 2067,
			269 to 2067,
			270 to 3400,
			271 to 3400,
			272 to 2200,
			273 to 2200,
			274 to 2733,
			275 to 1000,
			276 to 3800,
			280 to 3733,
			281 to 3733,
			282 to 4933,
			298 to 3067,
			299 to 3067,
			305 to 67,
			306 to 67,
			307 to 67,
			308 to 67,
			322 to 1733,
			325 to 67,
			330 to 2067,
			331 to 2067,
			332 to 67,
			333 to 67,
			334 to 67,
			363 to 2033,
			365 to 2300,
			366 to 3000,
			367 to 7133,
			368 to 3050,
			369 to 3050,
			371 to 2200,
			372 to 4133,
			373 to 3600,
			374 to 3400,
			389 to 5500,
			390 to 4067,
			391 to 6550,
			392 to 4467,
			393 to 4467,
			394 to 4033,
			395 to 5200,
			396 to 5200,
			397 to 4067,
			398 to 67,
			399 to 67,
			400 to 1400,
			411 to 3000,
			430 to 67,
			432 to 5467,
			433 to 1733,
			440 to 2733,
			441 to 6733,
			442 to 3400,
			443 to 3400,
			444 to 5400,
			448 to 2733,
			449 to 4000,
			450 to 1800,
			451 to 857,
			480 to 1400,
			486 to 1733,
			511 to 3867,
			512 to 3867,
			513 to 2933,
			559 to 5200,
			586 to 2067,
			587 to 2067,
			740 to 3875,
			741 to 2700,
			742 to 3400,
			743 to 3417,
			744 to 3417,
			745 to 3366,
			746 to 2333,
			747 to 3200,
			748 to 3400,
			749 to 3400,
			750 to 1055,
			751 to 3400,
			752 to 3400,
			753 to 2550,
			754 to 4067,
			755 to 4067,
			756 to 3067,
			757 to 3067,
			758 to 6067,
			759 to 6067,
			760 to 6067,
			761 to 3067,
			762 to 3067,
			763 to 4033,
			764 to 3100,
			765 to 3000,
			766 to 2200,
			767 to 2667,
			768 to 2600,
			769 to 3636,
			770 to 2033,
			771 to 2467,
			772 to 3400,
			773 to 2867,
			774 to 1525,
			775 to 2733,
			776 to 3400,
			777 to 2040,
			778 to 1900,
			779 to 1900,
			780 to 1972,
			781 to 4778,
			782 to 2467,
			783 to 8867,
			784 to 3400,
			785 to 3400,
			786 to 5733,
			787 to 2920,
			788 to 67,
			789 to 1864,
			790 to 1864
		)[tier] ?: 3000
	}

	/**
	 * Only the first three codes are uppercased. They format resource 2131952294 with a
	 * decodeString argument and then apply Kotlin's locale-invariant uppercase(). The other codes
	 * return their resource text as stored. In the 110051 to 110058 and 110061 to 110068 runs,
	 * codes four apart share a resource; for example, 110052 and 110056 both use 2131953027.
	 * Unlisted codes return an empty string, which getDisplayText passes on as one of its parts.
	 */
	@JvmStatic
	fun getUpperCaseLabel(context: Context, code: Long): String {
		return when (code) {
			100001L -> context.getString(2131952294, decodeString("", "")).uppercase()
			100002L -> context.getString(2131952294, decodeString("", "")).uppercase()
			100003L -> context.getString(2131952294, decodeString("", "")).uppercase()
			100011L, 100012L, 100013L, 100014L, 100015L, 100016L,
			110011L, 110012L, 110013L -> {
				context.getString(2131951687)
			}
			100021L, 100022L, 100023L, 100024L, 100025L, 100026L,
			110021L, 110022L, 110023L -> {
				context.getString(2131951692)
			}
			100031L, 100032L, 100033L, 100034L, 100035L, 100036L,
			110031L, 110032L, 110033L -> {
				context.getString(2131951649)
			}
			100041L, 100042L, 100043L,
			110041L, 110042L, 110043L -> {
				context.getString(2131952292)
			}
			100044L, 100045L, 100046L -> {
				context.getString(2131951912)
			}
			110051L -> context.getString(2131952331)
			110052L -> context.getString(2131953027)
			110053L -> context.getString(2131952801)
			110054L -> context.getString(2131951703)
			110055L -> context.getString(2131952331)
			110056L -> context.getString(2131953027)
			110057L -> context.getString(2131952801)
			110058L -> context.getString(2131951703)
			110061L -> context.getString(2131951698)
			110062L -> context.getString(2131953028)
			110063L -> context.getString(2131952332)
			110064L -> context.getString(2131952198)
			110065L -> context.getString(2131951698)
			110066L -> context.getString(2131953028)
			110067L -> context.getString(2131952332)
			110068L -> context.getString(2131952198)
			else -> ""
		}
	}

	/**
	 * Chains are three codes long for the 1000xx codes and for 110011 to 110043 (x1 to x2 to x3,
	 * and x4 to x5 to x6). They are four codes long for 110051 to 110054 and for 110061 to 110064.
	 * For example, 100014 leads to 100015, then 100016, then -1. Codes 110055 to 110058 and 110065
	 * to 110068 have no entry, so they return -1 even as a first step.
	 */
	@JvmStatic
	fun getNextCode(code: Long): Long {
		// -1 when the code has no successor
		return when (code) {
			100001L -> 100002L
			100002L -> 100003L
			100011L -> 100012L
			100012L -> 100013L
			100014L -> 100015L
			100015L -> 100016L
			100021L -> 100022L
			100022L -> 100023L
			100024L -> 100025L
			100025L -> 100026L
			100031L -> 100032L
			100032L -> 100033L
			100034L -> 100035L
			100035L -> 100036L
			100041L -> 100042L
			100042L -> 100043L
			100044L -> 100045L
			100045L -> 100046L
			110011L -> 110012L
			110012L -> 110013L
			110021L -> 110022L
			110022L -> 110023L
			110031L -> 110032L
			110032L -> 110033L
			110041L -> 110042L
			110042L -> 110043L
			110051L -> 110052L
			110052L -> 110053L
			110053L -> 110054L
			110061L -> 110062L
			110062L -> 110063L
			110063L -> 110064L
			else -> -1L
		}
	}

	@JvmStatic
	fun getLabelForBoxedCode(context: Context, code: Long?): String {
		// The !! runs before any comparison, so a null code throws NullPointerException rather
		// than reaching the empty-string fallback. The three listed codes make the same format
		// call as getUpperCaseLabel, without the uppercase step.
		return when (code!!) {
			100001L -> context.getString(2131952294, decodeString("", ""))
			100002L -> context.getString(2131952294, decodeString("", ""))
			100003L -> context.getString(2131952294, decodeString("", ""))
			else -> ""
		}
	}

	/**
	 * Each branch, the fallback included, goes through decodeString. getLevelDescription forwards
	 * here.
	 */
	@JvmStatic
	fun getCodeDescription(code: Long): String {
		return when (code) {
			100001L -> decodeString("", "")
			100002L -> decodeString("", "")
			100003L -> decodeString("", "")
			else -> decodeString("", "")
		}
	}

	/** The same as [getCodeSummary]. */
	@JvmStatic
	fun getLevelSummary(code: Long): String = getCodeSummary(code)

	/** The same as [getCodeDescription]. */
	@JvmStatic
	fun getLevelDescription(code: Long): String = getCodeDescription(code)

	/** The same as [getIconResForCode]. */
	@JvmStatic
	fun getLevelIcon(code: Long): Int = getIconResForCode(code)

	/** The same as [getColorResForCode]. */
	@JvmStatic
	fun getLevelBackground(code: Long): Int = getColorResForCode(code)

	/**
	 * Built the same way as getCodeDescription, with every branch going through decodeString.
	 * getLevelSummary forwards here.
	 */
	@JvmStatic
	fun getCodeSummary(code: Long): String {
		return when (code) {
			100001L -> decodeString("", "")
			100002L -> decodeString("", "")
			100003L -> decodeString("", "")
			else -> decodeString("", "")
		}
	}

	// Returns the icon resource and the color resource for the code
	@JvmStatic
	fun getIconAndColorRes(code: Long): IntArray {
		// Read once per call, before the when, so a change to the stored preference affects the
		// next call with no cache to clear.
		val isFemale = CommonUtils.isFlagEnabled(HealthPrefs.getGender2())
		// Only element 0 depends on isFemale; element 1 is fixed per code. Unlisted codes get the
		// pair that 200000 gets when isFemale is false, so callers always receive an array of two
		// elements.
		return when (code) {
			200000L -> intArrayOf(if (isFemale) 2131231779 else 2131231778, 2131100924)
			200001L -> intArrayOf(if (isFemale) 2131231781 else 2131231780, 2131100925)
			200002L -> intArrayOf(if (isFemale) 2131231777 else 2131231776, 2131100923)
			200003L -> intArrayOf(if (isFemale) 2131231783 else 2131231782, 2131100926)
			200100L -> intArrayOf(if (isFemale) 2131231787 else 2131231786, 2131100928)
			200101L -> intArrayOf(if (isFemale) 2131231791 else 2131231790, 2131100930)
			200102L -> intArrayOf(if (isFemale) 2131231785 else 2131231784, 2131100927)
			200103L -> intArrayOf(if (isFemale) 2131231793 else 2131231792, 2131100931)
			200104L -> intArrayOf(if (isFemale) 2131231789 else 2131231788, 2131100929)
			200105L -> intArrayOf(if (isFemale) 2131231795 else 2131231794, 2131100932)
			else -> intArrayOf(2131231778, 2131100924)
		}
	}

	/**
	 * Codes 200000 to 200002 share resources with 200100 to 200102 pairwise. The fallback reuses
	 * the 200000 resource, so an unknown code gives the same text as 200000. 200103 always returns
	 * the resource that 200003 picks when isFemale is true.
	 */
	@JvmStatic
	fun getStatusLabel(context: Context, code: Long): String {
		return when (code) {
			200000L -> context.getString(2131951687)
			200001L -> context.getString(2131951692)
			200002L -> context.getString(2131951649)
			// Only this branch reads the preference. Its two resources are the ones
			// getUpperCaseLabel returns for the 100041 to 100043 and 100044 to 100046 runs.
			200003L -> {
				val isFemale = CommonUtils.isFlagEnabled(HealthPrefs.getGender2())
				context.getString(if (isFemale) 2131952292 else 2131951912)
			}
			200100L -> context.getString(2131951687)
			200101L -> context.getString(2131951692)
			200102L -> context.getString(2131951649)
			200103L -> context.getString(2131952292)
			200104L -> context.getString(2131951825)
			200105L -> context.getString(2131953044)
			else -> context.getString(2131951687)
		}
	}

	/**
	 * Codes 200000 to 200103 format resource 2131952507, and 200104 and 200105 format 2131952508,
	 * each with a decodeString argument. Unlisted codes get the unformatted fallback resource that
	 * getStatusLabel also uses.
	 */
	@JvmStatic
	fun getFormattedLabel(activity: Activity, code: Long): String {
		return when (code) {
			200000L -> activity.getString(2131952507, decodeString("", ""))
			200001L -> activity.getString(2131952507, decodeString("", ""))
			200002L -> activity.getString(2131952507, decodeString("", ""))
			200003L -> activity.getString(2131952507, decodeString("", ""))
			200100L -> activity.getString(2131952507, decodeString("", ""))
			200101L -> activity.getString(2131952507, decodeString("", ""))
			200102L -> activity.getString(2131952507, decodeString("", ""))
			200103L -> activity.getString(2131952507, decodeString("", ""))
			200104L -> activity.getString(2131952508, decodeString("", ""))
			200105L -> activity.getString(2131952508, decodeString("", ""))
			else -> activity.getString(2131951687)
		}
	}

	/**
	 * Every listed code goes through decodeString. Unlisted codes, including all 2000xx codes,
	 * return a literal empty string.
	 */
	@JvmStatic
	fun getCodeHint(code: Long): String {
		return when (code) {
			100001L -> decodeString("", "")
			100002L -> decodeString("", "")
			100003L -> decodeString("", "")
			100011L -> decodeString("", "")
			100012L -> decodeString("", "")
			100013L -> decodeString("", "")
			100014L -> decodeString("", "")
			100015L -> decodeString("", "")
			100016L -> decodeString("", "")
			100021L -> decodeString("", "")
			100022L -> decodeString("", "")
			100023L -> decodeString("", "")
			100024L -> decodeString("", "")
			100025L -> decodeString("", "")
			100026L -> decodeString("", "")
			100031L -> decodeString("", "")
			100032L -> decodeString("", "")
			100033L -> decodeString("", "")
			100034L -> decodeString("", "")
			100035L -> decodeString("", "")
			100036L -> decodeString("", "")
			100041L -> decodeString("", "")
			100042L -> decodeString("", "")
			100043L -> decodeString("", "")
			100044L -> decodeString("", "")
			100045L -> decodeString("", "")
			100046L -> decodeString("", "")
			110011L -> decodeString("", "")
			110012L -> decodeString("", "")
			110013L -> decodeString("", "")
			110021L -> decodeString("", "")
			110022L -> decodeString("", "")
			110023L -> decodeString("", "")
			110031L -> decodeString("", "")
			110032L -> decodeString("", "")
			110033L -> decodeString("", "")
			110041L -> decodeString("", "")
			110042L -> decodeString("", "")
			110043L -> decodeString("", "")
			110051L -> decodeString("", "")
			110052L -> decodeString("", "")
			110053L -> decodeString("", "")
			110054L -> decodeString("", "")
			110055L -> decodeString("", "")
			110056L -> decodeString("", "")
			110057L -> decodeString("", "")
			110058L -> decodeString("", "")
			110061L -> decodeString("", "")
			110062L -> decodeString("", "")
			110063L -> decodeString("", "")
			110064L -> decodeString("", "")
			110065L -> decodeString("", "")
			110066L -> decodeString("", "")
			110067L -> decodeString("", "")
			110068L -> decodeString("", "")
			else -> ""
		}
	}

	/**
	 * The 2000xx codes and the 110011 to 110043 runs choose a resource by isFemale, while the
	 * 100011 to 100046 runs are fixed. For example, 100011 to 100013 always give the resource that
	 * 200000 gets when isFemale is true, and 100014 to 100016 the one it gets when it is false.
	 * The same split holds for 110051 to 110054 against 110055 to 110058, and for 110061 to 110064
	 * against 110065 to 110068. Unlisted codes fall back to what 100001 gets when isFemale is
	 * true. coverRes and getLevelIcon forward here.
	 */
	@JvmStatic
	fun getIconResForCode(code: Long): Int {
		// Evaluated before the when, even for codes whose branch ignores it, so the preference is
		// read on every call.
		val isFemale = CommonUtils.isFlagEnabled(HealthPrefs.getGender2())
		return when (code) {
			100001L -> if (isFemale) 2131232184 else 2131232183
			100002L -> if (isFemale) 2131232186 else 2131232185
			100003L -> if (isFemale) 2131232188 else 2131232187
			200000L -> if (isFemale) 2131232166 else 2131232165
			100011L, 100012L, 100013L -> 2131232166
			100014L, 100015L, 100016L -> 2131232165
			200001L -> if (isFemale) 2131232168 else 2131232167
			100021L, 100022L, 100023L -> 2131232168
			100024L, 100025L, 100026L -> 2131232167
			200002L -> if (isFemale) 2131232164 else 2131232163
			100031L, 100032L, 100033L -> 2131232164
			100034L, 100035L, 100036L -> 2131232163
			200003L -> if (isFemale) 2131232170 else 2131232169
			100041L, 100042L, 100043L -> 2131232170
			100044L, 100045L, 100046L -> 2131232169
			200100L, 110011L, 110012L, 110013L -> if (isFemale) 2131232174 else 2131232173
			200101L, 110021L, 110022L, 110023L -> if (isFemale) 2131232178 else 2131232177
			200102L, 110031L, 110032L, 110033L -> if (isFemale) 2131232172 else 2131232171
			200103L, 110041L, 110042L, 110043L -> if (isFemale) 2131232180 else 2131232179
			200104L -> if (isFemale) 2131232176 else 2131232175
			110051L, 110052L, 110053L, 110054L -> 2131232176
			110055L, 110056L, 110057L, 110058L -> 2131232175
			200105L -> if (isFemale) 2131232182 else 2131232181
			110061L, 110062L, 110063L, 110064L -> 2131232182
			110065L, 110066L, 110067L, 110068L -> 2131232181
			else -> 2131232184
		}
	}

	/** The label of day [index] of plan [code] in event values (the same as [getIndexedLabel]). */
	@JvmStatic
	fun workoutLabel(index: Int, code: Long): String = getIndexedLabel(index, code)

	/**
	 * Only codes 100001 to 100003 use index. They pass index + 1 to FormatHelper.formatIndexed
	 * with a fresh StringBuilder, so index 0 is passed as 1 and no builder is shared between
	 * calls. All other listed codes ignore index and go through decodeString. Unlisted codes, such
	 * as the 2000xx ones, return an empty string. workoutLabel(index, code) and detailLabel
	 * forward here.
	 */
	@JvmStatic
	fun getIndexedLabel(index: Int, code: Long): String {
		return when (code) {
			100001L -> FormatHelper.formatIndexed(index + 1, "", "", StringBuilder())
			100002L -> FormatHelper.formatIndexed(index + 1, "", "", StringBuilder())
			100003L -> FormatHelper.formatIndexed(index + 1, "", "", StringBuilder())
			100011L -> decodeString("", "")
			100012L -> decodeString("", "")
			100013L -> decodeString("", "")
			100014L -> decodeString("", "")
			100015L -> decodeString("", "")
			100016L -> decodeString("", "")
			100021L -> decodeString("", "")
			100022L -> decodeString("", "")
			100023L -> decodeString("", "")
			100024L -> decodeString("", "")
			100025L -> decodeString("", "")
			100026L -> decodeString("", "")
			100031L -> decodeString("", "")
			100032L -> decodeString("", "")
			100033L -> decodeString("", "")
			100034L -> decodeString("", "")
			100035L -> decodeString("", "")
			100036L -> decodeString("", "")
			100041L -> decodeString("", "")
			100042L -> decodeString("", "")
			100043L -> decodeString("", "")
			100044L -> decodeString("", "")
			100045L -> decodeString("", "")
			100046L -> decodeString("", "")
			110011L -> decodeString("", "")
			110012L -> decodeString("", "")
			110013L -> decodeString("", "")
			110021L -> decodeString("", "")
			110022L -> decodeString("", "")
			110023L -> decodeString("", "")
			110031L -> decodeString("", "")
			110032L -> decodeString("", "")
			110033L -> decodeString("", "")
			110041L -> decodeString("", "")
			110042L -> decodeString("", "")
			110043L -> decodeString("", "")
			110051L -> decodeString("", "")
			110052L -> decodeString("", "")
			110053L -> decodeString("", "")
			110054L -> decodeString("", "")
			110055L -> decodeString("", "")
			110056L -> decodeString("", "")
			110057L -> decodeString("", "")
			110058L -> decodeString("", "")
			110061L -> decodeString("", "")
			110062L -> decodeString("", "")
			110063L -> decodeString("", "")
			110064L -> decodeString("", "")
			110065L -> decodeString("", "")
			110066L -> decodeString("", "")
			110067L -> decodeString("", "")
			110068L -> decodeString("", "")
			else -> ""
		}
	}

	/**
	 * Codes 200000 to 200003 share branches with 200100 to 200103 pairwise; for example, 200001
	 * and 200101 take the same path. The 1000xx and 1100xx codes are unlisted and return an empty
	 * string. The one-argument workoutLabel forwards here.
	 */
	@JvmStatic
	fun getAltLabel(code: Long): String {
		return when (code) {
			200000L, 200100L -> decodeString("", "")
			200001L, 200101L -> decodeString("", "")
			200002L, 200102L -> decodeString("", "")
			200003L, 200103L -> decodeString("", "")
			200104L -> decodeString("", "")
			200105L -> decodeString("", "")
			else -> ""
		}
	}

	/** [getDisplayText], or "" while there is no context (a screen not yet attached). */
	@JvmStatic
	fun getFullLabel(context: Context?, code: Long, index: Int): String =
		if (context == null) "" else getDisplayText(context, code, index)

	/**
	 * Branch order matters: a code accepted by isSpecialVersion takes the first branch even if
	 * isSupportedVersion would also accept it. The first branch builds text from a one-based day
	 * part and getUpperCaseLabel. The second builds it from getUpperCaseLabel, one of two
	 * resources picked by isVersionInRange, and getLabelForCode. Any other code gets
	 * getUpperCaseLabel alone. Those helpers can return an empty string, so a part of the result
	 * can be empty.
	 */
	@JvmStatic
	fun getDisplayText(context: Context, code: Long, index: Int): String {
		return when {
			CommonUtils.isSpecialVersion(code) -> {
				// (index + 1).toString() makes the day one-based, so index 2 gives "3". The whole
				// formatted string is then uppercased.
				val line1 = context.getString(2131951938, (index + 1).toString()).uppercase()
				val line2 = getUpperCaseLabel(context, code)
				// The builder starts from line1, and BuilderText.finish adds line2 and produces
				// the returned String.
				BuilderText.finish("", "", line2, FormatterUtils.newBuilder(line1))
			}
			CommonUtils.isSupportedVersion(code) -> {
				val line1 = getUpperCaseLabel(context, code)
				val line2 = context.getString(
					if (CommonUtils.isVersionInRange(code)) 2131952031
					else 2131953086
				)
				val line3 = getLabelForCode(context, code)
				// The builder starts from line1. TextAppender adds line2, and BuilderText.finish
				// adds line3 and returns the String. The order of these calls therefore sets the
				// order of the parts.
				val builder = FormatterUtils.newBuilder(line1)
				TextAppender.appendAll("", "", line2, builder)
				BuilderText.finish("", "", line3, builder)
			}
			else -> {
				// Codes outside both version checks fall back to the title alone, which is an
				// empty string for codes getUpperCaseLabel does not list.
				getUpperCaseLabel(context, code)
			}
		}
	}

	/** The cover picture of plan [code] (the same as [getIconResForCode]). */
	@JvmStatic
	fun coverRes(code: Long): Int = getIconResForCode(code)

	/** The label of plan [code] in event values (the same as [getAltLabel]). */
	@JvmStatic
	fun workoutLabel(code: Long): String = getAltLabel(code)

	/** The label of day [index] of plan [code] in detail events (the same as [getIndexedLabel]). */
	@JvmStatic
	fun detailLabel(index: Int, code: Long): String = getIndexedLabel(index, code)
}
