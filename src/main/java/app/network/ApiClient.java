package app.network;

public class ApiClient {

    private static final String appBaseUrl = "https://api.example/";

    public static ApiService getApiService() {
        // A service object is built on every call, reusing the shared builder and HTTP client.
        return RetrofitClient.create(ApiService.class, appBaseUrl);
    }
}
