// Stand-in for ExoPlayer (com.google.android.exoplayer2): the play/pause controls over a player view.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.Player;

public class StyledPlayerControlView extends FrameLayout {
    private final ImageButton playPause;
    /** The player (R8 name v0), the settings list (f) and the settings popup (k) the app's click hub reaches. */
    public Player v0;
    public final SettingsAdapter f = new SettingsAdapter();
    public final PopupWindow k;

    /** The settings list: its sub-texts (b), one a row; row 1 is the audio track. */
    public static final class SettingsAdapter {
        public final String[] b = new String[2];
    }

    /** The audio track list's "auto" row (R8 name a_2) of a control view. */
    public static final class a_2 {
        public final StyledPlayerControlView this$0$;

        public a_2(StyledPlayerControlView view) {
            this$0$ = view;
        }
    }

    public StyledPlayerControlView(Context context) {
        this(context, null);
    }

    public StyledPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        k = new PopupWindow(context);
        playPause = new ImageButton(context);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        playPause.setOnClickListener(v -> {
            if (v0 == null) return;
            v0.setPlayWhenReady(!v0.getPlayWhenReady());
            update();
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void setPlayer(Player player) {
        this.v0 = player;
        update();
    }

    public Player getPlayer() { return v0; }

    private void update() {
        boolean playing = v0 != null && v0.getPlayWhenReady();
        playPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void show() { setVisibility(VISIBLE); update(); }
    public void hide() { setVisibility(GONE); }
    public boolean isVisible() { return getVisibility() == VISIBLE; }
}
