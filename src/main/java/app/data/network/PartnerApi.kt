/*
 * Retrofit call that fetches icon placements, passing the package name as sk and the gaid value.
 */
package app.data.network

import com.bralerix.data.model.partner.GalveDexResult
import retrofit2.http.GET
import retrofit2.http.Query

interface PartnerApi {
    @GET("/api/v1/placement/get?type=icon")
    suspend fun getGalveDex(@Query("sk") packageName: String, @Query("gaid") gaid: String): GalveDexResult
}
