/*
 * Receives the outcome of a version check from VersionPresenter: no update, or update data to
 * show.
 */
package app.view;

import androidx.annotation.NonNull;

import com.app.micai.zhichi.entity.CheckVersionEntity;

public interface VersionView {
    //无需更新
    void onNoUpdate();

    //展示版本更新弹窗
    void showUpdateDialog(@NonNull CheckVersionEntity data);
}
