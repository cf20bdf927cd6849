/*
 * Plays one lecture video, either from a MicroVideo passed in the launching intent or by looking
 * up a lecture id on the server. onCreate picks the source, and showLecture switches between the
 * embedded web page and the native player. recordLecturePlay reports a play, and only for the
 * MicroVideo path. Back presses go to the player first, and every player is released when the
 * screen pauses.
 */
package com.bramevel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bramevel.R;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.data.net.api.microvideocollection.VideoCollection;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.LectureInfo;
import com.bramevel.domain.beans.jsonsend.LectureInfoSend;
import com.bramevel.domain.beans.jsonsend.SaveLecturePlayRecordPost;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityVideo extends BaseFragmentActivity {

    @InjectView(R.id.web_view)
    WebView       webView;
    @InjectView(R.id.video_view)
    JzvdStd videoView;

    @Override
    protected String getActionTitle() {
        return null;
    }

    /**
     * A null lecture closes the screen through onBackPressed. URL type 2 is loaded as a page in
     * the web view; any other type is played directly by the native player, with the lecture name
     * as its title.
     */
    private void showLecture(LectureInfo item) {
        if (item == null) {
            onBackPressed();
            return;
        } else {
            if (item.getLectureVideoUrlType() == 2) {
                videoView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(item.getLectureVideoUrl());
            } else {
                videoView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                videoView.setUp(item.getLectureVideoUrl(), item.getLectureName());
                videoView.startVideo();
            }
        }
    }

    private void fetchLectureInfo(int lectureId) {
        String userId = UserManager.getInstance().getUser(this).getUserID();
        LectureInfoSend sendPara = new LectureInfoSend();
        List<Integer> lectureIds = new ArrayList<>();
        lectureIds.add(lectureId);
        // The stored user id is a string; Integer.parseInt throws NumberFormatException if it is
        // not a plain integer.
        sendPara.setUserId(Integer.parseInt(userId));
        sendPara.setLectureIds(lectureIds);
        ApiClient.createApi(HomeworkExamApi.class).getLectureInfo(this, sendPara).subscribe(new ApiSubscriber<List<LectureInfo>>(true, true, this) {
            @Override
            protected void onSuccess(List<LectureInfo> lectureInfo) {
                // Only the first returned lecture is shown; a null or empty reply leaves nothing
                // loaded.
                if (lectureInfo == null || lectureInfo.isEmpty())
                    return;
                ActivityVideo.this.showLecture(lectureInfo.get(0));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, and in that case
        // the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);
        // Injection must follow setContentView so the views exist, and JavaScript is enabled
        // before any page is loaded.
        ButterKnife.inject(this);
        webView.getSettings().setJavaScriptEnabled(true);

        // A MICRO_VIDEO extra wins over LECTURE_ID, and with neither extra nothing is loaded. A
        // missing or empty lecture URL only shows a message and leaves the screen open.
        if (getIntent().hasExtra("MICRO_VIDEO")) {
            MicroVideo microVideo = getIntent().getParcelableExtra("MICRO_VIDEO");
            if (null == microVideo || TextUtils.isEmpty(microVideo.getLectureUrl())) {
                showMsg("播放地址无效");
                return;
            }
            videoView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            videoView.setUp(microVideo.getLectureUrl(), microVideo.getTitle());
            videoView.startVideo();
            recordLecturePlay(microVideo.getLectureId());
        } else if (getIntent().hasExtra("LECTURE_ID")) {
            int lectureId = getIntent().getIntExtra("LECTURE_ID", 0);
            fetchLectureInfo(lectureId);
        }

    }

    /**
     * Reports the play to the server; the reply is ignored.
     */
    private void recordLecturePlay(int lectureId) {
        SaveLecturePlayRecordPost post = new SaveLecturePlayRecordPost();
        post.setHomeworkLectureId(lectureId);
        ApiClient.createApi(VideoCollection.class).saveLecturePlayRecord(this, post).subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
            @Override
            protected void onSuccess(ApiResult apiResult) {

            }
        });
    }

    @Override

    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
