/*
 * Asks the server whether a newer version exists and hands the reply to the attached view:
 * showVersion for any parsed 2xx body, and notifyNoUpdate otherwise.
 */
package app.presenter;

import app.network.ApiClient;
import app.network.RequestParams;
import com.blankj.utilcode.util.AppUtils;

import com.app.micai.zhichi.entity.CheckVersionEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionModel {

    public app.presenter2.VersionPresenter view;

    public void attachView(app.presenter2.VersionPresenter view) {
        this.view = view;
    }

    public void checkVersion() {
        RequestParams requestParams = new RequestParams();
        // These are the keys the constructor already filled, and put replaces them; a null version
        // name is skipped, so the constructor's entry stays.
        requestParams.put("versioncode", AppUtils.getAppVersionCode() + "");
        requestParams.put("app_version", AppUtils.getAppVersionName());
        ApiClient.getApiService().checkVersion(requestParams.getParams()).enqueue(new Callback<CheckVersionEntity>() {
            @Override
            public void onResponse(Call<CheckVersionEntity> call, Response<CheckVersionEntity> response) {
                CheckVersionEntity result = response.body();
                // Unlike login, no body code is checked here, so deciding whether the body means
                // an update is left to showVersion.
                if (response.isSuccessful() && result != null) {
                    view.showVersion(result);
                } else {
                    view.notifyNoUpdate();
                }
            }

            @Override
            public void onFailure(Call<CheckVersionEntity> call, Throwable throwable) {
                // Network failure is treated the same as no update, so the caller always gets
                // exactly one callback; attachView must be called first or this throws.
                view.notifyNoUpdate();
            }
        });
    }
}
