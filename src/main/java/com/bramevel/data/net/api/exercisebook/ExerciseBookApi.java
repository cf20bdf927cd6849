package com.bramevel.data.net.api.exercisebook;

import com.bramevel.common.beans.PublishBook;
import com.bramevel.common.beans.jsonsend.PostGetExBookInfo;
import com.bramevel.common.beans.jsonsend.PublisherBookParam;
import com.bramevel.domain.beans.ExerciseBook;
import com.bramevel.domain.beans.jsonreceive.GetExBookListModel;
import com.bramevel.domain.beans.jsonsend.ExBookListSend;
import com.bramevel.domain.beans.jsonsend.PostGetExBookSection;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.Response;

/**
 * 练习册模块
 */
public interface ExerciseBookApi {

    /**
     * 加载出版社练习册列表
     */
    Flowable<List<PublishBook>> getPublisherExerciseBooks(LoadingView loadingView, PublisherBookParam param);

    /**
     * 加载详情信息
     */
    Flowable<ExerciseBook> loadBookDetail(LoadingView loadingView, PostGetExBookInfo param);

    /**
     * 获取练习册章节内容
     */
    Flowable<Response> getExBookSection(LoadingView loadingView, PostGetExBookSection param);

    /**
     * 获取练习册列表
     */
    Flowable<GetExBookListModel> getExBookList(LoadingView loadingView, ExBookListSend get);
}
