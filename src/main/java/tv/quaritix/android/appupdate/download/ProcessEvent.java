package tv.quaritix.android.appupdate.download;

/**
 * Download progress posted on the EventBus by DownloadService: the download stage (0..5, see
 * DownloadService.getDownloadStage()), bytes downloaded, file size and a description.
 */
public class ProcessEvent {
    private final Object source;
    private int status;
    private long downLoadedSize;
    private long totalSize;
    private String desc;

    public ProcessEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownLoadedSize() {
        return downLoadedSize;
    }

    public void setDownLoadedSize(long downLoadedSize) {
        this.downLoadedSize = downLoadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
