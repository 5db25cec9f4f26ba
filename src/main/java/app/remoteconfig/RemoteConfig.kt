/*
 * Reads Firebase Remote Config strings through an in-memory cache and notifies registered
 * listeners. getString serves cached non-empty values first. Otherwise it reads the lazily
 * configured Firebase instance and caches non-empty results. When a config update arrives, the
 * updated keys are fetched and activated, dropped from the cache on success, and listeners get
 * onUpdate. notifyComplete separately sends onComplete.
 */
package app.remoteconfig

import android.text.TextUtils
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import app.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ikeyboard.theme.zombie.skull.R
import java.util.concurrent.ConcurrentHashMap

object RemoteConfig {

    interface UpdateListener {
        fun onComplete()
        fun onUpdate()
    }

    @JvmField
    val listeners = ArrayList<UpdateListener>(1)
    @Volatile
    @JvmField
    var initialized = false
    @JvmField
    val cache = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun getListeners(): ArrayList<UpdateListener> = listeners

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun getString(key: String): String {
        // An empty cached value counts as a miss, so the remote read runs again.
        val cacheData = cache[key].orEmpty()
        if (cacheData.isNotEmpty()) {
            Log.i("RemoteConfig", "getString: cache -> key = $key , value = $cacheData")
            return cacheData
        }
        val remote = lazyInstance.value.getString(key)
        // Empty remote values are not cached, so an empty result is looked up again on each call.
        if (!TextUtils.isEmpty(remote)) {
            cache[key] = remote
        }
        Log.i("RemoteConfig", "getString: remote -> key = $key , value = $remote")
        return remote
    }

    fun notifyComplete() {
        val targets = listeners
        if (targets.isEmpty()) {
            return
        }
        // iterate over a copy so listeners may unregister themselves
        targets.toList().onEach {
            it.onComplete()
        }
    }

    private val lazyInstance = lazy {
        FirebaseRemoteConfig.getInstance()
            .apply {
                val fetchConfig = remoteConfigSettings {
                    // 24 * 60 * 60 gives 86400 seconds.
                    setFetchTimeoutInSeconds(24 * 60 * 60L)//超时时间(单位s),超过时间,本次拉取云端失败
                }
                setConfigSettingsAsync(fetchConfig)
                setDefaultsAsync(R.xml.remote_config_defaults)
            }
    }

    private val updateListener = object : ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {
            val updateKeys = configUpdate.updatedKeys
            if (updateKeys.isNotEmpty()) {
                // The updated keys are captured so that only those cache entries are cleared after
                // activation.
                FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(UpdateCompleteListener(updateKeys))
            }
        }

        override fun onError(error: FirebaseRemoteConfigException) {}
    }

    private class UpdateCompleteListener(val updatedKeys: Set<String>) : OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                // remove cache key
                updatedKeys.onEach { removeKey ->
                    cache.remove(removeKey)
                }
                // Clearing first means listeners that call getString in onUpdate read the newly
                // activated remote value.
                dispatchChanges()
            }
        }
    }

    private fun dispatchChanges(){
        listeners.onEach {
            it.onUpdate()
        }
    }
}
