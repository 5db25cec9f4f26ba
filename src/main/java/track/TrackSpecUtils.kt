/*
 * Builds analytics parameters from a TrackSpec and carries specs between screens in an Intent
 * under "track_spec". toBundle turns a spec into string parameters, skipping blank fields.
 * buildInstalledBundle starts a ParamsBuilder with an "installed" value that depends on the push
 * configuration. Most other members are aliases of these methods or of the Intent helpers.
 */
package track

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.AnalyticsReporter.ParamsBuilder
import app.engine.LaunchInfo
import app.keyboard.names.PackageNames
import app.utils.getPageName
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.plugin.track.TrackSpec
import push.PushManagerHost

object TrackSpecUtils {

    /** "open_type" of the force update pop-up's events. */
    const val NOTIFICATION_FORCE_POPUP_TYPE = "force_popup"

    /**
     * A null lock or a lock of type 0 gives "free"; any other type gives "ad".
     */
    fun getLockTypeLabel(lock: Lock?): String {
        return when {
            lock == null -> "free"
            lock.type == 0 -> "free"
            else -> "ad"
        }
    }

    /**
     * Gives the same results as getLockTypeLabel.
     */
    fun getLockTypeLabelFallback(lock: Lock?): String {
        return when {
            lock == null -> "free"
            lock.type == 0 -> "free"
            else -> "ad"
        }
    }

    /**
     * Returns null only when the intent is null. An intent without "track_spec" still yields a
     * new, empty spec.
     */
    fun fromIntent(intent: Intent?): TrackSpec? {
        if (intent == null) return null
        val intentSpec = intent.getParcelableExtra<TrackSpec>("track_spec")
        val spec = TrackSpec()
        copyFrom(spec, intentSpec)
        return spec
    }

    @JvmStatic
    fun setPageNameFromIntent(spec: TrackSpec?, intent: Intent?) {
        if (intent == null || spec == null) return
        spec.pageName = intent.getPageName()
    }

    /**
     * Copies each field, then merges any extras. A null source leaves dst unchanged.
     */
    fun copyFrom(dst: TrackSpec, src: TrackSpec?) {
        if (src == null) return
        dst.pageName = src.pageName
        dst.type = src.type
        dst.title = src.title
        dst.key = src.key
        dst.isTp = src.isTp
        dst.unlockType = src.unlockType
        dst.costCnt = src.costCnt
        dst.unlockList = src.unlockList
        dst.target = src.target
        val extras = src.getExtras()
        if (extras.isNotEmpty()) {
            dst.putAll(extras)
        }
    }

    @JvmStatic
    fun toBundle(trackSpec: TrackSpec?): Bundle {
        val bundle = Bundle()
        if (trackSpec == null) return bundle
        if (trackSpec.pageName.isNotEmpty()) {
            bundle.putString("page_name", trackSpec.pageName)
        }
        if (trackSpec.type.isNotEmpty()) {
            bundle.putString("type", trackSpec.type)
        }
        if (trackSpec.title.isNotEmpty()) {
            bundle.putString("title", trackSpec.title)
        }
        if (trackSpec.key.isNotEmpty()) {
            bundle.putString("key", trackSpec.key)
        }
        if (trackSpec.isTp.isNotEmpty()) {
            bundle.putString("is_tp", trackSpec.isTp)
        }
        if (trackSpec.unlockType.isNotEmpty()) {
            bundle.putString("unlock_type", trackSpec.unlockType)
        }
        if (trackSpec.costCnt >= 0) {
            bundle.putString("cost_cnt", trackSpec.costCnt.toString())
        }
        if (trackSpec.unlockList.isNotEmpty()) {
            bundle.putString("unlock_list", trackSpec.unlockList)
        }
        if (trackSpec.target.isNotEmpty()) {
            bundle.putString("target", trackSpec.target)
        }
        val extra: Map<String, String> = trackSpec.getExtras()
        if (extra.isNotEmpty()) {
            val it: Iterator<Map.Entry<String, String>> = extra.entries.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                val name = entry.key
                val value = entry.value
                bundle.putString(name, value)
            }
        }
        return bundle
    }

    @JvmStatic
    fun buildInstalledBundle(context: Context): ParamsBuilder {
        val builder = ParamsBuilder()
        val pushConfig = PushManagerHost.instance.getPushConfig(context)
        // Status 1 gives "not" without looking at the package name.
        if (pushConfig.status == 1) {
            builder.put("installed", "not")
        } else {
            val packageName = pushConfig.packageName
            // Known package names map to "pro", "kika" or "ikey"; any other name, including a
            // missing one, gives "other".
            val installed = when {
                packageName == PackageNames.coolKeyboardPackage -> "pro"
                packageName == PackageNames.inputMethodPackage || packageName == PackageNames.klkaClavierPackage -> "kika"
                packageName == PackageNames.emojiKeyboardPackage -> "ikey"
                else -> "other"
            }
            builder.put("installed", installed)
        }
        return builder
    }

    fun putTrackSpec(builder: ParamsBuilder, spec: TrackSpec) {
        // open_type goes in before the spec's parameters.
        builder.put("open_type", LaunchInfo.openType)
        builder.putAll(toBundle(spec))
    }

    fun putIntentSpec(intent: Intent, spec: TrackSpec) {
        intent.putExtra("track_spec", spec)
    }

    /**
     * Same as putIntentSpec, with the arguments in the other order.
     */
    fun putIntentExtras(spec: TrackSpec, intent: Intent) = putIntentSpec(intent, spec)

    fun putTrackSpec(intent: Intent, spec: TrackSpec) = putIntentSpec(intent, spec)

    /**
     * Same as fromIntent.
     */
    fun getTrackSpec(intent: Intent?): TrackSpec? = fromIntent(intent)

    /** The spec's event parameters, as [toBundle]. */
    fun toExtras(trackSpec: TrackSpec?): Bundle = toBundle(trackSpec)

    /**
     * Same as toBundle.
     */
    fun toParams(trackSpec: TrackSpec?): Bundle = toBundle(trackSpec)

    /** A page event's parameters, starting with which partner keyboard is installed. */
    fun newBundleBuilder(context: Context): ParamsBuilder = buildInstalledBundle(context)

    /**
     * Same as buildInstalledBundle.
     */
    fun createExtra(context: Context): ParamsBuilder = buildInstalledBundle(context)

    /**
     * Same as applyLock.
     */
    fun putLock(spec: TrackSpec, lock: Lock): TrackSpec = applyLock(spec, lock)

    @JvmStatic
    fun toExtra(trackSpec: TrackSpec?): Bundle = toBundle(trackSpec)

    @JvmStatic
    fun newExtra(context: Context): ParamsBuilder = buildInstalledBundle(context)

    @JvmStatic
    fun createParams(context: Context): ParamsBuilder = buildInstalledBundle(context)

    @JvmStatic
    fun applySpec(builder: ParamsBuilder, spec: TrackSpec) = putTrackSpec(builder, spec)

    @JvmStatic
    fun applyLock(spec: TrackSpec, lock: Lock): TrackSpec {
        if (lock.type == 0) {
            spec.unlockType = "0"
            spec.costCnt = -1
        } else {
            spec.unlockType = "ad"
            spec.costCnt = 1
        }
        return spec
    }
}
