package app.agent2;

public final class UploadState {
    public int failedCount = 0;
    public boolean canUpload = false;
    public int typeCode;
}
