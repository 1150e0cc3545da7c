/*
 * Declares the backend API of a video app as a Retrofit service interface: each method describes
 * one HTTP request, and the generated implementation builds and sends it, turning the response
 * into the declared type. Nearly every endpoint is a POST whose arguments become form fields, or
 * an empty POST when there are no arguments; only uploadPic sends a multipart body. Responses
 * arrive wrapped in Root around a payload that is a single entity, a plain List or a paged
 * ListRoot. Most methods return an RxJava Observable, so nothing is sent until it is subscribed.
 * Exactly two methods return a raw Call that targets a caller-supplied absolute URL instead of a
 * path. The interface holds no state and requires no order of calls; each method is an independent
 * request.
 */
package com.garleria.base.http;

import com.garleria.base.aar.base.http.Root;
import com.garleria.base.entity.ADConfigEntity;
import com.garleria.base.entity.AttentionsEntity;
import com.garleria.base.entity.BannerEntity;
import com.garleria.base.entity.BarrageEntity;
import com.garleria.base.entity.ChannelEntity;
import com.garleria.base.entity.CollectEntity;
import com.garleria.base.entity.CommentEntity;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.FilmDetailEntity;
import com.garleria.base.entity.FilmListEntity;
import com.garleria.base.entity.InviteEntity;
import com.garleria.base.entity.ListRoot;
import com.garleria.base.entity.MessageEntity;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.entity.PlaceEntity;
import com.garleria.base.entity.RecommendEntity;
import com.garleria.base.entity.SimpleEntity;
import com.garleria.base.entity.SystemConfigEntity;
import com.garleria.base.entity.ThreeSendBarrage;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.entity.VersionEntity;
import com.garleria.base.entity.VideoEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface HttpService{

    /*********************************************视频相关**************************************************************************/

    /**
     * 获取电影列表
     *
     * @param page
     * @param limit
     * @param type_id
     * @param vod_name
     * @param vod_area
     * @param vod_class
     * @param vod_year
     * @param orderby
     * @return
     */
    @FormUrlEncoded
    @POST("video/get_list")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesList(@Field("page") int page,
                                                              @Field("limit") int limit,
                                                              @Field("type_id") int type_id,
                                                              @Field("vod_name") String vod_name,
                                                              @Field("vod_area") String vod_area,
                                                              @Field("vod_class") String vod_class,
                                                              @Field("vod_year") String vod_year,
                                                              @Field("orderby") String orderby);
    /**
     * 获取电影列表
     *
     * @param page
     * @param limit
     * @param vod_name
     * @param vod_area
     * @param vod_class
     * @param vod_year
     * @param orderby
     * @return
     */
    @FormUrlEncoded
    @POST("video/get_list")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesList(@Field("page") int page,
                                                                 @Field("limit") int limit,
                                                                 @Field("vod_name") String vod_name,
                                                                 @Field("vod_area") String vod_area,
                                                                 @Field("vod_class") String vod_class,
                                                                 @Field("vod_year") String vod_year,
                                                                 @Field("orderby") String orderby);

    /**
     * 获取电影详情
     *
     * @param vod_id 视频ID
     * 获取电影详情
     */
    @FormUrlEncoded
    @POST("video/get_detail")
    Observable<Root<VideoEntity>> getMoviesDetails(@Field("vod_id") int vod_id);

    /**
     * 获取电影选集列表
     * @param vod_id
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("video/get_player")
    Observable<Root<ListRoot<EpisodesEntity>>> getMoviesPlayersEpisodes(@Field("page") int page,
                                                                            @Field("limit") int limit,
                                                                            @Field("vod_id") int vod_id,
                                                                            @Field("player") String player);

    /**
     * 获取所有电影rss选集数据
     * @param vod_id
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("video/get_all_players")
    Observable<Root<ListRoot<EpisodesEntity>>> getAllMoviesPlayersEpisodes(@Field("page") int page,
                                                                               @Field("limit") int limit,
                                                                               @Field("vod_id") int vod_id,
                                                                               @Field("player") String player);

    @POST("video/system")
    Observable<Root<SystemConfigEntity>> getSystemConfig();

    /**
     * 获取视频配置
     * @param vod_id
     * @param player_id
     * @param ju_id
     * @return
     */
    @FormUrlEncoded
    @POST("video/get_definition")
    Observable<Root<List<MovieSourceEntity>>> getIndex(@Field("vod_id") int vod_id,
                                                               @Field("player_id") String player_id,
                                                               @Field("ju_id") int ju_id);
    /**
     * Declares its payload as Object, so the converter gives no typed entity, and callers must
     * check the runtime shape of the data before they use it. Changing this to a concrete class
     * changes what every caller receives.
     */
    @POST("index/get_conf")
    Observable<Root<Object>> getYouKeType();

    /**
     * The int type_id is always sent. With type_id 0 the request still carries type_id=0, unlike
     * the overload below, which sends no field at all.
     */
    @FormUrlEncoded
    @POST("banner/get_list")
    Observable<Root<ListRoot<BannerEntity>>> getBannerList(@Field("type_id") int type_id);

    /**
     * This overload sends an empty POST to the same path, so the server sees no type_id. This
     * differs from calling the overload above with any number, including zero.
     */
    @POST("banner/get_list")
    Observable<Root<ListRoot<BannerEntity>>> getBannerList();

    /**
     * Shares AttentionsEntity with getMsgList, so changes to that entity affect how both responses
     * parse. The paged ListRoot wrapper is still used even though no page or limit is sent.
     */
    @POST("banner/home_gonggao")
    Observable<Root<ListRoot<AttentionsEntity>>> getHomeGongGao();

    /**
     * Returns one configuration object rather than a list, and takes no arguments, so it is sent
     * as a POST with an empty body.
     */
    @POST("banner/index")
    Observable<Root<ADConfigEntity>> getAdConfig();

    /**
     * Sends no paging fields, yet the result is still wrapped in ListRoot. Callers read the items
     * from that wrapper instead of a plain List.
     */
    @POST("type/get_list")
    Observable<Root<ListRoot<ChannelEntity>>> getCategoryList();

    /**
     * Sends only the content field. Because Retrofit drops null field values, calling the
     * two-argument overload below with a null contact produces the same request as this one.
     */
    @FormUrlEncoded
    @POST("user/sendques")
        // 反馈信息
    Observable<Root<String>> reportError(@Field("content") String content);

    /**
     * Adds a contact field to the same endpoint. The line comment sits between the annotations and
     * the method, which Java allows, so it does not change how the method is annotated.
     */
    @FormUrlEncoded
    @POST("user/sendques")
        // 反馈信息
    Observable<Root<String>> reportError(@Field("content") String content,@Field("contact") String contact);

    /**
     * 获取评论
     * @param vod_id
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("video/commentlist")
    Observable<Root<List<CommentEntity>>> getCommentList(@Field("page") int page,
                                                              @Field("limit") int limit,
                                                              @Field("vod_id") int vod_id);

    /**
     * 发表评论或者回复
     * @param comment_rid 评论题或者回复的ID
     * @param comment_pid 父级评论ID(0)
     * @param comment_content 评论内容
     * @return
     */
    @FormUrlEncoded
    @POST("video/comment")
    Observable<Root<CommentEntity>> sendMoviesComment(@Field("comment_rid") int comment_rid,
                                                             @Field("comment_pid") int comment_pid,
                                                             @Field("comment_content") String comment_content);


    /**
     * 收藏资源站视频
     * @param vod_id
     * @param action
     * @return
     */
    @FormUrlEncoded
    @POST("user/sochang")
    Observable<Root<SimpleEntity>> collect(@Field("video_id") String vod_id,
                                                  @Field("ac") String action);

    /**
     * 取消
     * @param video_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/del_sochang")
    Observable<Root<SimpleEntity>> deleteCollect(@Field("video_id") String video_id);


    /**
     * 收藏的视频列表
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("user/sochang")
    Observable<Root<ListRoot<CollectEntity>>> myCollect(@Field("page") int page,
                                                             @Field("limit") int limit);



    /**
     * Carries no form annotation because there are no fields. The payload is a plain list of
     * strings rather than entities, so no ListRoot paging data comes back.
     */
    @POST("video/hotsearch")
    Observable<Root<List<String>>> hotsearch();

    /***********************************************和视频无关***************************************************************/

    @FormUrlEncoded
    @POST("user/sendmsg")
    Observable<Root<String>> sendmsg(@Field("to") String phone, @Field("type") int type, @Field("ac") String action);

    /**
     * 注册用户
     * @param to
     * @param code
     * @param ac
     * @param user_pwd
     * @return
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<Root<String>> register(@Field("to") String to,
                                             @Field("code") String code,
                                             @Field("ac") String ac,
                                             @Field("user_pwd") String  user_pwd);


    /**
     * 获取弹幕
     * @param video_id
     * @param ju_id
     * @param ju_time
     * @return
     */
    @FormUrlEncoded
    @POST("video/get_barrage")
    Observable<Root<ListRoot<BarrageEntity>>> getBarrageList(@Field("vod_id") String  video_id,
                                                                 @Field("ju_id") int ju_id,
                                                                 @Field("ju_time") long ju_time);

    /**
     * Differs from the three-argument version only by leaving out ju_time, so the request carries
     * vod_id and ju_id alone. vod_id is typed as String here and in the other barrage calls, while
     * getMoviesDetails takes it as an int, so callers convert before they call.
     */
    @FormUrlEncoded
    @POST("video/get_barrage")
    Observable<Root<ListRoot<BarrageEntity>>> getBarrageList(@Field("vod_id") String  video_id,
                                                                 @Field("ju_id") int ju_id);

    /**
     * 发送弹幕
     * @param video_id
     * @param ju_id
     * @param content
     * @param ju_time
     * @return
     */
    @FormUrlEncoded
    @POST("video/set_barrage")
    Observable<Root<String>> sendBarrage(@Field("vod_id") String  video_id,
                                              @Field("ju_id") int ju_id,
                                              @Field("content") String content,
                                              @Field("ju_time") long ju_time);

    /**
     * 从指定地址获取弹幕
     * @param url
     * @return
     */
    @GET("")
    Call<ResponseBody> getThreeDanMu(@Url String url);

    /**
     * 向指定地址发送弹幕
     * @param url
     * @param threeSendBarrage
     * @return
     */
    @POST("")
    Call<ResponseBody> sendThreeBarrage(@Url String url,@Body ThreeSendBarrage threeSendBarrage);

    /**
     * 获取浏览历史
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("video/history_list")
    Observable<Root<ListRoot<CollectEntity>>> getHistoryList(@Field("page") int page,
                                                                 @Field("limit") long limit);

    /**
     *
     *@Param vod_id:视频ID
     *@Param ju_id:集数
     *@Param player:线路ud
     *@Param end_time:跳过时间
     */
    @FormUrlEncoded
    @POST("video/history")
    Observable<Root<List>> updateUserHistory(@Field("vod_id") int  vod_id,
                                                          @Field("ju_id") long  ju_id,
                                                          @Field("player") String  player,
                                                          @Field("end_time") long end_time);

    /**
     * 删除浏览历史
     * @param vod_id
     * @return
     */
    @FormUrlEncoded
    @POST("video/history_del")
    Observable<Root<Integer>> deleteHistory(@Field("vod_id") String vod_id);

    /**
     * 获取主页列表数据
     * @return
     */
    @POST("video/index")
    Observable<Root<List<RecommendEntity>>> getHomeIndex();

    /**
     * 获取新版本信息
     * @return
     */
    @POST("video/applist")
    Observable<Root<List<VersionEntity>>> getVersion();
    
    /**
     * Sends no fields, so no user id travels in this request's body. It is an overload by name
     * only, because it posts to user/userinfo while the overload below posts to user/info.
     */
    @POST("user/userinfo")
    Observable<Root<UserInfoEntity>> getUserInfo();

    /**
     * Sends the given uid as a form field to a different path from the no-argument overload. Both
     * return UserInfoEntity, so one entity class must fit both responses.
     */
    @FormUrlEncoded
    @POST("user/info")
    Observable<Root<UserInfoEntity>> getUserInfo(@Field("uid") int uid);

    /**
     * All three values are strings; a null invite code is left out of the form rather than sent
     * empty. The password is passed through exactly as the caller gives it, since this interface
     * does no transformation.
     */
    @FormUrlEncoded
    @POST("user/nregister")
    Observable<Root<String>> nregister(@Field("user_name") String name,@Field("user_pwd") String pwd,@Field("invited_code") String inviteCode);

    /**
     * Unlike register and nregister, which return Root<String>, this call returns a full
     * UserInfoEntity, so callers can use the response user data directly.
     */
    @FormUrlEncoded
    @POST("user/nloginreg")
    Observable<Root<UserInfoEntity>> nloginreg(@Field("uuid") String uuid,@Field("invited_code") String inviteCode);

    /**
     * 获取系统消息
     * @return
     */
    @POST("user/msg")
    Observable<Root<MessageEntity>> myMsg();

    /**
     * 获取更多
     * @param page
     * @param limit
     * @param tj_id
     * @return
     */
    @FormUrlEncoded
    @POST("video/getmore")
    Observable<Root<List<VideoEntity>>> getMore(@Field("page") int page,
                                                @Field("limit") int limit,
                                                @Field("tj_id") int tj_id);

    /**
     * 系统消息列表
     * @return
     */
    @POST("gonggao_msg_list")
    Observable<Root<ListRoot<AttentionsEntity>>> getMsgList();

    /**
     * 获取新手帮助
     * @return
     */
    @POST("video/question")
    Observable<Root<List<SimpleEntity>>> getHelp();

    /**
     * Sends user_name and user_pwd as plain form fields, exactly as passed in, and returns the
     * UserInfoEntity payload wrapped in Root.
     */
    @FormUrlEncoded
    @POST("user/login")
        // 账号 密码 登入
    Observable<Root<UserInfoEntity>> login(@Field("user_name") String userName, @Field("user_pwd") String userPwd);

    /**
     * Has no fields, so it is an empty POST. The payload is a boxed Boolean, which may be null if
     * the response leaves the value out, so callers should not unbox it without checking.
     */
    @POST("user/isvip")
        // 账号是否是VIP 是则无法在主页开通
    Observable<Root<Boolean>> isvip();

    /**
     * Has no fields and returns a boxed Long payload, so the same null caution applies when
     * callers unbox it.
     */
    @POST("user/resetvip")
        // 重置VIP
    Observable<Root<Long>> resetVip();

    /**
     * Returns a plain List rather than ListRoot, so there is no paging wrapper, and the method
     * takes no page or limit.
     */
    @POST("video/jingxuan")
        // 精选
    Observable<Root<List<VideoEntity>>> getHomeJingxuan();

    /**
     * 获取推荐标题分类数据
     * @param page
     * @param limit
     * @param type_id
     * @param vod_id
     * @return
     */
    @FormUrlEncoded
    @POST("video/recommend")
    Observable<Root<ListRoot<VideoEntity>>> getRecommend(@Field("page") int page,
                                                             @Field("limit") int limit,
                                                             @Field("type_id") int type_id,
                                                             @Field("vod_id") int vod_id,
                                                             @Field("vod_name") String vod_name,
                                                             @Field("vod_area") String vod_area,
                                                             @Field("vod_class") String vod_class,
                                                             @Field("vod_year") String vod_year,
                                                             @Field("orderby") String orderby);
    /**
     * 邀请码 列表
     * @return
     */
    @POST("user/invite_code")
    Observable<Root<String>> invite_code();

    /**
     * 邀请码 奖励列表
     * @return
     */
    @FormUrlEncoded
    @POST("user/invitelist")
    Observable<Root<List<InviteEntity>>> invitelist(@Field("page") int page,
                                                    @Field("limit") int limit);

    /**
     * 请片
     * @param title 片名
     * @param digest 描述(片名)
     * @return
     */
    @FormUrlEncoded
    @POST("user/qiupian")
    Observable<Root<List>> qiupian(@Field("title") String title,
                                   @Field("digest") String digest);

    /**
     * 群聊
     * @return
     */
    @FormUrlEncoded
    @POST("user/ahelp")
    Observable<Root<List>> ahelp(@Field("contact") String contact,
                                 @Field("content") String content,
                                 @Field("picture") String picture);

    /**
     * 求片列表
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("video/fmlist")
    Observable<Root<List<FilmListEntity>>> fmlist(@Field("page") int page,
                                                  @Field("limit") int limit,
                                                  @Field("type") int type);

    /**
     * 求片列表详情列表
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("video/fmetail")
    Observable<Root<FilmDetailEntity>> fmetail(@Field("id") int id);

    /**
     * 求片列表详情列表 删除
     * @param ids
     * @return
     */
    @FormUrlEncoded
    @POST("user/fmetail_del")
    Observable<Root<List>> fmetail_del(@Field("ids") String ids);



    /**
     * 追我的
     * @param page
     * @param limit
     * @param uid 用户ID
     * @return
     */
    @FormUrlEncoded
    @POST("user/nfollow")
    Observable<Root<List<VideoEntity>>> nfollow(@Field("page") int page,
                                                @Field("limit") int limit,
                                                @Field("uid") int uid);

    /**
     * 排行榜
     * @param page
     * @param limit
     * @param type 类型(1电影2电视剧3综艺..)（7?）
     * @param cate 分类
     * @return
     */
    @FormUrlEncoded
    @POST("video/ranking")
    Observable<Root<ListRoot<VideoEntity>>> ranking(@Field("page") int page,
                                                    @Field("limit") int limit,
                                                    @Field("type") int type,
                                                    @Field("cate") int cate);

    /**
     * 观看我的片单
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("video/yhdlist")
    Observable<Root<List<FilmListEntity>>> yhdlist(@Field("page") int page,
                                                   @Field("limit") int limit,
                                                   @Field("u_id") int u_id);


    /**
     * 片单列表
     * @return
     */
    @FormUrlEncoded
    @POST("video/pdlist")
    Observable<Root<List<FilmListEntity>>> pdlist(@Field("page") int page,
                                                  @Field("limit") int limit);

    /**
     * 片单收藏
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/collect_pd")
    Observable<Root<List>> collect_pd(@Field("id") int id);

    /**
     * 求片列表
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("user/mpdlist")
    Observable<Root<List<FilmListEntity>>> mpdlist(@Field("page") int page,
                                                  @Field("limit") int limit);


    /**
     * 修改信息
     * @param username
     * @param pic
     * @param sex
     * @param birthday
     * @param constellation
     * @param address
     * @param gnote
     * @return
     */
    @FormUrlEncoded
    @POST("user/editinfo")
    Observable<Root<List>> editinfo(@Field("user_nick_name") String username,
                                    @Field("user_portrait") String pic,
                                    @Field("sex") String sex,
                                    @Field("birthday") String birthday,
                                    @Field("xingzuo") String constellation,
                                    @Field("city") String address,
                                    @Field("digest") String gnote);
    /**
     * Shares the user/editinfo path with two POST overloads but uses GET and returns
     * UserInfoEntity, while the POST forms return Root<List>. Retrofit needs no form annotation
     * here because nothing is sent in a body.
     */
    @GET("user/editinfo")
    Observable<Root<UserInfoEntity>> editinfo();

    /**
     * 修改信息
     * @param mfollow 追片数
     * @param mpian 片单数
     * @param mcollect 收藏数
     * @return
     */
    @FormUrlEncoded
    @POST("user/editinfo")
    Observable<Root<List>> editinfo(@Field("mfollow") int mfollow,
                                    @Field("mpian") int mpian,
                                    @Field("mcollect") int mcollect);

    /**
     * 创建描述
     * @param title
     * @param digest
     * @param tags
     * @param opus
     * @return
     */
    @FormUrlEncoded
    @POST("user/create_film")
    Observable<Root<String>> createFilm(@Field("title") String title,
                                        @Field("digest") String digest,
                                        @Field("tags") String tags,
                                        @Field("opus") String opus);

    /**
     * 编辑描述
     * @param id
     * @param title
     * @param digest
     * @param tags
     * @param opus
     * @return
     */
    @FormUrlEncoded
    @POST("user/create_film")
    Observable<Root<String>> createFilm(@Field("id") int id,
                                        @Field("title") String title,
                                        @Field("digest") String digest,
                                        @Field("tags") String tags,
                                        @Field("opus") String opus);

    /**
     * 电影排期表
     * @param page
     * @param limit
     * @param datetime 周几的传 1-7
     * @return
     */
    @FormUrlEncoded
    @POST("video/scheduling")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesPlan(@Field("page") int page,
                                                          @Field("limit") int limit,
                                                          @Field("datetime") int datetime);

    /**
     * 追片或取消
     * @param videoId
     * @return
     */
    @FormUrlEncoded
    @POST("video/follow")
    Observable<Root<List>> followVideo(@Field("vod_id") int videoId);

    /**
     * 追片
     *@Param u_id:注意是用户Id
     */
    @FormUrlEncoded
    @POST("user/follow")
    Observable<Root<List>> follow(@Field("u_id") int  u_id);

    /**
     * 获取省，市，县地区
     * @param level   0为省 1为市
     * @param pid  当level=1时传入 省的Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/System/getRegionList")
    Observable<Root<ListRoot<PlaceEntity>>> getRegionList(@Field("level") int level,
                                                        @Field("pid") int pid);

    /**
     * Posts to a path under the api/ prefix, which still resolves against the same base URL as the
     * other paths. The raw List payload means callers get untyped elements.
     */
    @FormUrlEncoded
    @POST("api/User/sendMoviesCommentReport")
    Observable<Root<List>> sendMoviesCommentReport(@Field("comment_id") int  comment_id,
                                                                   @Field("report_title") String  report_title);

    /**
     * Mirrors sendMoviesCommentReport, but sends sheet_id in place of comment_id under the same
     * api/ prefix, with the same raw List payload.
     */
    @FormUrlEncoded
    @POST("api/User/sendUserSheetReport")
    Observable<Root<List>> sendUserSheetReport(@Field("sheet_id") int  sheet_id,
                                                @Field("report_title") String  report_title);

    /**
     * Has no fields, so it is an empty POST, and the result comes back as a single SimpleEntity.
     */
    @POST("api/user/doUserSign")
    Observable<Root<SimpleEntity>> doUserSign();

    /**
     * Sends uid together with page and limit, so the listing is for the given user id rather than
     * implied by the request. The items parse as CollectEntity, the same class that myCollect and
     * getHistoryList use.
     */
    @FormUrlEncoded
    @POST("user/chang")
    Observable<Root<ListRoot<CollectEntity>>> collectList(@Field("page") int page,
                                                                 @Field("limit") int limit,
                                                                 @Field("uid") int uid);

    /**
     * Overloads collect_pd above by posting a String field named ids instead of an int field named
     * id to the same path. Which overload a caller uses decides the field name the server
     * receives.
     */
    @FormUrlEncoded
    @POST("user/collect_pd")
    Observable<Root<List>> collect_pd(@Field("ids") String ids);

    /**
     * 图片上传
     * @param file
     * @return
     */
    @Multipart
    @POST("sys/uploadImg")
    Observable<Root<SimpleEntity>> uploadPic(@Part MultipartBody.Part file);

    /**
     * 密文兑换
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("user/icode")
    Observable<Root<String>> cardSecret(@Field("code") String code);

}
