/*
 * Builds one Retrofit service for the app's backend and declares its endpoints as form posts and
 * plain GETs. getService creates the service lazily on its first call, backed by OkHttp with long
 * timeouts, basic request logging and a Gson converter, then caches it in a static field so every
 * later caller shares it. Each interface method returns a Retrofit Call that the caller must
 * execute or enqueue, and Gson parses each reply into the response and model classes. Form fields
 * go out as strings under the names in the annotations, so the Java parameter names do not matter
 * on the wire.
 */
package jaldara.iaminnfotech.jaldara.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.concurrent.TimeUnit;

import jaldara.iaminnfotech.jaldara.response.Family;
import jaldara.iaminnfotech.jaldara.response.LoginResponse;
import jaldara.iaminnfotech.jaldara.response.ProfileResponse;
import jaldara.iaminnfotech.jaldara.response.StatusResponse;
import jaldara.iaminnfotech.jaldara.response.NewsResponse;
import jaldara.iaminnfotech.jaldara.model.CityResponse;
import jaldara.iaminnfotech.jaldara.model.MemberResponse;
import jaldara.iaminnfotech.jaldara.model.ProfessionResponse;
import jaldara.iaminnfotech.jaldara.model.StudyResponse;
import jaldara.iaminnfotech.jaldara.model.ZoneResponse;

public class ApiClient {
    /**
     * Cached instance: null until the first getService call, then reused for the life of the
     * process.
     */
    private static ApiService service;

    public static ApiService getService() {
        // The client is built only once; later calls skip this block and return the cached
        // service.
        if (service == null) {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            // BASIC logs each request's method and URL and each response's status, size and time,
            // without headers or bodies.
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient okHttp = new OkHttpClient();
            // This pattern applies only to response fields typed as java.util.Date; fields typed
            // as String, such as DOB in MemberItem, stay raw text.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
            // newBuilder derives a client from the default one. Connect, read and write timeouts
            // are each 100 seconds, so a stalled request can wait that long before it fails.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://base.example/api/web/v1/")
                    .client(okHttp.newBuilder()
                            .connectTimeout(100, TimeUnit.SECONDS)
                            .readTimeout(100, TimeUnit.SECONDS)
                            .writeTimeout(100, TimeUnit.SECONDS)
                            .addInterceptor(logInterceptor)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            // Retrofit returns a proxy that implements ApiService and builds each request from the
            // method's annotations when it is called.
            service = retrofit.create(ApiService.class);
        }
        return service;
    }

    // Every endpoint uses an absolute URL, which overrides the base URL.
    public interface ApiService {

        /**
         * Returns the city list; each AreaItem carries a Native value, the same key that getAreas
         * posts as its city.
         */
        @GET("https://portal.example/admin/public/api/city")
        Call<CityResponse> getCities();

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/area")
        Call<ZoneResponse> getAreas(@Field("Native") String city);

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/login")
        Call<LoginResponse> login(@Field("ContactNo") String username, @Field("Password") String password);

        @GET("https://portal.example/admin/public/api/qualification")
        Call<StudyResponse> getQualifications();

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/registration")
        Call<StatusResponse> register(@Field("FirstName") String firstName,
                                   @Field("ContactNo") String contactNo,
                                   @Field("Password") String password,
                                   @Field("Email") String email);

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/members")
        Call<MemberResponse> filterMembers(@Field("FirstName") String firstName,
                                    @Field("MiddleName") String middleName,
                                    @Field("Gender") String gender,
                                    @Field("MinAge") String minAge,
                                    @Field("MaxAge") String maxAge,
                                    @Field("BloodGroupName") String bloodGroupName,
                                    @Field("Qualification") String qualification,
                                    @Field("ProfessionData") String professionData,
                                    @Field("MaritalStatusName") String marriageStatus,
                                    @Field("ContactNo") String contactNo,
                                    @Field("City") String city,
                                    @Field("Zone") String zone,
                                    @Field("PinCode") String pinCode);

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/edit_profile")
        Call<StatusResponse> editProfile(@Field("id") String id,
                                      @Field("FirstName") String firstName,
                                      @Field("MiddleName") String middleName,
                                      @Field("Native") String nativePlace,
                                      @Field("DOB") String birthDate,
                                      @Field("Gender") String gender,
                                      @Field("Study") String qualification,
                                      @Field("ProContactNo") String workContact,
                                      @Field("RelationToMainMemberName") String relationToMember,
                                      @Field("MaritalStatusName") String maritalStatusName,
                                      @Field("ProfessionName") String profession,
                                      @Field("ProfessionCategories") String professionCategory,
                                      @Field("FarmName") String farmName,
                                      @Field("BloodGroupName") String bloodGroup,
                                      @Field("Age") String age,
                                      @Field("Address") String address,
                                      @Field("ProAddress") String proAddress,
                                      @Field("Zone") String zone,
                                      @Field("PinCode") String pinCode,
                                      @Field("NewContact") String mobile,
                                      @Field("WhatsApp") String whatsApp,
                                      @Field("Email") String emailId,
                                      @Field("Password") String password,
                                      @Field("Remarks") String remarks);

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/addsubmember")
        Call<StatusResponse> addSubMember(@Field("FirstName") String firstName,
                                       @Field("MiddleName") String middleName,
                                       @Field("Native") String nativePlace,
                                       @Field("DOB") String birthDate,
                                       @Field("Gender") String gender,
                                       @Field("Study") String qualification,
                                       @Field("ProContactNo") String workContact,
                                       @Field("RelationToMainMemberName") String relationToMember,
                                       @Field("MaritalStatusName") String maritalStatusName,
                                       @Field("ProfessionName") String profession,
                                       @Field("ProfessionCategories") String professionCategory,
                                       @Field("FarmName") String farmName,
                                       @Field("BloodGroupName") String bloodGroup,
                                       @Field("Age") String age,
                                       @Field("Address") String address,
                                       @Field("ProAddress") String proAddress,
                                       @Field("Zone") String zone,
                                       @Field("PinCode") String pinCode,
                                       @Field("NewContact") String mobile,
                                       @Field("WhatsApp") String whatsApp,
                                       @Field("Email") String emailId,
                                       @Field("Password") String password,
                                       @Field("Remarks") String remarks,
                                       @Field("FamilyCode") String familyCode,
                                       @Field("ContactNo") String contactNo);

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/sub_members")
        Call<Family> getSubMembers(@Field("FamilyCode") String familyCode);

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/change_password")
        Call<StatusResponse> changePassword(@Field("id") String id,
                                         @Field("Password") String password);

        @GET("https://portal.example/admin/public/api/profession")
        Call<ProfessionResponse> getProfessions();

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/view_profile")
        Call<ProfileResponse> getProfile(@Field("id") String id);

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/search")
        Call<MemberResponse> searchMembers(@Field("FirstName") String firstName,
                                          @Field("MiddleName") String middleName);

        /**
         * A POST with no parameters and no form encoding, so Retrofit sends it with an empty body.
         */
        @POST("https://portal.example/admin/public/api/news")
        Call<NewsResponse> getNews();

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/adddevice")
        Call<Object> addDevice(@Field("DeviceToken") String token);

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/search")
        Call<MemberResponse> searchMemberById(@Field("id") String memberId);

        @FormUrlEncoded
        @POST("https://portal.example/admin/public/api/familydetail")
        Call<MemberResponse> getFamilyDetail(@Field("FamilyCode") String familyCode);
    }

}
