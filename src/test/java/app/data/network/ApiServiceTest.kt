package app.data.network

import data.remote.ApiServiceFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import server.LocalServer

/** The catalogue API as the data sources create it, against the replacement server. */
class ApiServiceTest {

    private lateinit var api: ApiService

    @Before
    fun setUp() {
        LocalServer.start()
        api = ApiServiceFactory.create()
    }

    @After
    fun tearDown() = LocalServer.stop()

    @Test
    fun categoryPagesFollowTheOffsetTheServerHandsBack() = runBlocking {
        val first = api.getThemeCategoryResources("theme_hot", 0, 1)
        assertTrue(first.hasSuccessful())
        assertEquals(1, first.data!!.offset)
        val last = api.getThemeCategoryResources("theme_hot", first.data!!.offset, 1)
        assertTrue(last.hasSuccessful())
        assertEquals(-1, last.data!!.offset)
    }

    @Test
    fun anUnknownThemeIsNotASuccess() = runBlocking {
        assertFalse(api.getThemeResource("no_such_theme").hasSuccessful())
    }
}
