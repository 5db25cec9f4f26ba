// Stand-in for ScalableVideoView (com.yqritc:android-scalablevideoview): how the video fills the view.
package com.yqritc.scalablevideoview;

public enum ScalableType {
    NONE, FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER_CROP, CENTER_INSIDE
}
