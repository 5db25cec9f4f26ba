/*
 * Mirrors the text around the cursor of the focused editor so keyboard logic can read words
 * without asking the editor each time: committedText holds text before the composing region,
 * composingText the live composition, cachedTextAfter text after the cursor, and cursorPosition a
 * tracked offset. The editing methods (commitText, setComposing, deleteSurrounding,
 * handleKeyEvent) update these mirrors and send the same edit to the current InputConnection,
 * which is either an override set through setConnectionOverride or the service's own connection.
 * startComposing and setSelection reseed the mirrors from the editor, and updateTextAfterCursor
 * refreshes the after-cursor cache. Editor reads made on the main thread are handed to a worker
 * and awaited for at most 50 ms.
 */
package app.input2;

import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.board.BoardType;
import app.featureconfig.FeatureConfigManager;
import connection.ConnectionAware;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.panel.InputViewModule;
import app.startup.AppSettings;
import text.WordRange;

import com.facebook.appevents.j_2;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.modularization.ZalleRio;

import concurrent.LatchBox;
import concurrent.ResultBox;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import wordbreak.KhmerTokenizer;
import wordbreak.LaoTokenizer;
import wordbreak.ThaiTokenizer;

import service.ServiceManager;
import service.ServiceType;

public final class TextInputSession implements ConnectionAware {
    /**
     * getLastWordExcluding splits the text before the cursor into words on runs of whitespace with
     * this pattern.
     */
    public static final Pattern whitespacePattern = Pattern.compile("\\s+");

    /**
     * 兼容模式
     */
    public static boolean deleteUpdateCursor = false;

    static {
        Pattern.compile("\\s+|;+|\\.+|,+|\\?+|!+|/+|:+");
        Pattern.compile(";+|,+|\\?+|!+|/+|:+");
    }

    /**
     * 是否是 CJK 字符或 CJK/全角/通用标点
     *
     * @param tmpC
     * @return
     */
    public static boolean isCjkChar(char tmpC) {
        boolean cjkChar = false;
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(tmpC);
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            cjkChar = true;
        } else if (unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
            cjkChar = true;
        } else if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            cjkChar = true;
        } else if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) {
            cjkChar = true;
        } else if (unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
            cjkChar = true;
        } else if (unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            cjkChar = true;
        } else {
            // Any block other than the six matched above and General Punctuation returns false;
            // e.g. 'a' (Basic Latin) is rejected, while '，' (Halfwidth and Fullwidth Forms) or '—'
            // (General Punctuation) count as CJK here.
            if (unicodeBlock != Character.UnicodeBlock.GENERAL_PUNCTUATION) {
                return false;
            }
            cjkChar = true;
        }
        return cjkChar;
    }

    public final InputMethodService inputService;
    /**
     * Text before the composing region, also used as the lock for the mirror;
     * getCachedTextBeforeCursor reads composingText under this lock as well.
     */
    public final StringBuffer committedText;
    /**
     * Composing region text, treated as directly following committedText and emptied whenever text
     * is committed.
     */
    public final StringBuilder composingText;
    /**
     * Guards the reads of cachedTextAfter in getCachedTextAfterCursor and getAllText.
     */
    public final Object cacheLock = new Object();
    /**
     * 如果 cursorPosition > composingText.length()+committedText.length()
     * 则认为其他编辑插件做了更改
     */
    public int cursorPosition = -1;
    /**
     * Text after the cursor as last fetched by updateTextAfterCursor; it starts empty and is
     * emptied again when no connection exists.
     */
    public CharSequence cachedTextAfter;
    /**
     * 当前输入连接
     */
    @Nullable
    public volatile InputConnection inputConnection;
    /**
     * 输入连接的重载目标
     */
    public volatile InputConnection connectionOverride;

    public TextInputSession(InputMethodService ims) {
        inputService = ims;
        committedText = new StringBuffer();
        composingText = new StringBuilder();
        cachedTextAfter = "";
        ExecutorService executor = FeatureConfigManager.executor;
        // The flag defaults to "1", which makes deleteSurrounding trust deleteSurroundingText; any
        // other configured value turns on its before-and-after comparison path.
        deleteUpdateCursor = "1".equals(FeatureConfigManager.Holder.INSTANCE.getString("delete_update_cursor_true", "1"));
    }

    /**
     * 增加已经确定的文本
     *
     * @param newText 新的文本
     */
    public void appendCommitted(CharSequence newText) {
        // Holding the committedText lock serialises appends with the deletes in deleteSurrounding
        // and handleKeyEvent and with reads of the mirror.
        synchronized (committedText) {
            committedText.append(newText);
        }
    }

    /**
     * 开始批量修改文本
     */
    public void beginBatch() {
        // The cached connection is refreshed first so the batch opens on whichever connection is
        // current, override included.
        inputConnection = getInputConnection();
        if (inputConnection != null) {
            inputConnection.beginBatchEdit();
        }
    }

    /**
     * 提交文本
     *
     * @param text                    文本
     * @param newCursorPosition       提交后光标位置
     * @param isAllowZalleRioProperty 是否应用 cool font
     */
    public final void commitText(@NonNull CharSequence text, int newCursorPosition, boolean isAllowZalleRioProperty) {

        Objects.toString(text);
        int flag = j_2.f;
        // When styling is allowed and supported, the text is swapped for its styled form before
        // anything is recorded, so the mirror and the editor both get the styled string.
        if (isAllowZalleRioProperty && ZalleRio.isSupport()) {
            if (ZalleRio.isZalleRioDetailTry()) {
                text = ZalleRio.getInstance().getZalleRioString(text.toString(), ZalleRio.zalleRioDetailResource);
            } else if (ZalleRio.isUseZalleRio() && !TextUtils.isEmpty(ZalleRio.getInstance().getZalleRioStyle())) {
                text = ZalleRio.getInstance().getZalleRioString(text.toString());
            }
        }
        appendCommitted(text);

        // The committed text replaces the composing text, so the cursor moves by their length
        // difference; e.g. cursor 10, composing "hel", committed "hello" gives 10 + 5 - 3 = 12.
        cursorPosition = cursorPosition + text.length() - composingText.length();
        // The composing text is cleared only after the cursor update, because that update reads
        // its old length.
        composingText.setLength(0);
        // With an override installed, the commit goes through the cached connection and returns
        // early, so the panel's pending-key reset below is skipped.
        if (null != connectionOverride) {
            inputConnection.commitText(text, newCursorPosition);
            return;
        }
        if (null != inputConnection) {
            inputConnection.commitText(text, newCursorPosition);
        }
        // After a normal commit, any pending key on the input panel is reset.
        InputViewModule inputViewModule = (InputViewModule) InputViewUtils.getPanel(BoardType.BOARD_INPUT);
        if (inputViewModule != null) {
            inputViewModule.resetPendingKey();
        }
    }

    /**
     * 删除指定偏移量的字符串
     *
     * @param beforeLength 删除前向偏移量
     * @param afterLength  删除后向偏移量
     */
    public void deleteSurrounding(int beforeLength, int afterLength) {
        if (getInputConnection() != null) {
            // In this mode the delete is assumed to take effect, and the mirrors are always
            // updated below.
            if (deleteUpdateCursor) {
                getInputConnection().deleteSurroundingText(beforeLength, afterLength);
            } else {
                // Otherwise up to 1024 characters before the cursor are read before and after the
                // delete, to detect an editor that ignored it.
                CharSequence tmpBefore = getInputConnection().getTextBeforeCursor(1024, 0);
                int beforelen = 0;
                if (tmpBefore != null) {
                    beforelen = tmpBefore.length();
                }
                getInputConnection().deleteSurroundingText(beforeLength, afterLength);
                CharSequence textBefore = getInputConnection().getTextBeforeCursor(1024, 0);
                int beforelenAfter = 0;
                if (textBefore != null) {
                    beforelenAfter = textBefore.length();
                }
                // 删除未生效时只刷新光标后的文本
                if (TextUtils.equals(tmpBefore, textBefore)) {
                    updateTextAfterCursor();
                    return;
                }
            }
        }
        // 1.composingText 修改
        // 2. committedText & cursorPosition 修改
        int composingLenNew = composingText.length() - beforeLength;
        // Deleting uses up the composing text first; e.g. composing "ab", committed "xyz" and
        // beforeLength 4 give -2, so composing becomes empty and committed shrinks to "x".
        if (composingLenNew >= 0) {
            composingText.setLength(composingLenNew);
        } else if (composingLenNew < 0) {
            composingText.setLength(0);
            synchronized (committedText) {
                // Clamped at zero, so deleting past the start of the mirror empties the buffer
                // instead of throwing.
                final int committedLengthNew = Math.max(committedText.length() + composingLenNew, 0);
                committedText.setLength(committedLengthNew);
            }
        }
        // afterLength is not subtracted because text after the cursor does not move it; the result
        // floors at zero, and an unknown position of -1 also becomes 0.
        if (cursorPosition > beforeLength) {
            cursorPosition = cursorPosition - beforeLength;
        } else {
            cursorPosition = 0;
        }
    }

    /**
     * 结束修改文本
     */
    public void endBatch() {
        // Closes the batch on the connection that is current now, refreshing the cached field as
        // beginBatch does.
        inputConnection = getInputConnection();
        if (inputConnection != null) {
            inputConnection.endBatchEdit();
        }
    }

    /**
     * 将正在组合的文本作为已确定文本,并结束组合
     */
    public final void finishComposing() {
        // The composing text becomes committed text in place, so cursorPosition does not change.
        appendCommitted(composingText);
        composingText.setLength(0);
        if (null != inputConnection) {
            inputConnection.finishComposingText();
        }
    }

    /**
     * 返回已确定文本中光标前一个字符的编码
     *
     * @return 编码,没有时为 -1
     */
    public int getCodePointBeforeCursor() {
        // Only committedText is read, so composing text is ignored; Character.codePointBefore
        // joins a trailing surrogate pair into one supplementary code point.
        synchronized (committedText) {
            if (committedText.length() < 1) {
                return -1;
            }
            return Character.codePointBefore(committedText, committedText.length());
        }
    }

    /**
     * Returns the override when one is set, otherwise the service's current connection, which can
     * be null.
     */
    public InputConnection getInputConnection() {
        if (connectionOverride != null) {
            return connectionOverride;
        }
        return inputService.getCurrentInputConnection();
    }

    /**
     * 返回光标前面的单词
     *
     * @param separators 分隔符
     * @param distance   距离
     * @return 上一个单词
     */
    public String getLastWordExcluding(final String separators, int distance) {
        inputConnection = getInputConnection();
        if (inputConnection == null) {
            return "";
        }
        // At most the last 97 characters are examined, taken from the mirror when it holds enough.
        CharSequence textBeforeCursor = getCachedTextBeforeCursor(97);
        if (textBeforeCursor != null) {
            // Pattern.split drops trailing empty strings, so "see you " splits to ["see", "you"];
            // distance 1 then picks "you" and distance 2 picks "see".
            String[] split = whitespacePattern.split(textBeforeCursor);
            if (split.length >= distance) {
                String last = split[split.length - distance];
                if (last.length() > 0) {
                    String lastChar = String.valueOf(last.charAt(last.length() - 1));
                    // A token ending in one of the separators is rejected; that case and a short
                    // split return null, while a missing connection returns the empty string.
                    if (!separators.contains(lastChar)) {
                        return last;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取光标之后的文本
     *
     * @param maxCharToCheck int
     * @return CharSequence
     */
    public CharSequence getCachedTextAfterCursor(int maxCharToCheck) {
        synchronized (cacheLock) {
            // An empty or null cache gives an empty string; otherwise at most the first
            // maxCharToCheck characters are returned.
            if (TextUtils.isEmpty(cachedTextAfter)) {
                return "";
            }
            if (cachedTextAfter.length() < maxCharToCheck) {
                return cachedTextAfter;
            }
            try {
                return cachedTextAfter.subSequence(0, maxCharToCheck);
            } catch (IndexOutOfBoundsException e) {
                return cachedTextAfter;
            }
        }
    }

    /**
     * 返回完整的缓存文本
     *
     * @return 缓存文本
     */
    @NonNull
    public String getAllText() {
        // Joins the before-cursor mirror with the after-cursor cache; composingText is not
        // included.
        StringBuilder builder = new StringBuilder();
        try {
            if (committedText != null) {
                String tmpBefore = new String(committedText);
                builder.append(tmpBefore);
            }
            if (cachedTextAfter != null) {
                synchronized (cacheLock) {
                    builder.append(cachedTextAfter);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Returns committedText plus composingText, trimmed to the last maxCharToCheck characters,
     * when the mirror is long enough, and otherwise reads from the editor.
     */
    @Nullable
    public CharSequence getCachedTextBeforeCursor(int maxCharToCheck) {
        String composingTextString;
        synchronized (committedText) {
            composingTextString = composingText.toString();
            int currentCursorTextLen = committedText.length() + composingTextString.length();
            // The mirror is used when it holds maxCharToCheck characters or at least
            // cursorPosition characters; e.g. 30 mirrored characters with cursorPosition 40 and a
            // request for 100 go to the editor, but with cursorPosition 25 the 30 characters are
            // returned.
            if (currentCursorTextLen >= maxCharToCheck || currentCursorTextLen >= cursorPosition) {
                StringBuilder outputLine = new StringBuilder(committedText);
                outputLine.append(composingTextString);
                if (outputLine.length() > maxCharToCheck) {
                    // The head is cut so that the characters nearest the cursor are kept.
                    outputLine.delete(0, outputLine.length() - maxCharToCheck);
                }
                return outputLine;
            }
        }
        // 缓存不足时从输入框读取
        return getTextBeforeCursor2(maxCharToCheck);
    }

    /**
     * 获取光标之前的文本
     *
     * @param maxCharToCheck int
     * @return CharSequence
     */
    public CharSequence getTextBeforeCursor2(int maxCharToCheck) {
        // On the main thread the read is handed to a worker, unless the editor belongs to this
        // app's own package, in which case it is read directly below.
        boolean checkMainThread = Thread.currentThread().equals(Looper.getMainLooper().getThread());
        if (checkMainThread) {
            EditorInfo editorInfo = inputService.getCurrentInputEditorInfo();
            String pkg = inputService.getPackageName();
            boolean isReLayout = pkg != null && editorInfo != null && pkg.equals(editorInfo.packageName);
            if (!isReLayout) {
                LatchBox latch = new LatchBox();
                ResultBox<CharSequence> result = new ResultBox<>();
                result.value = "";
                WorkMan workMan = WorkMan.getInstance();
                // The callback gets the result box and latch; the wait is capped at 50 ms, and on
                // timeout or interruption the preset empty string is returned unless the worker
                // has already written.
                workMan.obtain(Void.class).submit(WorkMode.IO(),
                        new TextBeforeCursorCallback(this, maxCharToCheck, result, latch));
                try {
                    if (latch.latch.getCount() > 0) {
                        latch.latch.await(50, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException e) {
                }
                return result.value;
            }
        }
        // Off the main thread, or for this app's own editor, the connection is queried directly,
        // and a null from the editor is passed through.
        inputConnection = getInputConnection();
        if (inputConnection != null) {
            return inputConnection.getTextBeforeCursor(maxCharToCheck, 0);
        } else {
            return "";
        }
    }

    /**
     * 更新指定文字
     *
     * @param word 指定字符
     */
    public void setComposing(CharSequence word) {
        // Same bookkeeping as commitText; e.g. composing "he" at cursor 7 replaced by "hel" moves
        // the cursor to 7 + 3 - 2 = 8.
        cursorPosition = cursorPosition + word.length() - composingText.length();
        composingText.setLength(0);
        composingText.append(word);
        if (null != inputConnection) {
            // A newCursorPosition of 1 puts the editor's cursor just after the composing text.
            inputConnection.setComposingText(word, 1);
        }
    }

    /**
     * 获取单词信息
     *
     * @param separators             String
     * @param fetchWordRangeFromEdit boolean
     * @return WordRange
     */
    public WordRange getWordRange(String separators, boolean fetchWordRangeFromEdit) {
        // fetchWordRangeFromEdit=true 时直接从输入框读取光标前后的文本,否则使用缓存
        inputConnection = getInputConnection();
        if (inputConnection == null || separators == null) {
            return null;
        }
        CharSequence before, after;
        if (fetchWordRangeFromEdit) {
            // Flag 1 is InputConnection.GET_TEXT_WITH_STYLES, so direct reads keep their spans.
            before = inputConnection.getTextBeforeCursor(1024, 1);
            after = inputConnection.getTextAfterCursor(1024, 1);
        } else {
            before = getCachedTextBeforeCursor(1024);
            after = getCachedTextAfterCursor(1024);
        }
        if (before == null || after == null) {
            return null;
        }

        // The word is first confined to the non-CJK run around the cursor: cjkStartIndex becomes
        // the last CJK character before it and cjkEndIndex the first after it.
        int cjkStartIndex = -1;
        int cjkEndIndex = after.length();
        int start = before.length() - 1;
        for (int i = start; i >= 0; i--) {
            if (isCjkChar(before.charAt(i))) {
                cjkStartIndex = i;
                break;
            }
        }
        try {
            // With no CJK character before the cursor, cjkStartIndex stays -1, so all of the
            // before text is kept.
            before = before.subSequence(cjkStartIndex + 1, before.length());
            for (int i = 0; i < after.length(); i++) {
                if (isCjkChar(after.charAt(i))) {
                    cjkEndIndex = i;
                    break;
                }
            }
            after = after.subSequence(0, cjkEndIndex);
            // Steps back by code points until a separator; e.g. before "say hi" with separators "
            // " stops at index 4, just after the space.
            int startIndex = before.length();
            while (startIndex > 0) {
                final int codePoint = Character.codePointBefore(before, startIndex);
                if (separators.indexOf(codePoint) != -1) {
                    break;
                }
                startIndex -= Character.charCount(codePoint);
            }

            // Steps forward the same way, so endIndex is the length of the word's tail after the
            // cursor.
            int endIndex = 0;
            while (endIndex < after.length()) {
                final int codePoint = Character.codePointAt(after, endIndex);
                if (separators.indexOf(codePoint) != -1) {
                    break;
                }
                endIndex += Character.charCount(codePoint);
            }

            // 泰语、老挝语、高棉语按分词结果确定单词起点
            if (InputViewUtils.isLanguageEquals("th") ||
                    InputViewUtils.isLanguageEquals("lo_LA")
                    || InputViewUtils.isLanguageEquals("km_KH")) {
                // For Thai, Lao and Khmer the last token of the before text becomes the word, and
                // the after text is not used.
                List<String> splitWords = null;
                if (InputViewUtils.isLanguageEquals("th")) {
                    splitWords = ThaiTokenizer.tokenize(before.toString());
                } else if (InputViewUtils.isLanguageEquals("lo_LA")) {
                    splitWords = LaoTokenizer.tokenize(before.toString());
                } else if (InputViewUtils.isLanguageEquals("km_KH")) {
                    splitWords = KhmerTokenizer.tokenize(before.toString());
                }
                if (splitWords != null && splitWords.size() > 0) {
                    CharSequence subStringBefore = splitWords.get(splitWords.size() - 1);
                    startIndex = before.length() - subStringBefore.length();
                    // The range is built over before alone, with both its end and its cursor at
                    // before's length.
                    return new WordRange(before, startIndex, before.length(), before.length());
                }
            }

            // Otherwise the word runs from startIndex to the cursor offset plus endIndex, the
            // cursor sits at before.length(), and the first argument is computed from both halves.
            return new WordRange(
                    j_2.f(before, after), startIndex, before.length() + endIndex, before.length());
        } catch (IndexOutOfBoundsException e) {
            // An index error gives null, just as a missing connection, null separators or a null
            // read do.
            return null;
        }
    }

    /**
     * 光标前或光标后的字符是否不是分隔符或标点
     *
     * @return boolean
     */
    public boolean isAtWordBoundary() {
        AppSettings appSettings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // The character before the cursor comes from committedText only; a word character there
        // returns true without looking after the cursor.
        int codePoint = getCodePointBeforeCursor();
        if (-1 != codePoint
                && !appSettings.isDelimiter(codePoint)
                && !appSettings.isPunctuation(codePoint)) {
            return true;
        }

        // Otherwise the first cached character after the cursor decides, and an empty cache gives
        // false.
        CharSequence cachedTextAfter = getCachedTextAfterCursor(1);
        return !TextUtils.isEmpty(cachedTextAfter)
                && !appSettings.isDelimiter(cachedTextAfter.charAt(0))
                && !appSettings.isPunctuation(cachedTextAfter.charAt(0));
    }

    /**
     * 执行 IME 动作
     *
     * @param action 动作信息
     */
    public final void performEditorAction(int action) {
        inputConnection = getInputConnection();
        if (null != inputConnection) {
            inputConnection.performEditorAction(action);
        }
    }

    /**
     * 重新读取光标之前的文本作为已确定文本,并清除其它的输入状态
     */
    public boolean startComposing(int initialCursorPosition, boolean forceRefresh) {
        inputConnection = getInputConnection();
        CharSequence textBeforeCursor = null;
        if (null != inputConnection) {
            // Up to 1024 characters are read, possibly through the off-loaded 50 ms path, which
            // can produce an empty string.
            textBeforeCursor = getTextBeforeCursor2(1024);
        }
        // A null read marks the cursor as unknown with -1 and leaves the mirrors untouched.
        if (textBeforeCursor == null) {
            cursorPosition = -1;
            return false;
        }
        // Set cursor position to starting location of composing
        cursorPosition = initialCursorPosition;

        // Composing and committed text are dropped and committedText is reseeded with what the
        // editor reported, so the mirror matches the editor up to the cursor.
        composingText.setLength(0);
        clearCommitted();

        appendCommitted(textBeforeCursor);

        // The editor's composition is finished only when forceRefresh is set, but the mirror's
        // composing text has been cleared either way.
        if (forceRefresh) {
            inputConnection.finishComposingText();
        }

        // The after-cursor cache is refreshed so both sides of the mirror are current.
        updateTextAfterCursor();
        return true;
    }

    /**
     * 处理按键信息
     *
     * @param keyEvent 按键信息
     */
    public void handleKeyEvent(KeyEvent keyEvent) {
        // Only key-down events change the mirror, but every event, down or up, is forwarded below.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DEL:
                    // Delete removes one char from the composing text when there is any, and
                    // otherwise from committedText.
                    if (composingText.length() == 0) {
                        synchronized (committedText) {
                            if (committedText.length() > 0) {
                                int deleteStart = committedText.length() - 1;
                                int deleteEnd = committedText.length();
                                synchronized (committedText) {
                                    committedText.delete(deleteStart, deleteEnd);
                                }
                            }
                        }
                    } else {
                        composingText.delete(composingText.length() - 1, composingText.length());
                    }
                    // The cursor does not go below zero here, and an unknown -1 stays -1.
                    if (cursorPosition > 0) {
                        cursorPosition = cursorPosition - 1;
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    appendCommitted("\n");
                    cursorPosition = cursorPosition + 1;
                    break;
                // The arrow keys only shift cursorPosition by one and leave the mirrored text
                // unchanged.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    cursorPosition = cursorPosition - 1;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    cursorPosition = cursorPosition + 1;
                    break;
                case 0:
                    // keyCode 为 0 时直接记录事件中的文本
                    if (keyEvent.getCharacters() != null) {
                        appendCommitted(keyEvent.getCharacters());
                        cursorPosition = cursorPosition + keyEvent.getCharacters().length();
                    }
                    break;
                default:
                    // getUnicodeChar returns 0 for keys with no character; otherwise the code
                    // point becomes one or two chars, and the cursor grows by that char count.
                    if (keyEvent.getUnicodeChar() != 0) {
                        String text = new String(new int[]{keyEvent.getUnicodeChar()}, 0, 1);
                        appendCommitted(text);
                        cursorPosition = cursorPosition + text.length();
                    }
                    break;
            }
        }
        // The event goes through the cached connection, which this method does not refresh.
        if (null != inputConnection) {
            inputConnection.sendKeyEvent(keyEvent);
        }
    }

    /**
     * 清除输入文本
     */
    public void clearCommitted() {
        synchronized (committedText) {
            committedText.setLength(0);
        }
    }

    /**
     * 设置或清除 inputConnection 的重载目标
     *
     * @param overload 重载目标;已设置过或为 null 时清除
     */
    public synchronized void setConnectionOverride(InputConnection overload) {
        // Works as a toggle: a non-null overload is installed only when none is set, and any other
        // call, including a second non-null one, clears the override.
        if (connectionOverride == null && overload != null) {
            connectionOverride = overload;
        } else {
            connectionOverride = null;
        }
        // The cached connection is re-resolved so later calls go to the override, or back to the
        // service's connection.
        inputConnection = getInputConnection();
    }

    /**
     * 设置选择文本
     *
     * @param newSelStart int
     * @param newSelEnd   int
     */
    public void setSelection(int newSelStart, int newSelEnd) {
        if (null != inputConnection) {
            inputConnection.setSelection(newSelStart, newSelEnd);
        }
        // committedText is cleared before the read below, so the mirror check sees only
        // composingText; e.g. with no composing text a selection at 0 yields an empty mirror,
        // while a selection at 5 reads from the editor.
        cursorPosition = newSelStart;
        clearCommitted();
        CharSequence cachedTextBeforeCursor = getCachedTextBeforeCursor(1024);
        appendCommitted(cachedTextBeforeCursor);
    }

    /**
     * 更新光标之后的文本信息
     */
    public void updateTextAfterCursor() {
        inputConnection = getInputConnection();
        if (null != inputConnection) {
            CharSequence textAfterCursor = "";
            // On the main thread the read goes to a worker through TextAfterCursorCallback with a
            // wait of at most 50 ms, and a timeout leaves the preset empty string unless the
            // worker has already written.
            boolean checkMainThread = Thread.currentThread().equals(Looper.getMainLooper().getThread());
            if (checkMainThread) {
                LatchBox latch = new LatchBox();
                ResultBox<CharSequence> result = new ResultBox<>();
                result.value = "";
                WorkMan workMan = WorkMan.getInstance();
                workMan.obtain(Void.class).submit(WorkMode.IO(),
                        new TextAfterCursorCallback(this, result, latch));
                try {
                    if (latch.latch.getCount() > 0) {
                        latch.latch.await(50, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException e) {
                }
                textAfterCursor = result.value;
            } else {
                // Off the main thread the connection is read directly, and a null it returns is
                // cached as is; getCachedTextAfterCursor treats it as empty.
                inputConnection = getInputConnection();
                if (inputConnection != null) {
                    textAfterCursor = inputConnection.getTextAfterCursor(1024, 0);
                }
            }
            cachedTextAfter = textAfterCursor;
            return;
        }
        // Without a connection the after-cursor cache is emptied.
        cachedTextAfter = "";
    }

}
