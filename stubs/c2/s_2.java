// Stand-in for the Facebook SDK's LoggingBehavior (R8 name s_2).
package c2;

public enum s_2 {
    APP_EVENTS
}
