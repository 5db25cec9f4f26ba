package app.data.network

import com.bralerix.data.model.partner.GalveDexResult
import ru.f_2
import ru.t_2

interface PartnerApi {
    @f_2("/api/v1/placement/get?type=icon")
    suspend fun getGalveDex(@t_2("sk") packageName: String, @t_2("gaid") gaid: String): GalveDexResult
}
