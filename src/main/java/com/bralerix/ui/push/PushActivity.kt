package com.bralerix.ui.push

import app.click.ActionClickListener
import app.splash2.ActionRunnable
import base.BindingActivity
import binding.ActivityPushBinding
import com.bumptech.glide.Glide
import com.smartcross.app.model.PushMsgData

/**
 * Landing page of a cross-promotion push (opened by [com.smartcross.app.pushmsg.PushMsgReceiver]):
 * the first complete promoted app of the message, its picture in the phone frame and an install button.
 */
class PushActivity : BindingActivity<ActivityPushBinding>() {

    override fun createBinding() = ActivityPushBinding.inflate(layoutInflater)

    override fun getPageName() = "push"

    override fun initViews() {
        val data = intent.getStringExtra("push_msg_data")?.let { runCatching { PushMsgData.fromJson(it) }.getOrNull() }
        val item = data?.content?.smartCrossList?.firstOrNull { it.verification() }
        if (item == null) {
            finish()
            return
        }
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.desc
        Glide.with(this).load(item.icon).into(binding.ivIcon)
        Glide.with(this).load(item.img).into(binding.ivImage)
        binding.btnInstall.setOnClickListener(ActionClickListener(this, item, 7))
        binding.frameSnake.post(ActionRunnable(this, 2))
    }

    companion object {
        /** Request code of the notification broadcast that opens this page. */
        const val requestCode = 0
    }
}
