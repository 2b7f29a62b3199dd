/*
 * Completion listener that copies the result of a Firebase task into FirebaseUserInfo.userId and
 * logs the id. When the task fails, userId keeps its earlier value, and that value is what gets
 * logged.
 */
package ai.request;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.Logger;
import app.util.ArgBuilder;

/**
 * `UserIdFetchListener`是获取 Firebase 用户 ID 的任务完成监听器。
 * 任务成功时，把结果存入`FirebaseUserInfo`的`userId`字段；无论成功与否，都把当前的`userId`写入日志。
 */
public final class UserIdFetchListener implements OnCompleteListener {

    public final FirebaseUserInfo owner;

    public UserIdFetchListener(FirebaseUserInfo owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        String t;
        FirebaseUserInfo userAccount = this.owner;
        if (task.isSuccessful()) {
            // The cast assumes the task result is a String.
            t = (String) task.getResult();
            userAccount.userId = t;
        }
        Logger logger = FirebaseUserInfo.log;
        ArgBuilder.appendAndLog(ArgBuilder.builder("firebase userid: "), userAccount.userId, logger);
    }

}
