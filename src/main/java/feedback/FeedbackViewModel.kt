package feedback

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zaldadex.workout.framework.viewmodel.FeedbackState
import com.zaldadex.workout.framework.viewmodel.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralrerio.dumbbellapp.homeworkout.R
import java.io.File

/**
 * State of the feedback screen: the option chips checked, the text typed, the pictures attached
 * (at most [MAX_PICTURES]) and whether the feedback can be sent. Kept across re-creation in the
 * saved state.
 */
class FeedbackViewModel(application: Application, savedState: SavedStateHandle) : AndroidViewModel(application) {

    companion object {
        const val STATE_KEY = "feedback_state"
        const val MAX_PICTURES = 5
    }

    /** Saves and restores the screen state in the saved state of the screen. */
    class StateStore(private val handle: SavedStateHandle) {
        fun save(state: FeedbackState, key: String) {
            handle[key] = state
        }

        fun restore(key: String): FeedbackState? = handle.get<FeedbackState>(key)
    }

    /** Whether the send button is enabled. */
    class SubmitState {
        @JvmField
        val canSubmit = MutableStateFlow(false)
    }

    /** String resources of the option chips, in chip order. */
    val optionsList: List<Int> = listOf(
        R.string.feedback_option_workout,
        R.string.feedback_option_ads,
        R.string.feedback_option_bug,
        R.string.others,
    )

    @JvmField
    val stateStore = StateStore(savedState)

    @JvmField
    val submitState = SubmitState()

    /** Emits whether the feedback can be sent. */
    @JvmField
    val sendEnabled: StateFlow<Boolean> = submitState.canSubmit

    @JvmField
    val description = MutableStateFlow("")

    /** One flag per option chip. */
    @JvmField
    val checkedItems: MutableStateFlow<MutableList<Boolean>> =
        MutableStateFlow(MutableList(optionsList.size) { false })

    @JvmField
    val optionChecks: MutableStateFlow<MutableList<Boolean>> = checkedItems

    /** Indexes of the checked option chips. */
    @JvmField
    val selectedOptionsFlow = MutableStateFlow<Set<Int>>(emptySet())

    /** The image tiles: the add tile (or the disabled one at the limit) and the attached pictures. */
    @JvmField
    val imagesFlow = MutableStateFlow<List<ImageItem>>(listOf(ImageItem(ImageItem.TYPE_ADD)))

    @JvmField
    val images: StateFlow<List<ImageItem>> = imagesFlow

    init {
        stateStore.restore(STATE_KEY)?.let { state ->
            val checks = MutableList(optionsList.size) { i -> state.tags.getOrElse(i) { false } }
            checkedItems.value = checks
            imagesFlow.value = tiles(state.photos.filter { it.type == ImageItem.TYPE_PICTURE && it.file != null })
        }
        refreshSendState()
    }

    /** Recomputes the checked options and whether the feedback can be sent. */
    fun refreshSendState() {
        val checks = checkedItems.value
        val selected = LinkedHashSet<Int>()
        checks.forEachIndexed { index, checked -> if (checked) selected.add(index) }
        selectedOptionsFlow.value = selected
        submitState.canSubmit.value = description.value.trim().isNotEmpty() || selected.isNotEmpty()
    }

    fun updateSubmitState() = refreshSendState()

    /** Copies the picked pictures into the feedback cache folder and attaches them. */
    fun addImages(uris: List<Uri>) {
        val context = getApplication<Application>()
        viewModelScope.launch {
            val files = withContext(Dispatchers.IO) {
                val dir = File(context.cacheDir, "feedback")
                if (!dir.exists()) dir.mkdirs()
                uris.mapIndexedNotNull { index, uri ->
                    try {
                        if (uri.scheme == "file") {
                            uri.path?.let { File(it) }
                        } else {
                            val file = File(dir, "img_" + System.currentTimeMillis() + "_" + index + ".jpg")
                            context.contentResolver.openInputStream(uri)?.use { input ->
                                file.outputStream().use { output -> input.copyTo(output) }
                            } ?: return@mapIndexedNotNull null
                            file
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            files.forEach { addFile(it) }
        }
    }

    /** Attaches one picture unless the limit is reached. */
    fun addFile(file: File) {
        val pictures = pictures()
        if (pictures.size >= MAX_PICTURES) return
        pictures.add(ImageItem(ImageItem.TYPE_PICTURE, file))
        imagesFlow.value = tiles(pictures)
        refreshSendState()
    }

    /** Removes the picture shown at [position]. */
    fun removeImage(position: Int) {
        val items = imagesFlow.value
        val item = items.getOrNull(position) ?: return
        if (item.type != ImageItem.TYPE_PICTURE) return
        val pictures = items.filterIndexed { i, it -> i != position && it.type == ImageItem.TYPE_PICTURE }
        imagesFlow.value = tiles(pictures)
        refreshSendState()
    }

    /** A click on an image tile: the add tile opens the gallery, the camera tile the camera. */
    fun onImageClick(activity: Activity, position: Int) {
        val item = imagesFlow.value.getOrNull(position) ?: return
        try {
            when (item.type) {
                ImageItem.TYPE_ADD -> FeedbackLaunchers.pick?.launch(null)
                ImageItem.TYPE_CAMERA -> FeedbackLaunchers.capture?.launch(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun pictures(): MutableList<ImageItem> =
        imagesFlow.value.filter { it.type == ImageItem.TYPE_PICTURE }.toMutableList()

    private fun tiles(pictures: List<ImageItem>): List<ImageItem> {
        val list = ArrayList<ImageItem>(pictures.size + 1)
        list.add(ImageItem(if (pictures.size < MAX_PICTURES) ImageItem.TYPE_ADD else ImageItem.TYPE_DISABLE_ADD))
        list.addAll(pictures)
        return list
    }
}
