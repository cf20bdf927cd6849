/*
 * Declares the book-version network calls: reading a teacher's book version, listing versions by
 * course or by a request bean, and saving the version chosen by a user or a teacher. Each method
 * takes a LoadingView and a request bean and returns a Flowable of the parsed reply, which callers
 * subscribe to for the result.
 */
package com.bramevel.data.net.api.coursebook;

import com.bramevel.common.beans.jsonreceive.TeacherBookVersion;
import com.bramevel.common.beans.jsonsend.SaveTeacherBookVersionSend;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.BookVersionListModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.domain.beans.jsonsend.GetBookVersionRequest;
import com.bramevel.domain.beans.jsonsend.SaveUserBookVersionModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface BookVersionApi {
    Flowable<TeacherBookVersion> getTeacherBookVersion(LoadingView provider, BaseSend request);

    Flowable<BookVersionListModel> getBookVersionByCourseId(LoadingView provider, CourseIdModel request);

    Flowable<ApiResult> saveUserBookVersionMapping(LoadingView provider, SaveUserBookVersionModel saveUserBookVersionMapping);

    /**
     * Declared as Flowable<Object>, so callers get an untyped reply and must inspect or cast it
     * themselves.
     */
    Flowable<Object> saveTeacherBookVersion(LoadingView provider, SaveTeacherBookVersionSend request);

    Flowable<BookVersionListModel> getGetBookVersion(LoadingView provider, GetBookVersionRequest request);
}
