/*
 * Reports one outcome: a failure carrying an untyped object, or a success with no data.
 */
package app.upload;

public interface OssInfoListener {
    void onFailure(Object obj);

    void onSuccess();
}
