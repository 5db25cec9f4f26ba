/*
 * Work step for WorkMan that deletes a sound: it first removes the string stored under the sound's
 * name, then deletes that sound's folder under the sound base directory. Any exception is printed
 * and swallowed.
 */
package app.sound4;

import com.zalrara.modulesystem.workman.WorkMan;

import app.startup2.AppContextHolder;
import util.FileUtils;

import java.io.File;

public final class DeleteSoundCallback implements WorkMan.WorkNextCallback {
    public final String soundName;
    public final SoundManager soundManager;

    public DeleteSoundCallback(SoundManager soundManager,String soundName) {
        this.soundName = soundName;
        this.soundManager = soundManager;
    }

    @Override
    public Object work(Object data) {
        Class pre = (Class)data;
        try{
            // The stored entry is removed before the files are deleted. A failure in either step
            // ends the try block, and the method still returns null.
            FileUtils.removeString(AppContextHolder.getInstance().getContext(),soundName);
            String path = soundManager.getSubPath(soundName);
            File f = new File(path);
            FileUtils.deleteRecursive(f);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
