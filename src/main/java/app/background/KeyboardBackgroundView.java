/*
 * Manages the layers drawn behind the keyboard: a bottom ImageView holding the theme drawable,
 * plus an optional camera PreviewView, video player or parallax surface stacked in the same
 * container. bind loads the theme's drawable and video Uri, removes any earlier overlay and paints
 * the drawable. showCameraPreview inserts a preview just above the image and binds the back camera
 * to this object's own lifecycle. applyBlurredBackground builds a smaller blurred copy of the
 * drawable on a pool thread and posts it back to the UI thread. The LifecycleRegistry reaches
 * CREATED in bind and DESTROYED in unbind, and camera binding depends on that state.
 */
package app.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ikeyboard.theme.zombie.skull.R;
import com.kk.parallax3d.gl.view.ParallaxSurfaceView;
import com.bralerix.plugin.view.VideoPlayer;

import app.keyboard.draw.InputViewUtils;
import app.theme.ThemeManager;
import app.view.holder.ItemBinder;
import parallax.GlParallaxView;
import concurrent.ThreadPoolHolder;
import util.AppConstants;
import com.yqritc.scalablevideoview.ScalableType;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Acts as its own LifecycleOwner, so CameraX bindings follow bind and unbind rather than an
 * activity.
 */
public final class KeyboardBackgroundView extends ItemBinder implements LifecycleOwner {
    public Drawable background;
    public BitmapDrawable blurredBackground;
    /**
     * Released and cleared by releaseResources.
     */
    public GlParallaxView cameraSession;
    public ParallaxSurfaceView parallaxView;
    public PreviewView previewView;
    public VideoPlayer videoPlayer;
    public Uri videoUri;
    /**
     * Kept after the first camera binding so a later showCameraPreview can rebind the same use
     * case; unbind clears both.
     */
    public Preview preview = null;
    public CameraSelector cameraSelector = null;
    /**
     * Its state is driven only by bind and unbind in this class.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Shared pool on which the blurred background is built off the UI thread.
     */
    public final ThreadPoolExecutor executor = ThreadPoolHolder.executor;
    /**
     * Holds no state, so one instance can serve any player; playback loops and starts as soon as
     * preparation ends.
     */
    public final LoopingPreparedListener preparedListener = new LoopingPreparedListener();

    public static final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public final void onPrepared(MediaPlayer mp) {
            mp.setLooping(true);
            mp.start();
        }
    }

    @Override
    public final void bind(Object obj) {
        // Moved to CREATED first, because the rebind branch of showCameraPreview only runs in that
        // exact state.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        this.videoUri = themeManager.getThemeUri();
        this.background = themeManager.getDrawableByName("keyboardBackground");
        // Each overlay left by an earlier bind is detached and its field nulled, so only the new
        // theme's drawable shows and the next call creates fresh views.
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            ((ViewGroup) this.view).removeView(videoPlayer);
            this.videoPlayer = null;
        }
        PreviewView previewView = this.previewView;
        if (previewView != null) {
            ((ViewGroup) this.view).removeView(previewView);
            this.previewView = null;
        }
        ParallaxSurfaceView parallaxSurfaceView = this.parallaxView;
        if (parallaxSurfaceView != null) {
            ((ViewGroup) this.view).removeView(parallaxSurfaceView);
            this.parallaxView = null;
        }
        getBackgroundView().setBackground(this.background);
    }

    /**
     * Returns the background ImageView found by id, or on first use creates it at full width and
     * at a height derived from the suggestion strip height, then inserts it at child index 0 so it
     * sits behind every other child.
     */
    public final ImageView getBackgroundView() {
        ImageView imageView = (ImageView) this.viewTarget.root.findViewById(R.id.keyboard_bg_imageview);
        if (imageView != null) {
            return imageView;
        }
        int heightWithOffset = InputViewUtils.getHeightWithOffset(this.viewTarget.root.getContext().getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, heightWithOffset);
        // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which pins the image to the bottom of the
        // parent.
        layoutParams.addRule(12);
        ImageView imageView2 = new ImageView(this.view.getContext());
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView2.setLayoutParams(layoutParams);
        imageView2.setId(R.id.keyboard_bg_imageview);
        View view = this.viewTarget.root;
        // When the root is not a ViewGroup the new view is returned unattached, so the lookup
        // fails again and the next call creates another one.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(imageView2, 0);
        }
        return imageView2;
    }

    @Override
    @NonNull
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * Only the GL parallax object and the parallax surface are released; the camera preview and
     * the video player stay in place.
     */
    public final void releaseResources() {
        GlParallaxView glParallaxView = this.cameraSession;
        if (glParallaxView != null) {
            glParallaxView.release();
            this.cameraSession = null;
        }
        ParallaxSurfaceView parallaxSurfaceView = this.parallaxView;
        if (parallaxSurfaceView != null) {
            ((ViewGroup) this.view).removeView(parallaxSurfaceView);
            this.parallaxView = null;
        }
    }

    /**
     * Switches to the camera background: removes the video and parallax overlays, then creates and
     * binds a new PreviewView, or rebinds the kept Preview if a preview view already exists.
     */
    public final void showCameraPreview() {
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            ((ViewGroup) this.view).removeView(videoPlayer);
            this.videoPlayer = null;
        }
        ParallaxSurfaceView parallaxSurfaceView = this.parallaxView;
        if (parallaxSurfaceView != null) {
            ((ViewGroup) this.view).removeView(parallaxSurfaceView);
            this.parallaxView = null;
        }
        if (this.previewView == null) {
            this.previewView = new PreviewView(this.view.getContext());
            this.previewView.setScaleType(PreviewView.ScaleType.FILL_START);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            ViewGroup container = (ViewGroup) this.view;
            // Inserting at the image's index plus one puts the preview directly above the still
            // background; with the image at 0, the preview goes to index 1 and stays below the
            // other children.
            int indexOfChild = container.indexOfChild(getBackgroundView());
            container.addView(this.previewView, indexOfChild + 1, layoutParams);
            // Binds the camera to the new preview once it has been laid out
            this.previewView.post(() -> {
                // Reads the field again because bind may have removed the preview between posting
                // and running.
                PreviewView attachedPreview = this.previewView;
                if (attachedPreview == null) {
                    return;
                }
                try {
                    // get() waits until the provider is ready; any failure is only logged, and the
                    // preview stays empty.
                    ProcessCameraProvider provider = ProcessCameraProvider.getInstance(this.view.getContext()).get();
                    this.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                    this.preview = new Preview.Builder().build();
                    this.preview.setSurfaceProvider(attachedPreview.getSurfaceProvider());
                    provider.bindToLifecycle(this, this.cameraSelector, this.preview);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            });
        } else if (this.cameraSelector != null && this.preview != null && this.lifecycleRegistry.getCurrentState() == Lifecycle.State.CREATED) {
            try {
                ProcessCameraProvider provider = ProcessCameraProvider.getInstance(this.view.getContext()).get();
                // Skips binding when the preview is already bound to this owner.
                if (!provider.isBound(this.preview)) {
                    provider.bindToLifecycle(this, this.cameraSelector, this.preview);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Points the existing player at the theme video and stretches it to fill the view; any
     * exception is ignored, and the player is left as it was.
     */
    public final void startVideo() {
        try {
            this.videoPlayer.setDataSource(this.view.getContext(), this.videoUri);
            this.videoPlayer.setScalableType(ScalableType.FIT_XY);
        } catch (Exception e2) {
        }
    }

    /**
     * Sets the image view back to the computed keyboard height and drops the cached blur, so the
     * next applyBlurredBackground rebuilds it.
     */
    public final void resetBackgroundHeight() {
        ImageView backgroundView = getBackgroundView();
        int heightWithOffset = InputViewUtils.getHeightWithOffset(this.viewTarget.root.getContext().getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
        layoutParams.height = heightWithOffset;
        backgroundView.setLayoutParams(layoutParams);
        this.blurredBackground = null;
    }

    @Override
    public final void unbind() {
        // ON_DESTROY ends the camera binding tied to this owner; with the selector and preview
        // cleared, a later showCameraPreview on an existing preview view skips its rebind branch.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        this.cameraSelector = null;
        this.preview = null;
        releaseResources();
    }

    /**
     * Shows a blurred copy of the theme drawable, using the cached copy when one exists; otherwise
     * the copy is built on the pool and applied on the UI thread.
     */
    public final void applyBlurredBackground() {
        // A height mismatch resets the image to the computed height, and this also clears the
        // cache, so a new blur is built below.
        if (getBackgroundView().getHeight() != this.view.getHeight()) {
            resetBackgroundHeight();
        }
        BitmapDrawable bitmapDrawable = this.blurredBackground;
        if (bitmapDrawable != null) {
            getBackgroundView().setBackground(bitmapDrawable);
        } else {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    KeyboardBackgroundView keyboardBackgroundView = KeyboardBackgroundView.this;
                    // Checked again because several queued tasks may run after one has already
                    // filled the cache.
                    if (keyboardBackgroundView.blurredBackground == null) {
                        Drawable drawable = keyboardBackgroundView.background;
                        // Only bitmap and nine-patch drawables are blurred; for any other type the
                        // cache stays null and the posted task changes nothing.
                        boolean z = (drawable instanceof BitmapDrawable) || (drawable instanceof NinePatchDrawable);
                        if (z) {
                            int width = keyboardBackgroundView.view.getWidth();
                            int height = keyboardBackgroundView.view.getHeight();
                            // Fallback sizes for a container that has not been laid out yet.
                            if (width == 0 || height == 0) {
                                width = InputViewUtils.getOneHandBarOffset();
                                height = InputViewUtils.getTotalHeight();
                            }
                            // Drawing at one third of the size cuts the blur cost: a 1080 by 900
                            // view gives a 360 by 300 bitmap. A size that truncates to 0 makes
                            // createBitmap throw, and that is caught and logged.
                            int i2 = (int) (width * 0.33333334f);
                            int i3 = (int) (height * 0.33333334f);
                            try {
                                Bitmap createBitmap = Bitmap.createBitmap(i2, i3, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(createBitmap);
                                Drawable drawable2 = keyboardBackgroundView.background;
                                if (drawable2 instanceof BitmapDrawable) {
                                    Bitmap bitmap = ((BitmapDrawable) drawable2).getBitmap();
                                    if (bitmap != null) {
                                        // A null source rect draws the whole bitmap, stretched to
                                        // fill the destination.
                                        canvas.drawBitmap(bitmap, (Rect) null, new RectF(0.0f, 0.0f, createBitmap.getWidth(), createBitmap.getHeight()), (Paint) null);
                                    }
                                } else {
                                    // The drawable is the same object shown by the image view, so
                                    // its bounds are set to the bitmap size only for this draw and
                                    // then restored.
                                    Rect copyBounds = drawable2.copyBounds();
                                    keyboardBackgroundView.background.setBounds(0, 0, createBitmap.getWidth(), createBitmap.getHeight());
                                    keyboardBackgroundView.background.draw(canvas);
                                    keyboardBackgroundView.background.setBounds(copyBounds);
                                }
                                // The result may be the same bitmap or a new one; the source is
                                // recycled only when they differ.
                                Bitmap blurBitmap = AppConstants.blurBitmap(keyboardBackgroundView.view.getContext(), createBitmap, 25.0f);
                                keyboardBackgroundView.blurredBackground = new BitmapDrawable(keyboardBackgroundView.view.getResources(), blurBitmap);
                                if (createBitmap != blurBitmap) {
                                    createBitmap.recycle();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // Posted back because views must be touched on the UI thread; if no blur was
                    // built, the posted task does nothing.
                    KeyboardBackgroundView.this.view.post(new Runnable() {
                        @Override
                        public final void run() {
                            KeyboardBackgroundView keyboardBackgroundView2 = KeyboardBackgroundView.this;
                            if (keyboardBackgroundView2.blurredBackground != null) {
                                keyboardBackgroundView2.getBackgroundView().setBackground(KeyboardBackgroundView.this.blurredBackground);
                            }
                        }
                    });
                }
            });
        }
    }
}
