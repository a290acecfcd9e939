package app.network;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    /**
     * Shared by all callers; the converter factory from the first call is the only one ever added.
     */
    public static volatile Retrofit.Builder retrofitBuilder;

    public static volatile OkHttpClient okHttpClient;

    public static synchronized <T> T create(Class<T> service, String baseUrl) {
        return retrofitBuilder(
                baseUrl,
                GsonConverterFactory.create(GsonUtils.getGson())
        ).build().create(service);
    }

    public static Retrofit.Builder retrofitBuilder(String baseUrl, Converter.Factory converterFactory) {
        if (retrofitBuilder == null) {
            synchronized (RetrofitClient.class) {
                if (retrofitBuilder == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.client(createOkHttpClient());
                    // Retrofit answers on the main thread only where it detects Dalvik; the
                    // callers update views, so say so for every host.
                    builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
                    builder.addConverterFactory(converterFactory);
                    retrofitBuilder = builder;
                }
            }
        }
        // The base URL is set on the shared builder on each call; create holds the class lock
        // until it has built, so concurrent callers each build against their own URL.
        retrofitBuilder.baseUrl(baseUrl);
        return retrofitBuilder;
    }

    /**
     * Lazily creates one client shared by every service, using double-checked locking on the
     * volatile field.
     */
    public static OkHttpClient createOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (RetrofitClient.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Three 20/10/10 second timeouts are set as connect, read and write
                    // timeouts.
                    builder.connectTimeout(20L, TimeUnit.SECONDS);
                    builder.readTimeout(10L, TimeUnit.SECONDS);
                    builder.writeTimeout(10L, TimeUnit.SECONDS);
                    okHttpClient = builder.build();
                }
            }
        }

        return okHttpClient;
    }
}
