/*
 * Declares the Retrofit endpoints of one PHP backend. Every call goes to api.php except
 * uploadFile, which posts to upload.php. The server operation is picked by the mod and method
 * values: GETs fix them in the query string, and POSTs pass them as fields or map entries. A
 * Retrofit instance, such as the one NetworkModule builds, implements this interface, and it
 * resolves these relative paths against its base URL. Most calls hand back the raw ResponseBody,
 * which the caller parses and must close. fetchAchievements and fetchMovieList are instead decoded
 * by the configured Gson converter.
 */
package dorbevio.celebrity.imdstarcelebrityapp.api;

import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse;
import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
   /**
    * Sends the mobile id under the key mob_id, while registerUser and updateUser send it as mobId.
    */
   @FormUrlEncoded
   @POST("api.php")
   Call<ResponseBody> submitOtp(@Field("mod") String mod,@Field("method") String method,@Field("mob_id") String number,@Field("otp") String otp,@Field("format") String format);

    /**
     * Each argument becomes one url-encoded form field named in its annotation, and Retrofit
     * leaves out a field whose argument is null.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> registerUser( @Field("mod") String mod,@Field("method") String method,@Field("user_login") String user_login,
                                 @Field("mobId") String mobId,@Field("source") String source,@Field("format") String format,
                                 @Field("country_code") String cc,@Field("name") String Name,@Field("email") String email);


    /**
     * Carries the same nine fields as registerUser but in a different argument order, so callers
     * must follow this parameter list, not registerUser's.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> updateUser( @Field("mod") String mod,@Field("method") String method,@Field("user_login") String user_login,
                               @Field("source") String source,@Field("mobId") String mobId,@Field("email") String email,
                               @Field("name") String Name,@Field("format") String format,@Field("country_code") String cc);

    /**
     * Each map entry becomes a form field, so the map must itself hold mod and method. Retrofit
     * throws if the map, a key or a value is null.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<JSONObject> postUserForm(@FieldMap HashMap<String, String> fields);

    /**
     * The only call aimed at upload.php. Its content travels as string form fields, not as a
     * multipart body.
     */
    @FormUrlEncoded
    @POST("upload.php")
    Call<JSONObject> uploadFile(@FieldMap HashMap<String, String> fields);

    /**
     * Sends only the login, source and format besides mod and method. It has no password or otp
     * field.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> loginUser( @Field("mod") String mod,@Field("method") String method,@Field("user_login") String user_login,
                              @Field("source") String source,@Field("format") String format);

    /**
     * Every parameter is fixed in the path, so each call asks for the same gallery listing.
     */
    @GET("api.php?mod=gallery&method=getGallery&format=json")
    Call<ResponseBody> fetchGallery();

    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> postCompliantForm(@FieldMap HashMap<String, String> fields);

    @GET("api.php?&mod=gallery&method=getgallerytitle&format=json")
    Call<ResponseBody> fetchGalleryTitles();

    @GET("api.php?&mod=gallery&method=getVidoeGallerynames&format=json")
    Call<ResponseBody> fetchVideoGalleryNames();

    /**
     * limit_count is sent as post_start and skip_count as post_end. Ints go out as decimal text: 0
     * and 10 give post_start=0&post_end=10.
     */
    @GET("api.php?&mod=gallery&method=getVideos&format=json")
    Call<ResponseBody> fetchVideos(@Query("cat") String gallery_Id, @Query("post_start") int limit_count, @Query("post_end") int skip_count);

    /**
     * Uses the same paging pair as fetchVideos, but selects the gallery by id instead of cat.
     */
    @GET("api.php?format=json&mod=gallery&method=getGallery&format=json")
    Call<ResponseBody> fetchGalleryById(@Query("id") String gallery_Id, @Query("post_start") int limit_count, @Query("post_end") int skip_count);

    /**
     * Unpaged: only the id is added to the fixed query.
     */
    @GET("api.php?format=json&mod=gallery&method=getVideos&format=json")
    Call<ResponseBody> fetchVideosById(@Query("id") String gallery_Id);

    @GET("api.php?mod=posts&method=getPolitician&format=json")
    Call<ResponseBody> fetchPoliticians(@Query("language") String language);

    /**
     * category=9 and status=-2 are fixed, so only the paging window varies.
     * fetchComplaintsByStatus takes status as an argument instead.
     */
    @GET("api.php?&mod=posts&method=getCompliants&format=json&category=9&status=-2")
    Call<ResponseBody> fetchComplaints(@Query("post_start") int limit_count, @Query("post_end") int skip_count);

    /**
     * Records a like through a GET that carries post_id and uid.
     */
    @GET("api.php?mod=posts&method=likeTopost&format=json")
    Call<ResponseBody> likePost(@Query("post_id") String id, @Query("uid") String uid);

    /**
     * Shares its paging, uid and language parameters with fetchMediaMentions and fetchPostsList.
     * Only the method value in the path differs.
     */
    @GET("api.php?&mod=posts&method=getMythoughts&format=json")
    Call<ResponseBody> fetchMyThoughts(@Query("post_start") int limit_count, @Query("post_end") int skip_count,@Query("uid") String uid,@Query("language") String language);

    @GET("api.php?&mod=posts&method=getMediamentions&format=json")
    Call<ResponseBody> fetchMediaMentions(@Query("post_start") int limit_count, @Query("post_end") int skip_count,@Query("uid") String uid,@Query("language") String language);

    @GET("api.php?&mod=posts&method=getPostsList&format=json")
    Call<ResponseBody> fetchPostsList(@Query("post_start") int limit_count, @Query("post_end") int skip_count,@Query("uid") String uid,@Query("language") String language);

    /**
     * Returns a typed SitterResponse. Gson parses the body with lower-case-underscore field naming
     * instead of handing it back raw.
     */
    @GET("api.php?mod=posts&method=getAchivements&format=json")
    Call<SitterResponse> fetchAchievements(@Query("language") String language);

    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> postEventForm(@FieldMap HashMap<String, String> fields);

    @GET("api.php?mod=posts&method=getEventsdetails&format=json")
    Call<ResponseBody> fetchEventDetails(@Query("post_id") String post_id);

    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> postEventDetailsForm(@FieldMap HashMap<String, String> fields);

    @GET("api.php?mod=posts&method=getCompliantsdetails&format=json")
    Call<ResponseBody> fetchComplaintDetails(@Query("post_id") String post_id);

    /**
     * Accepts any Map implementation, unlike the HashMap-typed form methods.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> postComplaintDetailsForm(@FieldMap Map<String, String> fields);

    @GET("api.php?&mod=posts&method=getCompliants&format=json&category=9")
    Call<ResponseBody> fetchComplaintsByStatus(@Query("status") String status,@Query("post_start") int limit_count, @Query("post_end") int skip_count);

    /**
     * Uses category=10 and sends the cat argument as the language query parameter.
     */
    @GET("api.php?&mod=posts&method=getCompliants&format=json&category=10")
    Call<ResponseBody> fetchComplaintsByLanguage(@Query("user_id") String user_id,@Query("language") String cat,@Query("post_start") int limit_count, @Query("post_end") int skip_count);

    @GET("api.php?&mod=posts&method=getCompliants&format=json&category=10")
    Call<ResponseBody> fetchComplaintsInLanguage(@Query("language") String language,@Query("post_start") int limit_count, @Query("post_end") int skip_count);

    /**
     * Calls a different server method, which selects complaints by district admin id and user
     * role.
     */
    @GET("api.php?&mod=posts&method=getCompaliancebydistrict&format=json&category=9")
    Call<ResponseBody> fetchComplaintsByDistrict(@Query("disadmin_id") String disadmin_id,@Query("user_role") String user_role,@Query("post_start") int limit_count, @Query("post_end") int skip_count);

    @GET("api.php?&mod=users&method=getuserinfo&format=json")
    Call<ResponseBody> fetchUserInfo(@Query("uid") String uid);

    /**
     * Uses the same category=9 query as fetchComplaintsByStatus, but filters by user_id instead of
     * status.
     */
    @GET("api.php?&mod=posts&method=getCompliants&format=json&category=9")
    Call<ResponseBody> fetchUserComplaints(@Query("user_id") String userid,@Query("post_start") int limit_count, @Query("post_end") int skip_count);

    @FormUrlEncoded
    @POST("api.php")
    Call<JSONObject> postMediaForm(@FieldMap HashMap<String, String> fields);

    @GET("api.php?&mod=posts&method=getAbout&format=json")
    Call<ResponseBody> fetchAbout(@Query("language") String language);

    @GET("api.php?mod=posts&method=getMythoughtsDetails&format=json")
    Call<ResponseBody> fetchThoughtDetails(@Query("post_id") String post_id,@Query("uid") String uid);

    @GET("api.php?mod=posts&method=getPostsDetails&format=json")
    Call<ResponseBody> fetchPostDetails(@Query("post_id") String post_id,@Query("uid") String uid);

    @GET("api.php?&mod=posts&method=getMediamentionsdetails&format=json")
    Call<ResponseBody> fetchMediaMentionDetails(@Query("post_id") String post_id,@Query("uid") String uid);

    /**
     * Version check is a GET keyed only by uid.
     */
    @GET("api.php?mod=users&method=versionchecker&format=json")
    Call<ResponseBody> checkVersion(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseBody> postVersionForm(@FieldMap HashMap<String, String> fields);

    /**
     * Like fetchAchievements, the body is decoded into a typed response, here SitterResponse2.
     */
    @GET("api.php?mod=posts&method=getMovielist&format=json")
    Call<SitterResponse2> fetchMovieList(@Query("language") String language);

}
