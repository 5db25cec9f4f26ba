/*
 * Binds an entry whose click commits the current composing text straight to the editor, but only
 * while the input board panel exists. Around the commit the composer is reset and the suggestion
 * session state is set to EMPTY. The panel's function strip is reset last.
 */
package app.gravity;

import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.input.ComposingState;
import app.input.InputState;
import app.input2.InputManager;
import app.keyboard.panel.InputViewModule;
import app.ui.bind.ModelBinder;

public final class InputEntry extends ModelBinder {
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            InputViewModule panel = (InputViewModule) InputViewUtils.getPanel(BoardType.BOARD_INPUT);
            if (panel != null) {
                InputManager imanager = InputManager.instance;
                StringBuilder sb = imanager.connectionState.composingText;
                // A null composing buffer commits an empty string, so the click still runs every
                // reset step.
                String str = sb != null ? sb.toString() : "";
                InputState inputState = imanager.composer;
                if (inputState != null) {
                    inputState.reset();
                }
                // composingState holds EMPTY itself, so the later assignment applies EMPTY again
                // after the commit instead of restoring an earlier state.
                ComposingState composingState = imanager.suggestionHandler.sessionState = ComposingState.EMPTY;
                imanager.commitDirect(str);
                // The composer is reset both before and after commitDirect, so it is empty once
                // the commit and its listeners have run.
                InputState inputState2 = imanager.composer;
                if (inputState2 != null) {
                    inputState2.reset();
                }
                imanager.suggestionHandler.sessionState = composingState;
                panel.functionStrip.onReset();
            }
        }
    };

    public InputEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        viewTarget.setClickListener(clickListener);
    }
}
