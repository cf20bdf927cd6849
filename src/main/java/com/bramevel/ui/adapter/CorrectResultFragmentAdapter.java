/*
 * Flattens filtered student results into pages, one for each pair of student and option group, and
 * builds a correction fragment for each. setData supplies the result model and the group index and
 * must come before getCount or getItem, which read result directly. The position numbers handed to
 * each fragment are 1-based: the student's place in the unfiltered list, the group index and the
 * option group index.
 */
package com.bramevel.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bramevel.common.beans.ResultModel;
import com.bramevel.common.beans.StudentCorrectResultModel;
import com.bramevel.ui.fragment.teacher.FragmentCorrectAction;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class CorrectResultFragmentAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    ResultModel result;
    private int groupIndex;

    public CorrectResultFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 某个学生在答题表格中的位置
     */
    private int findStudentPosition(int studentId) {
        // Searches the unfiltered list, so a student keeps the same number when filtering hides
        // others; returns 0 if the id is absent.
        List<StudentCorrectResultModel> resultModel = result.resultModel;
        if (VipNotifier.isListNotEmpty(resultModel)) {
            for (int i = 0; i < resultModel.size(); i++) {
                if (resultModel.get(i).getStudentId() == studentId) {
                    return i+1;
                }
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        List<StudentCorrectResultModel> groups = result.filterResultModel;
        if (VipNotifier.isListNotEmpty(groups)) {
            // Assumes every student has as many option groups as the first. Example: 4 students
            // with 3 groups each give 12 pages.
            return groups.size()    //多少学生
                    * groups.get(0).getQuestionOptionGroupCorrectResults().size();  //每学生几大选
        }
        return 0;
    }

    public void setData(ResultModel result, int groupIndex) {
        this.result = result;
        this.groupIndex = groupIndex;
    }

    @Override
    public Fragment getItem(int position) {
        List<StudentCorrectResultModel> filterResult = result.filterResultModel;
        // Pages run student by student: with 3 groups per student, position 7 gives student 7 / 3
        // = 2 and group 7 % 3 = 1.
        int studentIndex = position / filterResult.get(0).getQuestionOptionGroupCorrectResults().size(); //第几个学生
        int optionGroupIndex = position % filterResult.get(0).getQuestionOptionGroupCorrectResults().size(); //当前学生的第几大题
        if (VipNotifier.isIndexValid(filterResult, studentIndex)) {
            StudentCorrectResultModel studentResult = filterResult.get(studentIndex);
            // The last argument tells the fragment whether there is more than one option group;
            // the two 1-based indexes come from groupIndex and optionGroupIndex.
            return FragmentCorrectAction.newInstance(
                    studentResult.getQuestionOptionGroupCorrectResults().get(optionGroupIndex),
                    studentResult.getInteractionConversationId(),
                    studentResult.getPersonInfo(),
                    studentResult.getQuestionId(),
                    studentResult.getStudentExamId(),
                    studentResult.getExamVirtualSetId(),
                    studentResult.getStudentId(),
                    findStudentPosition(studentResult.getStudentId()),
                    result.resultModel.size(),
                    groupIndex+1,
                    optionGroupIndex+1,
                    filterResult.get(0).getQuestionOptionGroupCorrectResults().size() > 1);
        }
        // Reached only when studentIndex falls outside the filtered list.
        return null;
    }

    public List<StudentCorrectResultModel> getFilteredResults() {
        return result.filterResultModel;
    }
}
