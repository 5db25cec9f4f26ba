// Stand-in for Glide (com.github.bumptech.glide): one image request. Decodes files, resources, content
// uris and (through okhttp) URLs on a background thread, applies the transformations and hands the
// result to the ImageView or target on the main thread (or to a Future).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "glide-load");
        t.setDaemon(true);
        return t;
    });
    private static final Executor MAIN_EXECUTOR = r -> new Handler(Looper.getMainLooper()).post(r);
    private static final Map<Object, Object> CURRENT = new WeakHashMap<>();
    private static OkHttpClient http;

    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private Object model;
    private List<RequestListener<TranscodeType>> listeners;
    private RequestBuilder<TranscodeType> thumbnail;
    private TransitionOptions<?, ? super TranscodeType> transitionOptions;

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return super.apply(options);
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String model) { return load((Object) model); }
    public RequestBuilder<TranscodeType> load(Uri model) { return load((Object) model); }
    public RequestBuilder<TranscodeType> load(File model) { return load((Object) model); }
    public RequestBuilder<TranscodeType> load(Integer model) { return load((Object) model); }
    public RequestBuilder<TranscodeType> load(Drawable model) { return load((Object) model); }
    public RequestBuilder<TranscodeType> load(Bitmap model) { return load((Object) model); }
    public RequestBuilder<TranscodeType> load(byte[] model) { return load((Object) model); }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        listeners = null;
        return addListener(listener);
    }

    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        if (listener != null) {
            if (listeners == null) listeners = new ArrayList<>();
            listeners.add(listener);
        }
        return this;
    }

    public RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        this.transitionOptions = options;
        return this;
    }

    /** Turns this request into one that downloads its model to a file. */
    public RequestBuilder<File> downloadOnly() {
        RequestBuilder<File> file = new RequestBuilder<>(context, File.class);
        file.apply(this);
        file.model = model;
        return file;
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        RequestBuilder<TranscodeType> copy = super.clone();
        if (listeners != null) copy.listeners = new ArrayList<>(listeners);
        return copy;
    }

    // ---- starting ----

    public Target<TranscodeType> into(ImageView view) {
        ImageViewTarget<TranscodeType> target = new ImageViewTarget<>(view);
        start(target, view, null, MAIN_EXECUTOR);
        return target;
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        start(target, target, null, MAIN_EXECUTOR);
        return target;
    }

    public <Y extends Target<TranscodeType>> Y into(Y target, RequestListener<TranscodeType> listener,
            BaseRequestOptions<?> options, Executor callbackExecutor) {
        RequestBuilder<TranscodeType> request = clone();
        if (options != null && options != this) request.apply(options);
        if (listener != null) request.addListener(listener);
        request.start(target, target, null, callbackExecutor != null ? callbackExecutor : MAIN_EXECUTOR);
        return target;
    }

    public FutureTarget<TranscodeType> submit() {
        return submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    public FutureTarget<TranscodeType> submit(int width, int height) {
        RequestFutureTarget<TranscodeType> future = new RequestFutureTarget<>();
        RequestBuilder<TranscodeType> request = clone();
        if (request.overrideWidth == -1) request.override(width, height);
        request.start(future, future, null, Runnable::run);
        return future;
    }

    public Target<TranscodeType> preload() {
        return submit();
    }

    public Target<TranscodeType> preload(int width, int height) {
        return submit(width, height);
    }

    static void cancel(Object key) {
        synchronized (CURRENT) {
            CURRENT.remove(key);
        }
        if (key instanceof ImageView) ((ImageView) key).setImageDrawable(null);
    }

    private static boolean isCurrent(Object key, Object request) {
        synchronized (CURRENT) {
            return CURRENT.get(key) == request;
        }
    }

    private void start(Target<TranscodeType> target, Object key, Object owner, Executor callback) {
        final Object token = owner != null ? owner : new Object();
        if (owner == null) {
            synchronized (CURRENT) {
                CURRENT.put(key, token);
            }
            target.onLoadStarted(resolve(placeholderDrawable, placeholderId));
        }
        final int[] size = targetSize(key);
        final boolean[] mainDone = new boolean[1];
        if (thumbnail != null && owner == null) {
            RequestBuilder<TranscodeType> thumb = thumbnail.clone();
            thumb.listeners = null;
            thumb.thumbnail = null;
            Target<TranscodeType> thumbTarget = new Target<TranscodeType>() {
                @Override
                public void onResourceReady(TranscodeType resource, Transition<? super TranscodeType> transition) {
                    if (!mainDone[0]) target.onResourceReady(resource, null);
                }
            };
            thumb.start(thumbTarget, key, token, callback);
        }
        WORKERS.execute(() -> {
            Object result;
            Throwable failure = null;
            try {
                result = decode(size[0], size[1]);
            } catch (Throwable t) {
                result = null;
                failure = t;
            }
            final Object resource = result;
            final Throwable error = failure;
            callback.execute(() -> {
                if (!isCurrent(key, token)) return;
                boolean thumbOnly = owner != null;
                if (!thumbOnly) mainDone[0] = true;
                if (resource != null) {
                    if (!thumbOnly && notifyReady((TranscodeType) resource, target)) return;
                    target.onResourceReady((TranscodeType) resource, null);
                    if (resource instanceof Animatable && !(target instanceof RequestFutureTarget)) ((Animatable) resource).start();
                } else if (!thumbOnly) {
                    GlideException e = error instanceof GlideException ? (GlideException) error
                            : new GlideException("Failed to load " + model, error);
                    if (notifyFailed(e, target)) return;
                    target.onLoadFailed(resolve(errorDrawable, errorId));
                    if (target instanceof RequestFutureTarget) ((RequestFutureTarget) target).fail(e);
                }
            });
        });
    }

    private boolean notifyReady(TranscodeType resource, Target<TranscodeType> target) {
        boolean handled = false;
        if (listeners != null) {
            for (RequestListener<TranscodeType> l : listeners) {
                handled |= l.onResourceReady(resource, model, target, DataSource.REMOTE, true);
            }
        }
        return handled;
    }

    private boolean notifyFailed(GlideException e, Target<TranscodeType> target) {
        boolean handled = false;
        if (listeners != null) {
            for (RequestListener<TranscodeType> l : listeners) {
                handled |= l.onLoadFailed(e, model, target, true);
            }
        }
        return handled;
    }

    private int[] targetSize(Object key) {
        int w = overrideWidth, h = overrideHeight;
        if (w == -1 && key instanceof ImageView) {
            ImageView v = (ImageView) key;
            if (v.getWidth() > 0 && v.getHeight() > 0) {
                w = v.getWidth();
                h = v.getHeight();
            }
        }
        if (w <= 0) w = Target.SIZE_ORIGINAL;
        if (h <= 0) h = Target.SIZE_ORIGINAL;
        return new int[] {w, h};
    }

    private Drawable resolve(Drawable drawable, int id) {
        if (drawable != null) return drawable;
        if (id == 0) return null;
        try {
            return context.getDrawable(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- decoding (background thread) ----

    private Object decode(int width, int height) throws Exception {
        if (model == null) throw new GlideException("Received null model");
        if (transcodeClass == File.class) return toFile();
        boolean wantBitmap = transcodeClass == Bitmap.class;
        if (model instanceof Drawable && transformations.isEmpty()) {
            if (!wantBitmap) return model;
            return drawableToBitmap((Drawable) model, width, height);
        }
        if (model instanceof Integer && transformations.isEmpty() && !wantBitmap) {
            Drawable d = context.getDrawable((Integer) model);
            if (d == null) throw new GlideException("No resource " + model);
            return d;
        }
        Bitmap bitmap;
        boolean gif = false;
        if (model instanceof Bitmap) {
            bitmap = (Bitmap) model;
        } else if (model instanceof Drawable) {
            bitmap = drawableToBitmap((Drawable) model, width, height);
        } else if (model instanceof Integer) {
            Drawable d = context.getDrawable((Integer) model);
            if (d == null) throw new GlideException("No resource " + model);
            bitmap = drawableToBitmap(d, width, height);
        } else {
            byte[] data = readBytes();
            gif = data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
            bitmap = decodeBytes(data, width, height);
        }
        for (Transformation<Bitmap> t : transformations) {
            bitmap = t.transform(context, bitmap, width, height);
        }
        if (wantBitmap) return bitmap;
        if (gif || transcodeClass == GifDrawable.class) return new GifDrawable(context.getResources(), bitmap);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static Bitmap decodeBytes(byte[] data, int width, int height) throws GlideException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, o);
            int sample = 1;
            while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, o);
        if (bitmap == null) throw new GlideException("Cannot decode image");
        return bitmap;
    }

    private static Bitmap drawableToBitmap(Drawable d, int width, int height) {
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) return ((BitmapDrawable) d).getBitmap();
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : (width > 0 ? width : 1);
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : (height > 0 ? height : 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(bitmap));
        return bitmap;
    }

    private boolean isRemote() {
        String s = model.toString();
        return s.startsWith("http://") || s.startsWith("https://");
    }

    private byte[] readBytes() throws IOException, GlideException {
        if (model instanceof byte[]) return (byte[]) model;
        if (model instanceof File) return readAll(new FileInputStream((File) model));
        if (isRemote()) {
            synchronized (RequestBuilder.class) {
                if (http == null) http = new OkHttpClient();
            }
            try (Response response = http.newCall(new Request.Builder().url(model.toString()).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new GlideException("HTTP " + response.code() + " for " + model);
                }
                return response.body().bytes();
            }
        }
        String s = model.toString();
        if (s.isEmpty()) throw new GlideException("Empty model");
        if (s.startsWith("file:///android_asset/")) {
            return readAll(context.getAssets().open(s.substring("file:///android_asset/".length())));
        }
        if (s.startsWith("/")) return readAll(new FileInputStream(s));
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(s);
        if ("file".equals(uri.getScheme())) return readAll(new FileInputStream(uri.getPath()));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new GlideException("Cannot open " + model);
        return readAll(in);
    }

    private File toFile() throws IOException, GlideException {
        if (model instanceof File) return (File) model;
        String s = model.toString();
        if (s.startsWith("/")) return new File(s);
        if (s.startsWith("file://") && !s.startsWith("file:///android_asset/")) return new File(Uri.parse(s).getPath());
        byte[] data = readBytes();
        File dir = new File(context.getCacheDir(), "glide");
        dir.mkdirs();
        File file = new File(dir, Integer.toHexString(s.hashCode()) + "_" + data.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            int n;
            while ((n = input.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    // ---- targets ----

    static final class ImageViewTarget<R> implements Target<R> {
        final ImageView view;

        ImageViewTarget(ImageView view) {
            this.view = view;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (errorDrawable != null) view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(R resource, Transition<? super R> transition) {
            if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
            else if (resource instanceof Drawable) view.setImageDrawable((Drawable) resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }
    }

    static final class RequestFutureTarget<R> implements s1.GlideFutureTarget<R> {
        private final CountDownLatch done = new CountDownLatch(1);
        private volatile R resource;
        private volatile Throwable error;
        private volatile boolean cancelled;

        @Override
        public void onResourceReady(R resource, Transition<? super R> transition) {
            this.resource = resource;
            done.countDown();
        }

        void fail(Throwable e) {
            error = e;
            done.countDown();
        }

        @Override
        public boolean cancel(boolean mayInterrupt) {
            if (done.getCount() == 0) return false;
            cancelled = true;
            done.countDown();
            return true;
        }

        @Override public boolean isCancelled() { return cancelled; }
        @Override public boolean isDone() { return done.getCount() == 0; }

        @Override
        public R get() throws InterruptedException, ExecutionException {
            done.await();
            return result();
        }

        @Override
        public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            if (!done.await(timeout, unit)) throw new TimeoutException();
            return result();
        }

        private R result() throws ExecutionException {
            if (cancelled) throw new java.util.concurrent.CancellationException();
            if (error != null) throw new ExecutionException(error);
            return resource;
        }
    }
}
