// Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp), which no registry here serves: posts a form
// with OkHttp to the base URL set by RxHttpManager and parses the JSON answer with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttp {
    private static OkHttpClient client;
    private static String baseUrl;

    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String path) {
        this.path = path;
    }

    public static void init(OkHttpClient okHttpClient, String url) {
        client = okHttpClient;
        baseUrl = url;
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    /**
     * Runs on Schedulers.io(). A failed call, a non-2xx answer or unreadable or empty JSON reaches
     * onError. Disposing cancels the call.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
        return Observable.<T>create(emitter -> {
            Call call = client.newCall(request);
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                T answer = new Gson().fromJson(response.body().string(), type);
                if (answer == null) throw new IOException("empty answer");
                emitter.onNext(answer);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
