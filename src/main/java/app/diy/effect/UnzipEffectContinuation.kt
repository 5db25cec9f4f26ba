package app.diy.effect

import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import diy.theme.DiyPermissions
import util.FileUtils
import zip.ZipUtils
import java.io.File

/**
 * 【功能】解压特效 ZIP
 * 【流程】
 *   1. 获取 ZIP 文件对象
 *   2. 删除已存在的解压目标目录
 *   3. 创建目标目录
 *   4. 解压 ZIP 到目标目录
 *   5. 删除原 ZIP 文件
 * 【关联】→ 任何异常返回 false
 */
internal suspend fun effectUnzipContinuation(
    viewModel: DiyEffectViewModel,
    it: ButtonEffectItem
) = try {
    val name = it.name
    DiyPermissions.readStoragePermissions
    val zipFile = viewModel.getEffectFile("$name.zip")
    // The folder is named after the effect, next to the zip. It is deleted first so files from an
    // earlier unzip don't stay behind.
    File(zipFile.parentFile, name).also { target ->
        if (target.exists()) FileUtils.delete(target)
        target.mkdir()
    }.absolutePath.also { path ->
        ZipUtils.unzip(zipFile, path)
    }
    // The zip is removed only after unzip returns. If unzip throws, the zip stays and the result
    // is false.
    if (zipFile.exists()) FileUtils.delete(zipFile)
    true
} catch (e: Exception) {
    false
}
