/*
 * Loads the font list for the DIY theme editor and downloads chosen fonts, publishing results
 * through LiveData. Construction calls fetchFonts, which puts a preselected default entry first
 * and then appends remote fonts built from the "diy_font" dataset on a background dispatcher.
 * downloadFont saves a font file, updates the matching list items and every item's status, then
 * posts a LoadFontResult. getFontFile decides where each font lives on disk, so already downloaded
 * fonts are found at the same path that downloads write to.
 */
package app.diy.font

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.font.model.DiyFontInfoItem
import com.quaberia.diy.theme.res.font.model.LoadFontResult
import com.quaberia.diy.theme.res.model.getAllItems
import com.bralerix.data.model.Item
import com.bralerix.data.model.font.FontInfo
import app.font.model.FontInfo2
import data.remote.DatasetRemoteDataSource
import diy.theme2.ResDownloader
import util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class DiyFontViewModel(application: Application) : AndroidViewModel(application) {
    // 加载loading
    private val _loading = MutableLiveData<Boolean>()
    val loadingLiveData: MutableLiveData<Boolean> = _loading

    // 空状态提示
    private val _emptyState = MutableLiveData<Boolean>()
    val emptyStateLiveData: MutableLiveData<Boolean> = _emptyState

    // 全部字体列表
    private val _fontList = MutableLiveData<List<Item>>()
    val fontListLiveData: MutableLiveData<List<Item>> = _fontList

    // 字体下载结果反馈
    private val _downloadResult = MutableLiveData<LoadFontResult>()
    val downloadResultLiveData: MutableLiveData<LoadFontResult> = _downloadResult

    // 正在下载的字体
    var fontKey = ""
    // 是否正在下载字体
    var isDownloading = false

    /**
     * Runs when the view model is created, so observers receive the list without calling anything.
     */
    init {
        fetchFonts()
    }

    /** Loads the font list again after an error. */
    fun retry() = fetchFonts()

    /**
     * Sets loading before launching and clears it only after the list or empty state has been
     * posted on the main-thread scope.
     */
    private fun fetchFonts() {
        _loading.value = true
        viewModelScope.launch {
            val list = arrayListOf<Item>()
            // 默认字体
            val defaultFont = FontInfo("Default", null, null, null, false, 1).apply { status = 2 }
            val defaultItem = DiyFontInfoItem(defaultFont, Lock(0)).apply {
                isSelect = true
            }
            val defaultList = listOfNotNull(defaultItem)
            if (defaultList.isNotEmpty()) {
                list.addAll(defaultList)
            }

            // 网络字体
            val netFontList = getNetFontList()
            if (netFontList.isNotEmpty()) {
                list.addAll(netFontList)
            }

            if (list.isEmpty()) {
                _emptyState.value = true
            } else {
                _fontList.value = list
            }
            _loading.value = false
        }
    }

    // 获取网络字体数据
    private suspend fun getNetFontList(): List<Item> {
        // The fetch runs on the caller's context, and mapping the sections moves to
        // Dispatchers.Default; a null sections value yields no remote fonts.
        val asset = DatasetRemoteDataSource.getDiyResource("diy_font", 0)
        return withContext(Dispatchers.Default) {
            val assetSections = asset.sections ?: return@withContext emptyList()
            val allItems = assetSections.getAllItems()
            val diyFonts = arrayListOf<DiyFontInfoItem>()
            allItems.forEach { resItem ->
                val font = resItem.key
                var fontInfo: FontInfo2? = null
                // A null diyContent makes the comparison true, so such an item is kept with an
                // empty download URL; only an empty key or a diyContent reporting no URL skips it.
                if (!font.isNullOrEmpty() && resItem.diyContent?.isUrlNullOrEmpty() != true) {
                    val downloadUrl = resItem.diyContent?.resourceURL ?: ""
                    val info = FontInfo2()
                    info.fontKey = resItem.key
                    info.fontName = resItem.title
                    info.downloadUrl = downloadUrl
                    info.previewUrl = resItem.thumbUrl
                    try {
                        // A missing or unreadable file only leaves enLocalPath unset, so the font
                        // still appears as not downloaded.
                        val file = getFontFile(info)
                        if (file.exists()) {
                            info.enLocalPath = file.absolutePath
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    fontInfo = info
                }
                fontInfo?.let {
                    // Wraps the remote data in a FontInfo of type 3 and keeps the FontInfo2 in
                    // font so downloads can find this entry again.
                    val info = FontInfo(it.fontName, it.enLocalPath, "hiFont", "", false, 3)
                    info.font = it
                    // 本地文件不存在为0，已存在为2
                    info.status = if (it.enLocalPath.isNullOrEmpty()) 0 else 2
                    // Items without a lock are treated as Lock(0).
                    val item = DiyFontInfoItem(info, resItem.lock ?: Lock(0))
                    diyFonts.add(item)
                }
            }
            diyFonts
        }
    }

    // 下载字体
    fun downloadFont(font: FontInfo2) {
        viewModelScope.launch {
            val fontFile = getFontFile(font)
            val enLocalPath = fontFile.absolutePath
            // The target file comes from font, while the key passed to the downloader is this view
            // model's fontKey field.
            val downloadSuccess = ResDownloader.downloadFile(fontKey, fontFile)
            if (downloadSuccess) {
                font.enLocalPath = enLocalPath
                // If the list has not been posted yet, only the download result is published.
                _fontList.value?.let {
                    it.filterIsInstance<DiyFontInfoItem>().forEach { item ->
                        val info = item.info
                        if (info.font == font) {
                            font.enLocalPath = font.enLocalPath
                            info.updateFontForInfo(font)
                        }
                    }
                    it.filterIsInstance<DiyFontInfoItem>().forEach { item ->
                        val info = item.info
                        // Status is recomputed from disk for every item: an item whose font file
                        // is missing gets 0, while one with no font, such as the default entry,
                        // gets 2.
                        info.status = if (info.font?.let { getFontFile(it).exists() } == false) {
                            0
                        } else {
                            2
                        }
                    }
                }
                _downloadResult.value = LoadFontResult(font, true)
                isDownloading = false
            } else {
                _downloadResult.value = LoadFontResult(font, false)
            }
        }
    }

    private fun getFontFile(font: FontInfo2): File {
        // A font with key "abc" maps to "abc.ttf" inside the "custom_theme_font" directory.
        val fontKey = font.fontKey + ".ttf"
        return File(FileUtils.getDir(getApplication<Application>(), "custom_theme_font"), fontKey)
    }
}
