package app.data.network

import android.os.Looper
import app.store2.DownloadManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import java.io.File

/** The repositories the stores read: lists and details from the catalogue server, and the download of a theme's pack. */
@RunWith(RobolectricTestRunner::class)
class ThemeRepositoryTest {

    @Before
    fun setUp() {
        LocalServer.start()
    }

    @After
    fun tearDown() = LocalServer.stop()

    @Test
    fun listsDetailsAndDownloadsComeFromTheServer() = runBlocking {
        assertEquals(listOf("skull", "neon"), ThemeRepository.getKeyboardRedeemSections().map { it.key })
        assertEquals(listOf("wp_static", "wp_live", "puzzle_wallpaper", "wp_more"), WallpaperRepository.getHomeWallpaperCategories().map { it.key })
        assertTrue(StickerRepository.fetchStickerList(0).isNotEmpty())

        val theme = ThemeRepository.fetchTheme("skull")!!.theme!!
        assertEquals("skull", theme.key)
        val zip = theme.download_url!!
        assertTrue(zip, zip.endsWith("/files/theme_skull.zip"))

        val target = File(RuntimeEnvironment.getApplication().filesDir, "skull.zip")
        val manager = DownloadManager.InstanceHolder.INSTANCE
        manager.queueTask(manager.addTask(zip, target.path))
        repeat(300) {
            if (!target.exists()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertArrayEquals(File(File(System.getProperty("user.dir"), "stubs/server/data/files"), "theme_skull.zip").readBytes(), target.readBytes())
    }

    @Test
    fun aDownloadThatFailedOfflineIsDoneWhenRetried() = runBlocking {
        val zip = ThemeRepository.fetchTheme("neon")!!.theme!!.download_url!!
        val target = File(RuntimeEnvironment.getApplication().filesDir, "neon.zip")
        val manager = DownloadManager.InstanceHolder.INSTANCE
        LocalServer.stop()
        manager.queueTask(manager.addTask(zip, target.path))
        repeat(1500) {
            if (manager.findTask(zip) != null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        LocalServer.start()
        manager.queueTask(manager.addTask(zip, target.path))
        repeat(1500) {
            if (!target.exists()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertArrayEquals(File(File(System.getProperty("user.dir"), "stubs/server/data/files"), "theme_neon.zip").readBytes(), target.readBytes())
    }

    @Test
    fun withoutTheServerTheListsAreEmptyAndTheDetailMissing() = runBlocking {
        LocalServer.stop()
        assertTrue(ThemeRepository.getKeyboardRedeemSections().isEmpty())
        assertNull(ThemeRepository.fetchTheme("skull"))
    }
}
