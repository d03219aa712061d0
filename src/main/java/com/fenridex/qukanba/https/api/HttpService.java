/*
 * Declares the backend's REST endpoints for Retrofit. Each method maps one relative path and its
 * query, form or multipart parameters to a request, and returns an RxJava Observable of
 * HttpResultData that wraps the decoded payload. Several paths carry overloads that add
 * parameters, so one endpoint serves plain, paged, filtered, search or reply variants. Retrofit's
 * create turns the interface into callable requests, and the Observable return type needs an
 * RxJava call adapter. With that adapter, a request is sent when the Observable is subscribed to.
 */
package com.fenridex.qukanba.https.api;

import com.fenridex.qukanba.bean.ActivityListBean;
import com.fenridex.qukanba.bean.AwardBean;
import com.fenridex.qukanba.bean.CommentsListBean;
import com.fenridex.qukanba.bean.ConfigBean;
import com.fenridex.qukanba.bean.HttpResultData;
import com.fenridex.qukanba.bean.LocationBean;
import com.fenridex.qukanba.bean.MessageBean;
import com.fenridex.qukanba.bean.ReportListBean;
import com.fenridex.qukanba.bean.WelfareBonusBean;
import com.fenridex.qukanba.bean.user.ChildrenListBean;
import com.fenridex.qukanba.bean.user.CoinlogListBean;
import com.fenridex.qukanba.bean.user.CommissionInfoBean;
import com.fenridex.qukanba.bean.user.ErcenaryTypeBean;
import com.fenridex.qukanba.bean.user.MyWalletBean;
import com.fenridex.qukanba.bean.user.TokenBean;
import com.fenridex.qukanba.bean.user.UserInfoBean;
import com.fenridex.qukanba.bean.user.UserInfoData;
import com.fenridex.qukanba.bean.user.WithdarwApplyBean;
import com.fenridex.qukanba.bean.video.HomeVideoBean;
import com.fenridex.qukanba.bean.video.PraisedBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface HttpService {

    /**
     * 获取用户信息
     * @return
     */
    @GET("api/home/info")
    Observable<HttpResultData<UserInfoData>> getUserInfo();

    /**
     * 获取视频列表数据
     * @return
     */
    @GET("api/feed/list")
    Observable<HttpResultData<List<HomeVideoBean>>> getOpus();

    /**
     * 获取视频列表数据
     * @param video_id
     * @return
     */
    @GET("api/feed/list")
    Observable<HttpResultData<List<HomeVideoBean>>> getOpus(@Query("vid") String video_id);

    /**
     * 获取搜索视频
     * @param search
     * @param page
     * @return
     */
    @GET("api/feed/list")
    Observable<HttpResultData<List<HomeVideoBean>>> getOpus(@Query("search") String search, @Query("pn") String page);
    /**
     * 获取搜索建议列表
     * @return
     */
    @GET("api/search/suggest")
    Observable<HttpResultData<List<String>>> getSuggest(@Query("search") String search);
    /**
     * 视频播放
     * @param video_id
     * @return
     */
    @GET("api/video/play")
    Observable<HttpResultData<Object>> getPlay(@Query("video_id") int video_id);
    /**
     * 点击点赞
     * @param video_id
     * @return
     */
    @FormUrlEncoded
    @POST("api/video/zan")
    Observable<HttpResultData<Object>> getPraise(@Field("video_id") int video_id);
    /**
     * 取消点赞
     * @param video_id
     * @return
     */
    @FormUrlEncoded
    @POST("api/video/zan/cancel")
    Observable<HttpResultData<Object>> getPraiseCancel(@Field("video_id") int video_id);

    /**
     * 获取列表评论数据
     * @param video_id
     * @return
     */
    @GET("api/comments")
    Observable<HttpResultData<List<CommentsListBean>>> getComments(@Query("video_id") int video_id);

    /**
     * 获取列表评论数据
     * @param video_id
     * @param comment_id
     * @return
     */
    @GET("api/comments")
    Observable<HttpResultData<List<CommentsListBean>>> getComments(@Query("video_id") int video_id, @Query("comment_id") int comment_id);

    /**
     * 发表列表评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/comment")
    Observable<HttpResultData<CommentsListBean>> subComment(@Field("video_id") int video_id, @Field("content") String content);

    /**
     * 发表回复列表评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/comment")
    Observable<HttpResultData<CommentsListBean>> subComment(@Field("video_id") int video_id, @Field("comment_id") int comment_id, @Field("content") String content);

    /**
     * 发表视频举报
     * @param video_id
     * @param report_ids
     * @return
     */
    @FormUrlEncoded
    @POST("api/video/report")
    Observable<HttpResultData<Object>> subReport(@Field("video_id") int video_id, @Field("report_ids") int report_ids);

    /**
     * 发送短信
     * @param phone
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<HttpResultData<Object>> getPhone(@Field("mobile") String phone, @Field("type") String type);

    /**
     * 手机号登录
     * @param mobile
     * @param sms_code
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/login")
    Observable<HttpResultData<TokenBean>> getPhoneLogin(@Field("mobile") String mobile, @Field("code") String sms_code);

    /**
     *修改头像
     * @param map
     * @return
     */
    @Multipart
    @POST("api/home/modify/avatar")
    Observable<HttpResultData<Object>> getToImage(@PartMap Map<String, RequestBody> map);

    /**
     * 修改用户名
     * @param nickname
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/modify/nickname")
    Observable<HttpResultData<Object>> getModifyName(@Field("nickname") String nickname);

    /**
     * 修改用户性别
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/modify/gender")
    Observable<HttpResultData<Object>> getModifySex(@Field("gender") String sex);

    /**
     * 修改用户签名
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/modify/signature")
    Observable<HttpResultData<Object>> getModifySina(@Field("signature") String signature);

    /**
     * 修改用户生日
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/modify/birth")
    Observable<HttpResultData<Object>> getModifyBirth(@Field("birth") String birth);

    /**
     * 修改用户城市
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/modify/city")
    Observable<HttpResultData<Object>> getModifyAddress(@Field("province") String province, @Field("city") String city);

    /**
     * 获取城市列表
     * @return
     */
    @GET("api/cities")
    Observable<HttpResultData<LocationBean>> getCitiesList();

    /**
     * 修改用户手机
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/modify/mobile")
    Observable<HttpResultData<Object>> getModifyMobile(@Field("mobile") String mobile, @Field("code") String code);
    /**
     * 绑定用户微信
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/bind/wx")
    Observable<HttpResultData<Object>> getWxBind(@Field("code") String code);

    /**
     * 微信登录
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/login/wx")
    Observable<HttpResultData<Object>> getWxCode(@Field("code") String code, @Field("type") String type);
    /**
     * Uses the same login path as the two-argument getWxCode but also sends mobile and sms_code.
     * It decodes the reply as UserInfoBean instead of Object; type is sent in both forms.
     */
    @FormUrlEncoded
    @POST("api/auth/login/wx")
    Observable<HttpResultData<UserInfoBean>> getWxCode(@Field("code") String code, @Field("mobile") String mobile, @Field("sms_code") String sms_code, @Field("type") String type);


    /**
     * 绑定用户qq
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/bind/qq")
    Observable<HttpResultData<Object>> getQqBind(@Field("code") String code);

    /**
     * qq登录
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/login/qq")
    Observable<HttpResultData<Object>> getQqCode(@Field("code") String code, @Field("type") String type);
    /**
     * QQ counterpart of the four-field WeChat login: code, mobile, sms_code and type go to
     * api/auth/login/qq, and the reply is read as UserInfoBean.
     */
    @FormUrlEncoded
    @POST("api/auth/login/qq")
    Observable<HttpResultData<UserInfoBean>> getQqCode(@Field("code") String code, @Field("mobile") String mobile, @Field("sms_code") String sms_code, @Field("type") String type);

    /**
     * 绑定用户微博
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/bind/wb")
    Observable<HttpResultData<Object>> getWbBind(@Field("code") String code);

    /**
     * 微博登录
     * @return
     */
    @FormUrlEncoded
    @POST("api/auth/login/wb")
    Observable<HttpResultData<Object>> getWbCode(@Field("code") String code, @Field("type") String type);
    /**
     * Weibo counterpart of the same four-field login, posted to api/auth/login/wb with a
     * UserInfoBean result.
     */
    @FormUrlEncoded
    @POST("api/auth/login/wb")
    Observable<HttpResultData<UserInfoBean>> getWbCode(@Field("code") String code, @Field("mobile") String mobile, @Field("sms_code") String sms_code, @Field("type") String type);
    /**
     * 绑定用户支付宝信息
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/bind/zfb")
    Observable<HttpResultData<Object>> getZfbBind(@Field("account") String account, @Field("name") String name);
    /**
     * 获取用户的金币记录
     * @return
     */
    @GET("api/coin/log")
    Observable<HttpResultData<List<MyWalletBean>>> getCoinLog(@Query("pn") String pn);

    /**
     * 获取提现配置
     * @return
     */
    @GET("api/home/withdraw/config")
    Observable<HttpResultData<ConfigBean>> getConfig();

    /**
     * 用户提现
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/withdraw/apply")
    Observable<HttpResultData<WithdarwApplyBean>> getWithdrawApply(@Field("amount") String amount, @Field("type") String type);

    /**
     * 获取提现记录
     * @return
     */
    @GET("api/home/withdraw/log")
    Observable<HttpResultData<List<MyWalletBean>>> getWithdraw(@Query("pn") String pn);

    /**
     * Withdrawal log filtered by status as well as page. The one-argument form sends only pn, so
     * the choice of overload decides whether a status filter appears in the query string at all.
     */
    @GET("api/home/withdraw/log")
    Observable<HttpResultData<List<MyWalletBean>>> getWithdraw(@Query("pn") String pn, @Query("status") String status);
    /**
     * 获取用户观看列表
     * @return
     */
    @GET("api/home/watch/list")
    Observable<HttpResultData<List<PraisedBean>>> getWatchList(@Query("pn") String pn);

    /**
     * 获取用户点赞列表
     * @return
     */
    @GET("api/home/zan/list")
    Observable<HttpResultData<List<PraisedBean>>> getZanList(@Query("pn") String pn);
    /**
     * 获取用户举报列表
     * @return
     */
    @GET("api/report/list")
    Observable<HttpResultData<List<ReportListBean>>> getReport();

    /**
     * 获取用户消息列表
     * @return
     */
    @GET("api/message")
    Observable<HttpResultData<List<MessageBean>>> getMessageList(@Query("type") String type);

    /**
     * 获取用户已读
     * @return
     */
    @FormUrlEncoded
    @POST("api/message/read")
    Observable<HttpResultData<Object>> getReadMsgById(@Field("message_id") int message_id);

    /**
     * 获取全部已读
     * @return
     */
    @FormUrlEncoded
    @POST("api/message/read")
    Observable<HttpResultData<Object>> getReadMsg(@Field("type") int type);
    /**
     * 获取用户未读消息
     * @return
     */
    @GET("api/message/unread")
    Observable<HttpResultData<Object>> getUnreadMsg();
    /**
     * 用户解除微信绑定
     * @return
     */
    @POST("api/home/unbind/wx")
    Observable<HttpResultData<Object>> getUnbindWx();

    /**
     * 用户解除qq绑定
     * @return
     */
    @POST("api/home/unbind/qq")
    Observable<HttpResultData<Object>> getUnbindQq();

    /**
     * 用户解除微博绑定
     * @return
     */
    @POST("api/home/unbind/wb")
    Observable<HttpResultData<Object>> getUnbindWb();
    /**
     * 用户解除支付宝绑定
     * @return
     */
    @POST("api/home/unbind/zfb")
    Observable<HttpResultData<Object>> getUnbindZfb();
    /**
     * 用户分享
     * @param type
     * @param platform
     * @param data
     * @return
     */
    @GET("api/share")
    Observable<HttpResultData<Object>> getShare(@Query("type") String type, @Query("platform") String platform, @Query("data") String data);

    /**
     * 获取活动列表
     * @return
     */
    @GET("api/home/active/menu")
    Observable<HttpResultData<List<ActivityListBean>>> getActiveList();

    /**
     * 获取用户红包
     * @return
     */
    @GET("api/home/redpackage")
    Observable<HttpResultData<WelfareBonusBean>> getRedpackage();

    /**
     *使用红包
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/redpackage/use")
    Observable<HttpResultData<Object>> getRedEnvelope(@Field("id") String id);
    /**
     * 获取用户邀请的人数
     * @return
     */
    @GET("api/mercenary/children")
    Observable<HttpResultData<List<ChildrenListBean>>> getChildrenList();
    /**
     * 获取用户的收徒佣金
     * @return
     */
    @GET("api/mercenary/coinlog")
    Observable<HttpResultData<List<CoinlogListBean>>> getCoinlogList(@Query("pn") String pn, @Query("user_id") int user_id);
    /**
     * Adds op_type to the commission log query. Because the parameter is an int, a value is always
     * sent, and the two-argument overload is the only way to leave the filter out; user_id is
     * likewise always present.
     */
    @GET("api/mercenary/coinlog")
    Observable<HttpResultData<List<CoinlogListBean>>> getCoinlogList(@Query("pn") String pn,@Query("user_id") int user_id, @Query("op_type") int type);
    /**
     * 获取用户的收徒佣金金额
     * @return
     */
    @GET("api/mercenary/info")
    Observable<HttpResultData<CommissionInfoBean>> getMercenaryInfo();
    /**
     * 获取收徒佣金筛选类型
     * @return
     */
    @GET("api/mercenary/filters")
    Observable<HttpResultData<ErcenaryTypeBean>> getMercenaryType();

    /**
     * 获取用户的收奖励
     * @return
     */
    @POST("api/video/award")
    Observable<HttpResultData<AwardBean>> getAward();

    /**
     * 用户在线
     * @return
     */
    @GET("api/online")
    Observable<HttpResultData<Object>> getOnline();

    /**
     * Likes a comment by posting its comment_id as a form field. Like the other paths here, it is
     * resolved relative to the base URL.
     */
    @FormUrlEncoded
    @POST("api/comment/zan")
    Observable<HttpResultData<Object>> getCommentZan(@Field("comment_id")int comment_id);

    /**
     * Removes a comment like. The leading slash makes Retrofit resolve this path from the host
     * root instead of appending it to the base URL's path. The like and unlike URLs therefore
     * share a prefix only when the base URL has no path segment of its own.
     */
    @FormUrlEncoded
    @POST("/api/comment/zan/cancel")
    Observable<HttpResultData<Object>> getCommentZanCancel(@Field("comment_id")int comment_id);
}
