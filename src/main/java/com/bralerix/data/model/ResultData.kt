/*
 * Generic server response read by Gson, which also accepts the alternate errorCode and errorMsg
 * keys.
 */
package com.bralerix.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResultData<R>(
    @SerializedName(value = "errCode", alternate = ["errorCode"])
    val errCode: String? = null,
    @SerializedName(value = "errMessage", alternate = ["errorMsg"])
    val errMessage: String? = null,
    val success: Boolean = false,
    val data: R? = null
) {
    fun hasSuccessful(): Boolean {
        // Either signal is enough: errCode "0" with success false still counts as successful.
        return errCode == ERR_CODE_SUCCESSFUL || success
    }
    
    companion object {
        val ERROR = ResultData<Unit>("-1", "", false)
        val EMPTY = ResultData<Unit>(ERR_CODE_SUCCESSFUL, "", true)
        const val ERR_CODE_SUCCESSFUL = "0"
        const val ERR_CODE_ALREADY_UNLOCK = "1"
    }
}
