package provider

import com.google.firebase.FirebaseApp
import remote.RemoteConfig

object RemoteConfigProvider {

    @JvmField
    val remoteConfig: Lazy<RemoteConfig> = lazy { RemoteConfig(FirebaseApp.getInstance().applicationContext) }
}
