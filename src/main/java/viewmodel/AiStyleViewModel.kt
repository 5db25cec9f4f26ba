package viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.zalrito.listeners.ThemeConfigHolder
import androidx.lifecycle.viewModelScope
import com.bralerix.data.ai.data.AiGenerateItem
import com.bralerix.data.ai.data.AiGenerateResponseData
import com.bralerix.data.ai.data.AiPicToPicFeatureItem
import com.bralerix.data.ai.data.AiStickerStyleData
import com.bralerix.request.RequestManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * AI background of the DIY creator: the styles the AI server offers, the style picked for the
 * user's photo ([downloadUrl]) and its generation (status 0 picked, 1 generating, 2 done with
 * [DiyBgAiItem.targetOnlineUrl], 3 failed).
 */
class AiStyleViewModel(application: Application) : AndroidViewModel(application) {

    var downloadUrl = ""
        set(value) {
            field = value
            previewUri.value = value
        }
    var sourceItem: DiyBgAiItem? = null
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    val styles = MutableLiveData<List<AiPicToPicFeatureItem>>()
    val previewUri = MutableLiveData<String>()
    /** Shared with the creator's background page, which lists the item and uses it once generated. */
    val currentAiItemData: MutableLiveData<DiyBgAiItem?> = ThemeConfigHolder.selectedItem
    val currentAiItem: LiveData<DiyBgAiItem?> get() = currentAiItemData
    val itemState: MutableLiveData<DiyBgAiItem?> get() = currentAiItemData
    val itemLiveData: MutableLiveData<DiyBgAiItem?> get() = currentAiItemData
    val selectedItem: MutableLiveData<DiyBgAiItem?> get() = currentAiItemData

    /** The photo the picked style is applied to. */
    val unlockStatus: String get() = downloadUrl

    private val client = OkHttpClient()
    private val gson = Gson()
    private val baseUrl get() = System.getProperty("api.base.url", RequestManager.baseUrl)

    /** Loads the styles once (again after an error). */
    fun load() {
        if (styles.value != null || loading.value == true) return
        loading.value = true
        error.value = false
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) { runCatching { fetchStyles() }.getOrNull() }
            loading.value = false
            if (list == null) error.value = true else styles.value = list
        }
    }

    /** The sheet shown again for an item generated before: it becomes the current item. */
    fun prepare() {
        sourceItem?.let { currentAiItemData.value = it }
    }

    /** Next or retry on the sheet: generates the current item unless it is generating already. */
    fun unlockClick(): DiyBgAiItem? {
        val item = currentAiItemData.value ?: return null
        if (item.status == 1) return null
        generate(downloadUrl, item)
        return item
    }

    /** The reward came in: the current item is generated. */
    fun refreshItem() {
        currentAiItemData.value?.let { generate(downloadUrl, it) }
    }

    fun onRewardEarned() = refreshItem()

    fun syncStatus() = refreshItem()

    /** The reward ad timed out and the partner reward page was opened instead: unlocked as if rewarded. */
    fun onRewardTimeout() = refreshItem()

    fun recordUnlock() = refreshItem()

    /** Whether there is a generated item to use as the background. */
    fun selectTheme(): Boolean {
        val item = currentAiItemData.value ?: return false
        if (item.status != 2) return false
        item.isSelected = true
        currentAiItemData.value = item
        return true
    }

    fun selectThemeError() {
        val item = currentAiItemData.value ?: return
        item.status = 3
        currentAiItemData.value = item
    }

    /** Uploads the photo at [url] and renders it in the style of [item]. */
    fun generate(url: String, item: DiyBgAiItem) {
        item.status = AiGenerateItem.STATUS_GENERATING
        currentAiItemData.value = item
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { render(url, item) }.getOrNull() }
            if (result == null || result.isFailed() || result.url.isNullOrEmpty()) {
                item.status = AiGenerateItem.STATUS_FAILED
            } else {
                item.promptId = result.promptId
                item.targetOnlineUrl = result.url
                item.status = AiGenerateItem.STATUS_FINISH
            }
            if (currentAiItemData.value === item) currentAiItemData.value = item
        }
    }

    private fun fetchStyles(): List<AiPicToPicFeatureItem> {
        val data = gson.fromJson(call(Request.Builder().url("$baseUrl/ai/v1/styles").build()), AiStickerStyleData::class.java)
        return (data.maleStyle.orEmpty() + data.femaleStyle.orEmpty()).map {
            AiPicToPicFeatureItem(it.name.orEmpty(), it.image.orEmpty(), it.id.orEmpty(), it.name.orEmpty())
        }
    }

    private fun render(url: String, item: DiyBgAiItem): AiGenerateResponseData {
        val resolver = getApplication<Application>().contentResolver
        val picture = resolver.openInputStream(Uri.parse(url))!!.use { it.readBytes() }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "picture", picture.toRequestBody("image/*".toMediaType()))
            .build()
        val upload = gson.fromJson(call(Request.Builder().url("$baseUrl/ai/v1/upload").post(body).build()), AiGenerateResponseData::class.java)
        val style = item.item.featureStyle
        val request = Request.Builder().url("$baseUrl/ai/v1/generate?promptId=${upload.promptId}&style=$style")
            .post(ByteArray(0).toRequestBody()).build()
        return gson.fromJson(call(request), AiGenerateResponseData::class.java)
    }

    /** The "data" of the server's answer. */
    private fun call(request: Request): String = client.newCall(request).execute().use { response ->
        JsonParser.parseString(response.body!!.string()).asJsonObject.get("data").toString()
    }
}
