// Stand-in for ExoPlayer (com.google.android.exoplayer2): StyledPlayerView, a frame with a video surface
// sized to the video's aspect ratio and optional controls; hands its surface to the player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

public class StyledPlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private final TextureView videoView;
    private final StyledPlayerControlView controller;
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onVideoSizeChanged(VideoSize size) {
            if (size.width > 0 && size.height > 0) contentFrame.setAspectRatio(size.width / (float) size.height);
        }
    };
    private Surface surface;
    private Player player;
    private boolean useController = true;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentFrame = new AspectRatioFrameLayout(context);
        videoView = new TextureView(context);
        contentFrame.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new StyledPlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) player.setVideoSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) player.setVideoSurface(null);
                if (surface != null) surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player != null) {
            this.player.removeListener(listener);
            this.player.setVideoSurface(null);
        }
        this.player = player;
        if (player != null) {
            player.addListener(listener);
            if (surface != null) player.setVideoSurface(surface);
        }
        controller.setPlayer(useController ? player : null);
    }

    public Player getPlayer() { return player; }

    public void setResizeMode(int resizeMode) { contentFrame.setResizeMode(resizeMode); }
    public int getResizeMode() { return contentFrame.getResizeMode(); }

    public void setUseController(boolean useController) {
        this.useController = useController;
        controller.setVisibility(useController ? VISIBLE : GONE);
        controller.setPlayer(useController ? player : null);
    }

    public boolean getUseController() { return useController; }

    public AspectRatioFrameLayout getContentFrame() { return contentFrame; }
    public TextureView getVideoSurfaceView() { return videoView; }
}
