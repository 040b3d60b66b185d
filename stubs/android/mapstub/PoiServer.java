// Stand-in helper shared by the Baidu, AMap and Tencent search stand-ins: asks the backend
// stand-in (system property kehuduo.stub.server) for POIs and answers on the main thread.
package mapstub;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class PoiServer {

  public static class Poi {
    public String name, address, province, city, district, areaCode;
    public List<String> phones;
    public double lat, lng;
  }

  public static class Answer {
    public int total;
    public List<Poi> pois;
  }

  /** Called on the main thread: answer, or null with the HTTP code (-1 when none) and error. */
  public interface Listener {
    void onAnswer(Answer answer, int code, Throwable error);
  }

  private static final OkHttpClient CLIENT = new OkHttpClient();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private PoiServer() {}

  /** params: name/value pairs; null or empty values are left out. */
  public static void search(Listener listener, Object... params) {
    String server = System.getProperty("kehuduo.stub.server", "http://127.0.0.1:8088");
    HttpUrl.Builder url = HttpUrl.get(server).newBuilder().addPathSegments("stub/poi/search");
    for (int i = 0; i < params.length; i += 2) {
      Object v = params[i + 1];
      if (v != null && !v.toString().isEmpty()) {
        url.addQueryParameter(params[i].toString(), v.toString());
      }
    }
    okhttp3.Request request = new okhttp3.Request.Builder().url(url.build()).build();
    CLIENT.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        MAIN.post(() -> listener.onAnswer(null, -1, e));
      }

      @Override
      public void onResponse(Call call, Response response) {
        int code = response.code();
        try (Response r = response) {
          if (!r.isSuccessful()) {
            throw new IOException("HTTP " + code);
          }
          Answer answer = new Gson().fromJson(r.body().string(), Answer.class);
          MAIN.post(() -> listener.onAnswer(answer, code, null));
        } catch (Exception e) {
          MAIN.post(() -> listener.onAnswer(null, code, e));
        }
      }
    });
  }

  public static String join(List<String> phones, String separator) {
    return phones == null ? null : String.join(separator, phones);
  }
}
