package tasks;

import com.zalrara.modulesystem.workman.WorkMan;

import java.util.List;

import app.dispatch.AiPicToPicHost;

/** Results of worker steps handed to the app's panels, chosen by {@code kind}. */
public final class ResultCallback implements WorkMan.WorkSubmitCallback<Object> {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void done(Object result) {
        switch (kind) {
            case 8: {
                // the online themes of the keyboard's theme menu, after its store entry
                AiPicToPicHost host = (AiPicToPicHost) target;
                if (result instanceof List) {
                    host.onlineItems.addAll((List) result);
                    host.onlineAdapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
