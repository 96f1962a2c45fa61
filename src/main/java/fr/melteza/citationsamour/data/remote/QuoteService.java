/*
 * Declares the HTTP calls of the quotes web API for Retrofit: reading and paging quotes,
 * submitting a quote, liking and unliking, fetching images and registering a push token. Every
 * call returns an RxJava Observable, so no request is made until something subscribes. The nested
 * factory builds the working implementation, with a Gson converter for response bodies and a base
 * URL taken from a system property or ENDPOINT.
 */
package fr.melteza.citationsamour.data.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.data.model.ApiResponse;
import fr.melteza.citationsamour.data.model.Image;
import fr.melteza.citationsamour.data.model.ImageOfTheDay;
import fr.melteza.citationsamour.data.model.PopularQuote;
import fr.melteza.citationsamour.data.model.Quote;

import rx.Observable;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface QuoteService {

    /**
     * Retrofit 2 rejects a base URL that does not end in "/", and the relative paths below resolve
     * against it.
     */
    String ENDPOINT = "https://quotes-api.example/";

    /***********************************************************************************************
     *
     * Quotes API
     *
     */

    @GET("quotes")
    Observable<List<Quote>> getLatestQuotes();

    /**
     * The boundary string is URL-encoded and inserted as a single path segment.
     */
    @GET("quotes/popular/{boundary}")
    Observable<List<PopularQuote>> getPopularQuote(@Path("boundary") String boundary);

    /**
     * Returns quotes on the server side of the given id, so paging passes an id that is already
     * loaded.
     */
    @GET("quotes/before/{id}")
    Observable<List<Quote>> getQuotesBefore(@Path("id") int id);

    @GET("quotes/after/{id}")
    Observable<List<Quote>> getQuotesAfter(@Path("id") int id);

    @FormUrlEncoded
    @POST("quotes/submit")
    Observable<ApiResponse> submitQuote(@Field("author") String author, @Field("quote") String quote, @Field("uuid") String uuid);

    /***********************************************************************************************
     *
     * Like API
     *
     */

    @FormUrlEncoded
    @POST("like/{id}")
    Observable<ApiResponse> likeQuote(@Path("id") long id, @Field("uuid") String uuid);

    /**
     * Same request shape as likeQuote: the quote id goes in the path and the uuid goes in the form
     * body.
     */
    @FormUrlEncoded
    @POST("unlike/{id}")
    Observable<ApiResponse> unlikeQuote(@Path("id") long id, @Field("uuid") String uuid);


    /***********************************************************************************************
     *
     * Images API
     *
     */

    @GET("image/day")
    Observable<ImageOfTheDay> getImageOfTheDay();

    /**
     * Together with getOlderImages, this supports paging: load the latest images, then ask for
     * images before a known id.
     */
    @GET("image/all")
    Observable<List<Image>> getLatestImages();

    @GET("image/before/{id}")
    Observable<List<Image>> getOlderImages(@Path("id") Long id);

    /***********************************************************************************************
     *
     * Firebase API
     *
     */

    @FormUrlEncoded
    @POST("firebase/refreshToken")
    Observable<ApiResponse> FCMRegistration(@Field("uuid") String uuid, @Field("token") String token);

    class QuoteServiceFactory {

        final AppPreferences localStore;

        public QuoteServiceFactory(AppPreferences localStore) {
            this.localStore = localStore;
        }

        /**
         * Each call builds a new Gson and Retrofit instance, so callers should keep the returned
         * service.
         */
        public QuoteService create() {

            // T and Z are quoted literals, so the trailing Z is matched as text and not read as a
            // time zone.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .create();

            // Setting the JVM system property citationsamour.endpoint replaces ENDPOINT as the
            // base URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("citationsamour.endpoint", ENDPOINT))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            // The returned object is a dynamic proxy that turns each annotated method call into an
            // HTTP request.
            return retrofit.create(QuoteService.class);
        }
    }


}
