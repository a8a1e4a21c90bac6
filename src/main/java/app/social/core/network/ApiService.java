/*
 * Creates a Retrofit client whose Gson converter turns bodies into JsonObject or the reel models.
 * Its RxJava2 adapter makes each call an Observable that sends nothing until deliver subscribes.
 * The base address comes from the socialparadise.instagram.api system property when set, otherwise
 * from the built-in default. getPost passes an absolute address, so the base does not apply to it.
 */
package app.social.core.network;

import android.app.Activity;

import com.google.gson.JsonObject;

import app.model.story.ReelResponse;
import app.model.story.ReelTrayResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The Instagram calls: a post's JSON (absolute link), the story tray and one user's stories.
 * Each runs on Schedulers.io() and is delivered to the observer on the main thread.
 */
public class ApiService {

    /**
     * Retrofit generates the implementation. Every method sends the caller's cookie string
     * unchanged as the Cookie header.
     */
    public interface InstagramApi {
        @GET
        Observable<JsonObject> getPost(@Url String url, @Header("Cookie") String cookie);

        /**
         * This relative path resolves against the base address, so a base set through the property
         * must end in a slash; otherwise Retrofit rejects it at build time.
         */
        @GET("feed/reels_tray/")
        Observable<ReelTrayResponse> getReelTray(@Header("Cookie") String cookie);

        @GET("feed/user/{userId}/reel_media/")
        Observable<ReelResponse> getUserStories(@Path("userId") String userId, @Header("Cookie") String cookie);
    }

    public final InstagramApi api;

    public ApiService() {
        // The property is read each time a client is built, and getInstance builds one on every
        // call.
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("socialparadise.instagram.api", "https://i.instagram.com/api/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(InstagramApi.class);
    }

    /**
     * The activity is not used. Each call returns a new, independent client.
     */
    public static ApiService getInstance(Activity activity) {
        return new ApiService();
    }

    public void getPost(DisposableObserver<JsonObject> observer, String url, String cookie) {
        deliver(api.getPost(url, cookie), observer);
    }

    public void getReelTray(DisposableObserver<ReelTrayResponse> observer, String cookie) {
        deliver(api.getReelTray(cookie), observer);
    }

    public void getUserStories(DisposableObserver<ReelResponse> observer, String userId, String cookie) {
        deliver(api.getUserStories(userId, cookie), observer);
    }

    /**
     * The screens keep one observer per kind of call and call again after a new login or tap, while
     * a DisposableObserver takes a single subscription: each call gets its own subscriber that
     * forwards to the observer until the observer is disposed.
     */
    private static <T> void deliver(Observable<T> call, DisposableObserver<T> observer) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(item -> !observer.isDisposed())
                .subscribe(observer::onNext, observer::onError, observer::onComplete);
    }
}
