/*
 * Models one downloadable button style read from JSON, with its id, icon, icon background colour
 * and download URL. It also carries UI state: an attached ButtonInfo, a list position, a
 * download-failure flag and a computed status. updateStatus derives the status from the failure
 * flag, the id, ButtonDownloader's pending callbacks and the style directory on disk, and
 * getStatus returns whatever was last computed. All of this state, status included, crosses
 * Parcels in one fixed order.
 */
package com.bralerix.tortaren.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaberia.diy.theme.res.button.model.ButtonInfo;

import java.io.File;

import tortaren.ButtonDownloader;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonItem implements Parcelable {
    /**
     * Status is set only by the constructors and by updateStatus.
     */
    public static final int STATUS_DOWNLOAD = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOADED = 2;
    public static final int STATUS_DOWNLOAD_FAIL = 3;

    public static final String KEY_ID = "id";
    public static final String KEY_ICON = "icon";
    public static final String KEY_ICON_BG_COLOR = "icon_bg_color";
    public static final String KEY_DOWNLOAD_URL = "download_url";

    private String id;
    private String icon;
    private String iconBackgroundColor;
    private String downloadUrl;

    private ButtonInfo buttonInfo;
    private int status;
    private int position;
    private boolean isDownloadFail;

    /**
     * getString throws JSONException when any of the four keys is missing, so no partial item is
     * built.
     */
    public ButtonItem(JSONObject json) throws JSONException {
        this.id = json.getString(KEY_ID);
        this.icon = json.getString(KEY_ICON);
        this.iconBackgroundColor = json.getString(KEY_ICON_BG_COLOR);
        this.downloadUrl = json.getString(KEY_DOWNLOAD_URL);
        this.status = STATUS_DOWNLOAD;
    }

    public ButtonItem(String id, String icon, String iconBackgroundColor, String downloadUrl) {
        this.id = id;
        this.icon = icon;
        this.iconBackgroundColor = iconBackgroundColor;
        this.downloadUrl = downloadUrl;

        this.status = STATUS_DOWNLOAD;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; ButtonInfo's class loader is
     * passed so the nested Parcelable can be recreated.
     */
    public ButtonItem(Parcel in) {
        id = in.readString();
        icon = in.readString();
        iconBackgroundColor = in.readString();
        downloadUrl = in.readString();
        buttonInfo = (ButtonInfo) in.readParcelable(ButtonInfo.class.getClassLoader());
        status = in.readInt();
        position = in.readInt();
        isDownloadFail = in.readByte() != 0;
    }

    public static final Creator<ButtonItem> CREATOR = new Creator<ButtonItem>() {
        @Override
        public ButtonItem createFromParcel(Parcel in) {
            return new ButtonItem(in);
        }

        @Override
        public ButtonItem[] newArray(int size) {
            return new ButtonItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconBackgroundColor() {
        return iconBackgroundColor;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(ButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    /**
     * Only recorded here; status changes on the next updateStatus call.
     */
    public void setDownloadFail(boolean downloadFail) {
        isDownloadFail = downloadFail;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Ids "0" and "1" are the old styles, which updateStatus reports as downloaded without
     * checking the disk.
     */
    public boolean isFlat() {
        return "0".equals(id);
    }

    public boolean isNormal() {
        return "1".equals(id);
    }

    public boolean isOldStyle() {
        return isFlat() || isNormal();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(icon);
        dest.writeString(iconBackgroundColor);
        dest.writeString(downloadUrl);
        dest.writeParcelable(buttonInfo, flags);
        dest.writeInt(status);
        dest.writeInt(position);
        // The flag travels as one byte, 1 for true, and is read back as true when non-zero.
        dest.writeByte((byte) (isDownloadFail ? 1 : 0));
    }

    /**
     * Checks in order: the failure flag wins, then old-style ids, then a pending callback entry
     * for this id, then a file named by the id in the style directory. For example, id "7" with no
     * callback entry and an existing file 7 in that directory gives STATUS_DOWNLOADED (2). The
     * failure flag stays set until setDownloadFail(false) is called.
     */
    public int updateStatus() {
        if (isDownloadFail) {
            status = STATUS_DOWNLOAD_FAIL;
        } else if (isOldStyle()) {
            status = STATUS_DOWNLOADED;
        } else {
            ButtonDownloader adScene = ButtonDownloader.getInstance();
            boolean isDownloading;
            // Holds the callbacks map's own monitor while testing for this id.
            synchronized (adScene.callbacks) {
                isDownloading = adScene.callbacks.containsKey(getId());
            }

            if (isDownloading) {
                status = STATUS_DOWNLOADING;
            } else if (new File(ButtonDownloader.getInstance().getStyleDir(), id).exists()) {
                status = STATUS_DOWNLOADED;
            } else {
                status = STATUS_DOWNLOAD;
            }
        }
        return status;
    }
}
