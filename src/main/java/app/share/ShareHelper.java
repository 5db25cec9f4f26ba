/*
 * Delivers shared text, images or media from the keyboard to the app being typed into.
 * shareContent first tries to insert the file straight into the current editor through
 * commitContent, but only when the editor declares a matching content MIME type. When that fails
 * it falls back to shareImage, which sends an ACTION_SEND intent to the target package and, if
 * that throws, to any handler. shareText commits a string through InputManager. While the keyboard
 * preview page is shown, both image methods only commit the preview URL as text.
 */
package app.share;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.startup2.AppContextHolder;
import app.input2.InputManager;
import app.keyboard.draw.InputViewUtils;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.ui.tryout.KeyboardPreviewPage;
import com.ikeyboard.theme.zombie.skull.R;

import util.Logger;
import util.PackageVersionUtils;

import java.io.File;

public final class ShareHelper {

    /**
     * Commits only when the text is non-empty and the IME instance exists; otherwise a
     * share-failed toast is shown.
     */
    public static void shareText(Context context, String text) {
        if (!TextUtils.isEmpty(text) && LatinIME.instance != null) {
            InputManager.instance.commitDirect(text);
        } else {
            InputViewUtils.showToast(context.getString(R.string.text_share_failed));
        }
    }

    public static void shareImage(Context context, String packageName, String imagePath, String previewUrl, String mimeType) {
        if (KeyboardPreviewPage.isShown()) {
            shareText(context, previewUrl);
            return;
        }
        // When the image could not be handed to another app, the preview URL is committed as text instead.
        boolean fallbackToText = true;
        if (TextUtils.isEmpty(imagePath)) {
            InputViewUtils.showToast(context.getString(R.string.img_share_failed));
        } else {
            File file = new File(imagePath);
            if (file.exists()) {
                try {
                    if (packageName == null) {
                        InputViewUtils.showToast(context.getString(R.string.img_share_failed));
                    } else {
                        Intent intent = new Intent("android.intent.action.SEND");
                        // From API 24 the file is exposed as a content URI through the app's
                        // FileProvider authority; earlier versions pass a plain file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "com.ikeyboard.theme.zombie.skull.provider.files", file));
                        } else {
                            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                        }
                        intent.setFlags(268435456);
                        intent.setType(!TextUtils.isEmpty(mimeType) ? mimeType : "image/*");
                        intent.setPackage(packageName);
                        context.startActivity(intent);
                        fallbackToText = false;
                    }
                } catch (Exception e) {
                    // If the targeted intent throws, the same intent is retried without setPackage
                    // so the system can pick any handler. The text fallback is turned off even if
                    // this retry also fails.
                    Logger.logException("GifUtils", e, false);
                    try {
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "com.ikeyboard.theme.zombie.skull.provider.files", file));
                        } else {
                            intent2.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                        }
                        intent2.setFlags(268435456);
                        intent2.setType(!TextUtils.isEmpty(mimeType) ? mimeType : "image/*");
                        context.startActivity(intent2);
                    } catch (Exception unused) {
                    }
                    fallbackToText = false;
                }
            } else {
                InputViewUtils.showToast(context.getString(R.string.img_share_failed));
            }
        }
        // Reached with the flag still set only when imagePath is empty, the file is missing or
        // packageName is null. For example, an empty imagePath shows a toast and then commits a
        // non-empty previewUrl.
        if (fallbackToText && !TextUtils.isEmpty(previewUrl)) {
            InputManager.instance.commitDirect(previewUrl);
        }
    }

    public static void shareContent(Context context, String packageName, String imagePath, String previewUrl, @NonNull String mimeType, @NonNull File file) {
        boolean commitSuccess;
        if (KeyboardPreviewPage.isShown()) {
            shareText(context, previewUrl);
            return;
        }
        // For one package sending a GIF on API 25 and above, versions below a fixed version code
        // skip commitContent and go straight to the intent path.
        if ("com.facebook.orca".equals(packageName) && "image/gif".equals(mimeType)) {
            int version = Build.VERSION.SDK_INT;
            if (version >= 25 && PackageVersionUtils.getVersionCode(context, packageName) < 49938297) {
                shareImage(context, packageName, imagePath, previewUrl, mimeType);
                return;
            }
        }
        LatinIME.Session session = LatinIME.instance.session;
        commitSuccess = false;
        // Direct insertion is attempted only with an active IME session and an existing file;
        // otherwise commitSuccess stays false and shareImage runs at the end.
        if (session != null && file.exists()) {
            EditorInfo editorInfo = LatinIME.instance.getCurrentInputEditorInfo();
            LatinIME latinIME = LatinIME.instance;
            boolean isInKeyboard = false;
            if (editorInfo != null) {
                if (latinIME.session != null && InputManager.instance.connectionState.inputService.getCurrentInputConnection() != null) {
                    // For one editor package, insertion also needs a version code above a fixed
                    // threshold; every other package passes this check.
                    if (!("com.whatsapp".equals(editorInfo.packageName)) || PackageVersionUtils.getVersionCode(latinIME, editorInfo.packageName) > 452859) {
                        String[] contentMimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo);
                        int length = contentMimeTypes.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            }
                            String contentMimeType = contentMimeTypes[i];
                            if (ClipDescription.compareMimeTypes(mimeType, contentMimeType)) {
                                isInKeyboard = true;
                                break;
                            }
                            i++;
                        }
                    }
                }
            }
            if (isInKeyboard) {
                Uri uri = null;
                int sdkInt = Build.VERSION.SDK_INT;
                try {
                    // Below API 24, older versions of one package get a file URI. Every other case
                    // uses a FileProvider content URI, and an exception there leaves uri null,
                    // which skips the commit.
                    if (sdkInt < 24 && "com.facebook.orca".equals(editorInfo.packageName)) {
                        if (PackageVersionUtils.getVersionCode(context, editorInfo.packageName) < 49938297) {
                            uri = Uri.fromFile(file);
                        }
                    }
                    if (uri == null) {
                        uri = FileProvider.getUriForFile(AppContextHolder.getInstance().getContext(), "com.ikeyboard.theme.zombie.skull.provider.files", file);
                    }
                } catch (Exception e2) {
                    Logger.logException("ShareCommit", e2, false);
                }
                if (uri != null) {
                    if (!TextUtils.isEmpty(null)) {
                        uri = uri.buildUpon().appendQueryParameter("caption", null).build();
                    }
                    int contentUriPermissionFlags = 0;
                    boolean permissionGranted = true;
                    // From API 25 flag 1 is passed to commitContent instead of an explicit grant.
                    // Earlier versions grant read access to the editor's package, and if that
                    // throws the commit is skipped.
                    if (sdkInt >= 25) {
                        contentUriPermissionFlags = 1;
                    } else {
                        try {
                            AppContextHolder.getInstance().getContext().grantUriPermission(editorInfo.packageName, uri, 1);
                        } catch (Exception e2) {
                            Logger.e("ShareCommit", "grantUriPermission failed packageName=" + editorInfo.packageName + " contentUri=" + uri, e2);
                            permissionGranted = false;
                        }
                    }
                    if (permissionGranted) {
                        try {
                            // commitContent reports whether the editor accepted the content; an
                            // exception leaves commitSuccess false.
                            commitSuccess = InputConnectionCompat.commitContent(InputManager.instance.connectionState.inputService.getCurrentInputConnection(), editorInfo, new InputContentInfoCompat(uri, new ClipDescription(null, new String[]{mimeType}), null), contentUriPermissionFlags, null);
                        } catch (Exception e2) {
                        }
                    }
                }
            }
        }
        // Every failed or skipped step above ends here, so the user still gets the intent-based
        // share.
        if (!commitSuccess) {
            shareImage(context, packageName, imagePath, previewUrl, mimeType);
        }
    }
}
