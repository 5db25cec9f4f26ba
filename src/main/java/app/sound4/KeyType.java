/*
 * Key categories; SoundPlayer.play picks one of its four sample IDs for each.
 */
package app.sound4;

public enum KeyType {
    Key_Normal,
    Key_Enter,
    Key_Space,
    Key_Del,
}
