/*
 * Pulls push messages from the server and records in preferences which ones have been shown, and
 * is shared through its holder classes. The constructor builds a chain of three clock request
 * handlers, kept as repository, which PushMsgCheckCallback dispatches. Shown ids live in two
 * preference strings: markShown appends to push_msg_has_shown_ids, while saveHistory and isShown
 * use pull_msg_history, which loadShownIds caches in shownIds.
 */
package push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.startup2.AppContextHolder;

import com.bralerix.request.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.text.LocaleUtils;
import prefs.DauPrefs;
import app.schedule.Clock10RequestHandler;
import app.schedule.Clock16RequestHandler;
import app.schedule.Clock8RequestHandler;
import util.PrefUtils;

public final class PushMsgManager {

    /**
     * SimpleDateFormat is not thread-safe, so calls that format with this shared instance must not
     * overlap.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM dd");
    /**
     * Guards reads and writes of shownIds in isShown and saveHistory; loadShownIds runs outside
     * it.
     */
    public final Object lock = new Object();
    /**
     * History of pulled push ids, loaded lazily
     */
    public ArrayList<String> shownIds;
    public Clock16RequestHandler repository;

    public PushMsgManager() {
        Log.d("pull", "time:" + dateFormat.format(new Date()).replaceAll(" ", ""));
        repository = new Clock16RequestHandler(AppContextHolder.getInstance().getContext(),
                new Clock8RequestHandler(AppContextHolder.getInstance().getContext(),
                        new Clock10RequestHandler(AppContextHolder.getInstance().getContext())));
    }

    /**
     * Get the latest pushes from the server
     *
     * @param callback Callback for successful and failed requests
     */
    public void requestPush(final PullCallback callback) {
        // The date is sent as eight digits for year, month and day, with the spaces removed. The
        // request runs asynchronously, and PullMsgResponseHandler calls back.
        RequestManager.getInstance().getPushApi().pullMessages(dateFormat.format(new Date()).replaceAll(" ", ""),
                LocaleUtils.getCurrentLocaleString(), "YOUR_APP_ID", false)
                .enqueue(new PullMsgResponseHandler(callback));
    }

    /**
     * Save the displayed push timestamp
     */
    public void saveShownTime() {
        // PushMsgCheckCallback reads this time to skip a dispatch on the same day.
        PrefUtils.putLong("push_msg_has_shown_time", System.currentTimeMillis());
    }

    public void markShown(Context context, int pubId) {
        String shownIds = DauPrefs.getString("push_msg_has_shown_ids", "");
        // Ids are joined by #: an empty value plus 12 gives 12, and then 34 gives 12#34; a
        // repeated id is appended again.
        PrefUtils.putString("push_msg_has_shown_ids", TextUtils.isEmpty(shownIds)
                ? "" + pubId : shownIds + "#" + pubId);
        isShown(context, pubId);
    }

    /**
     * Returns whether the push id is in the saved pull history
     */
    public boolean isShown(Context context, int pubId) {
        loadShownIds();
        synchronized (lock) {
            for (String e : shownIds) {
                if (e == null) {
                    continue;
                }
                // The comparison is done as text, so pubId 7 matches only the entry 7.
                if (e.equals(pubId + "")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds a push id to the history, keeping the latest 50 in preferences
     */
    public void saveHistory(Context context, int pubId) {
        // Zero and negative ids are ignored.
        if (pubId <= 0) {
            return;
        }
        loadShownIds();
        StringBuilder builder = new StringBuilder();
        synchronized (lock) {
            // The id is added even if it is already present, so the list can hold duplicates; the
            // in-memory list keeps growing while only the stored string is trimmed.
            shownIds.add(pubId + "");
            int startIndex = 0;
            if (shownIds.size() > 50) {
                // Keeps the newest 50 ids: with 53 entries, indices 3 to 52 are written.
                startIndex = shownIds.size() - 50;
            }
            for (int i = startIndex; i < shownIds.size(); i++) {
                if (i == startIndex) {
                    builder.append(shownIds.get(i));
                } else {
                    builder.append("#" + shownIds.get(i));
                }
            }
        }
        PrefUtils.putString("pull_msg_history", builder.toString());
    }

    public void loadShownIds() {
        // The list is loaded once per instance, and later changes to the stored string are not
        // reread.
        if (shownIds != null) {
            return;
        }
        String savedShownIds = DauPrefs.getString("pull_msg_history", "");
        if (TextUtils.isEmpty(savedShownIds)) {
            shownIds = new ArrayList<>();
        } else {
            shownIds = new ArrayList<>();
            // A stored 12#34 becomes the two entries 12 and 34.
            final String[] split = savedShownIds.split("#");
            for (String saved : split) {
                shownIds.add(saved);
            }
        }
    }

    /**
     * Pull callback
     */
    public interface PullCallback {
        void onSuccess();

        void onError();
    }

    /**
     * Singleton holder
     */
    public static final class PushMsgManagerHolder {
        /**
         * The instance is created on first use of this holder class, and JVM class initialisation
         * makes that happen once across threads.
         */
        public static PushMsgManager instance = new PushMsgManager();
    }

    /** The same holder, as the keyboard service names it. */
    public static final class Holder {
        public static final PushMsgManager instance = PushMsgManagerHolder.instance;
    }

}
