package app.task;

/**
 * 用于判断任务是否处于运行状态
 * @see TaskRegistry
 * @see RegisteredAsyncTask
 */
public interface TaskRunState {

    boolean isRunning();
}
