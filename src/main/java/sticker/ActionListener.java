package sticker;

import app.input2.InputEvent;
import composing.ComposingSnapshot;

/** What the keyboard's keys do: the input handler gets presses, codes, texts and releases from the key views. */
public interface ActionListener {

    void onPrepareDraw(ComposingSnapshot snapshot);

    void sendKey(int keyCode, String outputText, int x, int y, boolean repeat);

    void onKeyEvent(InputEvent inputEvent);

    void onStartInput();

    // the delete key pressed (or repeating)
    void onBackspacePressed();

    void onDrawSuggestions(ComposingSnapshot snapshot);

    // a key released
    void handleKeyAction(int keyCode, boolean withSliding);

    // a key pressed
    void onActionKey(int code, EmojiItem key, int repeatCount, boolean singlePointer);

    void flushPending();

    void onHide();

    // a key's code typed at x, y
    void sendKeyCode(int keyCode, int x, int y, boolean repeat);

    void commitString(String text);

    /** Does nothing: the keys of a view nobody listens to. */
    ActionListener EMPTY = new ActionListener() {
        @Override
        public void onPrepareDraw(ComposingSnapshot snapshot) {
        }

        @Override
        public void sendKey(int keyCode, String outputText, int x, int y, boolean repeat) {
        }

        @Override
        public void onKeyEvent(InputEvent inputEvent) {
        }

        @Override
        public void onStartInput() {
        }

        @Override
        public void onBackspacePressed() {
        }

        @Override
        public void onDrawSuggestions(ComposingSnapshot snapshot) {
        }

        @Override
        public void handleKeyAction(int keyCode, boolean withSliding) {
        }

        @Override
        public void onActionKey(int code, EmojiItem key, int repeatCount, boolean singlePointer) {
        }

        @Override
        public void flushPending() {
        }

        @Override
        public void onHide() {
        }

        @Override
        public void sendKeyCode(int keyCode, int x, int y, boolean repeat) {
        }

        @Override
        public void commitString(String text) {
        }
    };
}
