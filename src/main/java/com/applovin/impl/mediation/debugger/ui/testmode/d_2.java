package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import com.quaberia.diy.theme.preview.KeyboardViewLayout;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.sound.SoundPlayerManager;

/**
 * Merged click listener (R8): [kind] selects the action run on [target].
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: {
                // A key of the DIY preview keyboard: its sound and the key effect from the first frame.
                KeyboardViewLayout layout = (KeyboardViewLayout) target;
                SoundPlayerManager.getInstance().playKeySound(view.getId());
                layout.setEffectFrame(0);
                layout.getEffectHandler().removeCallbacksAndMessages(null);
                layout.getEffectHandler().sendEmptyMessage(0);
                return;
            }
            case 9:
                // Back from the keyboard's theme menu: the typing board again.
                InputViewUtils.dispatchEvent(BoardType.BOARD_INPUT);
                return;
            default:
        }
    }
}
