/*
 * Play-record list for a teacher, whose course comes from the stored user info in onPrepareList
 * rather than from events; the list is refreshed on every resume.
 */
package com.bramevel.ui.fragment.videocollection;

import android.os.Bundle;
import android.view.View;

import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.util.SpUtil;

public class FragmentTeacherSchoolPlayRecord extends FragmentSchoolLecturePlayRecord {


    @Override
    public void onResume() {
        super.onResume();

        listView.completeRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPrepareList() {
        UserInfoModel user = SpUtil.getUserInfo(getContext());
        // courseId and the adapter's course are both taken from the same stored course, so the
        // requests and the rows agree.
        courseId = user.getCourse().getId();
        adapter.setCourse(user.getCourse());
    }
}
