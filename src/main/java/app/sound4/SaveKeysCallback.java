/*
 * Work step that turns the sound-name list into JSON with Gson and writes it under the
 * "sound_keys" entry, which SoundManager.loadKeys later reads back.
 */
package app.sound4;

import com.google.gson.Gson;
import com.zalrara.modulesystem.workman.WorkMan;

import app.startup2.AppContextHolder;
import util.FileUtils;

import java.util.ArrayList;

public final class SaveKeysCallback implements WorkMan.WorkNextCallback {
    public final ArrayList keys;

    public SaveKeysCallback(ArrayList keys) {
        this.keys = keys;
    }

    @Override
    public Object work(Object data) {
        Class pre = (Class)data;
        try{
            String json = new Gson().toJson(keys);
            // Failures are printed and swallowed, and the step always returns null.
            FileUtils.writeString(AppContextHolder.getInstance().getContext(),"sound_keys",json);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
