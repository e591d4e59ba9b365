package config

import android.app.Application
import android.content.Context

/**
 * Settings of the exercise-resource (action) library: the application, where the action assets
 * and the download mapping live, gender and skin of the frames, and the download host.
 * Set once at start (AppInitializer, ActionHandler2) and read by the loaders and downloaders.
 */
object AppConfig {

    /** Set by AppInitializer before anything else reads the config. */
    lateinit var application: Application

    /** Host of the resource server. The block that set it at start is lost; this is a placeholder. */
    @JvmField
    var actionDownloadDomain: String = "example.com"

    /** Name of the local copy of the downloaded action mapping. */
    @JvmField
    var actionDownloadMappingFileName: String = "action_download_mapping"

    /** Name of the mapping file shipped in assets. */
    @JvmField
    var assetsRemoteMappingName: String = "remote_action_mapping"

    @JvmField
    var loadMode: Int = 0

    @JvmField
    var flag: Boolean = false

    /** 1: assets are zip-encoded (AssetDecoder), else AoeUtils decoding. */
    var encryptType: Int = 0

    /** Folder in assets that holds the mapping file; empty means the assets root. */
    var assetDir: String = ""

    /** Asset root of the action resources, e.g. "workout". */
    var basePath: String = ""

    var useDefaultGender: Boolean = true
    var isMale: Boolean = true
    var white: Boolean = true
    var appName: String = ""
    var suffix: String = ""
    var indexMapName: String = ""
    var remoteMapName: String = ""
    var resourceType: Int = 0
    var resourceFlag: Int = 0
    var manVideoDir: String = ""
    var womanVideoDir: String = ""

    /** Plan id -> asset path of its json. */
    val pathMap: MutableMap<Long, String> = HashMap()

    val planPaths: MutableMap<Long, String>
        get() = pathMap

    /** Skin of the frames and videos: true white, false black. */
    val isDebug: Boolean
        get() = white

    val mode: Int
        get() = encryptType

    val man: Boolean
        get() = isMale

    val current: Int
        get() = resourceType

    val defaultType: Int
        get() = resourceType

    val assetsSuffix: String
        get() = suffix

    val mappingFileName: String
        get() = assetsRemoteMappingName

    val actionMappingFileName: String
        get() = actionDownloadMappingFileName

    val resourceHost: String
        get() = actionDownloadDomain
    /** Name of the mapping file shipped in assets (the same as [mappingFileName]). */
    val mappingAssetName: String
        get() = assetsRemoteMappingName
    /** How the shipped mapping is stored: 1 plain text, else AoeUtils-encoded (the same as [encryptType]). */
    val decodeType: Int
        get() = encryptType
    /** Version of the action index map on the resource server (part of its url). The value the app set at start is lost; 1 is a placeholder, like the domain above. */
    @JvmField
    var mappingVersion: Int = 1

    @get:JvmName("application_")
    val app: Application
        get() = application

    fun getApp(): Application = application

    fun context(): Application = application

    @JvmStatic
    fun getContext(): Application = application

    fun appContext(): Context = application

    fun assetRoot(): String = basePath

    @JvmStatic
    fun getRootPath(): String = basePath
}
