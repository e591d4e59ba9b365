/*
 * Queues sound configs through a channel to a consumer coroutine that plays them on a SoundPool
 * limited to one stream, and unloads sounds when playback stops. sendToPlay creates the scopes and
 * the play job when they are missing, then hands each config to the channel. stop ends the current
 * stream and cancels the play job and scope, so the next sendToPlay rebuilds them; it also starts
 * draining the unload channel. ensureInitialized should run before sendToPlay so that the pool and
 * channels exist.
 */
package app.audio

import android.media.SoundPool
import app.audio3.AudioLogger
import app.config.SoundConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * One process-wide instance is shared by every caller, which is why the pool, channels and stream
 * id are marked volatile.
 */
object SoundChannelPlayer {

    // sound 缓存
    @Volatile
    var soundPool: SoundPool? = createSoundPool()

    // 要播放的音频 配置
    @Volatile
    var sendChannel: Channel<SoundConfig>? = Channel()

    // 要卸载的 SoundId
    @Volatile
    var unloadChannel: Channel<SoundConfig>? = Channel(100)

    // 播放的任务
    var playJob: Job? = null

    // 卸载音频的任务
    private var unloadJob: Job? = null

    // 默认 Main 线程
    var uiScope: CoroutineScope? = null
    /**
     * sendToPlay also creates this scope on Dispatchers.Main, and stop never cancels it, so the
     * unload job keeps running after the play scope is gone.
     */
    var ioScope: CoroutineScope? = null

    /**
     * -1 means no stream is playing. stop resets it to -1, and SoundEffectManager.playInFragment
     * queues a sound only when it is at or below -1.
     */
    @Volatile
    var playingStreamId = -1

    // 加载音频
    suspend fun loadSound(sound: SoundConfig) = suspendCancellableCoroutine { consumer ->
        soundPool?.setOnLoadCompleteListener(
            OnLoadCompleteListener(
                sound,
                consumer
            )
        )
        // The listener is registered before load so that the callback is in place when loading
        // finishes. SoundPool holds a single listener, so each call replaces the previous one.
        // With no pool, loadId is null.
        val loadId = soundPool?.load(sound.file.path, 1)
        AudioLogger.log("loading...." + "${sound}},loadID=" + loadId)
    }

    /**
     * 创建 soundPool 只设置最大 1 个播放流
     */
    fun createSoundPool(): SoundPool {
        // With one max stream, at most one sound plays at a time on this pool.
        val soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                android.media.AudioAttributes.Builder()
                    .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                    .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .build()
        return soundPool
    }

    /**
     * 启动协程处理音频播放
     */
    private suspend fun playLoop() {
        // Does nothing when uiScope is null. Otherwise it hands that scope to SoundConsumerJob,
        // which runs inside playJob.
        uiScope?.let { SoundConsumerJob().run(it) }
    }

    /**
     * 关闭时需要重建
     */
    fun ensureInitialized() {
        // Each field is rebuilt only when it is null, so calling this before every play is cheap.
        if (soundPool == null) {
            soundPool = createSoundPool()
        }
        if (sendChannel == null) {
            sendChannel = Channel()
        }
        if (unloadChannel == null) {
            unloadChannel = Channel()
        }
    }


    /**
     * 添加音频信息，等待播放
     */
    fun sendToPlay(s: SoundConfig) {
        // Both scopes are created on the first call, and uiScope is created again after stop sets
        // it to null.
        if (uiScope == null) {
            uiScope = CoroutineScope(Dispatchers.Main)
        }
        if (ioScope == null) {
            ioScope = CoroutineScope(Dispatchers.Main)
        }
        // Only one play loop runs at a time. stop clears playJob so that a later call starts a
        // fresh one.
        if (playJob == null) {
            playJob = uiScope?.launch {
                playLoop()
            }
        }
        // The send runs in its own coroutine because the channel has no buffer and send waits for
        // the consumer to receive. A closed channel's exception is printed and the config is
        // dropped.
        uiScope?.launch {
            AudioLogger.log("sendToPlay.." + s.toString())
            try {
                sendChannel?.send(s)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        AudioLogger.log("stop play----------------------" + playingStreamId + " unloadChannel=" + unloadChannel?.isClosedForSend)
        try {
            if (playingStreamId > -1) {
                soundPool?.stop(playingStreamId)
                playingStreamId = -1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        playJob?.cancel()
        playJob = null
        // Cancelling the scope also cancels sendToPlay coroutines that are still waiting, so
        // sounds queued but not yet received are dropped.
        uiScope?.cancel()
        uiScope = null
        // 卸载已加载的音频
        unloadChannel?.takeIf { !it.isClosedForSend && unloadJob?.isActive != true }?.let {
            // At most one drainer starts; none starts if the channel is closed or an unload job is
            // still active. The drainer loops until the channel closes.
            unloadJob = ioScope?.launch {
                try {
                    while (unloadChannel?.isClosedForSend == false) {
                        val s = unloadChannel?.receive() ?: return@launch
                        // Only positive sound ids are passed to unload.
                        if (s.id > 0) {
                            val unloadSuccess = soundPool?.unload(s.id)
                            AudioLogger.log("id=" + s.id + ",originaName=" + s.originalName + ",unloadSuccess=" + unloadSuccess)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


}
