/*
 * Sits between the login screen and a LoginModel: requests go down to the model, and the model's
 * results and cancellations come back up to the screen.
 */
package app.presenter2;

import app.presenter.LoginModel;

import com.app.micai.zhichi.entity.LoginEntity;
import com.app.micai.zhichi.ui.activity.LoginActivity;

public class LoginPresenter {
    public LoginActivity loginActivity;

    public LoginModel loginModel;

    /**
     * Must run before login or requestSmsCode, which use the model created here; the model is
     * given this presenter to report back to.
     */
    public void attachView(LoginActivity loginView) {
        loginActivity = loginView;
        loginModel = new LoginModel();
        loginModel.attachView(this);
    }

    public void login(String account,String smsCode){
        loginModel.login(account,smsCode);
    }


    public void onLoginResult(LoginEntity data) {
        loginActivity.onLoginSuccess(data);
    }
    public void onLoginCancelled() {
        loginActivity.hideProgress();
    }

    public void requestSmsCode(String phone) {
        loginModel.sendVerificationCode(phone);
    }

}
