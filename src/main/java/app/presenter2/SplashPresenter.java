/*
 * Starts the splash screen's configuration load through a ConfigPresenter; attachView must run
 * before startSplash, which uses the instance it creates.
 */
package app.presenter2;

import app.presenter.ConfigPresenter;

import com.app.micai.zhichi.ui.activity.SplashActivity;

 public class SplashPresenter{
     public ConfigPresenter splashModel;

    public void attachView(SplashActivity splashActivity) {
        splashModel = new ConfigPresenter();
        splashModel.attachView(this);
    }


    //开始加载配置信息
    public void startSplash(){
        splashModel.loadConfig();
    }
}
