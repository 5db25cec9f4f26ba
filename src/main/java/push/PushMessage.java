package push;

/** One push message: when it may show (trigger, pre-conditions, time window), its notification and its target. */
public final class PushMessage {
    public int pubId;
    public int msgType;
    public int trigCondition;
    /** Packages the trigger waits for, comma-separated. */
    public String packNames;
    /** Keyboard pre-condition: 1 our keyboard current, 2 not current, 3 either. */
    public int kbActive;
    public int network;
    public String startTime;
    public String endTime;
    public int trigDelay;
    public int isPull;
    public String title;
    public String subTitle;
    public String icon;
    public String img1;
    public String img2;
    public String img3;
    public String img4;
    public String img5;
    public int remindShock;
    public int remindRing;
    public int force;
    public String newsType;
    public int newsId;
    public int targetType;
    public String targetValue;
    public String themeKey;
    public int count;
    public String position;
    public int contentCount;
    public int builtinType;
    public PushMsgRedDots redDots;
    /** The intent the notification opens, as an intent URI. */
    public String intentUri;
}
