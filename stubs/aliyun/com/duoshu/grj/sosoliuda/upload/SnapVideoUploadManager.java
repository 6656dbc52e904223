/*
 * Stand-in for the sosoliuda upload module's SnapVideoUploadManager (not served): the upload
 * tasks by id. addUploadTask keeps the task and starts its upload; releaseUploadTask drops it.
 */
package com.duoshu.grj.sosoliuda.upload;

import java.util.HashMap;
import java.util.Map;

public class SnapVideoUploadManager {

    private static final SnapVideoUploadManager INSTANCE = new SnapVideoUploadManager();

    private final Map<String, SnapVideoUploadApi> tasks = new HashMap<>();

    public static SnapVideoUploadManager getInstance() {
        return INSTANCE;
    }

    public synchronized SnapVideoUploadApi getUploadTask(String taskId) {
        return tasks.get(taskId);
    }

    public void addUploadTask(String taskId, SnapVideoUploadApi task, SnapVideoUploadCallback callback) {
        synchronized (this) {
            tasks.put(taskId, task);
        }
        task.upload(callback);
    }

    public void releaseUploadTask(String taskId) {
        SnapVideoUploadApi task;
        synchronized (this) {
            task = tasks.remove(taskId);
        }
        if (task != null) {
            task.release();
        }
    }
}
