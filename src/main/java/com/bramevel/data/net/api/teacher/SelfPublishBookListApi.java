/*
 * Declares one request that fetches a list of ExerciseBook entries for a GetExBookCreatorList
 * bean, emitted through a Flowable.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.domain.beans.ExerciseBook;
import com.bramevel.domain.beans.jsonsend.GetExBookCreatorList;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public interface SelfPublishBookListApi {
    Flowable<List<ExerciseBook>> getPublishExBook(LoadingView mvpView, GetExBookCreatorList request);
}
