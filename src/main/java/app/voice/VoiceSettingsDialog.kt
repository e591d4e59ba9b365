/*
 * Builds and runs a sound settings dialog with three switches: one that mutes all sound, one for
 * voice prompts and one for coach tips. The constructor inflates the layout and loads the exercise
 * list for the current locale. That list comes from LanguageUtils.cache, or from a zipped JSON
 * asset that is parsed and then cached in sorted form, and is used only to decide whether the tips
 * card is shown. The constructor then sets the switches from stored preferences before it attaches
 * the listeners. Every later change goes through onCheckedChanged, which writes preferences and
 * keeps the switches consistent. Turning mute on saves and clears the other two switches, and
 * turning either of them on clears mute, while onClick only records analytics.
 */
package app.voice

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import app.locale.CoachTip
import app.locale.CustomField
import app.locale.ExerciseSorter
import app.locale.ExerciseVo
import app.locale.LanguageUtils
import app.tts2.EngineState
import app.tts2.SpeechManager
import app.tts2.TtsManager
import app.tts2.TtsPreferences
import app.util.CommonUtils
import analytics.ActivityLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.prefs.AppPreferences
import tracking.ClickTracker
import java.io.File

/**
 * One instance serves as both the click listener and the checked-change listener for all three
 * switches, telling them apart by view id.
 */
class VoiceSettingsDialog(val activity: FragmentActivity) : View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    interface DismissListener {
        fun onDismiss()
    }

    val dialog: AlertDialog
    var dismissListener: DismissListener? = null
    /**
     * While true, a change of the mute switch also saves or restores the voice and coach switches.
     * The voice and coach handlers set it to false only around their own change of the mute
     * switch, and the mute handler sets it back to true after every change.
     */
    var suppressListener: Boolean = true
    val soundSwitch: SwitchCompat
    val voiceSwitch: SwitchCompat
    val coachSwitch: SwitchCompat

    init {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val content: View = LayoutInflater.from(activity).inflate(R.layout.dialog_voice_settings, null)
        soundSwitch = content.findViewById(R.id.sound_switch)
        voiceSwitch = content.findViewById(R.id.voice_switch)
        coachSwitch = content.findViewById(R.id.coach_switch)
        val infoCard: View = content.findViewById<LinearLayout>(R.id.info_card)
        builder.setView(content)
        builder.setPositiveButton(R.string.done, ReplaceSettings(this))
        builder.setOnDismissListener(ListHeader(this))
        this.dialog = builder.create()
        val locale: String = LanguageUtils.resolveLocaleCode(activity)
        // A cached map that is null or empty triggers parsing. Any non-empty cached map is reused
        // as it is.
        var zips: Map<Int, ExerciseVo>? = LanguageUtils.cache.get(locale)
        if (zips == null || zips.isEmpty()) {
            // The prefix is empty, so the asset path is the bare locale code.
            val path: String = if ("".length == 0) {
                locale
            } else "" + File.separator + locale
            // A null or empty result falls to the else branch below. That branch yields an empty
            // map that is not cached, so the asset is decoded again on the next construction.
            val json: String? = CommonUtils.decodeZipAsset(activity.getAssets(), path)
            val map: MutableMap<Int, ExerciseVo>
            if (json != null && json.length != 0) {
                map = HashMap()
                if (!TextUtils.isEmpty(json)) {
                    try {
                        val arr: JSONArray = JSONArray(json)
                        // Each array element becomes one ExerciseVo keyed by its id, and a later
                        // element with the same id replaces the earlier one. A missing required
                        // key (id, name, unit, levelid, videoUrl, introduce, imagePath,
                        // alternation, speed or tips) throws JSONException to the outer catch.
                        // That stops the loop but keeps the entries already added.
                        for (i in 0..<arr.length()) {
                            val obj: JSONObject = arr.getJSONObject(i)
                            val vo: ExerciseVo = ExerciseVo()
                            val id: Int = obj.getInt("id")
                            val name: String = obj.getString("name")
                            val unit: String = obj.getString("unit")
                            obj.getString("levelid")
                            val videoUrl: String = obj.getString("videoUrl")
                            val introduce: String = obj.getString("introduce")
                            val image: String = obj.getString("imagePath")
                            var muscle: String = ""
                            if (obj.has("muscle")) {
                                muscle = obj.getString("muscle")
                            }
                            // wmspeed falls back to 1000 when the key is absent or holds 0. For
                            // example, a stored 0 becomes 1000, while 800 is kept.
                            var wmspeed: Int = 1000
                            if (obj.has("wmspeed")) {
                                val speed: Int = obj.getInt("wmspeed")
                                if (0 != speed) {
                                    wmspeed = speed
                                }
                            }
                            val mirror: Boolean = obj.getBoolean("alternation")
                            // speed is required, and a stored 0 is likewise replaced by 1000.
                            var speed: Int = obj.getInt("speed")
                            if (0 == speed) {
                                speed = 1000
                            }
                            var kaluli: Double = 0.0
                            if (obj.has("kaluli")) {
                                kaluli = obj.optDouble("kaluli")
                            }
                            obj.optDouble("mankaluli")
                            obj.optDouble("womankaluli")
                            obj.optInt("etype")
                            // Failures in the equipment list are caught here, so they cannot drop
                            // the exercise or end the outer loop.
                            val qicai: MutableList<String> = ArrayList()
                            try {
                                if (obj.has("qicai")) {
                                    val jsonArray: JSONArray? = obj.optJSONArray("qicai")
                                    if (jsonArray != null) {
                                        var j: Int = 0
                                        while (j < jsonArray.length()) {
                                            val qicaiId: String = jsonArray.optString(j)
                                            qicai.add(qicaiId)
                                            ++j
                                        }
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            val manSpeeds: MutableList<CustomField> = ArrayList()
                            val womanSpeeds: MutableList<CustomField> = ArrayList()
                            // Speeds are read only when both the man and woman arrays exist. An
                            // entry that lacks name or speed throws to the outer catch, which ends
                            // parsing of the whole array.
                            if (obj.has("playspeeds")) {
                                val joSpeeds: JSONObject? = obj.optJSONObject("playspeeds")
                                if (joSpeeds != null) {
                                    val jaMan: JSONArray? = joSpeeds.optJSONArray("man")
                                    val jaWoman: JSONArray? = joSpeeds.optJSONArray("woman")
                                    if (jaMan != null && jaWoman != null) {
                                        for (k in 0..<jaMan.length()) {
                                            val jo: JSONObject = jaMan.getJSONObject(k)
                                            val field: CustomField = CustomField()
                                            field.name = jo.getString("name")
                                            field.speed = jo.getInt("speed")
                                            manSpeeds.add(field)
                                        }
                                        for (l in 0..<jaWoman.length()) {
                                            val jo: JSONObject = jaWoman.getJSONObject(l)
                                            val field: CustomField = CustomField()
                                            field.name = jo.getString("name")
                                            field.speed = jo.getInt("speed")
                                            womanSpeeds.add(field)
                                        }
                                    }
                                }
                            }
                            val groupActions: MutableList<Int?> = ArrayList()
                            try {
                                if (obj.has("groupactions")) {
                                    val jsonArray2: JSONArray? = obj.optJSONArray("groupactions")
                                    if (jsonArray2 != null) {
                                        for (l in 0..<jsonArray2.length()) {
                                            groupActions.add(jsonArray2.optInt(l))
                                        }
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            val replaceAction: MutableList<Int?> = ArrayList()
                            try {
                                if (obj.has("replaceaction")) {
                                    val jsonArray3: JSONArray? = obj.optJSONArray("replaceaction")
                                    if (jsonArray3 != null) {
                                        for (m in 0..<jsonArray3.length()) {
                                            replaceAction.add(jsonArray3.optInt(m))
                                        }
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            if (obj.has("classid")) {
                                obj.optInt("classid")
                            }
                            // tips is required. A bad tip element ends only the tip loop, so the
                            // tips read before it and the exercise itself are kept.
                            val tipsArray: JSONArray = obj.getJSONArray("tips")
                            val tipsList: MutableList<CoachTip> = ArrayList()
                            try {
                                for (n in 0..<tipsArray.length()) {
                                    val `object`: JSONObject = tipsArray.getJSONObject(n)
                                    val type: Int = `object`.getInt("type")
                                    var text: String? = `object`.getString("text")
                                    if (text != null) {
                                        text = LanguageUtils.unescapeText(text)
                                    }
                                    tipsList.add(CoachTip(type, text))
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            vo.id = id
                            vo.unit = unit
                            vo.name = LanguageUtils.unescapeText(name)
                            vo.videoUrl = videoUrl
                            vo.introduce = LanguageUtils.unescapeText(introduce)
                            vo.imagePath = image
                            vo.alternation = mirror
                            vo.speed = speed
                            vo.tips = tipsList
                            vo.muscle = muscle
                            vo.wmspeed = wmspeed
                            // finish() runs after the basic fields and tips are set, and before
                            // the speed, action, calorie and equipment lists are attached.
                            vo.finish()
                            vo.playSpeedsMan = manSpeeds
                            vo.playSpeedsWoman = womanSpeeds
                            vo.groupActions = groupActions
                            vo.replaceActions = replaceAction
                            vo.kaluli = kaluli
                            vo.qicai = qicai
                            map.put(id, vo)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ActivityLogger.log(activity, "SO解析", "解析失败")
                    }
                } else {
                    ActivityLogger.log(activity, "SO解析", "解析失败")
                }
                // The cache keeps a sorted copy; this call uses the unsorted map
                val sourceList = map.toList()
                // ExerciseSorter(0) orders the pairs, and toMap keeps that order. After a failed
                // parse, the cache still receives whatever entries were read, and because that map
                // is non-empty it is reused later rather than parsed again.
                val sortedMap = sourceList.sortedWith(ExerciseSorter(0)).toMap()
                LanguageUtils.cache.put(locale, sortedMap)
                zips = map
            } else {
                map = HashMap()
                zips = map
            }
        }
        // Only exercises with a non-empty tips list count toward the tips map. get cannot return
        // null here, because each id comes from the same map's own keys.
        val zipMap: Map<Int, ExerciseVo> = zips
        val tips: MutableMap<Int, List<CoachTip>> = HashMap()
        val keys: Set<Int> = zipMap.keys
        for (id in keys) {
            val vo: ExerciseVo? = zipMap.get(id)
            val tipsList: List<CoachTip>? = vo!!.tips
            if (tipsList != null && tipsList.size > 0) {
                tips.put(id, tipsList)
            }
        }
        // If no exercise in the locale has tips, the info card is hidden.
        if (tips.isEmpty()) {
            infoCard.setVisibility(View.GONE)
        }
        // The sound switch shows the all-muted state, so checked means muted. The voice switch
        // shows the inverse of the speaker mute state, and coach tips default to enabled when no
        // preference is stored.
        val enableAll: Boolean = TtsManager.isAllMuted()
        activity.getApplicationContext()
        val enableVoice: Boolean = !TtsManager.isSpeakerMuted()
        val enableCoach: Boolean = AppPreferences.prefs().getBoolean("enable_coach_tip", true)
        soundSwitch.setChecked(enableAll)
        voiceSwitch.setChecked(enableVoice)
        coachSwitch.setChecked(enableCoach)
        soundSwitch.setOnClickListener(this)
        voiceSwitch.setOnClickListener(this)
        coachSwitch.setOnClickListener(this)
        // Listeners are attached only after the initial setChecked calls, so setting the starting
        // states writes no preferences and logs no clicks.
        soundSwitch.setOnCheckedChangeListener(this)
        voiceSwitch.setOnCheckedChangeListener(this)
        coachSwitch.setOnCheckedChangeListener(this)
    }

    fun showDialog() {
        try {
            // Showing is skipped when the dialog is already visible, but the display event is
            // logged on every call. Exceptions from show are printed rather than passed to the
            // caller.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show()
            }
            ActivityLogger.log(activity, "声音弹窗", "显示")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives changes from user taps and from the setChecked calls this method makes itself.
     * CompoundButton calls back only when the state actually changes, which is what keeps the
     * cross-updates below from looping.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val id: Int = buttonView.getId()
        if (id == R.id.sound_switch) {
            // The mute flag is written on every change, including changes caused by the voice and
            // coach handlers.
            TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "all_sound_mute", isChecked)
            if (suppressListener) {
                // Turning mute on records the current voice and coach states and then switches
                // both off. Each setChecked(false) re-enters this method for that switch with
                // isChecked false, so the sound switch is not touched again.
                if (isChecked) {
                    AppPreferences.prefs().edit().putBoolean("voice_status_before_mute", voiceSwitch.isChecked()).apply()
                    AppPreferences.prefs().edit().putBoolean("coach_status_before_mute", coachSwitch.isChecked()).apply()
                    voiceSwitch.setChecked(false)
                    coachSwitch.setChecked(false)
                } else {
                    // Turning mute off restores the saved states, defaulting to on when none were
                    // saved. Restoring a switch to on re-enters its branch, which calls
                    // soundSwitch.setChecked(false). The mute switch is already off at that point,
                    // so no further callback follows.
                    val prevVoice: Boolean = AppPreferences.prefs().getBoolean("voice_status_before_mute", true)
                    val prevCoach: Boolean = AppPreferences.prefs().getBoolean("coach_status_before_mute", true)
                    voiceSwitch.setChecked(prevVoice)
                    coachSwitch.setChecked(prevCoach)
                }
            }
            suppressListener = true // reset flag
        } else if (id == R.id.voice_switch) {
            if (isChecked) {
                // With the flag false, the mute handler only stores all_sound_mute as false and
                // leaves the other switch alone. For example, with mute on, turning voice on turns
                // mute off but keeps coach off instead of restoring its saved state.
                suppressListener = false
                soundSwitch.setChecked(false)
                suppressListener = true
            }
            val context: Context = activity.getApplicationContext()
            // The stored value comes from the current speaker mute state, not from isChecked. If
            // the speaker is not muted before this change, on is true and true is written under
            // speaker_mute. This branch also runs when the mute handler switches voice off.
            val on: Boolean = !TtsManager.isSpeakerMuted()
            if (on && EngineState.getInstance().isEngineAvailable(context)) {
                // While the speaker still counts as unmuted and the engine reports itself
                // available, a single space is spoken with the flag true and no callback.
                SpeechManager.getInstance(context).speak(context, " ", true, null)
            }
            TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "speaker_mute", on)
        } else if (id == R.id.coach_switch) {
            if (isChecked) {
                suppressListener = false
                soundSwitch.setChecked(false)
                suppressListener = true
            }
            // The coach preference follows isChecked directly, so the saved value always matches
            // the switch.
            AppPreferences.prefs().edit().putBoolean("enable_coach_tip", isChecked).apply()
        }
    }

    override fun onClick(v: View) {
        // The cast requires every view registered with this listener to be a SwitchCompat, which
        // holds for the three switches set up in the constructor.
        val button = v as SwitchCompat
        val id: Int = v.getId()
        button.isChecked()
        // Only analytics are recorded here; preference changes for the same tap are handled in
        // onCheckedChanged.
        when (id) {
            R.id.sound_switch -> {
                ClickTracker.logClick(activity, "声音弹窗-sound")
            }

            R.id.coach_switch -> {
                ClickTracker.logClick(activity, "声音弹窗-coach")
            }

            R.id.voice_switch -> {
                ClickTracker.logClick(activity, "声音弹窗-voice")
            }
        }
    }
}
