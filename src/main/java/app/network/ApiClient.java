package app.network;

public class ApiClient {

    private static final String appBaseUrl = "https://api.example/";

    /**
     * Setting that points the app at another server, e.g. the stand-in on this machine.
     */
    public static final String BASE_URL_PROPERTY = "zhichi.api.baseUrl";

    public static ApiService getApiService() {
        // A service object is built on every call, reusing the shared builder and HTTP client.
        return RetrofitClient.create(ApiService.class, System.getProperty(BASE_URL_PROPERTY, appBaseUrl));
    }
}
