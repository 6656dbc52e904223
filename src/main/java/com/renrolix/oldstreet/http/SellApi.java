/*
 * Declares the Retrofit service that maps each backend operation to a form-encoded POST. The first
 * field of every method, method, names the operation for the server. The remaining @Field
 * parameters become the other form fields, in the order they are declared. Retrofit builds the
 * implementation from the annotations alone, so calls share no client-side state and need no call
 * order. Each reply is converted into the model type wrapped in the rx.Observable. Most methods
 * post to /router/call and differ only in the method value and field set, so overloads sharing one
 * Java name send different fields. Boxed parameters left null are dropped from the form, while
 * primitives are always sent.
 */
package com.renrolix.oldstreet.http;

import com.renrolix.oldstreet.model.ADBean;
import com.renrolix.oldstreet.model.AbbRoadideBean;
import com.renrolix.oldstreet.model.BannerBean;
import com.renrolix.oldstreet.model.CommendBean;
import com.renrolix.oldstreet.model.CommentBean;
import com.renrolix.oldstreet.model.CommentPicBean;
import com.renrolix.oldstreet.model.CommentRoadTourBean;
import com.renrolix.oldstreet.model.CompanyDetailBean;
import com.renrolix.oldstreet.model.ConversationAllRecordBean;
import com.renrolix.oldstreet.model.ConversationGlobalSearchBean;
import com.renrolix.oldstreet.model.ConversationGroupInfoBean;
import com.renrolix.oldstreet.model.ConversationGroupMemberListBean;
import com.renrolix.oldstreet.model.ConversationRecordBean;
import com.renrolix.oldstreet.model.EvaluateImplBean;
import com.renrolix.oldstreet.model.FansBean;
import com.renrolix.oldstreet.model.FileDetailBean;
import com.renrolix.oldstreet.model.FocusBean;
import com.renrolix.oldstreet.model.FriendListBean;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.MyGroupListResponseBean;
import com.renrolix.oldstreet.model.MyRoadBean;
import com.renrolix.oldstreet.model.OldStreetTalkBean;
import com.renrolix.oldstreet.model.OldTalkBean;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.PhotoVideoBean;
import com.renrolix.oldstreet.model.PushEditorResponseBean;
import com.renrolix.oldstreet.model.PushResponseBean;
import com.renrolix.oldstreet.model.QueryBean;
import com.renrolix.oldstreet.model.RoadDiscoverBean;
import com.renrolix.oldstreet.model.RoadDiscoverCopyBean;
import com.renrolix.oldstreet.model.RoadDiscoverTopBean;
import com.renrolix.oldstreet.model.RoadWaterBean;
import com.renrolix.oldstreet.model.RongyunResponse;
import com.renrolix.oldstreet.model.SearchBean;
import com.renrolix.oldstreet.model.SearchCityListBean;
import com.renrolix.oldstreet.model.SearchListBean;
import com.renrolix.oldstreet.model.SearchMsgBean;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.ThemeTemplateBean;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.TourDetailBean;
import com.renrolix.oldstreet.model.UpdateInfo;
import com.renrolix.oldstreet.model.UserPostNumBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.model.VIdentityRequireResponse;
import com.renrolix.oldstreet.model.VideoDetailBean;
import com.renrolix.oldstreet.model.WeatherBeanM;
import com.renrolix.oldstreet.model.bean.AddressResponse;
import com.renrolix.oldstreet.model.bean.AliPayResponse;
import com.renrolix.oldstreet.model.bean.AliyunSTSInfoResponse;
import com.renrolix.oldstreet.model.bean.ArticleDetailsBean;
import com.renrolix.oldstreet.model.bean.BookAllSearchBean;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.model.bean.BookListBean;
import com.renrolix.oldstreet.model.bean.CollectBean;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.CollectionAddressBean;
import com.renrolix.oldstreet.model.bean.CollectionOutUrlBean;
import com.renrolix.oldstreet.model.bean.CollectionTourBean;
import com.renrolix.oldstreet.model.bean.CreatArticleResultBean;
import com.renrolix.oldstreet.model.bean.CreateJigsawBean;
import com.renrolix.oldstreet.model.bean.DelMateBean;
import com.renrolix.oldstreet.model.bean.DeleteCollectionOutUrlBean;
import com.renrolix.oldstreet.model.bean.EditArticleBean;
import com.renrolix.oldstreet.model.bean.GetTimeAxisBean;
import com.renrolix.oldstreet.model.bean.HistoryBean;
import com.renrolix.oldstreet.model.bean.HistorySearchTypeBean;
import com.renrolix.oldstreet.model.bean.ImagetoPdfBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.model.bean.JigsawSquareListBean;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.model.bean.MemoryBookCatalogBean;
import com.renrolix.oldstreet.model.bean.MemoryBookListBean;
import com.renrolix.oldstreet.model.bean.NumberResultResponseBean;
import com.renrolix.oldstreet.model.bean.OauthLoginBean;
import com.renrolix.oldstreet.model.bean.PagesDetailsBean;
import com.renrolix.oldstreet.model.bean.ParseUrlBean;
import com.renrolix.oldstreet.model.bean.PostArticleBean;
import com.renrolix.oldstreet.model.bean.SaleinfoBean;
import com.renrolix.oldstreet.model.bean.SayModuleBean;
import com.renrolix.oldstreet.model.bean.SearchMaterialBean;
import com.renrolix.oldstreet.model.bean.SelectBookGoodsBean;
import com.renrolix.oldstreet.model.bean.StringResultResponseBean;
import com.renrolix.oldstreet.model.bean.TemplateDetailsBean;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.renrolix.oldstreet.model.bean.UserPermission;
import com.renrolix.oldstreet.model.bean.UserResourceBean;
import com.renrolix.oldstreet.model.bean.VStatusBean;
import com.renrolix.oldstreet.model.bean.WeixinPayResponse;
import com.renrolix.oldstreet.model.goods.AddBookOrderBean;
import com.renrolix.oldstreet.model.goods.AddOrderBean;
import com.renrolix.oldstreet.model.goods.AmountBean;
import com.renrolix.oldstreet.model.goods.BookGoodsBean;
import com.renrolix.oldstreet.model.goods.BookOrderMsgBean;
import com.renrolix.oldstreet.model.goods.ConponListBean;
import com.renrolix.oldstreet.model.goods.CouponBean;
import com.renrolix.oldstreet.model.goods.GoodsBean;
import com.renrolix.oldstreet.model.goods.GoodsListBean;
import com.renrolix.oldstreet.model.goods.GoodsListTypeBean;
import com.renrolix.oldstreet.model.goods.PayIdBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The interface holds no state; an instance comes from Retrofit's create. That Retrofit instance
 * needs a base URL, a converter for the response models and an rx.Observable call adapter, or
 * Retrofit rejects the methods when they are built. Paths such as /router/call begin with a slash,
 * so they resolve against the host of the base URL and replace any path it carries. For example, a
 * base URL ending in /api/ still posts to /router/call at the host root, not to /api/router/call.
 */
public interface SellApi {

    /**
     * Pages photos or videos for a place. publish_type is the only boxed field, so null drops it
     * from the form. For example, getPhotoVideo(m, 1, 20, null, 2, 5) sends method, page_num=1,
     * page_size=20, file_type=2 and place_id=5 and no publish_type. The int fields are sent even
     * when they are zero.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PhotoVideoBean> getPhotoVideo(@Field("method") String method, @Field("page_num") int page_num, @Field("page_size") int page_size,
                                             @Field("publish_type") Integer publish_type, @Field("file_type") int file_type, @Field("place_id") int place_id);
    /**
     * Sends area_name_ens as the only filter; a null value is left out of the form rather than
     * sent as empty text.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<BannerBean> getRoadBanner(@Field("method") String method, @Field("area_name_ens") String area_name_ens);

    /**
     * The coordinates are primitive doubles, so they are always sent. A caller without a location
     * still sends latitude=0.0 and longitude=0.0, which the server receives as a real point, not a
     * missing one. custom_type_id and from_user_id are ints and are likewise always present.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RoadWaterBean> getRoadWaterList(@Field("method") String method, @Field("page_num") int page_num, @Field("page_size") int page_size, @Field("custom_type_id") int custom_type_id, @Field("from_user_id") int from_user_id, @Field("latitude") double latitude, @Field("longitude") double longitude);

    /**
     * The primitive boolean goes out as the text true or false through its string form, so the
     * field is never missing.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RoadDiscoverTopBean> getRoadDiscoverTop(@Field("method") String method, @Field("is_show_collect_about") boolean is_show_collect_about);

    /**
     * First of three getRoadDiscoverList overloads, told apart by their parameter lists. This one
     * filters by from_user_id and sends no location, collect or recommend fields. Java picks it
     * when the argument after method is an int followed by paging and a String sorts.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RoadDiscoverBean> getRoadDiscoverList(@Field("method") String method, @Field("from_user_id") int from_user_id, @Field("page_num") int page_num, @Field("page_size") int page_size, @Field("parent_id") int parent_id, @Field("sorts") String sorts, @Field("is_publish") boolean is_publish, @Field("is_show_like_about") boolean is_show_like_about);

    /**
     * Location-aware overload. km_near, longitude and latitude are boxed, so passing null for all
     * three leaves them out and the form shrinks to the paging, sort and flag fields. Passing
     * km_near=5 with coordinates 121.47 and 31.23 adds km_near=5, longitude=121.47 and
     * latitude=31.23.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RoadDiscoverBean> getRoadDiscoverList(@Field("method") String method, @Field("page_num") int page_num, @Field("page_size") int page_size, @Field("parent_id") int parent_id, @Field("sorts") String sorts, @Field("is_publish") boolean is_publish, @Field("is_show_like_about") boolean is_show_like_about, @Field("is_show_collect_about") boolean is_show_collect_about, @Field("is_focus_user_and_me") boolean is_focus_user_and_me, @Field("is_auth_user") boolean is_auth_user, @Field("km_near") Integer km_near, @Field("longitude") Double longitude, @Field("latitude") Double latitude, @Field("is_recommend") boolean is_recommend);

    /**
     * Same fields as the location-aware overload plus a trailing title. Java selects it only when
     * that extra String argument is given, and a null title is then simply omitted.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RoadDiscoverBean> getRoadDiscoverList(@Field("method") String method, @Field("page_num") int page_num, @Field("page_size") int page_size, @Field("parent_id") int parent_id, @Field("sorts") String sorts, @Field("is_publish") boolean is_publish, @Field("is_show_like_about") boolean is_show_like_about, @Field("is_show_collect_about") boolean is_show_collect_about, @Field("is_focus_user_and_me") boolean is_focus_user_and_me, @Field("is_auth_user") boolean is_auth_user, @Field("km_near") Integer km_near, @Field("longitude") Double longitude, @Field("latitude") Double latitude, @Field("is_recommend") boolean is_recommend, @Field("title") String title);

    /**
     * Pages custom discover content with one collect flag. The reply is OldStreetTalkBean, not the
     * RoadDiscoverBean used by the getRoadDiscoverList overloads, so its parsing follows that
     * model.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<OldStreetTalkBean> getRoadDiscovercustom(@Field("method") String method, @Field("page_num") int page_num, @Field("page_size") int page_size, @Field("is_show_collect_about") boolean is_show_collect_about);

    /**
     * Plain paging call. page_num and page_size are ints and always appear in the form, so zero is
     * sent as 0, not omitted.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<OldTalkBean> getOldTalk(@Field("method") String method, @Field("page_num") int page_num, @Field("page_size") int page_size);


    /**
     * Same two paging fields as getOldTalk; only the method value and the reply model,
     * CommendBean, differ.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CommendBean> getRecommendData(@Field("method") String method, @Field("page_num") int page_num, @Field("page_size") int page_size);

    /**
     * The paging values are Strings here, so the caller passes numeric text such as "1" and "20".
     * A null page_num drops the field instead of sending zero, unlike the int-paged calls.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<GetTimeAxisBean> getTimeAxis(@Field("method") String method, @Field("page_num") String page_num, @Field("page_size") String page_size);

    /**
     * Adds a timeline entry. medias, tags and ext each travel as one form value, so any structured
     * content has to be serialized into a single string by the caller first. Null ones are
     * omitted.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> addTimeAxis(@Field("method") String method, @Field("type") String type, @Field("resource_id") String resource_id, @Field("content") String content, @Field("tags") String tags, @Field("source") String source, @Field("medias") String medias, @Field("ext") String ext);

    /**
     * All ids go in the single time_line_ids field, so the caller joins them into one string
     * before the call.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> DeleteLineMaterial(@Field("method") String method, @Field("time_line_ids") String time_line_ids);

    /**
     * Deletes one material by id and replies with the generic PackResponse shared by most write
     * calls in this interface.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> DeleteMaterial(@Field("method") String method, @Field("id") String id);

    @FormUrlEncoded
    @POST("/router/call")
    Observable<ImagetoPdfBean> imgagetopdf(@Field("method") String method, @Field("image_file_url") String image_file_url);

    @FormUrlEncoded
    @POST("/router/call")
    Observable<VIdentityRequireResponse> getVIdentityRequire(@Field("method") String method);

    /**
     * Queries a status by userid and object_type, both passed as Strings, so the caller converts
     * numeric ids to text.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<VStatusBean> getVStatus(@Field("method") String method, @Field("userid") String userid, @Field("object_type") String object_type);

    /**
     * Submits an application with company, job, contact, remark and image fields, each one string.
     * Null ones are dropped from the form, and several images must be packed into image_url by the
     * caller.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> sumitVIdentityRequire(@Field("method") String method, @Field("object_type") String object_type, @Field("company_name") String company_name, @Field("job_title") String job_title, @Field("email") String email, @Field("remark") String remark, @Field("image_url") String image_url);

    /**
     * file_id is an int, so it is always sent, even as 0.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<FileDetailBean> getFileMore(@Field("method") String method, @Field("file_id") int file_id);

    /**
     * Creates a book order. Every field is a String, so the caller formats quantity and page_num
     * as text. A null cash_coupon_id or ext is omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<AddBookOrderBean> addBookOrder(@Field("method") String method, @Field("page_num") String page_num, @Field("address_id") String address_id,
                                              @Field("remark") String remark, @Field("goods_id") String goods_id, @Field("quantity") String quantity, @Field("sku_id") String sku_id, @Field("cash_coupon_id") String cash_coupon_id,
                                              @Field("ext") String ext, @Field("trade_num") String trade_num);

    /**
     * Sends object_id, object_type and custom_type_id. The reply reuses FileDetailBean, the same
     * model as getFileMore.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<FileDetailBean> addOrRemoveLike(@Field("method") String method, @Field("object_id") int object_id,
                                               @Field("object_type") String object_type, @Field("custom_type_id") int custom_type_id);

    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> addShare(@Field("method") String method, @Field("type") int id, @Field("resource_id") String resource_id, @Field("user_id") String user_id, @Field("share_media") String share_media);

    /**
     * int overload of addAttention that also sends custom_type_id. Java picks it when three
     * arguments follow method.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> addAttention(@Field("method") String method, @Field("target_user_id") int target_user_id, @Field("custom_type_id") int custom_type_id);
    /**
     * long overload that sends only target_user_id. A call with one int id widens to long and
     * lands here, while two ints after method select the overload above.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> addAttention(@Field("method") String method, @Field("target_user_id") long target_user_id);
    /**
     * Removal counterpart of the int addAttention overload, with the same target_user_id and
     * custom_type_id fields.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> removeAttention(@Field("method") String method, @Field("target_user_id") int target_user_id, @Field("custom_type_id") int custom_type_id);
    /**
     * long overload of removeAttention that sends only target_user_id. One id argument resolves
     * here after widening.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> removeAttention(@Field("method") String method, @Field("target_user_id") long target_user_id);
    /**
     * Full profile overload. is_male is a primitive int, so it is sent on every call, even when
     * the caller means to leave gender unchanged. The String fields are dropped when null, so
     * untouched text fields can be passed as null.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> modifyUserInfo(@Field("method") String method, @Field("avatar") String avatar,
                                            @Field("real_name") String real_name, @Field("is_male") int is_male, @Field("birthday") String birthday,
                                            @Field("province") String province, @Field("city") String city, @Field("area") String area,
                                            @Field("address") String address, @Field("summary") String summary);

    /**
     * Overload that sends only ext alongside method, so no profile field appears in the form at
     * all.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> modifyUserInfo(@Field("method") String method, @Field("ext") String ext);

    /**
     * Address-only overload. Java chooses among the three modifyUserInfo forms by argument count,
     * and five Strings after method select this one.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> modifyUserInfo(@Field("method") String method, @Field("province") String province,
                                            @Field("city") String city, @Field("area") String area, @Field("address") String address);

    /**
     * Fetches a user by int userid plus a format string. The session overload further down takes
     * two Strings instead, and argument types decide between them.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<LoginResponse> getUserInfo(@Field("method") String method, @Field("format") String format, @Field("userid") int userID);

    /**
     * Three-argument overload sending mobilephone and companyid. A five-String overload sends
     * user_flag, send_type, target and action_name instead, so the argument count decides which
     * field set goes out.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> getVerifyCodeOfMobileLogin(@Field("method") String method, @Field("mobilephone") String mobilephone, @Field("companyid") String companyid);
    /**
     * lat and lng are Strings here, unlike the double or Double coordinates in other calls. The
     * caller controls their text format and precision, and page_num is text too.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<QueryBean> aroundQuery(@Field("method") String method, @Field("page_num") String page_num, @Field("place_name") String place_name, @Field("lat") String lat, @Field("lng") String lng);

    /**
     * The Java parameter custom_type_id is sent under the plural field name custom_type_ids.
     * my_status and title are Strings and are dropped when null.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TourBean> getMyTourList(@Field("method") String method, @Field("page_num") int page_num,
                                       @Field("page_size") int page_size, @Field("custom_type_ids") String custom_type_id, @Field("my_status") String my_status,
                                       @Field("is_publish") boolean is_publish, @Field("is_show_like_about") boolean is_show_like_about,
                                       @Field("is_show_collect_about") boolean is_show_collect_about, @Field("title") String title);

    /**
     * Lists the user's own roads with sorts and title filters. A null title is omitted, so passing
     * null means no title filter is sent.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<MyRoadBean> getMyRoadList(@Field("method") String method, @Field("page_num") int page_num,
                                         @Field("page_size") int page_size, @Field("sorts") String sorts, @Field("is_show_like_about") boolean is_show_like_about,
                                         @Field("is_show_collect_about") boolean is_show_collect_about, @Field("title") String title);
    /**
     * getTourList overload without title. The next overload is identical except for a trailing
     * title field, so adding one String argument switches to it.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TourBean> getTourList(@Field("method") String method, @Field("page_num") int page_num,
                                     @Field("page_size") int page_size, @Field("parent_id") int parent_id, @Field("sorts") String sorts,
                                     @Field("custom_type_id") String custom_type_id, @Field("is_publish") boolean is_publish, @Field("is_show_like_about") boolean is_show_like_about,
                                     @Field("is_focus_user_and_me") boolean is_focus_user_and_me, @Field("is_auth_user") boolean is_auth_user, @Field("is_recommend") boolean is_recommend);

    /**
     * Adds title to the previous getTourList field set. The flags stay primitive booleans and are
     * always sent.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TourBean> getTourList(@Field("method") String method, @Field("page_num") int page_num,
                                     @Field("page_size") int page_size, @Field("parent_id") int parent_id, @Field("sorts") String sorts,
                                     @Field("custom_type_id") String custom_type_id, @Field("is_publish") boolean is_publish, @Field("is_show_like_about") boolean is_show_like_about,
                                     @Field("is_focus_user_and_me") boolean is_focus_user_and_me, @Field("is_auth_user") boolean is_auth_user, @Field("is_recommend") boolean is_recommend, @Field("title") String title);

    /**
     * Same field set as the location-aware getRoadDiscoverList overload, but the reply is parsed
     * into RoadDiscoverCopyBean. km_near and the coordinates are boxed and can be null to leave
     * them out.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RoadDiscoverCopyBean> getRoadTourFocusList(@Field("method") String method, @Field("page_num") int page_num,
                                            @Field("page_size") int page_size, @Field("parent_id") int parent_id, @Field("sorts") String sorts, @Field("is_publish") boolean is_publish, @Field("is_show_like_about") boolean is_show_like_about,
                                            @Field("is_show_collect_about") boolean is_show_collect_about, @Field("is_focus_user_and_me") boolean is_focus_user_and_me, @Field("is_auth_user") boolean is_auth_user, @Field("km_near") Integer km_near,
                                            @Field("longitude") Double longitude,@Field("latitude") Double latitude, @Field("is_recommend") boolean is_recommend);

    /**
     * Counts the current user's posts. custom_type_id is singular here, while getUserPostNum sends
     * the plural custom_type_ids.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserPostNumBean> getMyTourNum(@Field("method") String method, @Field("custom_type_id") String custom_type_id);

    /**
     * Counts posts of the given int user_id, always sent. All wanted types go together in the one
     * custom_type_ids string.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserPostNumBean> getUserPostNum(@Field("method") String method, @Field("user_id") int user_id,
                                               @Field("custom_type_ids") String custom_type_ids);

    /**
     * topic_id travels as a String, though other topic calls take int or long; callers pass its
     * decimal text.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TourDetailBean> getTourDetail(@Field("method") String method, @Field("topic_id") String topic_id);

    /**
     * Deletion replies with CollectResponse, the same model as the collect calls that follow.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CollectResponse> deleteTourOrRoad(@Field("method") String method, @Field("topic_id") String topic_id);

    /**
     * Collects an object with object_type, int custom_type_id, object_id and title. Unlike
     * canclecollectTourOrRoad, it also sends title.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CollectResponse> collectTourOrRoad(@Field("method") String method, @Field("object_type") String object_type,
                                                  @Field("custom_type_id") int custom_type_id, @Field("object_id") String object_id,
                                                  @Field("title") String title);

    /**
     * Uses the same keys as collectTourOrRoad minus title, so one object is addressed by
     * object_type, custom_type_id and object_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CollectResponse> canclecollectTourOrRoad(@Field("method") String method, @Field("object_type") String object_type,
                                                        @Field("custom_type_id") int custom_type_id, @Field("object_id") String object_id);

    /**
     * Removes one history record, addressed by the pair of type and resource_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> deleteHistory(@Field("method") String method, @Field("type") String type,
                                           @Field("resource_id") String resource_id);

    /**
     * types is a single string field, so several types must be combined into it by the caller.
     * Paging is String-typed.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<HistoryBean> getHistory(@Field("method") String method, @Field("page_num") String page_num, @Field("page_size") String page_size, @Field("types") String types);

    /**
     * file_id is a boxed Long, so null omits it. The three meta fields are each one string, and
     * null ones are left out, so a caller can send only the meta for one file kind. session is
     * sent explicitly as a form field.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UpdateInfo> updateInfo(@Field("method") String method, @Field("session") String session,
                                      @Field("file_url") String file_url, @Field("file_id") Long file_id,
                                      @Field("image_data_meta") String image_data_meta,
                                      @Field("audio_data_meta") String audio_data_meta,
                                      @Field("video_data_meta") String video_data_meta);

    /**
     * Renames a file. file_id is a String here, though updateInfo takes a Long; both produce the
     * same decimal text for the same id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UpdateInfo> renameFile(@Field("method") String method, @Field("session") String session,
                                      @Field("file_id") String file_id, @Field("file_name") String file_name);

    /**
     * Pages the friends of user_id, filtered by target_real_name and ordered by sort. The field is
     * named sort, singular, unlike the sorts field used elsewhere.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<FriendListBean> getMyFriendList(@Field("method") String method, @Field("page_num") int page_num,
                                               @Field("page_size") int page_size, @Field("user_id") int user_id, @Field("target_real_name") String target_real_name, @Field("sort") String sort);

    /**
     * Pages fans with the same fields as getMyFriendList minus sort.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<FansBean> getMyFansList(@Field("method") String method, @Field("page_num") int page_num,
                                       @Field("page_size") int page_size, @Field("user_id") int user_id, @Field("target_real_name") String target_real_name);

    /**
     * Searches people by real_name with a page_num but no page_size, so the page length is left to
     * the server.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<SearchBean> searchPeople(@Field("method") String method, @Field("page_num") int page_num,
                                        @Field("real_name") String real_name);

    /**
     * Checks the follow relation between source_user_id and target_user_id, both always-sent ints,
     * and parses the reply into FansBean.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<FansBean> getPeopleAttentionState(@Field("method") String method, @Field("source_user_id") int source_user_id,
                                                 @Field("target_user_id") int target_user_id);

    /**
     * Pages the users followed by user_id, with the same fields and reply model as getMyFansList.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<FansBean> getMyAttentionList(@Field("method") String method, @Field("page_num") int page_num,
                                            @Field("page_size") int page_size, @Field("user_id") int user_id, @Field("target_real_name") String target_real_name);

    /**
     * Sends is_focus_user, while getTourList sends is_focus_user_and_me. Both names appear in this
     * interface, so fields copied between the two calls must keep their own names.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TourBean> getTourPersonList(@Field("method") String method, @Field("page_num") int page_num,
                                                  @Field("page_size") int page_size, @Field("parent_id") int parent_id, @Field("from_user_id") int from_user_id,
                                                  @Field("sorts") String sorts, @Field("custom_type_id") String custom_type_id, @Field("is_publish") boolean is_publish,
                                                  @Field("is_show_like_about") boolean is_show_like_about, @Field("is_focus_user") boolean is_focus_user,
                                                  @Field("is_auth_user") boolean is_auth_user);

    /**
     * Every field is a String, including the flags, so booleans are passed as text such as "true".
     * page_size precedes page_num in the parameter order, the reverse of most calls here.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TourBean> getTourPersonList1(@Field("method") String method, @Field("page_size") String page_size,
                                            @Field("page_num") String page_num, @Field("cite_topic_id") String cite_topic_id,
                                            @Field("out_address_id") String out_address_id, @Field("parent_id") String parent_id,
                                            @Field("is_show_like_about") String is_show_like_about, @Field("is_show_collect_about") String is_show_collect_about, @Field("is_publish") String is_publish,
                                            @Field("custom_type_id") String custom_type_id, @Field("title") String title);

    /**
     * Pages the focus list using only the two int paging fields.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<FocusBean> getRoadFocusList(@Field("method") String method, @Field("page_num") int page_num,
                                            @Field("page_size") int page_size);


    /**
     * Cancels by collect_id and replies with DeleteCollectionOutUrlBean rather than the
     * PackResponse used by most removals.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<DeleteCollectionOutUrlBean> toCancelOurUrl(@Field("method") String method, @Field("collect_id") String collect_id);

    /**
     * Sends the raw url, which Retrofit percent-encodes in the form body.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ParseUrlBean> toParseUrl(@Field("method") String method, @Field("url") String url);

    /**
     * custom_type_id is a String here, while collectTourOrRoad takes it as an int. The same number
     * gives the same decimal text on the wire either way. image and url are passed raw.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CollectBean> toSendOurUrl(@Field("method") String method, @Field("object_type") String object_type, @Field("title") String title, @Field("image") String image, @Field("url") String url, @Field("custom_type_id") String custom_type_id);

    /**
     * Two-field overload of collectOrCancelOutUrl. The next overload adds title, and a fourth
     * argument selects it.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CollectResponse> collectOrCancelOutUrl(@Field("method") String method, @Field("object_type") String object_type, @Field("url") String url);

    /**
     * Adds title to the previous overload; a null title is omitted, which makes the form match the
     * shorter overload.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CollectResponse> collectOrCancelOutUrl(@Field("method") String method, @Field("object_type") String object_type, @Field("url") String url, @Field("title") String title);

    /**
     * Paging is sent as page_index, not page_num, so a parameter's position does not tell which
     * field the server reads.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CollectionTourBean> getCollectionTour(@Field("method") String method, @Field("page_index") int page_index,
                                                   @Field("page_size") int page_size, @Field("custom_type_id") String custom_type_id, @Field("title") String title);


    /**
     * Pages materials of a given type, with String paging values.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<MaterialPicBean> getMaterialList(@Field("method") String method, @Field("page_num") String page_num,
                                                @Field("page_size") String page_size, @Field("type") String type);
    /**
     * Searches materials by file_name and returns the same MaterialPicBean as getMaterialList.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<MaterialPicBean> searchMaterialTojigsawList(@Field("method") String method, @Field("page_num") String page_num,
                                                @Field("page_size") String page_size, @Field("file_name") String file_name);

    /**
     * All six fields are Strings, including is_open, so the flag is passed as text. key_word and
     * template_id are omitted when null.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<JigsawSquareListBean> getjigsawList(@Field("method") String method, @Field("page_num") String page_num,
                                                @Field("page_size") String page_size, @Field("key_word") String key_word, @Field("template_id") String template_id, @Field("is_open") String is_open);

    /**
     * Deletes by spell_id, the same key that toShareSquare sends.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> deleteJigsaw(@Field("method") String method, @Field("spell_id") String spell_id);

    /**
     * resource_id is a long and always sent; type is a String.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> addJigsawLike(@Field("method") String method, @Field("type") String type, @Field("resource_id") long resource_id);

    /**
     * Paged overload with object_types, custom_type_id, url, user_id and title filters. The
     * shorter overload below sends only object_types and url.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CollectionOutUrlBean> getCollectionOutUrl(@Field("method") String method, @Field("page_num") int page_num,
                                                     @Field("page_size") int page_size, @Field("object_types") String object_types, @Field("custom_type_id") String custom_type_id, @Field("url") String url, @Field("user_id") String user_id, @Field("title") String title);
    /**
     * Loads one page by its page_id string.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PagesDetailsBean> getPageDetail(@Field("method") String method, @Field("page_id") String page_id);


    /**
     * Short overload of getCollectionOutUrl. No paging or user fields are sent, only object_types
     * and url.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CollectionOutUrlBean> getCollectionOutUrl(@Field("method") String method, @Field("object_types") String object_types, @Field("url") String url);

    /**
     * Pages collected addresses with page_index, like getCollectionTour, plus an optional title.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CollectionAddressBean> getCollectionOther(@Field("method") String method, @Field("page_index") int page_index,
                                                         @Field("page_size") int page_size, @Field("title") String title);

    /**
     * Sends resource_ids, plural, in one string, unlike deleteHistory's single resource_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> deleteTimeAxis(@Field("method") String method, @Field("type") String type,
                                            @Field("resource_ids") String resource_ids);

    /**
     * Requests by book_id; the reply is the generic PackResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> getBookPdfUrl(@Field("method") String method, @Field("book_id") String book_id);
    /**
     * Deletes the address with this int id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> deleteAddress(@Field("method") String method, @Field("id") int id);

    /**
     * Marks the address with this int id as the default.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> setDefaultAddress(@Field("method") String method, @Field("id") int id);
    /**
     * Sends bizno and returnurl. returnurl is percent-encoded by Retrofit, so it is passed raw.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> getZhimaUrl(@Field("method") String method, @Field("bizno") String bizno, @Field("returnurl") String returnurl);

    /**
     * Sends bizcode and replies with PackResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> getBizno(@Field("method") String method, @Field("bizcode") String bizcode);

    /**
     * Every field, including id, isdefault and gender, is a String. A null id is omitted from the
     * form, so the same call can go out with or without an id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> addAddress(@Field("method") String method, @Field("id") String id,
                                        @Field("province") String province, @Field("city") String city,
                                        @Field("area") String area, @Field("town") String town,
                                        @Field("provinceid") String provinceid, @Field("cityid") String cityid,
                                        @Field("areaid") String areaid, @Field("townid") String townid,
                                        @Field("detail") String detail, @Field("street") String street,
                                        @Field("name") String name, @Field("mobile") String mobile,
                                        @Field("isdefault") String isdefault, @Field("zipcode") String zipcode, @Field("gender") String gender);

    /**
     * Sends session explicitly as a form field alongside template_type.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> getMaxNumberTemplate(@Field("method") String method, @Field("session") String session, @Field("template_type") String template_type);

    /**
     * Sends only the method field.
     */
    @FormUrlEncoded
    @POST("{}")
    Observable<PackResponse> getExit(@Field("method") String method);

    /**
     * Pages templates filtered by placeholder_number, all as Strings.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TemplateListsBean> getTemplateList(@Field("method") String method, @Field("page_num") String page_num,
                                                  @Field("page_size") String page_size, @Field("placeholder_number") String placeholder_number);
    /**
     * Same fields as getTemplateList plus template_type, and the reply uses the same
     * TemplateListsBean.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TemplateListsBean> getNewTemplateList(@Field("method") String method, @Field("page_num") String page_num,
                                                  @Field("page_size") String page_size, @Field("placeholder_number") String placeholder_number, @Field("template_type") String template_type);
    /**
     * Adds a key_word search to the template fields and replies with ThemeTemplateBean.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ThemeTemplateBean> getThemeTemplateList(@Field("method") String method, @Field("page_num") String page_num,
                                                  @Field("page_size") String page_size, @Field("placeholder_number") String placeholder_number,@Field("key_word") String key_word);
    /**
     * Loads the details of one template_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TemplateDetailsBean> getTemplateDetails(@Field("method") String method, @Field("template_id") String template_id);
    /**
     * Five-String overload that sends placeholder_numbers, in the order type, placeholder_numbers,
     * page_num, page_size. Switching to the four-String overload moves page_num into the second
     * argument position.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TemplateListsBean> getBookCoverTemplate(@Field("method") String method, @Field("type") String type,
                                                       @Field("placeholder_numbers") String placeholder_numbers,  @Field("page_num") String page_num,
                                                       @Field("page_size") String page_size);
    /**
     * Four-String overload without placeholder_numbers. Java separates the two
     * getBookCoverTemplate forms purely by argument count.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TemplateListsBean> getBookCoverTemplate(@Field("method") String method, @Field("type") String type,
                                                        @Field("page_num") String page_num,
                                                       @Field("page_size") String page_size);
    /**
     * lat and lng are Strings, while from_type is a primitive int that is always sent.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<WeatherBeanM> getWeather(@Field("method") String method,
                                        @Field("lat") String lat, @Field("lng") String lng,@Field("from_type") int from_type);

    /**
     * Method-only call that replies with TemplateDetailsBean, the same model as
     * getTemplateDetails.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<TemplateDetailsBean> getTemplateTools(@Field("method") String method);

    /**
     * Pages jigsaws by key_word with String paging.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<JigsawListBean> turntogetJigsaws(@Field("method") String method, @Field("page_num") String page_num,
                                                @Field("page_size") String page_size, @Field("key_word") String key_word);

    /**
     * is_anonymous_comment is a String, so the caller chooses its text. imgs is one field carrying
     * all images.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<EvaluateImplBean> evaluateOrder(@Field("method") String method,
                                               @Field("order_id") String order_id,
                                               @Field("content") String content, @Field("imgs") String imgs,
                                               @Field("is_anonymous_comment") String is_anonymous_comment);

    /**
     * Sends method, session and fourteen gang fields, all Strings. people_max and the dates must
     * be formatted as text by the caller, and null fields are omitted.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> pushCompany(@Field("method") String method, @Field("session") String session,
                                         @Field("gang_title") String gang_title, @Field("gang_title_img") String gang_title_img,
                                         @Field("start_date") String start_date, @Field("end_date") String end_date,
                                         @Field("location_province") String location_province, @Field("location_city") String location_city,
                                         @Field("location_area") String location_area, @Field("people_max") String people_max,
                                         @Field("contact_information") String contact_information, @Field("set_province") String set_province,
                                         @Field("set_city") String set_city, @Field("set_area") String set_area, @Field("address") String address,
                                         @Field("details") String details);

    /**
     * Same fields as pushCompany, with gang_id inserted after method. gang_id comes before session
     * in the parameter list.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> editCompany(@Field("method") String method, @Field("gang_id") String gang_id, @Field("session") String session,
                                         @Field("gang_title") String gang_title, @Field("gang_title_img") String gang_title_img,
                                         @Field("start_date") String start_date, @Field("end_date") String end_date,
                                         @Field("location_province") String location_province, @Field("location_city") String location_city,
                                         @Field("location_area") String location_area, @Field("people_max") String people_max,
                                         @Field("contact_information") String contact_information, @Field("set_province") String set_province,
                                         @Field("set_city") String set_city, @Field("set_area") String set_area, @Field("address") String address,
                                         @Field("details") String details);

    /**
     * Method-only call for the goods types.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<GoodsListTypeBean> getGoodsType(@Field("method") String method);

    /**
     * item_cat_ids is a single field, so the caller joins several category ids into it. sale_type
     * and paging are Strings.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<GoodsListBean> getGoodsList(@Field("method") String method,
                                           @Field("sale_type") String sale_type,
                                           @Field("page_num") String page_num,
                                           @Field("page_size") String page_size,
                                           @Field("item_cat_ids") String item_cat_ids);

    /**
     * Uses int paging, unlike getGoodsList's String paging, together with a cash_coupon_cat_id
     * string.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<GoodsListBean> getGoodListOfCoupon(@Field("method") String method,
                                                  @Field("page_num") int page_num,
                                                  @Field("page_size") int page_size,
                                                  @Field("cash_coupon_cat_id") String cash_coupon_cat_id);


    /**
     * Fetches one item by its goods_id string.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<GoodsBean> getGoods(@Field("method") String method,
                                   @Field("goods_id") String goods_id);

    /**
     * Sends cash_coupon_cat_id and user_id as Strings.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CouponBean> getCoupon(@Field("method") String method,
                                     @Field("cash_coupon_cat_id") String cash_coupon_cat_id,
                                     @Field("user_id") String user_id);

    /**
     * Fifteen String fields follow method. Null ones, such as an absent cash_coupon_id, are
     * omitted from the form instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<AddOrderBean> addOrder(@Field("method") String method,
                                      @Field("item_id") String item_id,
                                      @Field("quantity") String quantity,
                                      @Field("sku_id") String sku_id,
                                      @Field("remark") String remark,
                                      @Field("mobile") String mobile,
                                      @Field("real_name") String real_name,
                                      @Field("address") String address,
                                      @Field("cash_coupon_id") String cash_coupon_id,
                                      @Field("province_id") String province_id,
                                      @Field("city_id") String city_id,
                                      @Field("area_id") String area_id,
                                      @Field("town_id") String town_id,
                                      @Field("ext") String ext, @Field("trade_num") String trade_num, @Field("delivery_type") String delivery_type);
    /**
     * The Java names differ from the wire names: the parameter quantity is sent as overmoney and
     * sku_id as onlinemoney. Callers must put the amounts in those positions, not what the names
     * suggest.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<StringResultResponseBean> generatePay(@Field("method") String method,
                                      @Field("id") String id,
                                      @Field("overmoney") String quantity,
                                      @Field("onlinemoney") String sku_id,
                                      @Field("clienttype") String clienttype,
                                      @Field("ip") String ip,
                                      @Field("cash") String cash,
                                      @Field("paymentins") String paymentins,
                                      @Field("bankcode") String bankcode,
                                      @Field("paychannel") String paychannel,
                                      @Field("ext") String ext);

    /**
     * Takes goods, address and coupon fields in its own order: address, area_id, city_id,
     * province_id, town_id, then cash_coupon_id, goods_id, quantity, sku_id and page_num. This
     * differs from addOrder's order.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<AmountBean> getAmount(@Field("method") String method,
                                     @Field("address") String address,
                                     @Field("area_id") String area_id,
                                     @Field("city_id") String city_id,
                                     @Field("province_id") String province_id,
                                     @Field("town_id") String town_id,
                                     @Field("cash_coupon_id") String cash_coupon_id,
                                     @Field("goods_id") String goods_id,
                                     @Field("quantity") String quantity,
                                     @Field("sku_id") String sku_id,
                                     @Field("page_num") String page_num);


    /**
     * Sends type_id and replies with BookOrderMsgBean.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<BookOrderMsgBean> bookOrderDetails(@Field("method") String method,
                                                  @Field("type_id") String type_id);


    /**
     * Sends id, tradetype and paytype. The reply model, WeixinPayResponse, is shared with
     * getWXPayParm.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<WeixinPayResponse> getWXorderId(@Field("method") String method,
                                               @Field("id") String id,
                                               @Field("tradetype") String tradetype,
                                               @Field("paytype") String paytype);

    /**
     * Sends prepayid and paytype.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<WeixinPayResponse> getWXPayParm(@Field("method") String method,
                                               @Field("prepayid") String prepayid,
                                               @Field("paytype") String paytype);

    /**
     * Uses the underscored names online_money, client_type and payment_ins, while generatePay
     * sends onlinemoney, clienttype and paymentins.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PayIdBean> getPayId(@Field("method") String method,
                                   @Field("id") String id,
                                   @Field("online_money") String online_money,
                                   @Field("client_type") String client_type,
                                   @Field("payment_ins") String payment_ins);

    /**
     * has_used and has_expired are Strings, and item_price_json is one form value.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ConponListBean> getCouponList(@Field("method") String method,
                                             @Field("has_used") String has_used,
                                             @Field("has_expired") String has_expired,
                                             @Field("item_price_json") String item_price_json);


    /**
     * Sends the id only and replies with AliPayResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<AliPayResponse> getAlipayParams(@Field("method") String method, @Field("id") String id);


    /**
     * Full getPostArticle overload with parent_id, sorts and four always-sent boolean flags. The
     * two shorter forms below drop all of these.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PostArticleBean> getPostArticle(@Field("method") String method,
                                               @Field("page_num") int page_num,
                                               @Field("page_size") int page_size,
                                               @Field("parent_id") int parent_id,
                                               @Field("sorts") String sorts,
                                               @Field("custom_type_id") String custom_type_id,
                                               @Field("is_publish") boolean is_publish,
                                               @Field("is_show_like_about") boolean is_show_like_about,
                                               @Field("is_focus_user") boolean is_focus_user,
                                               @Field("is_auth_user") boolean is_auth_user);
    /**
     * Every field is a String, including is_publish, is_all_see and the coordinates, so callers
     * format them as text. Null fields, such as an absent out_address_id, are omitted.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<AbbRoadideBean> topicAdd(@Field("method") String method,
                                               @Field("parent_id") String parent_id,
                                               @Field("is_publish") String is_publish,
                                               @Field("custom_type_id") String custom_type_id,
                                               @Field("is_all_see") String is_all_see,
                                               @Field("longitude") String longitude,
                                               @Field("latitude") String latitude,
                                               @Field("province") String province,
                                               @Field("city") String city,
                                               @Field("area") String area,
                                               @Field("content") String content,
                                               @Field("title") String title,
                                               @Field("location") String location,
                                               @Field("all_file_order") String all_file_order,
                                               @Field("out_address_id") String out_address_id);
    /**
     * Overload with paging, custom_type_id and title; four arguments after method select it.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PostArticleBean> getPostArticle(@Field("method") String method,
                                               @Field("page_num") int page_num,
                                               @Field("page_size") int page_size,
                                               @Field("custom_type_id") String custom_type_id,
                                               @Field("title") String title);

    /**
     * Shortest getPostArticle overload, with only paging and custom_type_id. Exactly three
     * arguments after method select it.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PostArticleBean> getPostArticle(@Field("method") String method,
                                               @Field("page_num") int page_num,
                                               @Field("page_size") int page_size,
                                               @Field("custom_type_id") String custom_type_id);

    /**
     * Loads one article by article_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ArticleDetailsBean> getArticleDetail(@Field("method") String method,
                                                    @Field("article_id") String article_id);

    /**
     * Sends user_id, trade_id and service_package_id and replies with NumberResultResponseBean.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<NumberResultResponseBean> tobinduserservice(@Field("method") String method,
                                                    @Field("user_id") String user_id,
                                               @Field("trade_id") String trade_id,
                                               @Field("service_package_id") String service_package_id);



    /**
     * Forwards thirteen alipay-prefixed values, each as its own String field. A null one is
     * omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<NumberResultResponseBean> turnToSignVerify(@Field("method") String method,
                                                @Field("alipayauthappid") String alipayauthappid,
                                               @Field("alipayouttradeno") String alipayouttradeno,
                                               @Field("alipaytradeno") String alipaytradeno,
                                               @Field("alipayappid") String alipayappid,
                                               @Field("alipaytotalamount") String alipaytotalamount,
                                               @Field("alipaysellerid") String alipaysellerid,
                                               @Field("alipaymsg") String alipaymsg,
                                               @Field("alipaycharset") String alipaycharset,
                                               @Field("alipaytimestamp") String alipaytimestamp,
                                               @Field("alipayissuccess") String alipayissuccess,
                                               @Field("alipaycode") String alipaycode,
                                               @Field("alipaysigntype") String alipaysigntype,
                                               @Field("alipaysign") String alipaysign);
    /**
     * page_ids is one string field holding whatever list the caller builds.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> DeletebookPage(@Field("method") String method,
                                            @Field("page_ids") String page_ids);
    /**
     * Deletes the book with this book_id string.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> Deletebook(@Field("method") String method,
                                        @Field("book_id") String book_id);

    /**
     * Same fields as turntoAddBook, with book_id added right after method.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> editbook(@Field("method") String method,
                                      @Field("book_id") String book_id,
                                      @Field("book_name") String book_name,
                                      @Field("big_front_cover_url") String big_front_cover_url,
                                      @Field("front_cover_url") String front_cover_url,
                                      @Field("back_cover_url") String back_cover_url,
                                      @Field("pass_word") String pass_word,
                                      @Field("page_ids") String page_ids,
                                      @Field("book_date") String book_date,
                                      @Field("author") String author,
                                      @Field("tags") String tags,
                                      @Field("remarks") String remarks,
                                      @Field("front_cover_template_id") String front_cover_template_id,
                                      @Field("back_cover_template_id") String back_cover_template_id,
                                      @Field("ext") String ext);

    /**
     * Sends sale_type and replies with SaleinfoBean.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<SaleinfoBean> getsaleinfo(@Field("method") String method,
                                         @Field("sale_type") String sale_type);
    /**
     * Sends item_id and replies with PackResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> gettradeid(@Field("method") String method,
                                   @Field("item_id") String item_id);

    /**
     * Method-only call replying with SearchMsgBean.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<SearchMsgBean> getSearch(@Field("method") String method);

    /**
     * Method-only call; the reply model is AliyunSTSInfoResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<AliyunSTSInfoResponse> getAliCloudAuthInfo(@Field("method") String method);

    /**
     * sync_login is a primitive boolean and is always sent as true or false. The other fields are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> register(@Field("method") String method, @Field("phone") String phone,
                                      @Field("password") String password,
                                      @Field("code") String code, @Field("sync_login") boolean sync_login,
                                       @Field("real_name") String real_name, @Field("avatar") String avatar );


    /**
     * Sends username and password with logintype, clientinfo and deviceid.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> userLogin(@Field("method") String method, @Field("username") String username, @Field("password") String password,
                                       @Field("logintype") String logintype, @Field("clientinfo") String clientinfo,
                                       @Field("deviceid") String deviceid);

    //oauid  common_info登录
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> bindOauth(@Field("method") String method, @Field("session") String session, @Field("oauthid") String oauthid,
                                       @Field("common_info") String common_info, @Field("userid") String userid,
                                                @Field("oauth2type") String oauth2type);

    /**
     * Uses the field names o_auth_id and o_auth2_type, while bindOauth and oauthLogin send oauthid
     * and oauth2type. user_id is an int.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> bindThird(@Field("method") String method, @Field("o_auth_id") String o_auth_id,
                                       @Field("o_auth2_type") String o_auth2_type, @Field("user_id") int user_id,
                                       @Field("common_info") String common_info);

    /**
     * Sends o_auth2_type and an int user_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> unBindThird(@Field("method") String method, @Field("o_auth2_type") String o_auth2_type,
                                         @Field("user_id") int user_id);

    //三方登录
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> oauthLogin(@Field("method") String method, @Field("logintype") String logintype, @Field("clientinfo") String clientinfo,
                                        @Field("deviceid") String deviceid, @Field("realname") String realname, @Field("avatar") String avatar,
                                        @Field("common_info") String common_info, @Field("oauthid") String oauthid, @Field("oauth2type") String oauth2type
    , @Field("is_male") int is_male, @Field("do_not_create_account") boolean donot_create_account );

    /**
     * Second oauthLogin overload. It sends donot_create_account as a String and adds phone, while
     * the first sends a boolean do_not_create_account and an int is_male. The reply model is
     * OauthLoginBean instead of UserResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<OauthLoginBean> oauthLogin(@Field("method") String method, @Field("logintype") String logintype, @Field("clientinfo") String clientinfo,
                                          @Field("deviceid") String deviceid, @Field("realname") String realname, @Field("avatar") String avatar,
                                          @Field("common_info") String common_info, @Field("oauthid") String oauthid, @Field("oauth2type") String oauth2type
            , @Field("donot_create_account") String donot_create_account,@Field("phone") String phone );

    //获取图形验证码
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> getAuth(@Field("method") String method);


    //注册时检查是否注册过
    @FormUrlEncoded
    @POST("{}")
    Observable<PackResponse> turnToGetIsRegister(@Field("method") String method, @Field("content") String content, @Field("type") String type);

    //获取验证码
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> getVerifyCodeOfMobileLogin(@Field("method") String method, @Field("user_flag") String user_flag,
                                                        @Field("send_type") String send_type, @Field("target") String target
    , @Field("action_name") String action_name);

    //修改密码
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> resetPwd(@Field("method") String method, @Field("password") String password,
                                      @Field("phone") String phone, @Field("code") String code);

    //用户设置密码
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> uerSetPwd(@Field("method") String method, @Field("password") String password,
                                      @Field("new_password") String new_password);
    //用户绑定手机
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> bindPhone(@Field("method") String method, @Field("phone") String phone,
                                       @Field("code") String code);


    //手机登录
    @FormUrlEncoded
    @POST("{}")
    Observable<UserResponse> turnToMobilePhoneLogin(@Field("method") String method, @Field("phone") String phone,
                                                    @Field("code") String code, @Field("logintype") String logintype,
                                                    @Field("clientinfo") String clientinfo,
                                                    @Field("deviceid") String deviceid,
                                                    @Field("real_name") String real_name,
                                                    @Field("avatar") String avatar);

    //用户实名申请
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> realNameApply(@Field("method") String method, @Field("session") String session,
                                                    @Field("ant_biz_no") String ant_biz_no);

    //活体人脸识别认证结果
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> toCertificationPersonal(@Field("method") String method, @Field("authentication_name") String authentication_name,
                                                     @Field("id_card") String id_card, @Field("positive_identity_card") String positive_identity_card,
                                                     @Field("back_of_id_card") String back_of_id_card, @Field("id_card_handheld") String id_card_handheld,
                                                     @Field("ant_biz_no") String ant_biz_no);

    /**
     * Sends deviceid and outerdata.
     */
    @FormUrlEncoded
    @POST("{}")
    Observable<UserResponse> setToken(@Field("method") String method, @Field("deviceid") String deviceid,
                                      @Field("outerdata") String outerdata);

    /**
     * Session overload of getUserInfo. Two String arguments select it, while (String, String, int)
     * selects the other one.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<LoginResponse> getUserInfo(@Field("method") String method, @Field("session") String session);

    /**
     * Method-only call replying with UserResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> getVoiceImg(@Field("method") String method);

    /**
     * Sends spell_id and description.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> toShareSquare(@Field("method") String method, @Field("spell_id") String spell_id, @Field("description") String description);

    //推送消息
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PushResponseBean> postMessage(@Field("method") String method,
                                             @Field("session") String session,
                                             @Field("title") String title,
                                             @Field("content") String content,
                                             @Field("user_ids") String user_ids,
                                             @Field("all_file_order") String all_file_order,
                                             @Field("custom_type_id") int custom_type_id,
                                             @Field("parent_id") int parent_id,
                                             @Field("is_publish") boolean is_publish,
                                             @Field("topic_id") int topic_id,
                                             @Field("is_all_see") boolean is_all_see,
                                             @Field("cite_topic_ids") String topic_ids);

    //老街话题推送消息

    @FormUrlEncoded
    @POST("/router/call")
    Observable<PushEditorResponseBean> postEditorTour(@Field("method") String method, @Field("session") String session,
                                                      @Field("title") String title, @Field("content") String content,
                                                      @Field("user_ids") String user_ids, @Field("all_file_order") String all_file_order,
                                                      @Field("custom_type_id") int custom_type_id, @Field("parent_id") int parent_id,
                                                      @Field("is_publish") boolean is_publish, @Field("topic_id") long topic_id,
                                                      @Field("is_all_see") boolean is_all_see,
                                                      @Field("cite_topic_ids") String cite_topic_ids);


    //评论
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> addComment(@Field("method") String method, @Field("topic_id") int topic_id,
                                        @Field("parent_id") int parent_id, @Field("content") String content,
                                        @Field("is_all_see") boolean is_all_see, @Field("to_user_id") Integer to_user_id);

    //老街话题或者足迹的评论
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> addPicComment(@Field("method") String method, @Field("object_id") int object_id,
                                           @Field("parent_id") int parent_id, @Field("content") String content,
                                           @Field("is_all_see") boolean is_all_see, @Field("to_user_id") Integer to_user_id,
                                           @Field("object_type") String object_type,
                                           @Field("custom_type_id") int custom_type_id);

    //老街话题或者足迹的评论回复
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> addReply(@Field("method") String method, @Field("is_all_see") boolean is_all_see,
                                      @Field("object_id") int object_id, @Field("author_id") int author_id,
                                      @Field("object_type") String object_type, @Field("content") String content,
                                      @Field("custom_type_id") int custom_type_id);

    //老街话题或者足迹的评论的回复
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> addReplyChild(@Field("method") String method, @Field("is_all_see") boolean is_all_see,
                                      @Field("object_id") int object_id, @Field("author_id") int author_id,
                                      @Field("object_type") String object_type, @Field("content") String content,
                                           @Field("parent_id") int parent_id,
                                           @Field("is_to_user") boolean is_to_user,
                                           @Field("to_user_id") int to_user_id,
                                           @Field("custom_type_id") int custom_type_id);

    //获取足迹的评论和回复
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CommentRoadTourBean> getCommentList(@Field("method") String method,
                                                   @Field("topic_id") int topic_id, @Field("parent_id") int parent_id,
                                                   @Field("page_num") int page_num, @Field("page_size") int page_size,
                                                   @Field("is_show_like_about") boolean is_show_like_about, @Field("max_reply_id") Integer max_reply_id);

    //老街话题获取足迹评论和图片回复
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CommentPicBean> getPicComment(@Field("method") String method,
                                             @Field("object_id") int object_id, @Field("parent_id") int parent_id,
                                             @Field("page_num") int page_num, @Field("page_size") int page_size,
                                             @Field("is_show_like_about") boolean is_show_like_about, @Field("max_reply_id") Integer max_reply_id,
                                             @Field("object_type") String object_type, @Field("custom_type_id") int custom_type_id);

    //老街话题获取评论的回复
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CommentBean> getReplytList(@Field("method") String method, @Field("parent_id") int parent_id,
                                          @Field("page_num") int page_num, @Field("page_size") int page_size, @Field("sub_no") int sub_no,
                                          @Field("object_id") int object_id, @Field("object_type") String object_type,
                                          @Field("custom_type_id") int custom_type_id);

    /**
     * topic_id is a long here and always sent.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> addLike(@Field("method") String method, @Field("topic_id") long topic_id);

    /**
     * Method-only call replying with UserResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> getImToken(@Field("method") String method);

    /**
     * type is an int and content a String.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> checkUserExist(@Field("method") String method, @Field("type") int type, @Field("content") String content);



    /**
     * Sends channel_type with an underscore, while the other rongcloud calls send channeltype
     * without one.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RongyunResponse> rongcloudchatlist(@Field("method") String method, @Field("channel_type") String channel_type);

    /**
     * lastitemtime is a long and pagesize an int, both always sent. A first page therefore still
     * carries a lastitemtime value, for example 0.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RongyunResponse> rongcloudmsglist(@Field("method") String method, @Field("lastitemtime") long lastitemtime,
                                                 @Field("pagesize") int pagesize, @Field("touserid") String touserid, @Field("channeltype") String channeltype);

    /**
     * Sends msguid.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RongyunResponse> rongcloudchatcollectAdd(@Field("method") String method, @Field("msguid") String msguid);

    /**
     * Sends targetid and channeltype.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RongyunResponse> rongcloudchatdelete(@Field("method") String method, @Field("targetid") String targetid, @Field("channeltype") String channeltype);

    /**
     * Sends messageuid.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<RongyunResponse> rongcloudchatDelrealtime(@Field("method") String method, @Field("messageuid") String messageuid);

    /**
     * Uses pagenum and pagesize without underscores, unlike most paged calls here.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ConversationRecordBean> getSearchList(@Field("method") String method, @Field("pagenum") int pagenum,
                                                     @Field("pagesize") int pagesize, @Field("touserid") String touserid,
                                                     @Field("channeltype") String channeltype, @Field("sorts") String sorts,
                                                     @Field("keywords") String keywords);

    /**
     * is_same_name is a primitive boolean and always sent. user_ids is one string.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> createRongGroup(@Field("method") String method, @Field("group_name") String group_name,
                                             @Field("user_ids") String user_ids, @Field("avatar") String avatar,
                                             @Field("is_same_name") boolean is_same_name);

    /******************************   融云相关   ***********************************/

    @FormUrlEncoded
    @POST("/router/call")
    Observable<MyGroupListResponseBean> getRongGroupList(@Field("method") String method,
                                                         @Field("page_num") String page_num, @Field("page_size") String page_size,
                                                         @Field("key_words") String key_words);

    /**
     * Loads one group by group_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ConversationGroupInfoBean> getRongGroupInfo(@Field("method") String method,
                                                           @Field("group_id") String group_id);

    /**
     * Pages members with sorts and a real_name filter, all Strings.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ConversationGroupMemberListBean> getRongGroupUserListInfo(@Field("method") String method,
                                                                         @Field("group_id") String group_id, @Field("page_num") String page_num,
                                                                         @Field("page_size") String page_size, @Field("sorts") String sorts, @Field("real_name") String real_name);

    /**
     * Member ids go in userids, without the underscore that quitRongGroup's user_ids carries.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> addFriendToGroup(@Field("method") String method,
                                              @Field("group_id") String group_id, @Field("userids") String userids,
                                              @Field("group_name") String group_name
    );


    /**
     * Sends avatar, group_name and notice. Null ones are omitted, so a caller can send only the
     * values that change.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> updateRongGroupInfo(@Field("method") String method,
                                                 @Field("group_id") String group_id, @Field("avatar") String avatar,
                                                 @Field("group_name") String group_name, @Field("notice") String notice
    );

    /**
     * Sends group_id and user_ids.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> quitRongGroup(@Field("method") String method,
                                           @Field("group_id") String group_id, @Field("user_ids") String user_ids
    );

    /**
     * Sends only group_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> dismissRongGroup(@Field("method") String method,
                                              @Field("group_id") String group_id
    );

    /**
     * Pages with page_index rather than page_num.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ConversationAllRecordBean> getRongRecordList(@Field("method") String method,
                                                            @Field("page_index") String page_index, @Field("page_size") String page_size,
                                                            @Field("key_word") String key_word
    );

    /**
     * The Java parameter keyWord is sent as key_word.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ConversationGlobalSearchBean> getGlobalSearchList(@Field("method") String method,
                                                                 @Field("key_word") String keyWord
    );


    /**
     * Thirteen String fields follow method. Null covers, template ids or ext are left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> turntoAddBook(@Field("method") String method,

                                           @Field("book_name") String book_name,
                                           @Field("big_front_cover_url") String big_front_cover_url,
                                           @Field("front_cover_url") String front_cover_url,
                                           @Field("back_cover_url") String back_cover_url,
                                           @Field("pass_word") String pass_word,
                                           @Field("page_ids") String page_ids,
                                           @Field("book_date") String book_date,

                                           @Field("author") String author,
                                           @Field("tags") String tags,
                                           @Field("remarks") String remarks,
                                           @Field("front_cover_template_id") String front_cover_template_id,
                                           @Field("back_cover_template_id") String back_cover_template_id,
                                           @Field("ext") String ext
    );

    /**
     * book_name comes before the paging fields in this overload.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<BookListBean> getBookList(@Field("method") String method,

                                         @Field("book_name") String book_name,
                                         @Field("page_num") String page_num,
                                         @Field("page_size") String page_size
    );

    /**
     * Adds key_word to the previous getBookList field set.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<BookListBean> getBookList(@Field("method") String method,

                                         @Field("book_name") String book_name,
                                         @Field("page_num") String page_num,
                                         @Field("page_size") String page_size,
                                         @Field("key_word") String key_word
    );

    /**
     * Int paging plus an int user_id. The other getAllBookList, taking (int, int, String), sends
     * book_name and returns MemoryBookListBean, so the argument types decide which model comes
     * back.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<BookAllSearchBean> getAllBookList(@Field("method") String method,
                                                 @Field("page_num") int page_num,
                                                 @Field("page_size") int page_size,
                                                 @Field("key_word") String key_word,
                                                 @Field("user_id") int user_id
    );

    /**
     * Pages a book's contents by book_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<BookDetailsBean> getBookDetails(@Field("method") String method,

                                               @Field("book_id") String book_id,
                                               @Field("page_num") String page_num,
                                               @Field("page_size") String page_size
    );

    /**
     * Adds key_word to the previous getBookDetails field set.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<BookDetailsBean> getBookDetails(@Field("method") String method,

                                               @Field("book_id") String book_id,
                                               @Field("page_num") String page_num,
                                               @Field("page_size") String page_size,
                                               @Field("key_word") String key_word
    );

    /**
     * Sends book_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> addBookReadingnumber(@Field("method") String method, @Field("book_id") String book_id
    );


    /**
     * Uses parentid without an underscore and String coordinates.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<SearchListBean> searchList(@Field("method") String method, @Field("page_num") String page_num,
                                          @Field("page_size") String page_size, @Field("province") String province,
                                          @Field("latitude") String latitude, @Field("longitude") String longitude
            , @Field("parentid") String parentid);

    /**
     * pagenum, pagesize and parentid are ints and always sent.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> getCityList(@Field("method") String method, @Field("pagenum") int pagenum,
                                         @Field("pagesize") int pagesize, @Field("parentid") int parentid);

    /**
     * Sends province.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<SearchCityListBean> searchCitiesList(@Field("method") String method, @Field("province") String province);

    /**
     * The parameter named phone is sent as module_flag; num is an int.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ADBean> getAd(@Field("method") String method, @Field("num") int num,
                             @Field("module_flag") String phone);

    /**
     * Method-only call replying with UserResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> getCountOfUserCoinAndCoupons(@Field("method") String method);

    /**
     * Method-only call; unlike deleteHistory, it sends no type or resource_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> deleteAllHistory(@Field("method") String method);

    /**
     * Method-only call replying with HistorySearchTypeBean.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<HistorySearchTypeBean> getHistorySearchtype(@Field("method") String method);

    /**
     * Sends four strings: user_identification, data, url and device.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> addData(@Field("method") String method,@Field("user_identification") String user_identification,
                                     @Field("data") String data,@Field("url") String url,@Field("device") String device);


    /**
     * book_ids is one string field.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> copyBook(@Field("method") String method, @Field("order_id") String order_id,
                                      @Field("book_ids") String book_ids);


    //获取用户权益情况
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResourceBean> getUserResource(@Field("method") String method);

    /**
     * is_open is a primitive boolean here, while getjigsawList takes is_open as a String.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> toSaveJigsaw(@Field("method") String method,
                                          @Field("template_id") String template_id,
                                          @Field("theme_id") String theme_id,
                                          @Field("thumbnail_url") String thumbnail_url,
                                          @Field("spell_media") String spell_media,
                                          @Field("is_open") boolean is_open
    );

    //编辑拼图
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> turntoEditJigsaw(@Field("method") String method,
                                              @Field("page_id") String page_id,
                                              @Field("thumbnail_url") String thumbnail_url,
                                              @Field("memory_page_media") String memory_page_media
    );

    /**
     * Sends page_id and tags.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> turntoSaveTags(@Field("method") String method,
                                            @Field("page_id") String page_id,
                                            @Field("tags") String tags
    );

    //    新增拼图
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CreateJigsawBean> turntoAddJigsaw(@Field("method") String method,
                                                 @Field("template_id") String template_id,
                                                 @Field("thumbnail_url") String thumbnail_url,
                                                 @Field("memory_page_media") String memory_page_media
    );

    /**
     * The (int, int, String) getAllBookList overload sends book_name.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<MemoryBookListBean> getAllBookList(@Field("method") String method,
                                                  @Field("page_num") int page_num,
                                                  @Field("page_size") int page_size,
                                                  @Field("book_name") String book_name
    );

    /**
     * book_id is an int and always sent.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<MemoryBookCatalogBean> getMemoryBookList(@Field("method") String method,
                                                                 @Field("book_id") int book_id

    );

    /**
     * front_cover_template_id is a primitive int and always sent. It is the last parameter, though
     * editMemoryBook places it fourth.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> createMemoryBook(@Field("method") String method,
                                              @Field("book_name") String book_name,
                                              @Field("book_author") String book_author,
                                              @Field("big_frontcover_url") String big_frontcover_url,
                                              @Field("back_cover_url") String back_cover_url,
                                              @Field("frontcover_url") String frontcover_url,
                                              @Field("frontcover_url_id") String frontcover_url_id,
                                              @Field("front_cover_template_id") int front_cover_template_id

    );

    /**
     * The parameter order differs from createMemoryBook: book_id, book_name, book_author,
     * front_cover_template_id, big_frontcover_url, frontcover_url_id, then frontcover_url.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> editMemoryBook(@Field("method") String method,
                                            @Field("book_id") int book_id,
                                            @Field("book_name") String book_name,
                                            @Field("book_author") String book_author,
                                            @Field("front_cover_template_id") int front_cover_template_id,
                                            @Field("big_frontcover_url") String big_frontcover_url,
                                            @Field("frontcover_url_id") String frontcover_url_id,
                                            @Field("frontcover_url") String frontcover_url

    );

    /**
     * Sends an int book_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> deleteMemoryBook(@Field("method") String method,
                                              @Field("book_id") int book_id
    );

    /**
     * book_id is a String here, though deleteMemoryBook takes an int.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CreatArticleResultBean> createMemoryBookArticle(@Field("method") String method,
                                       @Field("book_id") String book_id,
                                       @Field("title") String title,
                                       @Field("content") String content

    );

    /**
     * Sends article_id, title and content.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<EditArticleBean> updateMemoryBookArticle(@Field("method") String method,
                                                        @Field("article_id") String article_id,
                                                        @Field("title") String title,
                                                        @Field("content") String content

    );

    /**
     * article_id is an int here but a String in updateMemoryBookArticle.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> deleteMemoryBookArticle(@Field("method") String method,
                                                         @Field("article_id") int article_id
    );


    /**
     * Method-only call replying with BookGoodsBean.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<BookGoodsBean> getBookGoods(@Field("method") String method);

    /**
     * Method-only call replying with AddressResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<AddressResponse> getAddressList(@Field("method") String method);

    /**
     * Uses page_index and book_page as ints.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<SelectBookGoodsBean> getBookGoodData(@Field("method") String method,
                                                    @Field("page_index") int page_index,
                                                    @Field("page_size") int page_size,
                                                    @Field("book_page") int book_page);

    /**
     * The Java parameter page_index is sent as page_num. status, is_recommend and type are Strings
     * and are dropped when null.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ToGangBean> getGangList(@Field("method") String method,
                                       @Field("page_num") int page_index,
                                       @Field("page_size") int page_size,
                                       @Field("key_word") String key_word,
                                       @Field("location") String location,
                                       @Field("start_date") String start_date,
                                       @Field("user_id") String user_id,
                                       @Field("status") String status,
                                      @Field("is_recommend") String is_recommend,
                                      @Field("type") String type
    );

    /**
     * The same page_index to page_num mapping applies; group_id is an int.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<ToGangBean> getGangGroupList(@Field("method") String method,
                                       @Field("page_num") int page_index,
                                       @Field("page_size") int page_size,
                                       @Field("group_id") int group_id,
                                       @Field("key_word") String key_word
    );

    /**
     * Sends gang_id and group_id as ints.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> addGangToGroup(@Field("method") String method,
                                            @Field("gang_id") int gang_id,
                                            @Field("group_id") int group_id
    );

    /**
     * Sends user_id and gang_id as Strings.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<CompanyDetailBean> getCompanyDetail(@Field("method") String method,
                                                   @Field("user_id") String user_id,
                                                   @Field("gang_id") String gang_id
    );
    /**
     * Sends gang_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<DelMateBean> delMate(@Field("method") String method, @Field("gang_id")String gang_id);


    /**
     * Sends only book_id; the request carries no open or secret value of its own.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> setMemoryBookOpenOrSecret(@Field("method") String method,@Field("book_id") int book_id);

    /**
     * Sends nick and nick_type.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<LoginResponse> getUserBindInfo(@Field("method") String method, @Field("nick") String nick, @Field("nick_type") String nick_type);

    /**
     * Same fields as getMyFansList, parsed into FriendListBean.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<FriendListBean> getEachFocusList(@Field("method") String method,
                                      @Field("page_num") int page_num,
                                      @Field("page_size") int page_size,
                                      @Field("user_id") int user_id,
                                      @Field("target_real_name") String target_real_name
    );

    /**
     * Method-only call replying with UserResponse.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> getCustomInfo(@Field("method") String method);

    /**
     * Sends password, code and phone.
     */
    @FormUrlEncoded
    @POST("{}")
    Observable<UserResponse> turnToRetrievePwd(@Field("method") String method, @Field("password") String password,
                                      @Field("code") String code, @Field("phone") String phone);

    /**
     * String paging with key_word.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<SearchMaterialBean> searchMaterialList(@Field("method") String method,
                                                      @Field("page_num") String page_num,
                                                      @Field("page_size") String page_size,
                                                      @Field("key_word") String key_word);


    //扫码登录确认
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> scanCodeConfirm(@Field("method") String method, @Field("login_code") String login_code);

    //获取扫码登录状态
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> scanCode(@Field("method") String method, @Field("login_code") String login_code);

    //获取是否已提交认证申请
    @FormUrlEncoded
    @POST("/")
    Observable<PackResponse> toUserCertification(@Field("method") String method, @Field("userid") String userid);

    //获取用户权限
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserPermission> getPermission(@Field("method") String method, @Field("user_id") String user_id);

    /**
     * The Java parameter sysId is sent as sys_id.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<UserResponse> updateVersionNew(@Field("method") String method, @Field("type") String type, @Field("sys_id") String sysId);

    /**
     * Sends video_id, definition and video_formats.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<SayModuleBean> getVideo(@Field("method") String method, @Field("video_id") String video_id,
                                       @Field("definition") String definition, @Field("video_formats") String video_formats);

    /**
     * The parameter id goes out as file_id and source as source_file, both ints.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<VideoDetailBean> getVideoInfo(@Field("method") String method, @Field("file_id") int id, @Field("source_file") int source);


    /**
     * Sends user_id and mission_name_en.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> completeMission(@Field("method") String method,
                                             @Field("user_id") String user_id,
                                             @Field("mission_name_en") String mission_name_en);


    /**
     * batch_modify_files is one string field.
     */
    @FormUrlEncoded
    @POST("/router/call")
    Observable<PackResponse> uploadImgMultiply(@Field("method") String method,@Field("batch_modify_files") String batch_modify_files);
}
