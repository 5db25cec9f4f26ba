/*
 * Loads a remote resource into a local file on a background thread, then hands that file to a
 * share flow on the main thread. doInBackground tries the sticker manager's disk cache first. If
 * that misses, it accepts an existing non-empty file at path, and otherwise downloads through
 * Glide and copies the result; it returns a Pair of success flag and caught exception.
 * onPostExecute removes the url from pendingTasks and shows a toast on failure. On success it
 * reads the ShareItem listener's fields, picks a MIME type from the file's leading bytes and
 * dispatches to ShareHelper or KikShareActivity.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.inputmethod.EditorInfo;

import app.startup2.AppContextHolder;
import app.keyboard.draw.InputViewUtils;
import app.misc.Sticker2Manager;
import app.text.HexUtils;

import cache.DiskImageCache;

import com.android.billingclient.api.x_2;
import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.Glide;
import com.bralerix.ui.tryout.KeyboardPreviewPage;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.KikShareActivity;

import s1.GlideFutureTarget;

import sticker.ShareItem;

import stream.StreamFactory;
import stream.StreamSource;
import stream.ZipEntryStream;

import util.DeviceUtils;
import util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public final class ResourceLoadTask extends AsyncTask {
    /**
     * Static map shared by every instance and keyed by url; each task removes its own url once its
     * result reaches the main thread.
     */
    public static final HashMap pendingTasks = new HashMap<>();
    /**
     * Destination file for the resource; an existing file here with non-zero length is also
     * treated as already loaded.
     */
    public String path;
    /**
     * On success this is cast to ShareItem in onPostExecute, so any other implementation fails
     * there with a ClassCastException.
     */
    public ShareTarget listener;
    public String url;

    public interface ShareTarget {
    }

    public ResourceLoadTask(Context context, String url, String path, ShareTarget listener) {
        new WeakReference<>(context);
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        ShareTarget shareTarget = this.listener;
        if (shareTarget != null) {
            Objects.requireNonNull(shareTarget);
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // The Pair comes from doInBackground: first is the Boolean success flag, second the caught
        // exception or null.
        Pair pair = (Pair) obj;
        // Removal happens before the success check, so the url entry is dropped on both success
        // and failure.
        pendingTasks.remove(this.url);
        if (!((Boolean) pair.first).booleanValue()) {
            Objects.requireNonNull(this.listener);
            InputViewUtils.showToast(AppContextHolder.getInstance().getContext().getString(R.string.load_failed));
            return;
        }
        ShareItem shareItem = (ShareItem) this.listener;
        Objects.requireNonNull(shareItem);
        // When stickers are supported, the share time and the current editor's field id are stored
        // on the manager; a null editor leaves the previous field id in place.
        if (DeviceUtils.isStickerSupported()) {
            Sticker2Manager sticker2Manager = Sticker2Manager.getInstance();
            Objects.requireNonNull(sticker2Manager);
            EditorInfo editorInfo = LatinIME.instance.getCurrentInputEditorInfo();
            sticker2Manager.lastSyncTime = System.currentTimeMillis();
            if (editorInfo != null) {
                sticker2Manager.lastSyncCheck = editorInfo.fieldId;
            }
        }
        Context context = shareItem.owner.context;
        String imagePath = shareItem.imagePath;
        String packageName = shareItem.packageName;
        String previewUrl = shareItem.previewUrl;
        // While the keyboard preview page is shown, the preview URL is committed as text and the
        // file is never inspected.
        if (KeyboardPreviewPage.isShown()) {
            ShareHelper.shareText(context, previewUrl);
        } else if (KeyboardPreviewPage.isShown()) {
            ShareHelper.shareText(context, previewUrl);
        } else {
            File file = new File(imagePath);
            // If no file exists at imagePath, nothing is shared and no toast is shown.
            if (file.exists()) {
                // Detect the image type from the file header, falling back to the decoder's MIME type.
                int imageType = -1;
                if (file.exists()) {
                    // Only the first four bytes are read. Their upper-case hex form is checked
                    // against fixed strings in order, and the first match sets the type code the
                    // switch below maps to a MIME type.
                    byte[] header = new byte[4];
                    FileInputStream stream = null;
                    try {
                        stream = new FileInputStream(file);
                        stream.read(header, 0, 4);
                        String hex = HexUtils.bytesToHex(header).toUpperCase();
                        if (hex.contains("FFD8FF")) {
                            imageType = 1;
                        } else if (hex.contains("89504E47")) {
                            imageType = 3;
                        } else if (hex.contains("47494638")) {
                            imageType = 2;
                        } else if (hex.contains("424D")) {
                            imageType = 4;
                        } else if (hex.contains("00000020")) {
                            imageType = 5;
                        } else {
                            // No fixed string matched, so only the bounds are decoded to obtain
                            // the decoder's MIME type without allocating pixels.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            String outMimeType = options.outMimeType;
                            options.inJustDecodeBounds = false;
                            if (!TextUtils.isEmpty(outMimeType)) {
                                String subType = null;
                                try {
                                    // Drops the first six characters, so "image/webp" yields
                                    // "webp"; a shorter string throws, the throw is swallowed,
                                    // subType stays null and the type stays -1.
                                    subType = outMimeType.substring(6, outMimeType.length());
                                } catch (Exception e) {
                                }
                                if (!TextUtils.isEmpty(subType) && subType.contains("webp")) {
                                    imageType = 6;
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        imageType = -1;
                    } finally {
                        FileUtils.closeQuietly(stream);
                    }
                }
                switch (imageType) {
                    case 1:
                        ShareHelper.shareContent(context, packageName, imagePath, previewUrl, "image/jpeg", new File(imagePath));
                        return;
                    case 2:
                        // For this exact package id, types 2 and 3 open KikShareActivity with the
                        // local path instead of going through ShareHelper.
                        if (packageName.equals("kik.android")) {
                            context.startActivity(KikShareActivity.createIntent(context, imagePath));
                            return;
                        } else {
                            ShareHelper.shareContent(context, packageName, imagePath, previewUrl, "image/gif", file);
                            return;
                        }
                    case 3:
                        if (packageName.equals("kik.android")) {
                            context.startActivity(KikShareActivity.createIntent(context, imagePath));
                            return;
                        } else {
                            // For one package on API 25 and above this file is declared as
                            // image/jpeg; every other target gets image/png.
                            ShareHelper.shareContent(context, packageName, imagePath, previewUrl, ("com.facebook.orca".equals(packageName) && Build.VERSION.SDK_INT >= 25) ? "image/jpeg" : "image/png", new File(imagePath));
                            return;
                        }
                    case 5:
                        if (packageName.equals("kik.android")) {
                            Intent intent;
                            // With no preview URL the activity gets the local file; otherwise it
                            // receives the URL under both videoUrl and previewUrl, with the type
                            // extra set to true.
                            if (TextUtils.isEmpty(previewUrl)) {
                                intent = KikShareActivity.createIntent(context, imagePath);
                            } else {
                                intent = new Intent(context, KikShareActivity.class);
                                intent.setFlags(268435456);
                                intent.putExtra("type", true);
                                intent.putExtra("videoUrl", previewUrl);
                                intent.putExtra("previewUrl", previewUrl);
                            }
                            context.startActivity(intent);
                            return;
                        } else {
                            ShareHelper.shareImage(context, packageName, imagePath, previewUrl, "video/mp4");
                            return;
                        }
                    case 6:
                        // The sticker-specific MIME type is used when stickers are supported,
                        // plain image/webp otherwise.
                        ShareHelper.shareContent(context, packageName, imagePath, previewUrl, DeviceUtils.isStickerSupported() ? "image/webp.wasticker" : "image/webp", new File(imagePath));
                        return;
                    default:
                        ShareHelper.shareImage(context, packageName, imagePath, previewUrl, "image/*");
                        return;
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // success stays false unless the Glide copy succeeds; error records any exception thrown
        // by the whole sequence.
        Exception error = null;
        boolean success = false;
        try {
            Sticker2Manager sticker2Manager = Sticker2Manager.getInstance();
            String str = this.url;
            Objects.requireNonNull(sticker2Manager);
            // A missing cache or an IOException from the lookup is treated as a cache miss, not as
            // an error.
            String cacheKey = x_2.V(str);
            DiskImageCache imageCache = sticker2Manager.imageCache;
            DiskImageCache.Snapshot snapshot;
            if (imageCache != null) {
                try {
                    snapshot = imageCache.get(cacheKey);
                } catch (IOException e) {
                    snapshot = null;
                }
            } else {
                snapshot = null;
            }
            if (snapshot != null) {
                // A cache hit wins: stream 0 of the snapshot is copied into path, and the copy
                // result is returned at once with a null error.
                StreamSource source = StreamFactory.fromStream(snapshot.getStream(0));
                boolean copied = FileUtils.writeStreamToFile(new File(this.path), new ZipEntryStream.Wrapper((ZipEntryStream) source));
                return new Pair<>(Boolean.valueOf(copied), null);
            }
            File file = new File(this.path);
            // An existing file with length above zero counts as success without a download; a
            // zero-length file is fetched again.
            if (file.exists() && file.length() > 0) {
                return new Pair<>(Boolean.TRUE, null);
            }
            // Blocks this worker thread until Glide has downloaded the url; Integer.MIN_VALUE for
            // both dimensions asks for the original size.
            File file2 = (File) ((GlideFutureTarget) Glide.with(AppContextHolder.getInstance().getContext()).load(this.url).downloadOnly().submit(Integer.MIN_VALUE, Integer.MIN_VALUE)).get();
            // The downloaded file is copied only if it passes isValidFile; otherwise the result is
            // false with no error.
            if (FileUtils.isValidFile(file2)) {
                success = FileUtils.copyFile(file2, new File(this.path));
            }
        } catch (Exception e) {
            error = e;
            Log.e("ResourceAsyncTask", "get resource error!", e);
        }
        return new Pair<>(Boolean.valueOf(success), error);
    }
}
