package com.bralerix.model.app;

import android.text.TextUtils;

import java.io.Serializable;

/** A clipboard history entry: its text, when it was copied or changed, and whether it is pinned. Pinned first, then newest first; equal by text. */
public class ClipBoardItem implements Serializable, Comparable<ClipBoardItem> {
    private static final long serialVersionUID = 1L;

    private String content;
    private long timestamp;
    private boolean top;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(content);
    }

    @Override
    public int compareTo(ClipBoardItem other) {
        if (top != other.top) {
            return top ? -1 : 1;
        }
        return Long.compare(other.timestamp, timestamp);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClipBoardItem && TextUtils.equals(content, ((ClipBoardItem) o).content);
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }
}
