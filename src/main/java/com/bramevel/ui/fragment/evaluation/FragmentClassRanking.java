/*
 * Shows a student's class ranking for one course, using a list of StudentRankingInfo in which
 * index 0 is read as the user's own entry and later indices as ranked rows. When the view is
 * created, it requests ranking data for the current classroom. It then fills a score dial, a rank
 * line and the rows, and shows either an exercise prompt or a share button. The host must be
 * ActivityClassRanking, which supplies the user id and the classroom model. A
 * RankingClassChangeEvent swaps the classroom and reloads the data.
 */
package com.bramevel.ui.fragment.evaluation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewHelper;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.StudentRankingInfo;
import com.bramevel.common.beans.jsonsend.SharingInfoRequest;
import com.bramevel.common.beans.jsonsend.SharingSceneDataModel;
import com.bramevel.common.event.RankingClassChangeEvent;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.reviewsummary.ReviewSummaryApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ClassRoomCourseRankingModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonsend.GetClassCourseRankingInfoRequest;
import com.bramevel.host.LoadingView;
import com.bramevel.presenter.SharePresenter;
import com.bramevel.ui.activity.ActivityClassRanking;
import com.bramevel.ui.view.EvaluationView;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ShapeBuilderDrawable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentClassRanking extends Fragment {

    @InjectView(R.id.dv)
    EvaluationView tvScore;
    @InjectView(R.id.tv_my_rank)
    TextView tvMyRank;
    @InjectView(R.id.ll_top3)
    LinearLayout llTop3;
    /**
     * Set in onCreate and read for UserId and for the classroom model.
     */
    ActivityClassRanking activity;
    /**
     * Null until the first successful load, and replaced on each later one.
     */
    List<StudentRankingInfo> rankingInfos;
    @InjectView(R.id.tv_exercise_now)
    TextView tvExerciseNow;
    @InjectView(R.id.btn_share)
    Button btnShare;
    @InjectView(R.id.top1_flag)
    TextView top1Flag;
    private int courseId;
    private int questionCount;
    /**
     * Supplies the classroom id and the student count. Set in onCreateView and replaced on each
     * RankingClassChangeEvent.
     */
    private ClassRoomTeacherModel classRoomTeacherModel;

    /**
     * The keys "courseId" and "qustionCount" must match the ones read in onCreate; otherwise both
     * values stay 0.
     */
    public static FragmentClassRanking newInstance(int courseId, int questionCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        bundle.putInt("qustionCount", questionCount);
        FragmentClassRanking fragmentClassRanking = new FragmentClassRanking();
        fragmentClassRanking.setArguments(bundle);
        return fragmentClassRanking;
    }

    /**
     * The rank line formats the classroom's student count and this entry's ranking. When score and
     * questionCount are both 0, the exercise prompt is shown and share is hidden; any other case
     * does the reverse, so exactly one of the two is visible. For example, score 0 with
     * questionCount 3 shows the share button.
     */
    private void updateMyRank(StudentRankingInfo stuentRankingInfo) {
        tvMyRank.setText(getString(R.string.my_class_rank, classRoomTeacherModel
                        .getStudentCount(),
                stuentRankingInfo.getRanking()));
        tvScore.setPercent(stuentRankingInfo.getScore());
        tvExerciseNow.setVisibility(stuentRankingInfo.getScore() == 0 && questionCount == 0
                ? View.VISIBLE : View.GONE);
        btnShare.setVisibility(stuentRankingInfo.getScore() == 0 && questionCount == 0 ? View.GONE : View.VISIBLE);
        ShapeBuilderDrawable.ShapeDrawableBuilder builder = new ShapeBuilderDrawable.ShapeDrawableBuilder();
        builder.roundRectangle(new float[]{6, 6, 6, 6, 6, 6, 6, 6});
        builder.colorHex("#4782f6");
        btnShare.setBackgroundDrawable(builder.build());
    }

    /**
     * 第一名标志
     */
    private void showTop1Flag(StudentRankingInfo stuentRankingInfo) {
        // The flag shows only when the entry at index 1 belongs to the current user and has a
        // score above 0. parseInt throws if UserId is not numeric.
        if (stuentRankingInfo.getUserId()==Integer.parseInt(activity.UserId)
                &&stuentRankingInfo.getScore()>0){
            // Posting to llTop3 places the flag later on the UI thread, after the rows that were
            // just added, instead of inline.
            llTop3.post(new Runnable() {
                @Override
                public void run() {
                    // The horizontal offset of 163 dp is converted to pixels.
                    ViewHelper.setTranslationX(top1Flag, DisplayUtil.dpToPx(163,getResources()));
                    // Math.random() is below 1, so random is 0, 1 or 2 and picks one of the first
                    // three top_msg strings.
                    int random = (int) (Math.random()*3);
                    top1Flag.setText(getResources().getStringArray(R.array.top_msg)[random]);
                    top1Flag.setVisibility(View.VISIBLE);
                }
            });

        }else{
            top1Flag.setVisibility(View.GONE);
        }
    }
    //更新列表的数据
    private void refreshTop3() {
        // Old rows are cleared first, so a reload after a classroom change does not stack rows.
        llTop3.removeAllViews();
        // A list holding only the user's own entry, or nothing, leaves the rank line, the score
        // and the flag as they were.
        if (rankingInfos == null || rankingInfos.size() <= 1) {
            return;
        }
        updateMyRank(rankingInfos.get(0));
        // For a list of size 4, the rank line uses index 0, rows are built for indices 1, 2 and 3,
        // and the flag checks index 1.
        for (int i = 1; i < rankingInfos.size(); ++i) {
            View top3View = createTop3ItemView(i);
            llTop3.addView(top3View);
        }
        showTop1Flag(rankingInfos.get(1));
    }

    private void loadRankingData() {
        GetClassCourseRankingInfoRequest getClassCourseRankingInfoRequest = new GetClassCourseRankingInfoRequest();
        // The request carries user, classroom and course, so classRoomTeacherModel must already be
        // set.
        getClassCourseRankingInfoRequest.setUserId(Integer.parseInt(activity.UserId));
        getClassCourseRankingInfoRequest.setClassRoomId(classRoomTeacherModel
                .getClassRoomId());
        getClassCourseRankingInfoRequest.setCourseId(courseId);
        // The course id is appended to the API path, so course 12 gives that path followed by
        // "12".
        String actionName = API.getClassRoomCourseRankingInfo() + courseId;
        // getActivity() is cast to LoadingView, so the host must implement it.
        ApiClient.createApi(ReviewSummaryApi.class).getClassRoomCourseRankingInfo((LoadingView) getActivity(), getClassCourseRankingInfoRequest,
                actionName).subscribe(new ApiSubscriber<ClassRoomCourseRankingModel>() {
            @Override
            protected void onSuccess(ClassRoomCourseRankingModel model) {
                // A null model keeps the previous list and the views as they were.
                if (model != null) {
                    rankingInfos = model.getStudentRankingInfos();
                    refreshTop3();
                }
            }
        });
    }

    @OnClick(R.id.tv_exercise_now)
    public void onClick() {
        Bundle data = new Bundle();

        data.putInt("COURSE_ID", courseId);
        data.putInt("INDEX", 1);
        // The SwitchPageEvent is posted with code 5, the course id and INDEX 1 before
        // onBackPressed closes this screen.
        EventBus.getDefault().post(new SwitchPageEvent(5, data));
        getActivity().onBackPressed();
    }

    private View createTop3ItemView(int rankIndex) {
        StudentRankingInfo rankingInfo = getRankingInfo(rankIndex);
        // llTop3 is passed only to supply layout params; the view is not attached here, and
        // refreshTop3 adds it.
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_class_rank, llTop3, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        // The face view's layout width and height are passed to resize, so the row layout must
        // give it fixed sizes.
        ViewGroup.LayoutParams vp = viewHolder.ivFace.getLayoutParams();
        // The default face image is shown while loading and on error. The loaded image is
        // centre-cropped to that size, then cut to a circle.
        RequestCreator requestCreator = Picasso.with(getActivity()).load(rankingInfo.getFaceUrl());
        requestCreator.placeholder(R.drawable.ic_user_def);
        requestCreator.centerCrop();
        requestCreator.resize(vp.width, vp.height);
        requestCreator.transform(new CropCircleTransformation());
        requestCreator.error(R.drawable.ic_user_def);
        requestCreator.into(viewHolder.ivFace);
        String nameStr = rankingInfo.getName();
        // Empty names get a fixed placeholder. Names longer than 4 characters are cut, so
        // "Alexander" becomes "Alex...", while a name of exactly 4 characters stays whole.
        if (StringUtils.isEmpty(nameStr)) {
            nameStr = "\u6682\u65e0\u59d3\u540d";
        } else if (nameStr.length() > 4) {
            nameStr = nameStr.substring(0, 4) + "...";
        }
        StringBuilder strBuilder = new StringBuilder(nameStr);
        viewHolder.tvName.setText(strBuilder.toString());
        // The ranking number is used as the rank drawable's level, which selects what the image
        // shows.
        viewHolder.ivRank.setImageLevel(rankingInfo.getRanking());
        viewHolder.tvScore.setText(String.valueOf(rankingInfo.getScore()));
        return convertView;
    }

    private void loadData() {
        loadRankingData();
    }

    /**
     * There is no bounds check; callers pass only indices from refreshTop3's loop.
     */
    private StudentRankingInfo getRankingInfo(int rankIndex) {
        return rankingInfos.get(rankIndex);
    }

    @OnClick(R.id.btn_share)
    public void goShare() {
        SharingInfoRequest sharingInfo = new SharingInfoRequest();
        // Shares with type 1, using the current classroom and course as scene data.
        sharingInfo.setSharingTypeId(1);

        SharingSceneDataModel sceneData = new SharingSceneDataModel();
        sceneData.setClassRoomId(classRoomTeacherModel.getClassRoomId());
        sceneData.setCourseId(courseId);

        sharingInfo.setSharingSceneData(sceneData);
        SharePresenter presenter=new SharePresenter(activity);
        presenter.showSharePopup( btnShare,sharingInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseId and questionCount stay 0.
        if (getArguments() != null) {
            courseId = getArguments().getInt("courseId");
            questionCount = getArguments().getInt("qustionCount");
        }
        // The cast fails if any other activity hosts this fragment.
        activity = (ActivityClassRanking) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_ranking, container, false);
        // Views are injected before loadData, so the response callback can use them.
        ButterKnife.inject(this, view);
        // Registered here and unregistered in onDestroyView, so classroom-change events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        classRoomTeacherModel = activity.getClassTeacherModel();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of the method name. The new classroom is
     * stored before the reload, so the request uses it.
     */
    public void onEventMainThread(RankingClassChangeEvent event) {
        classRoomTeacherModel = event.getClassRoomTeacherModel();
        loadRankingData();
    }

    /**
     * Holds the views of one inflated row; the constructor injects them.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_rank)
        ImageView ivRank;
        @InjectView(R.id.iv_face)
        ImageView ivFace;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_score)
        TextView tvScore;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
