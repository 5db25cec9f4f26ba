package com.bralerix.ui

import android.os.Bundle
import com.bralerix.ui.tryout.TryoutKeyboardActivity

/** Opens the keyboard try-out for the theme named in the intent ("name"), then closes. */
class KeyboardTryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = intent.getStringExtra("name").orEmpty()
        startActivity(TryoutKeyboardActivity.newApkThemeIntent(this, name, intent.getStringExtra("type").orEmpty(), null))
        finish()
    }
}
