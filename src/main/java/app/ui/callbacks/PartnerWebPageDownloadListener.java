/*
 * Handles downloads started inside the partner web page by passing the URL to another app: it logs
 * the URL when the agent is initialized, builds a VIEW intent for it, and starts that intent only
 * if it resolves to an exported activity. The other strings and the length argument are ignored.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

import com.bralerix.ui.DownloadLogMessage;
import com.bralerix.ui.PartnerWebPageActivity;

import app.agent.AgentCore;

/**
 * Listener to be used in {@link com.bralerix.ui.PartnerWebPageActivity}
 */
public final class PartnerWebPageDownloadListener implements DownloadListener {
    public final PartnerWebPageActivity activity;

    public PartnerWebPageDownloadListener(PartnerWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(
            final String url, String str1, String str2, String str3, long l) {
        Context context = activity;
        DownloadLogMessage className = new DownloadLogMessage(url);
        if (AgentCore.initialized) {
            Log.d("ThemeLog",  className.invoke());
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // 268435456 is the value of Intent.FLAG_ACTIVITY_NEW_TASK, so the resolved viewer opens in
        // its own task.
        intent.setFlags(268435456);
        PackageManager packageManager = context.getPackageManager();
        ActivityInfo activityInfo = intent.resolveActivityInfo(packageManager, 0);
        boolean sad;
        // A missing or non-exported match leaves sad false, so startActivity is skipped and the
        // download is dropped without notice.
        if (activityInfo != null) {
            sad = activityInfo.exported;
        } else {
            sad = false;
        }
        if (sad) {
            context.startActivity(intent);
        }
    }
}
