/*
 * loadConfig fires one asynchronous request and returns at once; the links are stored only after a
 * usable reply arrives, so a screen reading them earlier finds whatever an earlier run stored.
 */
package app.presenter;

import app.network.ApiClient;
import app.network.RequestParams;
import com.app.micai.zhichi.entity.ConfigEntity;

import com.blankj.utilcode.util.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches server config and caches agreement and about links in SPUtils for later screens.
 */
public class ConfigPresenter {

    public void loadConfig() {
        RequestParams requestParams = new RequestParams();
        ApiClient.getApiService().fetchConfig(requestParams.getParams()).enqueue(new Callback<ConfigEntity>() {
            @Override
            public void onResponse(Call<ConfigEntity> call, Response<ConfigEntity> response) {
                ConfigEntity result = response.body();
                // All three checks must pass; a non-2xx status, an empty body or missing data
                // leaves the stored values untouched.
                if (response.isSuccessful() && result != null && result.getData() != null) {
                    SPUtils.getInstance().put("private_agreement_url", result.getData().getPrivate_agreement_url());
                    SPUtils.getInstance().put("user_agreement_url", result.getData().getUser_agreement_url());
                    // The server's about_us_url value is stored under the key about_url.
                    SPUtils.getInstance().put("about_url", result.getData().getAbout_us_url());
                }
            }

            // Failures are ignored, so the previously stored links stay in place.
            @Override
            public void onFailure(Call<ConfigEntity> call, Throwable throwable) {

            }
        });
    }

    // The view is not kept by this presenter.
    public void attachView(app.presenter2.SplashPresenter view) {
    }
}
