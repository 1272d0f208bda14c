/*
 * Retrofit service description for the backend's REST endpoints. Each method only builds a Call,
 * and nothing goes out until the caller runs execute or enqueue on it. Relative paths resolve
 * against whatever base URL the Retrofit instance was given. The string constants are used both
 * inside path templates and as @Path keys, which keeps the two in step. Most media sections
 * (Arabic movies and series, movies, short movies, series, plays, programs) repeat one pattern:
 * lists, most watched, recent, by genres, by years, genre-plus-year, rented and related items.
 */
package co.dalnetro.iptv.app;

import co.dalnetro.iptv.models.Channel;
import co.dalnetro.iptv.models.Forex;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.models.Message;
import co.dalnetro.iptv.models.News;
import co.dalnetro.iptv.models.RadioChannel;
import co.dalnetro.iptv.models.Subscription;
import co.dalnetro.iptv.models.Video;
import co.dalnetro.iptv.models.VideoGroup;
import co.dalnetro.iptv.models.courses.Category;
import co.dalnetro.iptv.models.courses.Course;
import co.dalnetro.iptv.models.courses.CourseVideo;
import co.dalnetro.iptv.models.courses.Language;
import co.dalnetro.iptv.models.courses.ToutrialItem;
import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.models.music.Singer;
import co.dalnetro.iptv.models.music.Song;
import co.dalnetro.iptv.models.vod.ServerResponse;
import co.dalnetro.iptv.models.vod.VodGenerItem;
import co.dalnetro.iptv.models.vod.VodListsResponse;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.models.vod.VodSearchResponse;
import co.dalnetro.iptv.models.vod.VodUiResponse;
import co.dalnetro.iptv.models.vod.VodYearItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every field declared here is implicitly public static final. Every method is implemented by a
 * Retrofit proxy rather than by a class.
 */
public interface AppApi {

    /**
     * Bare host strings with no scheme or path, so any code building a URL from them has to add
     * both. The staging and internal values are identical.
     */
    String STAGING_BASE_ADDRESS = "10.237.239.2";
    String INTERNAL_BASE_ADDRESS = "10.237.239.2";
    String EXTERNAL_BASE_ADDRESS = "203.0.113.10";
    /**
     * The value carries a port after the colon, unlike the other address constants.
     */
    String SOCKET_SERVER_ADDRESS = "10.237.239.2:6789";
    /**
     * Plain constant; nothing in this interface puts it into a request path.
     */
    String VERSION = "v4";
    /**
     * Takes no parameters and has a fixed path. It returns a raw JsonObject, so the caller reads
     * the response fields by name.
     */
    @GET("update/sawa/190060106")
    Call<JsonObject> checkUpdate();

    @FormUrlEncoded
    @POST("auth/client")
    Call<JsonObject> auth(@Field("username") String username, @Field("password") String password);

    /**
     * The {type} placeholder is replaced with the argument, and reserved characters such as "/"
     * are percent-encoded, so the value stays one path segment. A null type makes Retrofit throw
     * when the request is built.
     */
    @GET("subscriptions/{type}")
    Call<ServerResponse<List<Subscription>>> getSubscriptions(@Path("type") String type);

    /**
     * The response body is converted straight into a list by the configured converter. No paging
     * or filter parameters are sent.
     */
    @GET("channels")
    Call<List<Channel>> getChannels();

    /**
     * Fetches the programme-guide channel list in one request with no parameters.
     */
    @GET("epg")
    Call<List<EPGChannel>> getEpg();

    /**
     * Returns untyped JSON, so callers must know the field layout themselves.
     */
    @GET("payments")
    Call<JsonObject> getPayments();

    /**
     * Shares the path template with purchaseVodMedia; the two differ only in the type the response
     * is converted into. The boxed Integer allows null, which Retrofit rejects for path values.
     */
    @GET("purchase/{medium}")
    Call<Video> purchaseVideo(@Path("medium") Integer medium);

    /**
     * Same endpoint and form field as getVod, converted into a flat list of Video here instead of
     * groups.
     */
    @FormUrlEncoded
    @POST("vod")
    Call<List<Video>> getVideos(@Field("search_dir") String dir);

    /**
     * Identical request to getVideos; only the response model differs, so the server reply must
     * fit VideoGroup.
     */
    @FormUrlEncoded
    @POST("vod")
    Call<List<VideoGroup>> getVod(@Field("search_dir") String dir);

    /**
     * Fetches the current account as untyped JSON, with no parameters.
     */
    @GET("me")
    Call<JsonObject> getMe();

    /**
     * Sends media_id and type as form fields. The primitive int cannot be null, so a missing id
     * has to be handled before calling.
     */
    @FormUrlEncoded
    @POST("addToFavorite")
    Call<JsonArray> addToFavorite(@Field("media_id") int videoId, @Field("type") String type);

    /**
     * Mirror of addToFavorite: same fields, different path. The reply is a JSON array.
     */
    @FormUrlEncoded
    @POST("removeFromFavorite")
    Call<JsonArray> removeFromFavorite(@Field("media_id") int videoId, @Field("type") String type);

    /**
     * The query string is fixed in the relative URL, so every call sends source_type=media.
     */
    @GET("subscriptions/media?source_type=media")
    Call<List<Video>> getLibrary();

    /**
     * Sends three form fields. For example, ("view", "media", 12) gives a body of
     * activity_type=view&source_type=media&source_id=12.
     */
    @FormUrlEncoded
    @POST("activity")
    Call<JsonObject> sendActivity(@Field("activity_type") String activityType,
                                  @Field("source_type") String sourceType,
                                  @Field("source_id") int sourceId);

    @GET("weather")
    Call<JsonObject> getWeather(@Query("city") String query);

    /**
     * Posts a single form field holding the media id.
     */
    @FormUrlEncoded
    @POST("seenMedia")
    Call<JsonArray> sendSeen(@Field("media_id") int videoId);

    /**
     * Sends the messaging token as the fcm_token form field and returns untyped JSON.
     */
    @FormUrlEncoded
    @POST("insertFcmToken")
    Call<JsonObject> refreshToken(@Field("fcm_token") String token);

    // --------------------------------------------- Arabic Movies -------------------------

    String ARABIC_SERIES_ID = "arabicSeriesId";
    String ARABIC_MOVIE_ID = "arabicMovieId";
    String GENER_ID = "generId";
    String YEAR_ID = "yearId";
    String MEDIA_ID = "mediaId";
    String SEARCH_QUERY = "SearchQuery";

    /**
     * @param mediaId
     * @return VodMedia
     */
    @GET("media/" + "{" + MEDIA_ID + "}")
    Call<VodMedia> updateMedia(@Path(MEDIA_ID) Integer mediaId);

    /**
     * All three segments are required path values. An empty string leaves an empty segment between
     * two slashes, and null throws when the request is built.
     */
    @GET("advanceSearch/{type}/{In}/{queryStr}")
    Call<VodSearchResponse> getSearchResults(@Path("type") String type, @Path("In") String in, @Path("queryStr") String query);

    /**
     * Same request as purchaseVideo, converted into VodMedia instead of Video.
     */
    @GET("purchase/{medium}")
    Call<VodMedia> purchaseVodMedia(@Path("medium") Integer mediaId);

    /**
     * The search text becomes one path segment. Spaces and slashes are percent-encoded rather than
     * splitting the path.
     */
    @GET("media/search/{" + SEARCH_QUERY + "}")
    Call<VodSearchResponse> doVodSearch(@Path(SEARCH_QUERY) String query);

    // ------------------------------------- VOD -------------------------
    String MOVIE_ID = "movieId";
    String SHORT_MOVIE_ID = "shortMovieId";
    String SERIES_ID = "seriesId";
    String SEASON_ID = "seasonId";
    String PLAY_ID = "playId";
    String PROGRAM_ID = "programId";

    /**
     * @param arabicMovieId
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/arabic-movies/related/{" + ARABIC_MOVIE_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getArabicMovieRelatedItems(@Path(ARABIC_MOVIE_ID) int arabicMovieId);

    /**
     * @return VodUiResponse
     */
    @GET("ui/vod")
    Call<VodUiResponse> getVodFeaturedMedia();

    /**
     * @return VodListsResponse
     */
    @GET("media/arabic-movies")
    Call<VodListsResponse> getArabicMoviesMediaLists();

    /**
     * @return List<VodMedia>
     */
    @GET("media/arabic-movies/most-watched-this-month")
    Call<List<VodMedia>> getMostViewedArabicMovies();

    /**
     * @return List<VodMedia>
     */
    @GET("media/arabic-movies/recent")
    Call<List<VodMedia>> getRecentArabicMovies();

    // Filter
    /**
     * @return List<VodGenerItem>
     */
    @GET("media/arabic-movies/by-genres")
    Call<List<VodGenerItem>> getArabicMoviesByGeners();

    /**
     * @param id
     * @return List<VodYearItem>
     */
    @GET("media/arabic-movies/by-genres/{" + GENER_ID + "}")
    Call<List<VodYearItem>> getArabicMoviesByGener(@Path(GENER_ID) int id);

    /**
     * @param id
     * @param year
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/arabic-movies/by-genres/{" + GENER_ID + "}/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getArabicMoviesByGenerForYear(@Path(GENER_ID) int id, @Path(YEAR_ID) int year, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @return List<VodYearItem>
     */
    @GET("media/arabic-movies/by-years")
    Call<List<VodYearItem>> getArabicMoviesByYears();

    /**
     * @param id
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/arabic-movies/by-years/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getArabicMoviesByYear(@Path(YEAR_ID) int id, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @param queryArgs
     * @return List<VodMedia>
     */
    @GET("media/arabic-movies/rented")
    Call<List<VodMedia>> getRentedArabicMovies(@QueryMap HashMap<String, String> queryArgs);

    // ------------------------------------- Series -------------------------

    /**
     * @return VodListsResponse
     */
    @GET("media/arabic-series")
    Call<VodListsResponse> getArabicSeriesMediaLists();

    /**
     * @return List<VodMedia>
     */
    @GET("media/arabic-series/most-watched-this-month")
    Call<List<VodMedia>> getMostViewedArabicSeries();

    /**
     * @return List<VodMedia>
     */
    @GET("media/arabic-series/recent")
    Call<List<VodMedia>> getRecentArabicSeries();

    // Filter
    /**
     * @param id
     * @return List<VodYearItem>
     */
    @GET("media/arabic-series/by-genres/{" + GENER_ID + "}")
    Call<List<VodYearItem>> getArabicSeriesByGener(@Path(GENER_ID) int id);

    /**
     * @param id
     * @param year
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/arabic-series/by-genres/{" + GENER_ID + "}/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getArabicSeriesByGenerForYear(@Path(GENER_ID) int id, @Path(YEAR_ID) int year, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @return List<VodGenerItem>
     */
    @GET("media/arabic-series/by-genres")
    Call<List<VodGenerItem>> getArabicSeriesByGeners();

    /**
     * @return List<VodYearItem>
     */
    @GET("media/arabic-series/by-years")
    Call<List<VodYearItem>> getArabicSeriesByYears();

    /**
     * @param id
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/arabic-series/by-years/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getArabicSeriesByYear(@Path(YEAR_ID) int id, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @param queryArgs
     * @return List<VodMedia>
     */
    @GET("media/arabic-series/rented")
    Call<List<VodMedia>> getRentedArabicSeries(@QueryMap HashMap<String, String> queryArgs);

    /**
     * @param arabicSeriesId
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/arabic-series/related/{" + ARABIC_SERIES_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getArabicSerieRelatedItems(@Path(ARABIC_SERIES_ID) int arabicSeriesId);


    // ------------------------------------- Movies -------------------------

    /**
     * @return VodListsResponse
     */
    @GET("media/movies")
    Call<VodListsResponse> getMoviesMediaLists();

    /**
     * @return List<VodMedia>
     */
    @GET("media/movies/most-watched-this-month")
    Call<List<VodMedia>> getMostViewedMovies();

    /**
     * @return List<VodMedia>
     */
    @GET("media/movies/recent")
    Call<List<VodMedia>> getRecentMovies();

    // Filter
    /**
     * @param id
     * @return List<VodYearItem>
     */
    @GET("media/movies/by-genres/{" + GENER_ID + "}")
    Call<List<VodYearItem>> getMoviesByGener(@Path(GENER_ID) int id);

    /**
     * @param id
     * @param year
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/movies/by-genres/{" + GENER_ID + "}/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getMoviesByGenerForYear(@Path(GENER_ID) int id, @Path(YEAR_ID) int year, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @return List<VodGenerItem>
     */
    @GET("media/movies/by-genres")
    Call<List<VodGenerItem>> getMoviesByGeners();

    /**
     * @return List<VodYearItem>
     */
    @GET("media/movies/by-years")
    Call<List<VodYearItem>> getMoviesByYears();

    /**
     * @param id
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/movies/by-years/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getMoviesByYear(@Path(YEAR_ID) int id, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @param queryArgs
     * @return List<VodMedia>
     */
    @GET("media/movies/rented")
    Call<List<VodMedia>> getRentedMovies(@QueryMap HashMap<String, String> queryArgs);

    /**
     * @param movieId
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/movies/related/{" + MOVIE_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getMovieRelatedItems(@Path(MOVIE_ID) int movieId);

    // ------------------------------------- Short Movies -------------------------

    /**
     * @return VodListsResponse
     */
    @GET("media/short-movies")
    Call<VodListsResponse> getShortMoviesMediaLists();

    /**
     * @return List<VodMedia>
     */
    @GET("media/short-movies/most-watched-this-month")
    Call<List<VodMedia>> getMostViewedShortMovies();

    /**
     * @return List<VodMedia>
     */
    @GET("media/short-movies/recent")
    Call<List<VodMedia>> getRecentShortMovies();

    // Filter
    /**
     * @param id
     * @return List<VodYearItem>
     */
    @GET("media/short-movies/by-genres/{" + GENER_ID + "}")
    Call<List<VodYearItem>> getShortMoviesByGener(@Path(GENER_ID) int id);

    /**
     * @param id
     * @param year
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/short-movies/by-genres/{" + GENER_ID + "}/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getShortMoviesByGenerForYear(@Path(GENER_ID) int id, @Path(YEAR_ID) int year, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @return List<VodGenerItem>
     */
    @GET("media/short-movies/by-genres")
    Call<List<VodGenerItem>> getShortMoviesByGeners();

    /**
     * @return List<VodYearItem>
     */
    @GET("media/short-movies/by-years")
    Call<List<VodYearItem>> getShortMoviesByYears();

    /**
     * @param id
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/short-movies/by-years/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getShortMoviesByYear(@Path(YEAR_ID) int id, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @param queryArgs
     * @return List<VodMedia>
     */
    @GET("media/short-movies/rented")
    Call<List<VodMedia>> getRentedShortMovies(@QueryMap HashMap<String, String> queryArgs);

    /**
     * @param arabicMovieId
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/short-movies/related/{" + SHORT_MOVIE_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getShortMovieRelatedItems(@Path(SHORT_MOVIE_ID) int arabicMovieId);

    // ------------------------------------- Series -------------------------

    /**
     * @return VodListsResponse
     */
    @GET("media/series")
    Call<VodListsResponse> getSeriesMediaLists();

    /**
     * @return List<VodMedia>
     */
    @GET("media/series/most-watched-this-month")
    Call<List<VodMedia>> getMostViewedSeries();

    /**
     * @return List<VodMedia>
     */
    @GET("media/series/recent")
    Call<List<VodMedia>> getRecentSeries();

    // Filter
    /**
     * @param id
     * @return List<VodYearItem>
     */
    @GET("media/series/by-genres/{" + GENER_ID + "}")
    Call<List<VodYearItem>> getSeriesByGener(@Path(GENER_ID) int id);

    /**
     * @param id
     * @param year
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/series/by-genres/{" + GENER_ID + "}/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getSeriesByGenerForYear(@Path(GENER_ID) int id, @Path(YEAR_ID) int year, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @return List<VodGenerItem>
     */
    @GET("media/series/by-genres")
    Call<List<VodGenerItem>> getSeriesByGeners();

    /**
     * @return List<VodYearItem>
     */
    @GET("media/series/by-years")
    Call<List<VodYearItem>> getSeriesByYears();

    /**
     * @param id
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/series/by-years/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getSeriesByYear(@Path(YEAR_ID) int id, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @param queryArgs
     * @return List<VodMedia>
     */
    @GET("media/series/rented")
    Call<List<VodMedia>> getRentedSeries(@QueryMap HashMap<String, String> queryArgs);

    /**
     * @param seriesId
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/series/related/{" + SERIES_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getSeriesRelatedItems(@Path(SERIES_ID) int seriesId);

    // ------------------------------------- Plays -------------------------

    /**
     * @return VodListsResponse
     */
    @GET("media/plays")
    Call<VodListsResponse> getPlaysMediaLists();

    /**
     * @return List<VodMedia>
     */
    @GET("media/plays/most-watched-this-month")
    Call<List<VodMedia>> getMostViewedPlays();

    /**
     * @return List<VodMedia>
     */
    @GET("media/plays/recent")
    Call<List<VodMedia>> getRecentPlays();

    // Filter
    /**
     * @param id
     * @return List<VodYearItem>
     */
    @GET("media/plays/by-genres/{" + GENER_ID + "}")
    Call<List<VodYearItem>> getPlaysByGener(@Path(GENER_ID) int id);

    /**
     * @param id
     * @param year
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/plays/by-genres/{" + GENER_ID + "}/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getPlaysByGenerForYear(@Path(GENER_ID) int id, @Path(YEAR_ID) int year, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @return List<VodGenerItem>
     */
    @GET("media/plays/by-genres")
    Call<List<VodGenerItem>> getPlaysByGeners();

    /**
     * @return List<VodYearItem>
     */
    @GET("media/plays/by-years")
    Call<List<VodYearItem>> getPlaysByYears();

    /**
     * @param id
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/plays/by-years/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getPlaysByYear(@Path(YEAR_ID) int id, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @param queryArgs
     * @return List<VodMedia>
     */
    @GET("media/plays/rented")
    Call<List<VodMedia>> getRentedPlays(@QueryMap HashMap<String, String> queryArgs);

    /**
     * @param playId
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/plays/related/{" + PLAY_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getPlayRelatedItems(@Path(PLAY_ID) int playId);

    // ------------------------------------- Programms -------------------------

    /**
     * @return VodListsResponse
     */
    @GET("media/programs")
    Call<VodListsResponse> getProgramsMediaLists();

    /**
     * @return List<VodMedia>
     */
    @GET("media/programs/most-watched-this-month")
    Call<List<VodMedia>> getMostViewedPrograms();

    /**
     * @return List<VodMedia>
     */
    @GET("media/programs/recent")
    Call<List<VodMedia>> getRecentPrograms();

    // Filter
    /**
     * @param id
     * @return List<VodYearItem>
     */
    @GET("media/programs/by-genres/{" + GENER_ID + "}")
    Call<List<VodYearItem>> getProgrammsByGener(@Path(GENER_ID) int id);

    /**
     * @return List<VodGenerItem>
     */
    @GET("media/programs/by-genres")
    Call<List<VodGenerItem>> getProgrammsByGeners();

    /**
     * @param id
     * @param year
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/programs/by-genres/{" + GENER_ID + "}/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getProgramsByGenerForYear(@Path(GENER_ID) int id, @Path(YEAR_ID) int year, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @return List<VodYearItem>
     */
    @GET("media/programs/by-years")
    Call<List<VodYearItem>> getProgramsByYears();

    /**
     * @param id
     * @param queryArgs
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/programs/by-years/{" + YEAR_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getProgramsByYear(@Path(YEAR_ID) int id, @QueryMap HashMap<String, String> queryArgs);

    /**
     * @param queryArgs
     * @return List<VodMedia>
     */
    @GET("media/programs/rented")
    Call<List<VodMedia>> getRentedProgrammes(@QueryMap HashMap<String, String> queryArgs);

    /**
     * @param programid
     * @return ServerResponse<List<VodMedia>>
     */
    @GET("media/programs/related/{" + PROGRAM_ID + "}")
    Call<ServerResponse<List<VodMedia>>> getProgramRelatedItems(@Path(PROGRAM_ID) int programid);


    // ------------------------------------- GENRES -------------------------

    /**
     * @return List<VodGenerItem>
     */
    @GET("genre-by-type_new/{type}")
    Call<List<VodGenerItem>> getGenresByType(@Path("type") String standardGenerType);

    /**
     * @return List<VodMedia>
     */
    @GET("media/season-episodes/{" + SEASON_ID + "}")
    Call<List<VodMedia>> getSeasonEpisodes(@Path(SEASON_ID) int seasonId);

    // ------------------------------------- Radio -------------------------

    /**
     * @return List<RadioChannel>
     */
    @GET("radio")
    Call<List<RadioChannel>> getRadioChannels();

    // ---------------------------------- Content Tube ---------------------

    /**
     * @param skip
     * @return List<VodMedia>
     */
    @GET("content_tube/{skip}")
    Call<List<VodMedia>> getContentTube(@Path("skip") int skip);

    /**
     * @param query
     * @return List<VodMedia>
     */
    @GET("content_tube_search/{query}")
    Call<List<VodMedia>> contentTubeSearch(@Path("query") String query);

    /**
     * Both arguments are substituted as path segments with no query parameters. The response is
     * converted into genre items.
     */
    @GET("content/{type}/{genre}")
    Call<List<VodGenerItem>> getGenresByTypeAndGenre(@Path("type") String type, @Path("genre") String genre);

    /**
     * skip is a String here but an int in getContentTube. Whatever text the caller passes, numeric
     * or not, is placed in the path as is.
     */
    @GET("content_new/{type}/{genre}/{skip}")
    Call<List<VodGenerItem>> getGenresByTypeAndGenreAndSkip(@Path("type") String type, @Path("genre") String genre, @Path("skip") String skip);

    /**
     * Overloaded with the language variant below. Retrofit parses each overload on its own, so the
     * matching annotation comes from the chosen signature.
     */
    @GET("music/singers")
    Call<List<Singer>> getSingers();

    /**
     * The language code fills one path segment, giving a path such as music/singers/en for "en".
     */
    @GET("music/singers/{language}")
    Call<List<Singer>> getSingers(@Path("language") String langCode);

    /**
     * The boxed Integer accepts null, which Retrofit rejects when building a path.
     */
    @GET("music/singers/{singer_id}/songs")
    Call<List<Song>> getSongs(@Path("singer_id") Integer singerId);

    /**
     * Adds an album segment after songs/. Both ids are required path values.
     */
    @GET("music/singers/{singer_id}/songs/{album_id}")
    Call<List<Song>> getSongs(@Path("singer_id") Integer singerId, @Path("album_id") Integer albumId);

    /**
     * Fetches the course languages with no parameters.
     */
    @GET("Lang/getLanguages")
    Call<List<Language>> getLanguages();

    /**
     * categoryId is a boxed Integer and langId a primitive long, so only the category can arrive
     * as null.
     */
    @GET("Course/getCourses/{categoryId}/{langId}")
    Call<List<Course>> getCourses(@Path("categoryId") Integer categoryId, @Path("langId") long langId);

    /**
     * Fetches the top-level course categories with no parameters.
     */
    @GET("CourseCategory/getParentCategory")
    Call<List<Category>> getCoursesCategories();

    /**
     * The long id is written in decimal into the path, for example getCourseVideos/42.
     */
    @GET("CourseVideo/getCourseVideos/{course_id}")
    Call<List<CourseVideo>> getCourseVideos(@Path("course_id") long course_id);

    /**
     * Fetches the tutorial site entries with no parameters.
     */
    @GET("getEducationSite")
    Call<List<ToutrialItem>> getToutrialSite();

    /**
     * Returns the news items for the UI as a list, without paging parameters.
     */
    @GET("news/ui")
    Call<List<News>> getNewsUi();

    /**
     * Returns the exchange-rate entries shown in the UI as a list.
     */
    @GET("exchange/ui")
    Call<List<Forex>> getForexUi();

    /**
     * The alias chooses which navigation set the server returns, for example ui/home for "home".
     */
    @GET("ui/{alias}")
    Call<List<MainNavItem>> getNavItems(@Path("alias") String alias);

    /**
     * Fetches all messages in one unpaged request.
     */
    @GET("messages")
    Call<List<Message>> getMessagesItems();

}
