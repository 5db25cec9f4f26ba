package appsettings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.utils.getDrawableOrNull
import app.utils.getStringOrEmpty
import com.ikeyboard.theme.zombie.skull.R

/**
 * The rows of the app settings page; the user consent row is added by the page once privacy
 * options turn out to be required, and kept in [consentItem].
 */
class AppSettingsViewModel(application: Application) : AndroidViewModel(application) {

    val settingItems = MutableLiveData<List<SettingsItem>>()

    var consentItem: SettingsItem? = null

    fun getSettingItemsData(): LiveData<List<SettingsItem>> {
        if (settingItems.value == null) {
            val list = ArrayList<SettingsItem>()
            list.add(item(1, R.drawable.menu_dictionary, R.string.menu_user_dictionary))
            list.add(item(3, R.drawable.menu_language, R.string.menu_languages))
            list.add(item(5, R.drawable.menu_settings, R.string.menu_keyboard_settings))
            list.add(item(6, R.drawable.menu_feedback, R.string.menu_feedback))
            list.add(item(7, R.drawable.menu_faq, R.string.title_faq))
            list.add(item(11, R.drawable.menu_share, R.string.menu_share_app))
            list.add(item(9, R.drawable.menu_about, R.string.title_about))
            list.add(item(15, R.drawable.menu_subscription, R.string.menu_manage_subscriptions))
            consentItem?.let { list.add(it) }
            settingItems.value = list
        }
        return settingItems
    }

    private fun item(type: Int, icon: Int, title: Int) = SettingsItem(type, getDrawableOrNull(icon), getStringOrEmpty(title))
}
