package com.bralerix.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import dialog.DialogButton
import dialog.NeonDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: the page name used by tracking, a hook to refresh the home
 * page, and the permission rationale dialog.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Work started by this screen (sound playback and the like), dropped when it is destroyed. */
    @JvmField
    var disposables: MutableList<Any>? = null

    open fun getPageName(): String = javaClass.simpleName

    /** Sets up the window (status bar and the like) before the screen's content goes in. */
    open fun setupWindow() = setupActivity()

    open fun setupActivity() {
    }

    /** A screen's own window setup, after [setupWindow]. */
    open fun initWindow() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupWindow()
        initWindow()
        super.onCreate(savedInstanceState)
    }

    open fun refreshHome() {
    }

    /** Explains why a permission is needed; OK goes on with [listener] (e.g. to request it). */
    fun showRationaleDialog(message: String, listener: DialogInterface.OnClickListener) {
        if (isFinishing || isDestroyed) {
            return
        }
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Shows [dialog] unless the screen is going away. */
    fun displayDialog(dialog: android.app.Dialog) {
        if (!isFinishing && !isDestroyed) dialog.show()
    }

    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Runs [action] on the main thread after [delayMillis], while the screen lives. */
    fun postDelayed(action: Runnable, delayMillis: Long) {
        mainHandler.postDelayed({ if (!isDestroyed) action.run() }, delayMillis)
    }

    /** As above, for the app's dialog callbacks: OK hands the positive button to [callback]. */
    fun showRationaleDialog(message: String, callback: NeonDialog.ClickCallback) =
        showRationaleDialog(message, DialogInterface.OnClickListener { _, _ -> callback.onClick(null, DialogButton.POSITIVE) })

    /** A permission was refused: [message] (by default, to allow it in the app's settings); OK goes on with [listener], by default to those settings. */
    fun showPermissionDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        if (isFinishing || isDestroyed) {
            return
        }
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message ?: getString(com.ikeyboard.theme.zombie.skull.R.string.permission_denied_content))
            .setPositiveButton(android.R.string.ok, listener ?: DialogInterface.OnClickListener { _, _ -> helper.ActivityHelper.handle(this) })
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onDestroy() {
        disposables?.clear()
        disposables = null
        super.onDestroy()
    }
}
