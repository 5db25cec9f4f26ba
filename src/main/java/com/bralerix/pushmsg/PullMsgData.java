package com.bralerix.pushmsg;

/** The pull answer of the push server: an error code and the list of messages. */
public class PullMsgData {
    public int ErrorCode;
    public Object data;
}
