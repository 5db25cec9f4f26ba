/*
 * Removes one stored emoticon entry as a WorkMan work step, deleting the string saved under the
 * upper-cased key and only printing any failure.
 */
package app.emoticon;

import com.zalrara.modulesystem.workman.WorkMan;

import app.startup2.AppContextHolder;
import util.FileUtils;

public final class DeleteEmoticonCallback implements WorkMan.WorkNextCallback<Class<Void>> {

    public final String key;

    public DeleteEmoticonCallback(String key) {
        this.key = key;
    }

    @Override
    public Object work(Class<Void> clazz) {
        try {
            // Upper-casing matches the key form EmoticonCache.loadEmoticon reads with, so
            // mixed-case keys reach the same stored entry.
            FileUtils.removeString(AppContextHolder.getInstance().getContext(), key.toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
