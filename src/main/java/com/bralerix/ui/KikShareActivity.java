package com.bralerix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands a sticker image (or, with "type", a video URL) to Kik, then closes. */
public class KikShareActivity extends Activity {

    public static Intent createIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, KikShareActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", false);
        intent.putExtra("imagePath", imagePath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent send = new Intent(Intent.ACTION_SEND).setPackage("kik.android").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (in.getBooleanExtra("type", false)) {
            send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, in.getStringExtra("videoUrl"));
        } else {
            send.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.ikeyboard.theme.zombie.skull.provider.files", new File(in.getStringExtra("imagePath"))));
        }
        try {
            startActivity(send);
        } catch (Exception ignored) {
        }
        finish();
    }
}
