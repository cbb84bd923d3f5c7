package app.network2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.minovex.data.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most calls carry a sign and timestamp pair; getAwards and uploadAwards send neither.
 */
public interface UserService {
    /**
     * get user game data by id
     */
    @GET("/sudoku/v1/user/gameData")
    Observable<BaseResponse<Map<String, String>>> getGameData(@Query("id") String idString,
                                                                        @Query("sign") String sign,
                                                                        @Query("timestamp") long timestamp);

    /**
     * @param sign signature of the request
     * @param timestamp The time of this request initiated
     */
    @POST("/sudoku/v1/misc/signUploadRequest")
    Observable<BaseResponse<JsonObject>> requestSignUpload(@Query("sign") String sign,
                                                                  @Query("timestamp") long timestamp,
                                                                  @Body JsonObject body);

    /**
     * @param sign signature of the request
     * @param timestamp the time when request is initiated
     * @param data the data to upload
     */
    @POST("/sudoku/v1/user/gameData")
    Observable<BaseResponse<Map<String, String>>> saveGameData(
            @Query("sign") String sign,
            @Query("timestamp") long timestamp,
            @Body JsonObject data);

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP form with hasBody =
     * true is used. Timestamp comes before sign here, unlike the other calls, so positional
     * arguments differ.
     */
    @HTTP(method = "DELETE", path = "/sudoku/v1/user/me", hasBody = true)
    Observable<BaseResponse<JsonObject>> deleteAccount(
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Body JsonObject data);

    @GET("/sudoku/v1/user/awards")
    Observable<BaseResponse<JsonArray>> getAwards(@Query("luid") String idString);

    @POST("/sudoku/v1/user/awards")
    Observable<BaseResponse<JsonObject>> uploadAwards(@Body JsonObject body);
}
