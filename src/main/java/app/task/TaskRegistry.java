/*
 * Keeps a single registry of running tasks, created under a class lock on the first getInstance
 * call.
 */
package app.task;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 提供 {@link RegisteredAsyncTask} 的任务注册管理，该类保存任务的弱引用
 * @see RegisteredAsyncTask
 */
public class TaskRegistry {

    public static TaskRegistry instance;

    public static TaskRegistry getInstance() {
        if (instance == null) {
            synchronized (TaskRegistry.class) {
                if (instance == null) {
                    instance = new TaskRegistry();
                }
            }
        }
        return instance;
    }


    /**
     * Maps a task id to a weak reference, so an entry never keeps a task alive;
     * RegisteredAsyncTask adds and removes the entries.
     */
    public Map<String, WeakReference<TaskRunState>> runningTasks = new HashMap<>();
}
