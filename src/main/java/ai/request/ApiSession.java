package ai.request;

/**
 * `ApiSession`是一个单例，保存当前任务的`taskId`。
 */
public class ApiSession {

    public String taskId;
    /**
     * volatile是并不保证可原子性
     */
    public static volatile ApiSession instance;

    /**
     * This is double-checked locking: the second null check inside the lock stops two racing
     * threads from each creating an instance.
     */
    public static ApiSession getInstance() {
        if (instance == null) {
            synchronized (ApiSession.class) {
                if (instance == null) {
                    instance = new ApiSession();
                }
            }
        }
        return instance;
    }


    public interface Callback {
    }


}
