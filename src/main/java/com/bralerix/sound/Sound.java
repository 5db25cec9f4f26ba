package com.bralerix.sound;

/**
 * The app's implementation of the Sound module, made by SoundInstanceProvider when the module is
 * registered at start-up. The key sounds themselves are played by AudioHapticManager.
 */
public class Sound extends com.bralerix.modularization.Sound {

    public static Sound getRealInstance() {
        return new Sound();
    }
}
