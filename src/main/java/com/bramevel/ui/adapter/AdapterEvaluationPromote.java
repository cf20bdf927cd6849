/*
 * Builds a vertical list of knowledge-point rows directly inside a LinearLayout, inflating one row
 * per DiagnosisKnowledgePointModel. setModels swaps in a new list and rebuilds every row. models,
 * holders and the container's children are kept index-aligned, and each row's root view carries
 * its index as an Integer tag. Clicks on a row's promote button or replace action read that tag
 * and report the model and index to the OnPromoteActionListener. replaceItem swaps one row: the
 * old view slides out, then ShowChildListener and ShowChildRunnable place the new view in the same
 * slot and slide it in.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.DiagnosisKnowledgePointModel;
import com.bramevel.ui.view.CustomProgressView;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class AdapterEvaluationPromote {
    /**
     * Holds the caller's list object itself after setModels, so replaceItem's edits are visible to
     * anyone holding that list.
     */
    private List<DiagnosisKnowledgePointModel> models = new ArrayList<>();
    /**
     * One holder per container child, in the same order; resetItem and replaceItem index into it
     * by position.
     */
    private List<ViewHolder> holders = new ArrayList<>();
    /**
     * Package-private so ShowChildListener can swap children in it once the slide-out finishes.
     */
    LinearLayout container;
    private Context context;
    private OnPromoteActionListener listener;
    private String subjectName;

    

    public AdapterEvaluationPromote(Context context, LinearLayout viewGroup, String subjectName) {
        this.context = context;
        this.subjectName = subjectName;
        this.context = context;
        container = viewGroup;
    }
    
    /**
     * Slides toRemoved out to the left over 500 ms. toAdd is not attached here; ShowChildListener
     * inserts it at position when the animation ends.
     */
    private void animateReplace(final View toRemoved, View toAdd, int position) {
        YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideOutLeft);
        composer.duration(500L);
        final ShowChildListener listener = new ShowChildListener(this, position, toAdd);
        composer.withListener(listener);
        composer.playOn(toRemoved);
    }

    private SpannableString createScoreSpan(DiagnosisKnowledgePointModel model) {
        // Example: a raise score of 15 gives beAdded "15", len 2, so the colour span covers
        // characters 10 to 12.
        String beAdded = model.getRaiseScore() + "";
        // the score is highlighted at a fixed offset of 10 in the formatted text
        String text = context.getResources().getString(R.string.get_score, subjectName, model.getRaiseScore());
        SpannableString span = new SpannableString(text);
        int len = beAdded.length();
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#4782f6")), 10, 10 + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private void bindHolder(ViewHolder holder, DiagnosisKnowledgePointModel model) {
        // Null holder or model leaves the row unbound.
        if(holder == null || model == null) return;
        holder.konwledgeContent.setText(model.getKnowledgePointName());
        // When the exam score is 0 the prefix is empty, so the text starts with the separating
        // space.
        String text = model.getExamScore() == 0 ? "" : context.getResources().getString(R.string.at_score, subjectName, model.getExamScore());
        holder.targetContent.setText(text + " " + context.getResources().getString(R.string.learn_and_purpose, model.getLearned(), model.getPurpose()));
        // Diagnosis type 1 hides the score line; every other type shows the coloured raise-score
        // text.
        if (model.getDiagnosisTypeId() != 1) {
            holder.targetScore.setText(createScoreSpan(model));
            holder.targetScore.setVisibility(View.VISIBLE);
        } else {
            holder.targetScore.setVisibility(View.GONE);
        }

        // Purpose and learned are read as percentages, so purpose 80 and learned 60 become widths
        // 0.8 and 0.6.
        holder.progress.setShape1Width(model.getPurpose() * 1.0f / 100);
        holder.progress.setShape2Width(model.getLearned() * 1.0f / 100);
        holder.progress.setShapeWithScore(model.getPurpose() * 1.0f / 100, model.getLearned() * 1.0f / 100);
        // Once learned reaches purpose, e.g. 80 >= 80, the stub is inflated to show the replace
        // action. bindHolder is only called on freshly created holders, so each stub is inflated
        // at most once.
        if (model.getLearned() >= model.getPurpose()) {

            View replace = holder.vsReplace.inflate();
            holder.replaceContent = (TextView) replace.findViewById(R.id.replace_content);
            holder.replaceAction = (TextView) replace.findViewById(R.id.replace_action);
            holder.refreshProgress = (ProgressBar) replace.findViewById(R.id.refresh);
            holder.replaceAction.setText(R.string.replace_konwledge);
            // The promote button is wired for every row, while the replace action exists only on
            // rows with an inflated stub.
            holder.replaceAction.setOnClickListener(createChangeListener(holder));
        }
        holder.promote.setOnClickListener(createImportListener(holder));
    }

    private View.OnClickListener createChangeListener(final ViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.replaceAction.setText(R.string.replace_now);
                holder.refreshProgress.setVisibility(View.VISIBLE);
                Object tag = holder.rootView.getTag();
                if(listener != null && tag instanceof Integer) {
                    holder.promote.setEnabled(false);
                    holder.rootView.setTag(null);
                    listener.changePos(models.get((Integer) tag), (Integer) tag);
                }
            }
        };
    }

    private View.OnClickListener createImportListener(final ViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is null while a change request is pending, so importing is ignored
                // during that time.
                Object tag = holder.rootView.getTag();
                if(listener != null && tag instanceof Integer) {
                    listener.importPractice(models.get(((Integer) tag)), (Integer) tag);
                }
            }
        };
    }

    private ViewHolder createHolder(int pos) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_promote_view, null);
        ViewHolder holder = new ViewHolder(root);
        // The index tag is what both click listeners use to find the row's model.
        root.setTag(pos);
        return holder;
    }



    private void refreshList() {
        // Views and holders are cleared first, so an empty list, or one rejected by
        // VipNotifier.isListNotEmpty, leaves an empty container.
        container.removeAllViews();
        holders.clear();
        if(!VipNotifier.isListNotEmpty(models)) return;
        for(int i = 0; i < models.size(); i++) {
            DiagnosisKnowledgePointModel model = models.get(i);
            ViewHolder holder = createHolder(i);
            // The view is attached before bindHolder runs, so children, holders and models keep
            // the same index.
            container.addView(holder.rootView);
            holders.add(holder);
            bindHolder(holder, model);
        }
    }

    /**
     * Slides the child at position in from the left over 500 ms. It is made visible at the
     * animation start because replaceItem created it INVISIBLE.
     */
    final void showChildWithAnimation(final int position) {
        YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideInLeft);
        composer.duration(500L);
        composer.withListener(new Animator.AnimatorListener(){

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {
                container.getChildAt(position).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }
        });

        composer.playOn(container.getChildAt(position));
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DiagnosisKnowledgePointModel> getModels() {
        return models;
    }
    
    /**
     * Undoes the pending state set by the change click: re-enables promote, restores the label,
     * restores the index tag and hides the spinner. replaceAction and refreshProgress stay null
     * when the stub was never inflated, hence the checks.
     */
    public void resetItem(int pos) {
        ViewHolder holder = holders.get(pos);
        holder.promote.setEnabled(true);
        if(holder.replaceAction != null) {
            holder.replaceAction.setText(R.string.replace_konwledge);
        }
        holder.rootView.setTag(pos);
        if(holder.refreshProgress != null) holder.refreshProgress.setVisibility(View.GONE);
    }

    public void replaceItem(DiagnosisKnowledgePointModel model, int pos) {
        // An index rejected by VipNotifier.isIndexValid is ignored. A null model means no
        // replacement is available, so the row is only restored.
        if(!VipNotifier.isIndexValid(models, pos)) return;
        if(model == null) {
            resetItem(pos);
            return;
        }
        // models and holders are updated at pos at once, but the container child changes only when
        // the slide-out ends in ShowChildListener.
        models.remove(pos);
        holders.remove(pos);
        models.add(pos, model);
        View child = container.getChildAt(pos);
        ViewHolder holder = createHolder(pos);
        // Kept invisible so the new row does not show before its slide-in starts.
        holder.rootView.setVisibility(View.INVISIBLE);
        bindHolder(holder, model);
        animateReplace(child, holder.rootView, pos);
        holders.add(pos, holder);
    }

    public void setListener(OnPromoteActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds every row from the given list, which the adapter then keeps and edits.
     */
    public void setModels(List<DiagnosisKnowledgePointModel> models) {
        this.models = models;
        refreshList();
    }

    /**
     * The injected fields are set by ButterKnife in the constructor. replaceContent, replaceAction
     * and refreshProgress stay null until bindHolder inflates vsReplace.
     */
    class ViewHolder {

        @InjectView(R.id.konwledge_content)
        TextView konwledgeContent;
        @InjectView(R.id.promote)
        Button promote;
        @InjectView(R.id.progress)
        CustomProgressView progress;
        @InjectView(R.id.target_content)
        TextView targetContent;
        @InjectView(R.id.target_score)
        TextView targetScore;
        @InjectView(R.id.vs_replace)
        ViewStub vsReplace;

        View rootView;
        TextView replaceContent;
        TextView replaceAction;
        ProgressBar refreshProgress;

        ViewHolder(View root) {
            rootView = root;
            ButterKnife.inject(this, root);
        }
    }

    /**
     * Receives the model and index of a clicked row: importPractice from the promote button,
     * changePos from the replace action.
     */
    public interface OnPromoteActionListener{
        void importPractice(DiagnosisKnowledgePointModel model, int pos);
        void changePos(DiagnosisKnowledgePointModel model, int pos);
    }
}
