// Stand-in for ExoPlayer (com.google.android.exoplayer2): the play/pause controls over a player view.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.exoplayer2.Player;

public class StyledPlayerControlView extends FrameLayout {
    private final ImageButton playPause;
    private Player player;

    public StyledPlayerControlView(Context context) {
        this(context, null);
    }

    public StyledPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playPause = new ImageButton(context);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        playPause.setOnClickListener(v -> {
            if (player == null) return;
            player.setPlayWhenReady(!player.getPlayWhenReady());
            update();
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void setPlayer(Player player) {
        this.player = player;
        update();
    }

    public Player getPlayer() { return player; }

    private void update() {
        boolean playing = player != null && player.getPlayWhenReady();
        playPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void show() { setVisibility(VISIBLE); update(); }
    public void hide() { setVisibility(GONE); }
    public boolean isVisible() { return getVisibility() == VISIBLE; }
}
