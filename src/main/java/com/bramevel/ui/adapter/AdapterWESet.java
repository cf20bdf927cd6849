/*
 * Lists exam paper sets, one row each, showing the name, creation time, question count and use
 * count, with arrange, check, analyze and delete actions. mode picks the wording of the check and
 * analyze labels, and each action is passed, with the row's set, to an OnSetActionListener. The
 * list can be set, appended to or shrunk, but none of these calls notifyDataSetChanged, so the
 * caller must refresh the list view after a change. The delete icon is shown and wired only for
 * sets whose use count is zero.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExamPaperModel;
import com.bramevel.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterWESet extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ExamPaperModel> examPapers;
    private Context context;
    private OnSetActionListener listener;
    /**
     * 1 selects the assignment material labels and 2 the test labels; any other value leaves the
     * labels as the layout or a recycled row had them.
     */
    private int mode;

    public AdapterWESet(Context context, int mode) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mode = mode;
    }

    /**
     * Creates the list on first use, so this can be called before any list has been set.
     */
    public void addExamPaper(ExamPaperModel model) {
        if (examPapers == null) {
            examPapers = new ArrayList<>();
        }
        examPapers.add(model);
    }

    public void setListener(OnSetActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object, so addExamPaper and removeExamPaper then change that same
     * list.
     */
    public void setExamPapers(List<ExamPaperModel> data) {
        this.examPapers = data;
    }

    /**
     * List.remove drops only the first element equal to examPaper, as decided by ExamPaperModel's
     * equals.
     */
    public void removeExamPaper(ExamPaperModel examPaper) {
        examPapers.remove(examPaper);
    }

    @Override
    public int getCount() {
        return examPapers == null ? 0 : examPapers.size();
    }

    @Override
    public ExamPaperModel getItem(int position) {
        return examPapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            // Inflated without a parent, so the root's layout attributes in the XML are ignored.
            view = inflater.inflate(R.layout.item_we_set, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ExamPaperModel examPaper = examPapers.get(position);

        holder.tv_set_name.setText(examPaper.getTeacherExamName());
        // The text is the create_time label directly followed by the creation time, formatted by
        // DateUtil.formatRelative with the yyyy/MM/dd HH:mm pattern.
        holder.createtime.setText(String.format("%s%s", context.getString(R.string.create_time), DateUtil.formatRelative(DateUtil.parseDateTime
                (examPaper.getCreateDateTime()), "yyyy/MM/dd HH:mm")));
        // With a question count of 12 this reads as the t_topic_num label followed by 12, with no
        // space between.
        holder.tv_topic_num.setText(String.format(Locale.getDefault(), "%s%d", context.getString(R.string.t_topic_num),
                examPaper.getQuestionCount()));
        holder.tv_layout_num.setText(String.format(Locale.getDefault(), "%s%d", context.getString(R.string.t_layout_num),
                examPaper.getUseCount()));
        //使用次数大于0时隐藏删除图标
        holder.iv_delete_set.setVisibility(examPaper.getUseCount() > 0 ? View.GONE : View.VISIBLE);
        // Sets the check and analyze label wording from mode.
        switch (mode) {
            //作业资料样式
            case 1: {
                holder.tv_check_set.setText(context.getString(R.string.check_workset));
                holder.tv_analyze_set.setText(context.getString(R.string.workset_analyze));
                break;
            }
            //测验样式
            case 2: {
                holder.tv_check_set.setText(context.getString(R.string.check_exampaper));
                holder.tv_analyze_set.setText(context.getString(R.string.exam_analyze));
                break;
            }
        }
        //安排
        holder.ll_arrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still
                // receives the click; with no listener the tap does nothing.
                if (listener != null) {
                    listener.arrange(examPaper.getTeacherExamId(), examPaper.getTeacherExamName());
                }
            }
        });
        //查看
        holder.ll_set_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.todetail(examPaper);
                }
            }
        });
        //分析
        holder.ll_set_analyze.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.analyze(examPaper.getTeacherExamId(), examPaper.getTeacherExamName());
                }
            }
        });
        //未被使用时才可删除
        if (examPaper.getUseCount() == 0) {
            //删除
            holder.iv_delete_set.setOnClickListener(new View.OnClickListener() {
                // Registered only for unused sets. For a used set the icon is GONE, so a listener
                // left over from a recycled row cannot be tapped.
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.delete(examPaper);
                    }
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.ll_arrange)
        LinearLayout ll_arrange;
        @InjectView(R.id.ll_set_check)
        LinearLayout ll_set_check;
        @InjectView(R.id.ll_set_analyze)
        LinearLayout ll_set_analyze;
        @InjectView(R.id.tv_set_name)
        TextView tv_set_name;
        @InjectView(R.id.tv_createtime)
        TextView createtime;
        @InjectView(R.id.tv_topic_num)
        TextView tv_topic_num;
        @InjectView(R.id.tv_layout_num)
        TextView tv_layout_num;
        @InjectView(R.id.iv_delete_set)
        ImageView iv_delete_set;
        @InjectView(R.id.tv_check_set)
        TextView tv_check_set;
        @InjectView(R.id.tv_analyze_set)
        TextView tv_analyze_set;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * delete and todetail receive the whole set, while analyze and arrange receive only its
     * teacher exam id and name.
     */
    public interface OnSetActionListener {
        void delete(ExamPaperModel examPaperModel);

        void todetail(ExamPaperModel examPaperModel);

        void analyze(int examPaperId, String examPaperName);

        void arrange(int examPaperId, String examPaperName);
    }
}
