/*
 * Runs a version check through a VersionModel and forwards the outcome to a VersionView, either as
 * an update dialog or as a no-update notice.
 */
package app.presenter2;

import androidx.annotation.NonNull;

import com.app.micai.zhichi.entity.CheckVersionEntity;

import app.presenter.VersionModel;
import app.view.VersionView;

public class VersionPresenter {
    public VersionView versionView;
    public VersionModel versionModel;

    /**
     * Call before checkVersion; the model is created here and given this presenter for its
     * callbacks.
     */
    public void attachView(VersionView versionView) {
        this.versionView = versionView;
        versionModel = new VersionModel();
        versionModel.attachView(this);
    }

    public void checkVersion() {
        versionModel.checkVersion();
    }

    public void showVersion(@NonNull CheckVersionEntity data) {
        versionView.showUpdateDialog(data);
    }

    public void notifyNoUpdate() {
        versionView.onNoUpdate();
    }
}
