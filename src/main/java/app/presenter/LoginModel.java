/*
 * Sends login and SMS-code requests built from RequestParams and reports login outcomes to the
 * attached view on the main thread, through the callback executor set in RetrofitClient; SMS
 * outcomes are shown only as toasts.
 */
package app.presenter;

import app.network.ApiClient;
import app.network.RequestParams;

import com.app.micai.zhichi.entity.LoginEntity;
import com.app.micai.zhichi.entity.VerificationCodeEntity;
import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives login and SMS code requests; attachView must be called before any request or the callbacks
 * throw on a null view.
 */
public class LoginModel {

    /**
     * Read inside the callbacks when the reply arrives, not when the request is sent.
     */
    public app.presenter2.LoginPresenter view;

    public void attachView(app.presenter2.LoginPresenter view) {
        this.view = view;
    }

    public void login(String mobile, String requestCode) {
        RequestParams requestParams = new RequestParams();
        // A null mobile or code is left out of the form rather than sent.
        requestParams.put("mobile", mobile);
        requestParams.put("captcha", requestCode);
        ApiClient.getApiService().login(requestParams.getParams()).enqueue(new Callback<LoginEntity>() {
            @Override
            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                LoginEntity result = response.body();
                // Success needs an HTTP 2xx, a parsed body and a body code of 200; for example, a
                // 2xx reply whose code is 500 takes the failure branch.
                if (response.isSuccessful() && result != null && result.getCode() == 200) {
                    view.onLoginResult(result);
                } else {
                    // Each failed path, whether a bad reply or a transport error, shows the same
                    // toast and calls onLoginCancelled, so the view gets exactly one callback per
                    // login call.
                    ToastUtils.showShort("登录失败");
                    view.onLoginCancelled();
                }
            }

            @Override
            public void onFailure(Call<LoginEntity> call, Throwable throwable) {
                ToastUtils.showShort("登录失败");
                view.onLoginCancelled();
            }
        });
    }

    public void sendVerificationCode(String mobile) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        ApiClient.getApiService().sendSms(requestParams.getParams()).enqueue(new Callback<VerificationCodeEntity>() {
            @Override
            public void onResponse(Call<VerificationCodeEntity> call, Response<VerificationCodeEntity> response) {
                VerificationCodeEntity result = response.body();
                // Uses the same success rule as login, but no view callback is made for SMS
                // results.
                if (response.isSuccessful() && result != null && result.getCode() == 200) {
                    ToastUtils.showShort("验证码发送成功");
                    return;
                }
                ToastUtils.showShort("验证码发送失败");
            }

            @Override
            public void onFailure(Call<VerificationCodeEntity> call, Throwable throwable) {
                ToastUtils.showShort("验证码发送失败");
            }
        });
    }
}
