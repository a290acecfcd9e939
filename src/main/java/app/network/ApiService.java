/*
 * Declares the four form-encoded POST endpoints; each method takes a field map, usually from
 * RequestParams.getParams, and returns a Retrofit Call whose body is parsed by the Gson converter
 * that RetrofitClient installs.
 */
package app.network;

import com.app.micai.zhichi.entity.CheckVersionEntity;
import com.app.micai.zhichi.entity.ConfigEntity;
import com.app.micai.zhichi.entity.LoginEntity;
import com.app.micai.zhichi.entity.VerificationCodeEntity;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

public interface ApiService {

    @POST("czsystem/versionInfo")
    @FormUrlEncoded
    Call<CheckVersionEntity> checkVersion(@FieldMap Map<String, String> params);

    @POST("czUser/sendsms")
    @FormUrlEncoded
    Call<VerificationCodeEntity> sendSms(@FieldMap Map<String, String> params);

    /**
     * Login expects the mobile and captcha fields that LoginModel fills.
     */
    @POST("czUser/login")
    @FormUrlEncoded
    Call<LoginEntity> login(@FieldMap Map<String, String> params);

    @POST("czSystem/start")
    @FormUrlEncoded
    Call<ConfigEntity> fetchConfig(@FieldMap Map<String, String> params);
}
