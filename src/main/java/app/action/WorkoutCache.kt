/*
 * Builds exercise descriptions, frame and video sources, and whole workouts for action ids. For
 * each resource it chooses between the copy bundled with the app and a downloaded copy, and it
 * keeps the results in process-wide concurrent maps. buildResources makes that choice per resource
 * and packs it into a ResourceSet. loadExercise turns the set into an ExerciseVo from attr and
 * text JSON, while getActionFrames and buildActionFrames fill an ActionFrames with frame data and
 * video paths. buildWorkout combines both for each distinct action id and caches the result;
 * loadWorkout first derives a plan day's action list from a user plan, a saved JSON list or the
 * default day list, then applies stored adjustments.
 */
package app.action

import config.AppConfig
import app.download.db.ActionDownloadDb
import app.video.DownloadItem
import app.video.LottieWorkout
import app.video.ResourceEntry
import app.video.ResourceSet
import app.video.TextResource
import app.video.VersionedResource
import app.video.VideoResource
import app.video.Workout2d
import app.video.WorkoutFactory
import app.actions.ActionFiles
import app.locale.CoachTip
import app.locale.CustomField
import app.locale.CustomFields
import app.locale.ExerciseVo
import app.locale.LanguageUtils
import android.text.TextUtils
import androidx.core.content.db.ActionDownload
import androidx.lifecycle.data.vo.ActionFrames
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.google.android.decode.AoeUtils
import java.io.File
import androidx.lifecycle.helper.utils.ParameterizedTypeImpl
import app.params.decodeString as resolveString
import app.tables.ActionListStore
import app.tables.WorkoutAdjustments
import app.workout.adjust.WorkoutAdjustStore
import app.workout.adjust.clampTime
import com.google.gson.Gson
import auth.Logger2
import org.json.JSONArray
import plan.MyPlanStore
import text.StringBuilders
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import auth.Logger2 as AppLogger
import app.common.AttrCache

object WorkoutCache {

    // 锻炼结果缓存
    val workoutCache = ConcurrentHashMap<String, WorkoutVo>()

    /**
     * Parsed exercises by action id; loadExercise only returns an entry whose name is non-empty,
     * so an exercise whose text failed to load is rebuilt on every call.
     */
    val exerciseCache = ConcurrentHashMap<Int, ExerciseVo>()
    /**
     * Frames of the default type, keyed by action id only; getActionFrames returns a stored entry
     * even if AppConfig's type, gender or white setting has changed since, until clear() runs.
     */
    val framesCache = ConcurrentHashMap<Int, ActionFrames>()

    // 按资源类型（"attr"、"text"、"2d_img"）缓存的资源内容
    val resourceMaps = ConcurrentHashMap<String, MutableMap<Int, String>>()

    /** The cache (one per process); the context is not needed. */
    @JvmStatic
    fun getInstance(context: android.content.Context): WorkoutCache = this

    /** Drops every cached workout, exercise, frame set and resource map. */
    fun clear() {
        workoutCache.clear()
        exerciseCache.clear()
        framesCache.clear()
        resourceMaps.clear()
    }

    var currentKey: String? = null

    /** Language the cached exercises were loaded in. */
    var language: String? = null

    /**
     * 构建指定类型的动作帧数据，没有可用资源时返回 null
     */
    @JvmStatic
    fun buildActionFrames(actionId: Int, type: Int, man: Boolean): ActionFrames? {
        // Only this action's download record is put in the download map, so only its versions
        // compete with the bundled ones from AttrCache.
        val download = ActionDownloadDb.getActionDownload(actionId)
        val nativeMap = AttrCache.getAll()
        val downloadMap = mapOf(
            Pair(actionId, download)
        )

        // Passing type as defaultType makes buildResources create only the workout item of that
        // type, next to the attr and text items.
        val resourceSet = buildResources(actionId, nativeMap, downloadMap, type, man)
        // Counts the items whose data version equals the requested type; zero means neither a
        // bundled nor a downloaded version of that type exists.
        val count = resourceSet.items.count {
            it.getDataVersion() == type
        }

        if (count > 0) {
            val frames = ActionFrames(emptyList())
            frames.type = type
            frames.actionId = actionId
            frames.isMan = man
            frames.isWhite = AppConfig.white
            fillFrames(resourceSet, frames)

            // A frame set with no frame list and no man or woman path has nothing to show, so
            // callers get null instead of an empty ActionFrames.
            if (frames.mActionFrames.isEmpty() && frames.manPath.isEmpty() && frames.womanPath.isEmpty()) {
                return null
            }
            return frames
        }
        return null
    }


    /**
     * 加载锻炼数据时，组合要使用的数据
     */
    fun buildResources(
        actionId: Int,
        nativeMap: Map<Int, ActionDownload?>,
        downloadMap: Map<Int, ActionDownload?>,
        defaultType: Int?,
        defaultMan: Boolean
    ): ResourceSet {
        // Items are added in a fixed order: attrs, text, then workout types in
        // WorkoutFactory.workoutTypeIds order; loadExercise and fillFrames take the first item of
        // each class, so this order decides which one they use.
        val items: MutableList<DownloadItem> = mutableListOf()

        val nativeDownload = nativeMap[actionId]
        val download = downloadMap[actionId]

        // attr
        val attrs = VersionedResource(actionId, -1)
        // -1 stands for a missing record or a missing version key.
        val nativeAttrsVersion = nativeDownload?.getVersion("attrs") ?: -1
        val attrsVersion = download?.getVersion("attrs") ?: -1

        // The download wins ties and newer versions. Bundled 3 and downloaded 5 use download
        // version 5; bundled 4 and downloaded 2 use bundled 4 with loaded set; -1 on both sides
        // leaves attrs out. loaded=true means the bundled copy is read.
        if (attrsVersion >= nativeAttrsVersion && attrsVersion >= 0) {
            attrs.version = attrsVersion
            items.add(attrs)
        } else if (nativeAttrsVersion >= 0) {
            attrs.version = nativeAttrsVersion
            attrs.loaded = true
            items.add(attrs)
        }

        // text
        val text = TextResource(actionId, -1)
        val nativeTextVersion = nativeDownload?.getVersion("text") ?: -1
        val textVersion = download?.getVersion("text") ?: -1

        // Same rule as for attrs, so equal versions such as 3 and 3 take the downloaded file.
        if (textVersion >= nativeTextVersion && textVersion >= 0) {
            text.version = textVersion
            items.add(text)
        } else if (nativeTextVersion >= 0) {
            text.version = nativeTextVersion
            text.loaded = true
            items.add(text)
        }

        val defaultWhite = AppConfig.white

        // 各类型的动作资源，下载的版本不低于自带版本时优先使用下载的
        WorkoutFactory.workoutTypeIds.forEach { typeId ->
            if (defaultType == null || defaultType == typeId) {
                // Gender comes from the caller and white from AppConfig, not from the download
                // records; the version -1 is replaced below by the chosen one.
                val workout = WorkoutFactory.createWorkout(typeId, defaultMan, actionId, defaultWhite, -1)

                val nativeVersion = nativeDownload?.getVersion(workout.getKey()) ?: -1
                val version = download?.getVersion(workout.getKey()) ?: -1
                // Version keys are per workout type through getKey(), so each type is decided on
                // its own, and a type absent from both records adds no item.
                if (version >= nativeVersion && version >= 0) {
                    workout.version = version
                    items.add(workout)
                } else if (nativeVersion >= 0) {
                    workout.version = nativeVersion
                    workout.loaded = true
                    items.add(workout)
                }
            }
        }

        return ResourceSet(items, actionId)
    }

    /**
     * 加载锻炼数据时，组合要使用的数据
     */
    fun buildDefaultResources(
        actionId: Int,
        nativeMap: Map<Int, ActionDownload?>,
        downloadMap: Map<Int, ActionDownload?>
    ): ResourceSet {
        // A null type means every workout type in WorkoutFactory.workoutTypeIds is considered,
        // with the gender taken from AppConfig.man.
        val resourceResult = buildResources(
            actionId,
            nativeMap,
            downloadMap,
            null,
            AppConfig.man,
        )
        return resourceResult
    }

    /**
     * 按列表拷贝动作数据，并根据列表中的单位修正
     */
    fun copyExercises(
        exercisevos: HashMap<Int, ExerciseVo>?,
        list: List<ActionListVo>
    ): HashMap<Int, ExerciseVo> {
        // Builds an independent copy per list entry, so later changes to the workout's exercises
        // do not reach exerciseCache. Entries whose action id is not in exercisevos are skipped. A
        // repeated id overwrites the same key, so the last entry's unit wins.
        val news = HashMap<Int, ExerciseVo>()
        for (ev in list) {
            // A null exercisevos throws NullPointerException as soon as the list has an entry.
            if (exercisevos!!.containsKey(ev.actionId)) {
                val vo = exercisevos[ev.actionId] ?: continue
                val um = ExerciseVo()
                um.actionId = vo.actionId
                um.name = vo.name
                um.introduce = vo.introduce
                um.unit = vo.unit
                um.typeId = vo.typeId
                um.videoUrl = vo.videoUrl
                um.alternation = vo.alternation
                um.count = vo.count
                um.duration = vo.duration
                um.muscle = vo.muscle
                um.kaluli = vo.kaluli
                // Lists are copied into new ArrayLists, so the copy can be edited without changing
                // the cached exercise.
                if (vo.qicai != null) {
                    um.qicai = ArrayList(vo.qicai!!)
                }
                if (vo.mainQicai != null) {
                    um.mainQicai = ArrayList(vo.mainQicai!!)
                }
                if (vo.helpQicai != null) {
                    um.helpQicai = ArrayList(vo.helpQicai!!)
                }
                if (vo.ids != null) {
                    um.ids = ArrayList(vo.ids!!)
                }
                if (vo.groupActions != null) {
                    um.groupActions = ArrayList(vo.groupActions!!)
                }
                if (vo.replaceAction != null) {
                    um.replaceAction = ArrayList(vo.replaceAction!!)
                }
                if (vo.coachTips != null) {
                    um.coachTips = ArrayList(
                        vo.coachTips!!.map { tip ->
                            CoachTip(tip.type, tip.text)
                        }
                    )
                }

                if (vo.manFields != null) {
                    um.manFields = ArrayList(vo.manFields!!.mapNotNull { cf ->
                        CustomField().apply {
                            key = cf.key
                            value = cf.value
                        }
                    })
                }
                if (vo.womanFields != null) {
                    um.womanFields = ArrayList(vo.womanFields!!.mapNotNull { cf ->
                        CustomField().apply {
                            key = cf.key
                            value = cf.value
                        }
                    })
                }
                if (vo.customFields != null) {
                    val rawJson = vo.customFields!!.getJson()
                    um.customFields = CustomFields(rawJson)   // 重新解析一遍，独立副本
                }
                // The list's unit overrides the exercise's. When the list entry has none, the
                // exercise unit is written back into it, which changes the caller's list too.
                if (ev.unit != null) {
                    um.unit = ev.unit
                } else {
                    ev.unit = um.unit
                }
                // Timed exercises ("s") never alternate. For example, a list unit of null and an
                // exercise unit of "s" give ev.unit = "s" and alternation false.
                if (TextUtils.equals(um.unit, "s")) {
                    um.alternation = false
                }
                news[ev.actionId] = um
            }
        }
        return news
    }

    /**
     * 获取默认类型的动作帧数据，优先使用缓存
     */
    fun getActionFrames(resourceSet: ResourceSet): ActionFrames {
        val actionId = resourceSet.actionId
        val cached = framesCache[actionId]
        // A hit is returned without looking at resourceSet, so frames for an action are built once
        // per cache lifetime.
        if (cached != null) {
            return cached
        }
        val frames = ActionFrames(emptyList())
        frames.type = AppConfig.defaultType
        frames.actionId = actionId
        frames.isMan = AppConfig.man
        frames.isWhite = AppConfig.white
        // Starts out as bundled; fillFrames switches it to true when it finds a downloaded video
        // of the default type.
        frames.setFromDownload(false)
        fillFrames(resourceSet, frames)
        // Stored under frames.actionId, which equals resourceSet.actionId.
        framesCache[frames.actionId] = frames
        return frames
    }

    /**
     * 把配置转换成Actionframe对象
     * [resourceSet] 资源集合
     */
    private fun fillFrames(resourceSet: ResourceSet, frames: ActionFrames) {
        val items = resourceSet.items
        val w2d = items.firstOrNull { it is Workout2d } as? Workout2d
        val wlt = items.firstOrNull { it is LottieWorkout } as? LottieWorkout

        val resourcemap = resourceMaps
        if (w2d != null) {
            // 2D frames read from the "2d_img" resource map, which is null when no such map has
            // been stored.
            ActionFrameLoader.loadFrames(w2d, frames, resourcemap["2d_img"])
        }
        if (wlt != null) {
            ActionFrameLoader.loadManWomanFrames(wlt, frames)
        }

        for (item in items) {
            when (item) {
                is Workout2d -> {
                    ActionFrameLoader.loadFrames(item, frames, resourcemap["2d_img"])
                }

                is LottieWorkout -> {
                    ActionFrameLoader.loadManWomanFrames(item, frames)
                }

                is VideoResource -> {
                    val entry = item as ResourceEntry
                    val type = item.getDataVersion()
                    // Bundled videos only fill the frame set of the requested type; items of other
                    // types are skipped entirely.
                    if (entry.loaded) {//App自身携带的文件
                        if (frames.type != type) {
                            continue
                        }
                        if (entry.assetExists()) {
                            val assetPath = entry.getAssetPath()
                            val path = "file:///android_asset/$assetPath"
                            if (frames.isMan) {
                                frames.manPath = path
                            } else {
                                frames.womanPath = path
                            }
                        } else {
                            // Without an asset, only types 2 and 3 look for a file on disk; other
                            // types leave the paths unchanged.
                            if (type == 2 || type == 3) {
                                val videoFile: File
                                val context = AppConfig.getApp()
                                val actionId = entry.id.toString()

                                // Type 2 uses the configured man or woman video directory when one
                                // is set. Type 3, or type 2 without a configured directory, uses a
                                // subdirectory of filesDir; for example, type 3, woman, action 42
                                // gives filesDir/exercise_liveaction_woman/42_video.
                                if (type == 2 && entry.isMan && AppConfig.manVideoDir.isNotEmpty()) {
                                    val f = AppConfig.manVideoDir + "/" + actionId + "_video"
                                    videoFile = File(f)
                                } else if (type == 2 && !entry.isMan && AppConfig.womanVideoDir.isNotEmpty()) {
                                    val f = AppConfig.womanVideoDir + "/" + actionId + "_video"
                                    videoFile = File(f)
                                } else {
                                    val fvideoPath: String
                                    if (type == 3) {
                                        fvideoPath =
                                            if (entry.isMan) "exercise_liveaction_man" else "exercise_liveaction_woman"
                                    } else {
                                        fvideoPath =
                                            if (entry.isMan) "exercise_video_data" else "exercise_video_data_woman"
                                    }
                                    val videoDir =
                                        File(context.filesDir.toString() + File.separator + fvideoPath)
                                    videoFile = File("$videoDir/${actionId}_video")
                                }

                                // A missing or empty file leaves the current path as it was, so
                                // this item does not overwrite a path set earlier.
                                if (videoFile.exists() && videoFile.length() > 0) {
                                    if (frames.isMan) {
                                        frames.manPath = videoFile.absolutePath
                                    } else {
                                        frames.womanPath = videoFile.absolutePath
                                    }
                                }
                            }
                        }
                    } else {
                        // Every downloaded type is recorded in downloadedActionFramesMap, not only
                        // frames.type, and a later item of the same type replaces the earlier
                        // entry.
                        val videoFile = entry.getLocalFile()
                        val downloaded = ActionFrames(emptyList())
                        downloaded.isMan = entry.isMan
                        downloaded.isWhite = entry.white
                        downloaded.actionId = entry.actionId
                        downloaded.type = type
                        downloaded.setFromDownload(true)
                        if (entry.isMan) {
                            downloaded.manPath = videoFile.absolutePath
                        } else {
                            downloaded.womanPath = videoFile.absolutePath
                        }
                        //缓存起来，后续匹配对应的下载项目
                        frames.downloadedActionFramesMap.put(type, downloaded)
                        // Only a download of the requested type replaces the current paths. Both
                        // paths are copied, so the one not set on downloaded brings whatever value
                        // downloaded holds.
                        if (frames.type == type) {
                            frames.manPath = downloaded.manPath
                            frames.womanPath = downloaded.womanPath
                            frames.setFromDownload(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据资源总集，生成 Exercise 对象
     */
    fun loadExercise(resourceSet: ResourceSet): ExerciseVo {
        val actionId = resourceSet.actionId
        var exercise = exerciseCache[actionId]
        // A cached exercise counts as complete only when the text step has given it a name.
        if (exercise?.name?.isNotEmpty() == true) {
            return exercise
        }
        exercise = ExerciseVo()
        val items = resourceSet.items

        val resourcemap = resourceMaps
        // 加载 attr 配置
        val attrs = items.firstOrNull { it is VersionedResource } as? VersionedResource
        if (attrs != null) {
            val m = resourcemap.get("attr")
            try {
                val attrId = attrs.actionId
                // Bundled attrs come from the "attr" map when it already holds this id; otherwise
                // they are read from the asset. That text is then stored in the map (empty string
                // when unreadable), so later calls skip the asset read. Without an "attr" map
                // nothing is stored.
                val attrsJson = if (attrs.loaded) {
                    if (m != null && m.containsKey(attrId)) {
                        m[attrId]
                    } else {
                        val assetPath = attrs.getAssetPath()
                        val data = ActionFrameLoader.readConfigText(AppConfig.getApp().assets, assetPath)
                        if (m != null) {
                            if (data.isNullOrEmpty()) {
                                AppLogger.log("loadAttrs fromAssets $attrId data is empty")
                            }
                            m.put(attrId, data ?: "")
                        }
                        data
                    }
                } else {
                    // A downloaded attrs file lives under "<id>/attrs/<version>", for example
                    // "42/attrs/5" for action 42 at version 5, and is read through
                    // AoeUtils.readFileDecoded.
                    val file = ActionFiles.getFileIn(
                        AppConfig.getApp(),
                        attrId.toString() + "/attrs/" + attrs.version,
                        "/data/data"
                    )
                    val path = file.absolutePath
                    AoeUtils.readFileDecoded(path)
                }
                // A null or empty document is only logged, and the exercise keeps its default
                // attributes.
                if (attrsJson.isNullOrEmpty()) {
                    AppLogger.log("loadAttrs  $attrId attrsJson is empty")
                } else {
                    val json = JSONObject(attrsJson)
                    // getInt, getString and getBoolean throw on a missing key, which jumps to the
                    // outer catch and leaves every later field unset; the opt calls fall back to
                    // defaults instead.
                    val id = json.getInt("id")
                    val unit = json.getString("unit")
                    val videoUrl = json.getString("videoUrl")
                    val levelId = json.getString("levelid")
                    val muscle = json.optString("muscle", "")
                    val alternation = json.getBoolean("alternation")
                    val kaluli = json.optDouble("kaluli", 0.0)

                    val hasKaluliField = json.has("kaluli")
                    val etype = json.optInt("etype")
                    val mankaluli = json.optDouble("mankaluli")
                    val womankaluli = json.optDouble("womankaluli")
                    val classid = json.optInt("classid")

                    exercise.actionId = id
                    exercise.unit = unit
                    exercise.videoUrl = videoUrl
                    exercise.alternation = alternation
                    exercise.muscle = muscle
                    // finishLoad runs after the basic attributes are set but before kaluli and the
                    // lists are assigned.
                    exercise.finishLoad()
                    exercise.kaluli = kaluli

                    // Each array has its own try, so a malformed one yields an empty list without
                    // stopping the rest; a missing key also yields an empty list, not null.
                    val q = ArrayList<String>()
                    try {
                        if (json.has("qicai")) {
                            val qsArray = json.optJSONArray("qicai")
                            if (qsArray != null && qsArray.length() > 0) {
                                val len = qsArray.length()
                                for (i in 0 until len) {
                                    val qid = qsArray.optString(i)
                                    q.add(qid)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    exercise.qicai = q

                    val mq = ArrayList<Int>()
                    try {
                        if (json.has("mainqicai")) {
                            val qsArray = json.optJSONArray("mainqicai")
                            if (qsArray != null && qsArray.length() > 0) {
                                val len = qsArray.length()
                                for (i in 0 until len) {
                                    val qid = qsArray.optInt(i)
                                    mq.add(qid)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    exercise.mainQicai = mq
                    val hq = ArrayList<Int>()
                    try {
                        if (json.has("helpqicai")) {
                            val qsArray = json.optJSONArray("helpqicai")
                            if (qsArray != null && qsArray.length() > 0) {
                                val len = qsArray.length()
                                for (i in 0 until len) {
                                    val qid = qsArray.optInt(i)
                                    hq.add(qid)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    exercise.helpQicai = hq

                    val sid = ArrayList<Int>()
                    try {
                        if (json.has("groupactions")) {
                            val sArray = json.optJSONArray("groupactions")
                            if (sArray != null) {
                                val len = sArray.length()
                                for (i in 0 until len) {
                                    val sd = sArray.optInt(i)
                                    sid.add(sd)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    exercise.groupActions = sid
                    val ids = ArrayList<Int>()
                    try {
                        if (json.has("replaceaction")) {
                            val sArray = json.optJSONArray("replaceaction")
                            if (sArray != null) {
                                val len = sArray.length()
                                for (i in 0 until len) {
                                    val sid = sArray.optInt(i)
                                    ids.add(sid)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    exercise.replaceAction = ids
                    // optString gives "" when the key is absent, so customFields is then left
                    // unset instead of being parsed from nothing.
                    val cfString = json.optString("customfields")
                    if (cfString.isNotEmpty()) {
                        exercise.customFields = CustomFields(cfString)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 加载 text 配置
        val textResource = items.firstOrNull { it is TextResource } as? TextResource
        if (textResource != null) {
            val application = AppConfig.getApp()
            val m = resourcemap.get("text")
            try {
                // The locale code selects the per-language text file inside the text resource
                // directory.
                val lang = LanguageUtils.resolveLocaleCode(application)
                val textId = textResource.actionId
                // Bundled text is cached in the "text" map by action id only, not by language, so
                // the text read first stays cached until clear() runs.
                val textJson = if (textResource.loaded) {
                    if (m != null && m.containsKey(textId)) {
                        m.get(textId)
                    } else {
                        val p = textResource.getAssetPath() + "/" + lang
                        val data = ActionFrameLoader.readConfigText(AppConfig.getApp().assets, p)
                        if (m != null) {
                            if (data.isNullOrEmpty()) {
                                AppLogger.log("loadText fromAssets $textId data is empty")
                            }
                            m.put(textId, data ?: "")
                        }
                        data
                    }
                } else {
                    // Downloaded text is read from "<id>/text/<version>/<lang>" and decoded the
                    // same way as attrs.
                    val file =
                        ActionFiles.getFileIn(
                            AppConfig.getApp(),
                            textId.toString() + "/text/" + textResource.version,
                            "/data"
                        )
                    val path = File(file, lang).absolutePath
                    AoeUtils.readFileDecoded(path)
                }
                if (textJson.isNullOrEmpty()) {
                    AppLogger.log("loadText  $textId textJson is empty")
                } else {
                    val json = JSONObject(textJson)
                    // name and introduce are set before tips is read, so a missing tips array
                    // throws to the outer catch but still leaves a cached name with no coach tips.
                    val name =
                        ActionFrameLoader.unescapeText(json.getString("name"))
                    val introduce =
                        ActionFrameLoader.unescapeText(json.getString("introduce"))
                    exercise.name = name
                    exercise.introduce = introduce
                    val tips = json.getJSONArray("tips")
                    val coachTipsList = ArrayList<CoachTip>()
                    // A bad tip ends the loop but keeps the tips read before it.
                    try {
                        val len = tips.length()
                        for (i in 0 until len) {
                            val today = tips.getJSONObject(i)
                            val type = today.getInt("type")
                            val text =
                                ActionFrameLoader.unescapeText(today.getString("text"))
                            coachTipsList.add(CoachTip(type, text))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    exercise.coachTips = coachTipsList
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The resource set's id is written last, so it overrides the "id" read from the attrs
        // JSON.
        exercise.actionId = actionId
        // The exercise is cached even when parts failed; only a missing name makes the next call
        // rebuild it.
        exerciseCache[actionId] = exercise

        return exercise
    }

    /**
     * 构建锻炼结果
     */
    fun buildWorkout(index: Int, list: List<ActionListVo>?, workoutId: Long): WorkoutVo? {
        // A null or empty list produces no workout and caches nothing.
        if (list.isNullOrEmpty()) {
            return null
        }
        val actionIds = list.map { it.actionId }

        // All download records are read once and then looked up by action id for every exercise.
        val downloads = ActionDownloadDb.getAllActionDownloads()
        val downloadPairs = downloads.map { Pair(it.actionId, it) }
        val downloadMap = downloadPairs.toMap()
        val nativeMap = AttrCache.getAll()
        val exercises = HashMap<Int, ExerciseVo>()
        val framesmap = HashMap<Int, ActionFrames>()
        // Each action id is resolved once, even when the list repeats it.
        for (actionId in actionIds.distinct()) {
            val resourceSet = buildDefaultResources(actionId, nativeMap, downloadMap)
            val an = loadExercise(resourceSet)
            val fr = getActionFrames(resourceSet)
            exercises[actionId] = an
            framesmap[actionId] = fr
        }

        // Frames are the same objects held in framesCache, while exercises are copied per list so
        // unit changes stay local to this workout. The workout is cached as "workoutId_index", for
        // example "7_3" for workoutId 7 and index 3.
        val workout = WorkoutVo(workoutId, list, framesmap, copyExercises(exercises, list))
        workoutCache[workoutId.toString() + "_" + index] = workout
        return workout
    }

    /** The workout of every bundled or downloaded exercise (see [buildFullWorkout]). */
    fun load(): WorkoutVo = buildFullWorkout()

    /**
     * Same as load(): a workout of every bundled or downloaded exercise, rebuilt on each call and
     * never put into workoutCache.
     */
    fun loadAll(): WorkoutVo = buildFullWorkout()

    fun buildFullWorkout(): WorkoutVo {

        val downloads = ActionDownloadDb.getAllActionDownloads()
        val downloadPairs = downloads.map { Pair(it.actionId, it) }
        val downloadMap = downloadPairs.toMap()
        val nativeMap = AttrCache.getAll()
        val exercises = HashMap<Int, ExerciseVo>()
        val framesmap = HashMap<Int, ActionFrames>()
        // Action ids are the union of the bundled ids from AttrCache and the downloaded ids, with
        // duplicates removed before loading.
        val actionIds = arrayListOf<Int>()
        nativeMap.forEach {
            actionIds.add(it.key)
        }
        downloads.forEach {
            actionIds.add(it.actionId)
        }

        for (actionId in actionIds.distinct()) {
            val resourceSet = buildDefaultResources(actionId, nativeMap, downloadMap)
            val an = loadExercise(resourceSet)
            val fr = getActionFrames(resourceSet)
            exercises[actionId] = an
            framesmap[actionId] = fr
        }

        val act = arrayListOf<ActionListVo>()

        val hsset = exercises.values
        val distStest = hsset.toList()

        // Each exercise gets a default entry: rest 10, and time 30 for unit "s" or 10 otherwise.
        // The order follows the HashMap's values, not the order of the ids.
        distStest.forEach {
            val acat = ActionListVo()
            acat.actionId = it.actionId
            acat.rest = 10
            acat.unit = it.unit
            acat.time = if (acat.unit == "s") 30 else 10
            act.add(acat)
        }

        // Uses the fixed id 100000L, and the result is not stored in workoutCache.
        val workout = WorkoutVo(100000L, act, framesmap, copyExercises(exercises, act))

        return workout
    }

    // ---- workouts by plan day, built from the saved or the default action list ----

    /** The same as [getWorkout], or null when the workout cannot be loaded. */
    fun findWorkout(workoutId: Int, dayId: Long): WorkoutVo? = try {
        // Any exception, including the NullPointerException getWorkout throws when no workout can
        // be built, becomes null.
        getWorkout(workoutId, dayId)
    } catch (e: Exception) {
        null
    }

    /**
     * The key [buildWorkout] caches a workout under ("planId_day", as AdjustPreviewActivity reads it):
     * [dayId] is the plan (workout) id and [workoutId] the day index here.
     */
    private fun cacheKey(workoutId: Int, dayId: Long): String = dayId.toString() + "_" + workoutId

    fun getWorkout(workoutId: Int, dayId: Long): WorkoutVo {
        // cacheKey gives "dayId_workoutId", the same key buildWorkout(workoutId, list, dayId) uses
        // at the end of loadWorkout; day 3 of plan 7 is "7_3".
        val key = cacheKey(workoutId, dayId)
        var data = workoutCache[key]
        if (data == null) {
            // loadWorkout returns null when it finds no action list, and then !! throws.
            data = loadWorkout(workoutId, dayId)!!
        }
        return data
    }

    @Suppress("UNCHECKED_CAST")
    fun loadWorkout(workoutId: Int, dayId: Long): WorkoutVo? {
        // 1. 获取动作列表
        val list = if (dayId < 0) {
            // Negative day ids refer to a user plan from MyPlanStore; a missing plan gives an
            // empty list and therefore no workout.
            MyPlanStore.getPlan(dayId)?.actions ?: arrayListOf()
        } else {
            // Otherwise a JSON list saved under ActionListStore.buildKey(workoutId, dayId) takes
            // precedence, and "" means none was saved.
            val json = ActionListStore.prefs.getString(ActionListStore.buildKey(workoutId, dayId), "")
            val dbData: List<ActionListVo> = if (json.isNotEmpty()) {
                try {
                    // Elements that are not objects are skipped. A parse failure is logged and
                    // treated as no saved list. The field names come from resolveString.
                    val array = JSONArray(json)
                    val parsed = ArrayList<ActionListVo>()
                    for (index in 0 until array.length()) {
                        val item = array.optJSONObject(index)
                        if (item != null) {
                            val vo = ActionListVo()
                            vo.actionId = item.optInt(resolveString("", ""))
                            vo.time = item.optInt(resolveString("", ""))
                            vo.unit = item.optString(resolveString("", ""))
                            vo.rest = item.optInt(resolveString("", ""))
                            vo.srcActionId = item.optInt(resolveString("", ""))
                            parsed.add(vo)
                        }
                    }
                    parsed
                } catch (e: Throwable) {
                    Logger2.error(e)
                    emptyList()
                }
            } else {
                emptyList()
            }

            // 2. 没有保存的列表时使用默认动作列表
            val finalList: List<ActionListVo>? = if (dbData.isNotEmpty()) {
                dbData
            } else {
                // With no saved list, the default day list from DayListCache is used.
                val dayList = DayListCache.getDayList(workoutId, dayId)

                if (dayList != null) {
                    // The Gson round trip makes a copy, so the multiplier step below does not
                    // change the list DayListCache holds; if copying fails, the original list is
                    // adjusted in place.
                    val dayListClone = try {
                        val gson = Gson()
                        gson.fromJson<List<ActionListVo>>(gson.toJson(dayList), ParameterizedTypeImpl(ActionListVo::class.java))
                    } catch (e: Throwable) {
                        dayList
                    }

                    dayListClone.forEach {
                        // Only action ids in WorkoutAdjustments.multiplierIds have their time
                        // changed.
                        if (WorkoutAdjustments.multiplierIds.contains(it.actionId)) {
                            it.time = WorkoutAdjustments.adjustValue(it.time, it.actionId)
                        }
                    }

                    dayListClone
                } else {
                    null
                }
            }

            // 3. 应用自定义调节系数
            if (!finalList.isNullOrEmpty()) {
                // Stored adjustments apply to both saved and default lists.
                val adjustStore = WorkoutAdjustStore
                val builder = StringBuilder()
                builder.append(dayId)
                StringBuilders.appendInt(workoutId, "", "", builder)
                // The key is dayId, then workoutId appended through StringBuilders.appendInt, then
                // a resolved suffix. A missing entry gives 0, which takes no stored change.
                val maxAdjustment = adjustStore.getInt(builder.append(resolveString("", "")).toString(), 0)
                val savedTimePct = adjustStore.loadTimeChanges(dayId)
                val savedRestPct = adjustStore.loadRestChanges(dayId)

                // Only the first maxAdjustment saved changes count; for example, maxAdjustment 2
                // with three saved time changes uses the first two.
                val timeModifiers = savedTimePct.take(maxAdjustment)
                val restModifiers = savedRestPct.take(maxAdjustment)

                finalList.map { item ->
                    val adjustedTime = if (item.unit == resolveString("", "")) {
                        clampTime(item.time, timeModifiers, true)
                    } else {
                        clampTime(item.time, restModifiers, false)
                    }

                    val adjustedRest = clampTime(item.rest, timeModifiers.map { -it }, true)

                    // New ActionListVo objects are built, so the source list entries keep their
                    // values.
                    ActionListVo().apply {
                        actionId = item.actionId
                        time = adjustedTime
                        rest = adjustedRest
                        unit = item.unit
                        srcActionId = item.srcActionId
                    }
                }
            } else {
                // No list at all yields an empty list, which buildWorkout turns into null.
                emptyList()
            }
        }
        // 4. 构建 Workout
        return buildWorkout(workoutId, list, dayId)
    }


    /** The same as [buildWorkout]: the workout of day [index] from [list], cached under "workoutId_index". */
    fun createWorkoutVo(index: Int, list: List<ActionListVo>?, workoutId: Long): WorkoutVo? =
        buildWorkout(index, list, workoutId)

    /** Drops the cached workout of day [day] of [workoutId] and loads it again from the saved plan. */
    fun prepare(day: Int, workoutId: Long) {
        // The result of findWorkout is discarded. The call only rebuilds the workout into
        // workoutCache, and any failure is swallowed.
        removeWorkout(day, workoutId)
        findWorkout(day, workoutId)
    }

    fun removeWorkout(workoutId: Int, dayId: Long) {
        // Removing a key that is absent does nothing.
        workoutCache.remove(cacheKey(workoutId, dayId))
    }

    /** Drops every cached day of plan [planId] (after the plan's actions were saved again). */
    fun removePlan(planId: Long) {
        val prefix = planId.toString() + "_"
        // Only keys starting with "planId_" match; for example, planId 7 removes "7_0" and "7_3"
        // but not "70_1".
        workoutCache.keys.removeIf { it.startsWith(prefix) }
    }


    /** Day [day] of [workoutId] (the same as [getWorkout]). */
    fun load(day: Int, workoutId: Long): WorkoutVo = getWorkout(day, workoutId)

    /** Drops the cached day [day] of [workoutId] (the same as [removeWorkout]). */
    fun clearCache(day: Int, workoutId: Long) = removeWorkout(day, workoutId)
}
