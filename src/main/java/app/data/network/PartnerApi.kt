package app.data.network

import com.bralerix.data.model.partner.GalveDexResult
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface PartnerApi {
    @f_2("/api/v1/placement/get?type=icon")
    suspend fun getGalveDex(@t_2("sk") packageName: String, @t_2("gaid") gaid: String): GalveDexResult
}
