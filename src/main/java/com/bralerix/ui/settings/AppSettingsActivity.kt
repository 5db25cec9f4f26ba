/*
 * Shows the app's settings list and sends each tapped entry to a screen or an outside intent,
 * chosen by the entry's numeric type. The view model holds the list as LiveData. initData observes
 * it and feeds it to the adapter, and initViews attaches that adapter to the recycler view and
 * asks for consent. The consent callback may then append a consent entry to the same LiveData.
 * Types 1, 3 and 5 first go through startKeyboardSetup, so their own action runs only when the
 * input method needs no setup.
 */
package com.bralerix.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import appsettings.AppSettingsViewModel
import appsettings.SettingsAdapter
import appsettings.SettingsItem
import base.BindingActivity
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.google.android.gms.internal.consent_sdk.zzc
import com.ikeyboard.theme.zombie.skull.R
import com.ikeyboard.theme.zombie.skull.databinding.ActivityAppSettingsBinding
import com.bralerix.ui.LanguageChooserActivity
import com.bralerix.ui.SettingsActivity
import com.bralerix.ui.WebViewActivity
import app.obvobex.SubtypeContainer
import gdpr.GdprConsent
import helper.ActivityHelper
import app.input.InputMethodState
import app.misc.CodecHelper.needsInputMethodSetup
import launcher.ActivityLauncher
import app.setup.createArgs
import navigation.ActivityStarter
import app.theme.ThemeManager
import app.utils.getDrawableOrNull
import app.utils.getStringOrEmpty
import java.util.Locale

class AppSettingsActivity : BindingActivity<ActivityAppSettingsBinding>(), GdprConsent.ConsentHost {

    private val viewModel: AppSettingsViewModel by viewModels()

    private val adapter: SettingsAdapter = SettingsAdapter()

    /**
     * The result callback is empty, so whatever the setup screen returns is ignored. Registering
     * in a field initializer happens before the activity starts, which the result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    // Appends the user consent entry unless the list already ends with it
    override fun onConsentResult(granted: Boolean) {
        if (granted) {
            val model = viewModel
            val current = model.settingItems.value
            // If the LiveData holds null, or a list that fails the MutableList cast, a new empty
            // list is used instead. That list has no last item, so only consentItem is recorded.
            val list: MutableList<SettingsItem> = (current as? MutableList<SettingsItem>) ?: ArrayList()
            val lastItem: SettingsItem? = if (list.isNotEmpty()) list.last() else null
            val consentItem = SettingsItem(
                14,
                model.getDrawableOrNull(R.drawable.menu_user_consent),
                model.getStringOrEmpty(R.string.text_user_consent)
            )
            // Stored on the view model before the append check, so it is set even when the list is
            // left unchanged.
            model.consentItem = consentItem
            // An empty list skips the append because lastItem is null. Checking the last type
            // keeps repeated grants from adding a second type 14 entry.
            if (lastItem != null && lastItem.type != 14) {
                list.add(consentItem)
                model.settingItems.value = list
            }
        }
    }

    override fun createBinding(): ActivityAppSettingsBinding {
        return ActivityAppSettingsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The observer is bound to this activity's lifecycle, and each new value replaces the
        // adapter's list.
        viewModel.getSettingItemsData()
            .observe(
                this
            ) { list: List<SettingsItem?>? -> adapter.submitList(list) }
        adapter.setOnItemClickListener { item: SettingsItem ->

            val context: Context = this
            // Types with no branch here do nothing when tapped.
            when (item.type) {
                // The system user dictionary settings open only when startKeyboardSetup returned
                // false, meaning no setup screen was launched.
                1 -> if (!startKeyboardSetup()) {
                        val intent = Intent()
                        intent.action = "android.settings.USER_DICTIONARY_SETTINGS"
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                // Also requires a non-null input method service instance; if it is null, the tap
                // does nothing.
                3 -> if (!startKeyboardSetup() && InputMethodState.instance.service != null) {
                        val intent = Intent()
                        intent.setClass(context, LanguageChooserActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        startActivity(intent)
                    }

                5 -> if (!startKeyboardSetup()) {
                        // SettingsActivity opens only once the subtype container reports it is
                        // created; otherwise a load-failed toast is shown.
                        if (SubtypeContainer.isCreated()) {
                            val i = Intent(context, SettingsActivity::class.java)
                            startActivity(i)
                        } else {
                            showToast(R.string.setting_load_failed)
                        }
                    }
                6 -> {
                    val email: String = getString(R.string.email)
                    val title: String = getString(R.string.title_feedback)
                    // ACTION_SENDTO with a mailto URI targets email apps only. If none is
                    // installed, startActivity throws, the exception is swallowed, and nothing
                    // visible happens.
                    try {
                        val uriText = "mailto:$email"
                        val uri = Uri.parse(uriText)
                        val sendIntent = Intent(Intent.ACTION_SENDTO)
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        sendIntent.data = uri
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "")
                        startActivity(sendIntent)
                    } catch (ignored: Exception) {
                    }
                }
                9 -> startActivity(Intent(context, AboutActivity::class.java))

                // privacy options form of the consent SDK
                14 -> zzc.zza(this).zzc().zze(this) { }

                // The share text is the formatted share string with the store link appended
                // directly, with no separator added here. The chooser uses the about title.
                11 -> try {
                        val content: String = getString(
                            R.string.about_share_content,
                            getString(com.zalrara.modulesystem.R.string.app_name)
                        ) + "https://play.google.com/store/apps/details?id=com.example.themeapp"
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
                        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(
                            Intent.createChooser(
                                shareIntent, resources
                                    .getString(R.string.title_about)
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                // Opens the store subscriptions page in whatever app handles the view intent; any
                // failure is only printed.
                15 -> try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                7 -> {
                    val locale = resources.configuration.locale
                    // The language comes from the resource configuration's locale, while the
                    // country comes from Locale.getDefault(), so the two can differ.
                    val countryCode: String = try {
                        Locale.getDefault().country
                    } catch (e: Exception) {
                        "US"
                    }
                    // The base URL can be overridden by the api.base.url system property. Values
                    // are joined in as they are, so language "en" and country "US" give
                    // ...&lang=en&country=US&version=0&phone= followed by the raw manufacturer
                    // name and &type=faq.
                    val path =
                        System.getProperty("api.base.url", "https://api.keyboard.example") + "/assets/getAssets" + "?packageName=" + "com.example.assetsapp" + "&lang=" + locale.language + "&country=" + countryCode + "&version=" + 0 + "&phone=" + Build.MANUFACTURER + "&type=faq"
                    val title: String = getString(R.string.title_faq)
                    val intent: Intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("url", path)
                    startActivity(intent)
                }
            }
        }
    }

    override fun initViews() {
        binding.recyclerList1.adapter = adapter
        binding.toolBar.setNavigationOnClickListener { finish() }
        // The consent outcome comes back through onConsentResult, which may add the consent entry
        // to the list.
        GdprConsent.requestConsent(this, 3)
    }

    // Opens the keyboard setup screen when the input method still needs setting up; returns true if it did
    fun startKeyboardSetup(): Boolean {
        val needsInputMethodSetup = needsInputMethodSetup(this)
        if (needsInputMethodSetup) {
            val currentTheme = ThemeManager.Holder.INSTANCE.currentTheme
            // With no current theme, both the name and the key become empty strings before being
            // packed into the setup arguments.
            val themeName = currentTheme?.getName() ?: ""
            val themeKey: String = currentTheme?.key ?: ""

            val b = createArgs("settings", themeName, themeKey, "0", "other")
            val it = Intent(this, SetupKeyboardActivity::class.java)
            it.putExtra("extra_bundle", b)
            // Launched through resultLauncher, so the setup screen's result goes to that
            // launcher's empty callback.
            ActivityLauncher.launch(resultLauncher, it)
        }
        return needsInputMethodSetup
    }

    override fun setupActivity() {
        ActivityHelper.setup(this)
    }

    override fun getWaitTime(): Int {
        return 0
    }

    companion object {
        /**
         * Routes the launch through ActivityStarter rather than calling context.startActivity
         * directly.
         */
        fun start(context: Context) {
            ActivityStarter.start(context, Intent(context, AppSettingsActivity::class.java))
        }
    }
}
