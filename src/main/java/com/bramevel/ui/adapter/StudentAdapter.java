/*
 * Shows a list of ClassRoomStudentInfoForTeacher rows. setStudents supplies the rows, and getView
 * binds each row's avatar, name, sex icon, course and merit label, score trend and homework count.
 * One row control opens the evaluation screen; another runs an API call in openStudyContrail and
 * then opens the usage record screen. A delete control forwards to a RemoveListener set by the
 * owner, and it is shown only when deleteMode, fixed at construction, allows it. The
 * SectionIndexer methods map sections to rows through each student's sort letter.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.Child;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomStudentInfoForTeacher;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.BaseWithOther;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.ui.activity.parent.ActivityUsageRecord;
import com.bramevel.ui.activity.teacher.ActivityStuEvaCheck;
import com.bramevel.ui.base.LoadingIndicator;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.HttpClient;
import com.bramevel.util.RichTextBuilder;
import com.bramevel.util.UserManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.util.List;

public class StudentAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<ClassRoomStudentInfoForTeacher> students;
    /**
     * Its course name is written into every row's label, so user.getCourse() must be non-null by
     * the time rows bind.
     */
    private UserInfoModel user;
    private RemoveListener removeListener;
    // mode=0不显示，mode=1显示 -》〉删除开关
    private int deleteMode;

    public StudentAdapter(Context context, UserInfoModel user, int deleteMode) {
        this.context = context;
        this.user = user;
        this.deleteMode = deleteMode;
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Stores the caller's list as is; nothing here calls notifyDataSetChanged, so the owner must
     * call it for a new list to show.
     */
    public void setStudents(List<ClassRoomStudentInfoForTeacher> students) {
        this.students = students;
    }

    public List<ClassRoomStudentInfoForTeacher> getStudents() {
        return students;
    }

    @Override
    public int getCount() {
        return students == null ? 0 : students.size();
    }

    @Override
    public ClassRoomStudentInfoForTeacher getItem(int position) {
        // Unlike getCount, this has no null or range check, so it throws before setStudents is
        // called or for an out-of-range position.
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans linearly for the first student whose upper-cased sort letter starts with the
        // section char; for section 'B' (66), a student sorted under "b" matches. Returns -1 when
        // nothing matches, and every sort letter must be non-null and non-empty or the lookup
        // throws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = students.get(i).getSortLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first char of the sort letter as its int code without upper-casing it, so
        // "a" gives 97 while "A" gives 65.
        return students.get(position).getSortLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section label array is supplied, so callers get null here.
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_student, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClassRoomStudentInfoForTeacher student = students.get(position);
        // A final copy of the holder lets the Picasso callback below reach the same row's image
        // view.
        final ViewHolder viewHolder = holder;
        // The first load uses the sized face URL from StringUtils.getSizedImageUrl and shows it
        // cropped into a circle, with the default placeholder while it loads.
        RequestCreator picasso = Picasso.with(context).load(StringUtils.getSizedImageUrl(student.getUserFace(), 2));
        picasso.placeholder(R.drawable.ic_user_def);
        picasso.centerCrop();
        picasso.fit();
        picasso.centerCrop();
        picasso.transform(new CropCircleTransformation());
        picasso.into(viewHolder.ivFace, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // fall back to the original face url
                RequestCreator picasso = Picasso.with(context).load(student.getUserFace());
                picasso.placeholder(R.drawable.ic_user_def);
                picasso.fit();
                picasso.centerCrop();
                picasso.transform(new CropCircleTransformation());
                picasso.into(viewHolder.ivFace);
            }
        });
        holder.tvUsername.setText(student.getUserTrueName());
        // The condition holds for every sex value except 2, so only 2 picks the woman icon; 0 or
        // 3, for example, get the man icon.
        if (student.getSex() == 1 || student.getSex() != 2) {
            holder.vSex.setBackgroundResource(R.drawable.ic_cls_man);
        } else {
            holder.vSex.setBackgroundResource(R.drawable.ic_cls_woman);
        }
        // Builds "course：merit", with the merit (or "-" when it is empty) colored by
        // getGradeColor; for example, merit "B" gets main_color_04.
        RichTextBuilder builder = new RichTextBuilder();
        int color = context.getResources().getColor(getGradeColor(student.getMeritName()));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.append(user.getCourse().getName());
        builder.append("：");
        builder.append(TextUtils.isEmpty(student.getMeritName()) ? "-" : student.getMeritName(),
                colorSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvSubLevel.setText(builder);
        // A positive indicator shows the up icon, zero shows the normal icon and a negative value
        // shows the down icon.
        if (student.getScoreChangeIndicator() > 0) {
            holder.vSort.setBackgroundResource(R.drawable.rose_up);
        } else if (student.getScoreChangeIndicator() == 0) {
            holder.vSort.setBackgroundResource(R.drawable.rose_normal);
        } else {
            holder.vSort.setBackgroundResource(R.drawable.rose_down);
        }
        // Counts above 9999 show the fixed homework_999 string; smaller counts are substituted
        // into the s_work template, and the result is parsed as HTML.
        if (student.getHomeWorkSubmitCount() > 9999) {
            holder.tvWorkTime.setText(R.string.homework_999);
        } else {
            holder.tvWorkTime.setText(Html.fromHtml(convertView.getResources().getString(R.string
                    .s_work, student.getHomeWorkSubmitCount())));
        }

        // Listeners are set again on every bind, because a recycled row would otherwise keep
        // acting on the student it was first bound to.
        holder.tvStudyContrail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Child child = new Child();
                child.setChildUserId(student.getUserId());
                openStudyContrail(child);
            }
        });

        holder.tvCheckEva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty merit shows a one-button dialog and returns, so the evaluation
                // screen is not opened.
                if (student.getMeritName() == null || student.getMeritName().equals("")) {
                    CommonDialog.CommonDialogBuilder builder = new CommonDialog
                            .CommonDialogBuilder(context);
                    builder.setMessage("该生暂无测评信息");
                    builder.setPositiveButton(R.string.confirm, new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                }
                Intent intent = new Intent(context, ActivityStuEvaCheck.class);
                intent.putExtra("STU_INFO", student);
                context.startActivity(intent);
            }
        });
        // Only deleteMode 1 shows the delete control; any other value hides it with INVISIBLE,
        // which keeps its space in the row layout.
        if(deleteMode == 1){
            holder.tvDelete.setVisibility(View.VISIBLE);
        }else {
            holder.tvDelete.setVisibility(View.INVISIBLE);
        }

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(removeListener != null){
                    // position is the value captured at bind time, so the listener receives the
                    // row index the view had when it was last bound.
                    removeListener.remove(position ,student.getUserId(), student.getUserTrueName());
                }
            }
        });
        return convertView;
    }

    /**
     * Maps a merit name to a color resource, ignoring case: A+ and A give green, B and C the main
     * color, D and E red, and empty or any other value gray. For example, "a+" gives
     * green_right_04.
     */
    private int getGradeColor(String gradeName) {
        if (TextUtils.isEmpty(gradeName)) {
            return R.color.help_gray;
        }
        if (gradeName.equalsIgnoreCase("A+") || gradeName.equalsIgnoreCase("A")) {
            return R.color.green_right_04;
        }
        if (gradeName.equalsIgnoreCase("B") || gradeName.equalsIgnoreCase("C")) {
            return R.color.main_color_04;
        }
        if (gradeName.equalsIgnoreCase("D") || gradeName.equalsIgnoreCase("E")) {
            return R.color.red_wrong_04;
        }
        return R.color.help_gray;
    }

    /**
     * Asks the server for the child's last operation trail on behalf of the current user, then
     * opens ActivityUsageRecord for the child. The host context must implement LoadingIndicator
     * because of the presenter cast below.
     */
    private void openStudyContrail(Child child) {
        String apiName = API.getLastStudentOperationTrail();
        Gson gson = new Gson();
        BaseUser user = UserManager.getInstance().getUser(context);
        BaseWithOther other = new BaseWithOther();
        // The stored user ID is a string and is parsed here, so a non-numeric value throws
        // NumberFormatException.
        other.setUserId(Integer.parseInt(user.getUserID()));
        other.setTheOtherId(child.getChildUserId());
        String jsonSend = gson.toJson(other);
        // Calls cancelByTag with apiName just before posting under that same name, so a repeated
        // tap does not stack requests.
        HttpClient.getInstance().cancelByTag(apiName);
        HttpClient.getInstance().postQuick(apiName, jsonSend, new EventApiPresenter
                ((LoadingIndicator) context, true, apiName) {
            @Override
            public void onResponse(String response) {
                // This override replaces the presenter's response handling, so it must dismiss the
                // loading indicator itself when showProgress is set and a view exists.
                if (showProgress && view != null) {
                    ((LoadingIndicator) view).dismissLoading();
                }
                ApiResult result = ApiResult.read(response);
                // A null result from ApiResult.read still opens the usage record through onFinish,
                // without a start value.
                if (result == null) {
                    onFinish();
                    return;
                }
                // 1: success, 3: not in the current class, anything else opens the record without a start
                switch (result.getApiResultType()) {
                    case 1:
                        onSuccess(response);
                        break;
                    case 3:
                        // Type 3 posts a NotInCurrentClassEvent carrying the server message and
                        // opens no screen.
                        EventBus.getDefault().post(new NotInCurrentClassEvent(result
                                .getResultMessage()));
                        break;
                    default:
                        onFinish();
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Opens the usage record with only the CHILD extra, so that screen gets no START.
                Intent intent = new Intent(context, ActivityUsageRecord.class);
                intent.putExtra("CHILD", child);
                context.startActivity(intent);
            }

            @Override
            protected void onSuccess(String response) {
                Intent intent = new Intent(context, ActivityUsageRecord.class);
                intent.putExtra("CHILD", child);
                // The response value, read as a string, is passed on as the START extra alongside
                // CHILD.
                ResultWithValue<String> result = ResultWithValue.fromJson(response, String.class);
                intent.putExtra("START", result.getValue());
                context.startActivity(intent);
            }
        });
    }

    static class ViewHolder {
        @InjectView(R.id.iv_face)
        ImageView ivFace;
        @InjectView(R.id.tv_username)
        TextView tvUsername;
        @InjectView(R.id.v_sex)
        View vSex;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;
        @InjectView(R.id.tv_subLevel)
        TextView tvSubLevel;
        @InjectView(R.id.v_sort)
        View vSort;
        @InjectView(R.id.tv_workTime)
        TextView tvWorkTime;
        @InjectView(R.id.ll_checkEva)
        LinearLayout tvCheckEva;
        @InjectView(R.id.ll_studyContrail)
        LinearLayout tvStudyContrail;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }

    /**
     * The owner implements this to remove a student. It receives the bound row position, the
     * student's user id and the true name, and it is called only if a listener was set.
     */
    public interface RemoveListener {
        void remove(int position, int userId, String name);
    }
}
