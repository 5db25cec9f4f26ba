/*
 * Routes clicks from many screens through one View.OnClickListener: the type code given at
 * construction picks a branch, and that branch casts target to the class it expects. A mismatched
 * type and target pair therefore fails with ClassCastException at click time, except in branch 12,
 * which uses a safe cast. Branch 2 also splits on the clicked view's id, making it the only branch
 * that reads v. The dispatcher itself holds just its two constructor values. Each branch reads and
 * writes state owned by its target, such as view models, the billing data source, dialog arguments
 * and bindings.
 */
package app.zalrito.listeners

import ui.binding.HorizontalListBinding
import aipic.AiPicToPicHost
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.selledor.settings.AlwaysTrueAction
import app.selledor.settings.SelleDorUnlockDialog
import app.selledor.settings.UnlockDismissAction
import app.board.BoardType
import app.dialog.GeneralDialog
import app.exchange.AppExchangeDialog
import app.keyboard.draw.InputViewUtils
import app.newtheme.BoardNewThemeModule
import app.setup.SetupBottomFragment
import app.unlock.UnlockSheetFragment
import app.util.click.ErrorState
import selledor.holder.SelleDorPreviewHolder
import billing.subscribe.BillingLogger
import billing.subscribe.SkuBuyStatus
import com.android.billingclient.api.BillingFlowParams
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.ai.AiChooseStyleActivity
import com.quaberia.diy.theme.crop.ImageCropActivity
import com.kk.subscribe.ui.SubscribeActivity
import com.kk.subscribe.ui.model.ProductConfig
import com.bralerix.selledor.AutoWallpaperDetailActivity
import com.bralerix.ui.LanguageChooserActivity
import com.bralerix.ui.detail.WallpaperDetailActivity
import com.bralerix.ui.britenix.detail.BritenixDetailActivity
import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity
import com.bralerix.ui.settings.AboutActivity
import helper.RatingHelper
import kotlinx.coroutines.launch
import subscribe.AdRewardController
import track.EventReporter
import track.EventTracker
import track.TrackSpecUtils
import ui.wallpaper.preview.WallpaperDetailPreviewFragment

/**
 * Shared click listener; [type] selects which screen action runs on [target].
 */
class ClickDispatcher(
    private val target: Any?,
    private val type: Int,
) : View.OnClickListener {
    /**
     * Any type outside 0 to 18 falls to the else branch, which expects a
     * WallpaperDetailPreviewFragment.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as AiChooseStyleActivity
                activity.finish()
            }
            1 -> {
                val activity = target as ImageCropActivity
                // The double-bang on binding throws NullPointerException if the activity's binding
                // is null.
                val cropBitmap = activity.binding!!.cropBorder.getCroppedBitmap()
                val viewModel = activity.viewModel
                val context = activity.applicationContext
                // A null crop only clears uriState. Otherwise the save runs in viewModelScope, so
                // it is cancelled if the view model is cleared.
                if (cropBitmap == null) {
                    viewModel.uriState.value = null
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.saveCroppedBitmap(context, cropBitmap)
                    }
                }
            }
            2 -> {
                val activity = target as SubscribeActivity
                when (v?.id) {
                    R.id.closeIV -> {
                        activity.finish()
                    }
                    R.id.continueLayout -> {
                        // The first selected product card, if any
                        val cfg: ProductConfig? = activity.cardAdapter?._items?.let { items ->
                            var found: ProductConfig? = null
                            // Items that are not ProductConfig are skipped. If the adapter or its
                            // items are null, cfg stays null and the whole branch, tracking
                            // included, is skipped.
                            for (item in items) {
                                if (item is ProductConfig && item.isSelect) {
                                    found = item
                                    break
                                }
                            }
                            found
                        }

                        if (cfg != null) {
                            val vm = activity.viewModel
                            val context = activity.applicationContext
                            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. An
                            // exception while reading the active network is swallowed and treated
                            // the same as having no network.
                            val manager = context.getSystemService("connectivity") as ConnectivityManager
                            var info: NetworkInfo? = null
                            try {
                                info = manager.activeNetworkInfo
                            } catch (e: Exception) {
                            }
                            // Without a connection, only a toast is posted and no purchase starts.
                            // The tracking event below is still sent, because it sits outside this
                            // if/else.
                            if (info == null || !info.isConnected) {
                                vm.toastMessage.value = app.utils.ConsumableEvent(R.string.network_error)
                            } else {
                                // The chosen product and its sku are stored on the view model
                                // before the billing flow is attempted.
                                vm.productConfig = cfg
                                vm.sku = cfg.sku
                                val sku = cfg.sku
                                val dataSource = vm.billingRepository.dataSource
                                val failStatus = SkuBuyStatus.SKU_BUY_FAIL
                                if (BillingLogger.isDebug) {
                                    Log.d("Billing/DataSource", "launchBillingFlow: activity = $activity , sku = $sku")
                                }
                                // The sku is looked up in the data source's cached details. A
                                // missing entry, or one whose value is null, sets the fail status
                                // and no flow is launched.
                                val skuDetails = dataSource.skuDetailsMap[sku]?.value
                                if (skuDetails == null) {
                                    if (BillingLogger.isDebug) {
                                        Log.d("Billing/DataSource", "launchBillingFlow: SkuDetails not found for: $sku")
                                    }
                                    dataSource.setBuyStatus(failStatus)
                                } else {
                                    if (BillingLogger.isDebug) {
                                        Log.d("Billing/DataSource", "launchBillingFlow: skuDetails = $skuDetails")
                                    }
                                    // The start status is set before launching. An exception
                                    // thrown by launchBillingFlow is caught and replaced by the
                                    // fail status.
                                    dataSource.setBuyStatus(SkuBuyStatus.SKU_BUY_START)
                                    try {
                                        val flowParamsBuilder = BillingFlowParams.newBuilder()
                                        flowParamsBuilder.setSkuDetails(skuDetails)
                                        val br = dataSource.billingClient.launchBillingFlow(
                                            activity,
                                            flowParamsBuilder.build(),
                                        )
                                        val responseCode = br.responseCode
                                        val debugMessage = br.debugMessage
                                        if (BillingLogger.isDebug) {
                                            Log.d(
                                                "Billing/DataSource",
                                                "launchBillingFlow: responseCode = $responseCode , debugMessage = $debugMessage",
                                            )
                                        }
                                        // Response code 0 is the Play Billing OK code, and only
                                        // then is billingFlowInProcess set. Any other code leaves
                                        // the buy status at SKU_BUY_START as set above.
                                        if (responseCode == 0) {
                                            dataSource.billingFlowInProcess.value = true
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        dataSource.setBuyStatus(failStatus)
                                    }
                                }
                            }

                            // spec is null when the activity has no intent. A null sku or price is
                            // recorded as an empty string.
                            val spec = activity.intent?.let { TrackSpecUtils.fromIntent(it) }
                            if (spec != null) {
                                val sku = cfg.sku
                                spec.putExtra("sku", sku ?: "")
                                val price = cfg.price
                                spec.putExtra("price", price ?: "")
                            }
                            // costCnt and unlockType are applied only to a non-null spec, but the
                            // event is dispatched even when spec is null.
                            spec?.costCnt = -1
                            spec?.unlockType = "0"
                            EventTracker.dispatchEvent(
                                1,
                                "subscription_page",
                                "subscription_click",
                                TrackSpecUtils.toBundle(spec),
                            )
                        }
                    }
                    R.id.tvPolicy -> {
                        // Opens the privacy policy page through RatingHelper's browser helper.
                        RatingHelper.openBrowser(activity, "https://policy.example/privacy-policy-en.html")
                    }
                }
            }
            3 -> {
                val activity = target as AutoWallpaperDetailActivity
                activity.showSettingSheet()
            }
            4 -> {
                val dialog = target as SelleDorUnlockDialog
                // A null list does nothing. An empty list shows the select tip. Otherwise the
                // start-click event is sent first, then the counts decide what follows.
                val list = dialog.viewModel.wallItems.value
                if (list != null) {
                    val size = list.size
                    if (size == 0) {
                        (dialog.binding as HorizontalListBinding).llSelectTip.visibility = View.VISIBLE
                    } else {
                        EventTracker.dispatchEvent(
                            1,
                            "selledor",
                            "select_startclick",
                            TrackSpecUtils.toBundle(dialog.viewModel.buildTrackSpec()),
                        )
                        val selected = dialog.viewModel.selectedCount.value ?: 0
                        val count = dialog.viewModel.unlockedCount.value ?: 0
                        // At least two selected items are required, and a selected count of 0 or 1
                        // shows the select tip. For example, with size 5 and 3 selected: 2
                        // unlocked opens the tip dialog, while 5 unlocked applies the selection.
                        if (selected > 1) {
                            if (count < size) {
                                // The texts go into GeneralDialog.args and the positive action
                                // into GeneralDialog.positiveCallback, which are members of
                                // GeneralDialog itself rather than of the builder. They are all
                                // written before build() creates the tip dialog.
                                val builder = GeneralDialog.Builder
                                val args = GeneralDialog.args
                                args.putCharSequence("title_text", dialog.getString(R.string.wallpaper_auto_tip_pop_title))
                                args.putCharSequence("content", dialog.getString(R.string.wallpaper_auto_tip_pop_content))
                                args.putCharSequence("negative", dialog.getString(R.string.wallpaper_auto_tip_pop_negative))
                                GeneralDialog.positiveCallback = UnlockDismissAction(dialog)
                                args.putCharSequence("positive", dialog.getString(R.string.wallpaper_auto_tip_pop_positive))
                                builder.setPositiveColor(R.color.font_create_positive_text_color)
                                builder.setNegativeClick(AlwaysTrueAction)
                                val tipDialog = builder.build()
                                tipDialog.showSafely(dialog.childFragmentManager, "tips")
                            } else {
                                // Applies the selection, posts the start event to the view model,
                                // then closes the unlock dialog.
                                dialog.viewModel.applySelection()
                                dialog.viewModel.startEvent.value = ErrorState(true)
                                dialog.dismissAllowingStateLoss()
                            }
                        } else {
                            (dialog.binding as HorizontalListBinding).llSelectTip.visibility = View.VISIBLE
                        }
                    }
                }
            }
            5 -> {
                val holder = target as SelleDorPreviewHolder
                // The listener is told loading started only while the toolbar is hidden. A null
                // listener makes this a no-op.
                if (holder.binding.toolbar.visibility != View.VISIBLE) {
                    holder.listener?.onLoadingChanged(true)
                }
            }
            6 -> {
                // The cast only checks the target type; the dispatched board event is always
                // BOARD_NEWTHEME.
                target as BoardNewThemeModule
                InputViewUtils.dispatchEvent(BoardType.BOARD_NEWTHEME)
            }
            7 -> {
                val holder = target as LanguageChooserActivity.LanguageItemHolder
                // Forwards a click on the row to its select view, so tapping anywhere on the row
                // behaves like tapping the selector.
                holder.selectView.performClick()
            }
            8 -> {
                val context = target as Context
                WallpaperDetailActivity.Companion.start(context, "wallpaper", null)
            }
            9 -> {
                val activity = target as WallpaperDetailActivity
                activity.finish()
            }
            10 -> {
                // The target is an optional callback; when it is null, the click does nothing.
                val action = target as (() -> Unit)?
                action?.invoke()
            }
            11 -> {
                val dialog = target as AppExchangeDialog
                EventReporter.reportEvent("app_exchange", "later_click", dialog.getTrackSpec())
                dialog.dismiss()
            }
            12 -> {
                // The reward prompt dialog of the subscribe page
                (target as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
            }
            13 -> {
                val dialog = target as SetupBottomFragment
                dialog.dismiss()
            }
            14 -> {
                val host = target as AiPicToPicHost
                // pendingPosition is copied into currentPosition only when the two differ. Any
                // exception from these accessors is swallowed, so the click then changes nothing.
                try {
                    val pending = host.pendingPosition
                    if (pending != host.currentPosition) {
                        host.currentPosition = pending
                    }
                } catch (e: Exception) {
                }
            }
            15 -> {
                val activity = target as BritenixDetailActivity
                // Asks the view model to run its load again.
                activity.getViewModel().retryLoad()
            }
            16 -> {
                val activity = target as PuzzleWallpaperActivity
                activity.onConfirmClick()
            }
            17 -> {
                val activity = target as AboutActivity
                activity.finish()
            }
            18 -> {
                // Unlock-by-ad button of the unlock sheet: show the owner's reward ad, or load it
                // behind the loading panel
                val fragment = target as UnlockSheetFragment
                // A missing owner or dispatcher makes the click do nothing.
                val unlockAd = fragment.owner?.getDispatcher()
                if (unlockAd != null) {
                    val activity = fragment.requireActivity()
                    // A loaded ad is shown straight away. Otherwise the loading panel is made
                    // visible and a load starts; nothing in this branch hides the panel again.
                    if (unlockAd.isLoaded()) {
                        unlockAd.show(activity, null)
                    } else {
                        val loading = fragment.binding.progressLoading
                        loading.progressText.text = fragment.getString(R.string.loading)
                        loading.root.visibility = View.VISIBLE
                        unlockAd.load(activity)
                    }
                }
            }
            else -> {
                // Retry of the wallpaper preview page: clears the error and loads again
                val fragment = target as WallpaperDetailPreviewFragment
                // Delegates the retry to the preview view model.
                fragment.previewViewModel.retry()
            }
        }
    }
}
