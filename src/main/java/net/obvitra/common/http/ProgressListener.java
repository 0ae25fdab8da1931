package net.obvitra.common.http;

/**
 * 下载进度回调
 */
public interface ProgressListener {

    /**
     * @param current 已下载字节数
     * @param total   总字节数，未知时为 -1
     */
    void onProgress(long current, long total);
}
