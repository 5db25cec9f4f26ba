package com.bralerix.ui.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.bralerix.ui.BaseActivity
import com.ikeyboard.theme.zombie.skull.R

/**
 * About page: the app's name and version.
 */
class AboutActivity : BaseActivity() {

    override fun getPageName() = "about"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_about)
        val versionName = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply {
                text = getString(com.zalrara.modulesystem.R.string.app_name)
                textSize = 20f
                gravity = Gravity.CENTER
            })
            addView(TextView(context).apply {
                text = versionName.orEmpty()
                gravity = Gravity.CENTER
            })
        }
        setContentView(content)
    }
}
