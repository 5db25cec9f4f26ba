/*
 * Runs a consent update through the User Messaging Platform and turns each outcome into one
 * onConsentResult call on the activity that asked for it. requestConsent resets the shared flags,
 * starts the asynchronous update and reads canRequestAds at once. The success, failure and
 * form-dismissed listeners then either load the consent form or report, and all of them end in
 * showConsentPrompt. The module-level flags are shared by every listener, and promptShown lets
 * request types 1 and 2 report only once per requestConsent call, while type 3 may report again.
 * The listeners hold weak references and stop silently once the activity is gone, finishing or
 * destroyed.
 */
package gdpr

import android.app.Activity
import android.preference.PreferenceManager
import android.util.Log
import ads.AdsInitializer
import app.startup2.AppContextHolder
import app.agent.AgentCore
import app.agent.AppStartup
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import app.agent.AppStartup as SdkInitializer
import java.lang.ref.WeakReference

/**
 * Requests GDPR consent through the User Messaging Platform and reports the result to a [ConsentHost].
 */
object GdprConsent {

    /**
     * Holds the latest result of ConsentInformation.canRequestAds(). A type 2 request that finds
     * it true reports without starting a new update.
     */
    var canRequestAds = false
    /**
     * Set when the immediate check in requestConsent found ads not yet allowed. The success
     * listener then reports once ads are allowed, or for type 1 once the wait time has run out.
     */
    var consentPending = false
    var formLoading = false
    /**
     * Once true, showConsentPrompt drops further reports for request types other than 3 until
     * requestConsent clears it again.
     */
    var promptShown = false

    /**
     * Must be implemented by the Activity passed to requestConsent, because the listeners reach
     * the host only by casting that activity.
     */
    interface ConsentHost {

        /**
         * Checked only for request type 1. A value above 80 skips loading the consent form.
         */
        fun getWaitTime(): Int

        /**
         * needGdpr is always true for request types 1 and 2. For type 3 it is true only when
         * privacy options are REQUIRED.
         */
        fun onConsentResult(needGdpr: Boolean)
    }

    /**
     * 1: load and show the consent form unless the host's wait time is over
     * 2: report at once when ads could already be requested
     * 3: report whether privacy options are required
     */
    fun requestConsent(listener: ConsentHost, requestType: Int) {
        // A host that is not an Activity returns here without any callback.
        val activity = listener as? Activity ?: return
        promptShown = false

        // Takes a shortcut from an earlier update: it reports at once with null consent info and
        // starts no new request.
        if (requestType == 2 && canRequestAds) {
            showConsentPrompt(activity, null, requestType)
            return
        }

        // Clears the flags left by an earlier call so they cannot affect this run.
        consentPending = false
        formLoading = false
        promptShown = false

        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        val consentInfo = UserMessagingPlatform.getConsentInformation(activity)

        // The result arrives later through the listeners. They hold the activity weakly, so a
        // pending update does not keep it alive.
        consentInfo.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInfoSuccessListener(activity, consentInfo, requestType),
            ConsentInfoFailureListener(activity, consentInfo, requestType)
        )
        // Read right after the update starts, so it reflects consent status stored before this
        // update finishes.
        canRequestAds = consentInfo.canRequestAds()
        if (canRequestAds) {
            // Type 3 reports at once when stored consent already allows ads. Types 1 and 2 leave
            // the report to the listeners.
            if (requestType == 3) {
                showConsentPrompt(activity, consentInfo, requestType)
            }
        } else {
            // Tells the success listener that the caller is still waiting for a report.
            consentPending = true
        }
        // Logging happens only after AppStartup.ready is true.
        if (AppStartup.ready) {
            Log.d("GDPR", "step 0 -> -> canRequest: $canRequestAds")
        }
    }

    class ConsentInfoSuccessListener(
        activity: Activity,
        consentInfo: ConsentInformation,
        val requestType: Int
    ) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
        val activityRef = WeakReference(activity)
        val consentInfoRef = WeakReference(consentInfo)

        override fun onConsentInfoUpdateSuccess() {
            val activity = activityRef.get() ?: return
            val consentInfo = consentInfoRef.get() ?: return

            if (activity.isFinishing || activity.isDestroyed) return

            canRequestAds = consentInfo.canRequestAds()
            if (AppStartup.ready) {
                Log.d("GDPR", "step 1 success canRequest: $canRequestAds")
            }
            if (canRequestAds) {
                // Reports only if requestConsent left a report pending, or for type 3. Clearing
                // the flag afterwards stops a later path from reporting again.
                if (consentPending || requestType == 3) {
                    showConsentPrompt(activity, consentInfo, requestType)
                    consentPending = false
                }
            } else {
                // True when the stored "isAgree" preference is missing or false. It is passed on
                // as showPrivacy, which decides whether ads start after the form closes.
                var needGdpr = !PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("isAgree", false)
                if (needGdpr) {
                    if (AppStartup.ready) {
                        Log.d("GDPR", "step 1 no show privacy")
                    }
                    // Written to the application context's default preferences, not the
                    // activity's.
                    PreferenceManager.getDefaultSharedPreferences(
                        AppContextHolder.getInstance().context
                    ).edit()
                        .putBoolean("can_show_privacy", false)
                        .apply()
                }
                if (requestType == 1) {
                    // An activity that is not a ConsentHost gives 0, so the form is always loaded
                    // for it.
                    val waitTime = (activity as? ConsentHost)?.getWaitTime() ?: 0
                    // For example, a wait time of 100 skips the form and reports only if a report
                    // is pending, while 50 loads the form.
                    if (waitTime > 80) {
                        if (AppStartup.ready) {
                            Log.d("GDPR", "step 1 GDPR wait out time")
                        }
                        if (consentPending) {
                            showConsentPrompt(activity, consentInfo, requestType)
                            consentPending = false
                        }
                    } else {
                        if (AppStartup.ready) {
                            Log.d("GDPR", "step 1 GDPR load and show form")
                        }
                        // The pending report is cleared because the form listener will report when
                        // the form is dismissed.
                        consentPending = false
                        formLoading = true
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity,
                            ConsentFormListener(activity, consentInfo, needGdpr, requestType)
                        )
                    }
                } else {
                    // Types 2 and 3 always try the form, whatever the wait time. The SDK shows it
                    // only if consent is required.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity,
                        ConsentFormListener(activity, consentInfo, needGdpr, requestType)
                    )
                }
            }
        }
    }

    class ConsentInfoFailureListener(
        activity: Activity,
        consentInfo: ConsentInformation,
        val requestType: Int
    ) : ConsentInformation.OnConsentInfoUpdateFailureListener {
        val activityRef = WeakReference(activity)
        val consentInfoRef = WeakReference(consentInfo)

        override fun onConsentInfoUpdateFailure(requestConsentError: FormError) {
            val activity = activityRef.get() ?: return
            val consentInfo = consentInfoRef.get() ?: return

            if (activity.isFinishing || activity.isDestroyed) return

            if (AppStartup.ready) {
                Log.e(
                    "GDPR", String.format(
                        "step 2 fail info %s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message
                    )
                )
            }
            // Types 1 and 2 still get a report with needGdpr true, so the host can go on. Type 3
            // gets no callback on failure.
            if (requestType != 3) {
                showConsentPrompt(activity, consentInfo, requestType)
            }
            consentPending = false
        }
    }

    class ConsentFormListener(
        activity: Activity,
        consentInfo: ConsentInformation,
        val showPrivacy: Boolean,
        val requestType: Int
    ) : ConsentForm.OnConsentFormDismissedListener {

        val activityRef = WeakReference(activity)
        val consentInfoRef = WeakReference(consentInfo)

        /**
         * Runs when the form is closed or could not be loaded or shown; in that last case error is
         * non-null.
         */
        override fun onConsentFormDismissed(error: FormError?) {
            val activity = activityRef.get() ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            val consentInfo = consentInfoRef.get() ?: return

            // Re-reads consent, because the user's choice in the form may have changed it.
            canRequestAds = consentInfo.canRequestAds()
            if (AppStartup.ready) {
                Log.d(
                    "GDPR", String.format(
                        "step 2 info-> %s: %s , canRequest: $canRequestAds",
                        error?.errorCode,
                        error?.message
                    )
                )
            }

            // Only when "isAgree" was not set: if consent now allows ads, the SDK and the ads are
            // started here.
            if (showPrivacy) {
                AgentCore.hideModel = canRequestAds
                if (AgentCore.hideModel) {
                    SdkInitializer.init(AppContextHolder.getInstance().context)
                    AdsInitializer.start()
                }
            }

            // Reports whether or not an error occurred.
            showConsentPrompt(activity, consentInfo, requestType)
        }
    }

    fun showConsentPrompt(activity: Activity, consentInfo: ConsentInformation?, requestType: Int) {
        // Type 3 skips the once-only guard, so privacy-options checks can report again.
        if (requestType != 3 && promptShown) return

        if (activity.isFinishing || activity.isDestroyed) return

        // Example: type 1 gives true; type 3 with status NOT_REQUIRED gives false; type 3 with
        // null consent info gives false.
        val needGdpr = requestType != 3 ||
            consentInfo?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        promptShown = true
        (activity as? ConsentHost)?.onConsentResult(needGdpr)
    }
}
