package app.input2;

public final class InputEvent {

    /**
     * 输入事件类型
     */
    public int type;

    /**
     * 目标文字
     */
    public String outputText;

    /**
     * 输入内容
     */
    public CharSequence text;

    /**
     * 事件标志位
     */
    public int flags;


    /**
     * Unicode 字符
     */
    public int codePoint;

    /**
     * key code
     */
    public int keyCode;

    /**
     * x 坐标
     */
    public int x;

    /**
     * y 坐标
     */
    public int y;

    public long stamp;

    public InputEvent(int type, CharSequence text, String outputText, int flags, int codePoint, int keyCode, int x, int y) {
        this.type = type;
        this.text = text;
        this.flags = flags;
        this.codePoint = codePoint;
        this.keyCode = keyCode;
        this.x = x;
        this.y = y;
        this.outputText = outputText;
        this.stamp = System.currentTimeMillis();
    }

    /**
     * 创建 InputEvent 事件
     *
     * @param codePoint 字符
     * @param keyCode   按键
     * @param outText   输出文本
     * @param x         x 坐标
     * @param y         y 坐标
     * @param directed  为 true 时 flags 为 2
     * @return InputEvent
     */
    public static InputEvent create(int codePoint, int keyCode, String outText, int x, int y, boolean directed) {
        return new InputEvent(1, null, outText, directed ? 2 : 0, codePoint, keyCode, x, y);
    }

    /**
     * 没有 code point
     */
    public boolean hasNoCodePoint() {
        return -1 == codePoint;
    }

    @Override
    public String toString() {
        return "InputEvent{"
                + "mType=" + type
                + ", mOutputText='" + outputText + '\''
                + ", mText=" + text
                + ", mFlags=" + flags
                + ", mCodePoint=" + codePoint
                + ", mKeyCode=" + keyCode
                + ", mX=" + x
                + ", mY=" + y
                + ", stamp=" + stamp + '}';
    }

}
