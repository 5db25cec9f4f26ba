package push;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送模块入口: 持有推送状态和各类推送消息的处理者.
 */
public final class PushManagerHost {

    public final PushManagerState state = PushManagerState.Holder.INSTANCE;
    public final List<Object> handlers = new ArrayList<>();

    public static final class Holder {
        public static final PushManagerHost INSTANCE = new PushManagerHost();
    }

    public static final PushManagerHost instance = Holder.INSTANCE;
}
