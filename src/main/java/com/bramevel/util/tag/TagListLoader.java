/*
 * Fetches the current user's tag list through TagApi, stores any tags received in TagBaseDao and
 * emits them as a list. The user id is filled into the caller's request before the call. The
 * database write happens in the map step, after the result is moved to the io scheduler.
 */
package com.bramevel.util.tag;

import android.app.Activity;

import com.bramevel.data.net.api.tag.TagApi;
import com.bramevel.data.net.ApiClient;
import com.bramevel.db.TagBaseDao;
import com.bramevel.domain.beans.Tag;
import com.bramevel.domain.beans.jsonreceive.TagObject;
import com.bramevel.domain.beans.jsonsend.GetTagListRequest;
import com.bramevel.host.LoadingView;
import com.bramevel.util.VipNotifier;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表加载器。
 *
 * <p>负责从服务器获取标签列表，并缓存到本地数据库。</p>
 */
public class TagListLoader extends UserIdHelper {

    /**
     * 加载标签列表：发送网络请求获取标签数据，同时缓存到本地数据库。
     *
     * @param loadingView 加载中视图
     * @param request     请求参数，用户 ID 由本方法填入
     * @return 异步返回标签列表
     */
    public static Flowable<List<Tag>> loadTagList(final LoadingView loadingView, GetTagListRequest request) {
        // loadingView must be an Activity: it is cast here and again for the DAO, and any other
        // type throws ClassCastException.
        request.setUserId(getCurrentUserId((Activity) loadingView));
        // defaultIfEmpty keeps a response that completes with no item from ending the stream
        // empty, so the map step still runs.
        return ApiClient.createApi(TagApi.class)
                .getGetTagList(loadingView, request)
                .defaultIfEmpty(new TagObject())
                .observeOn(Schedulers.io()).map(new Function<TagObject, List<Tag>>() {
                    @Override
                    public List<Tag> apply(TagObject data) throws Exception {
                        List<Tag> tagList = data.getTags();
                        if (data != null && VipNotifier.isListNotEmpty(tagList)) {
                            new TagBaseDao((Activity) loadingView).addTagList(tagList);
                        } else {
                            tagList = new ArrayList<Tag>();
                        }
                        return tagList;
                    }
                });
    }
}
