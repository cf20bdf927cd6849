/*
 * Lets the user pick up to eight hobbies and sends them to the server when leaving. initView seeds
 * selectedHobbies from the cached user info in SpUtil and shows them in labelSelected. loadHobbies
 * then fetches the full list, flags entries whose id matches a selected one and fills labelList
 * with one label per hobby, indexed by position. Tapping a label in labelList adds it to the
 * selection, removing one from labelSelected drops it, and tvNum shows the count. The rl_left view
 * and the back key both send the selected ids, and onBackPressed runs only when that request
 * succeeds.
 */
package com.bramevel.ui.activity.studentcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.HobbyModel;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.personalcenter.UserInfoApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.HobbyListModel;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.HobbyIdListModel;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.autolable.AutoLabelUI;
import com.bramevel.ui.view.autolable.Label;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityHobby extends BaseActivity implements AutoLabelUI.OnRemoveLabelListener, AutoLabelUI.OnLabelClickListener {

    @InjectView(R.id.label_selected)
    AutoLabelUI labelSelected;

    @InjectView(R.id.label_view)
    AutoLabelUI labelList;

    @InjectView(R.id.tv_num)
    TextView tvNum;

    /**
     * Current selection, capped at eight by onClickLabel; after loadHobbies these entries are the
     * same objects as those in allHobbies, so selection flags are shared.
     */
    private List<HobbyModel> selectedHobbies = new ArrayList<>();
    /**
     * Index i here must match label index i in labelList, because onClickLabel and onRemoveLabel
     * map label positions back through this list.
     */
    private List<HobbyModel> allHobbies = new ArrayList<>();

    @Override
    protected String getActionTitle() {
        return getString(R.string.hobby);
    }

    @OnClick(R.id.rl_left)
    void back() {
        // Only saves; leaving happens in the success callback of saveHobbies.
        saveSelectedHobbies();
    }

    private void saveHobbies(List<Integer> listSelectedModels) {

        HobbyIdListModel model = new HobbyIdListModel();
        // Integer.parseInt throws NumberFormatException if UserId is not a decimal integer.
        model.setUserId(Integer.parseInt(UserId));
        model.setIds(listSelectedModels);
        ApiClient.createApi(UserInfoApi.class).updateHobbies(this, model)
                .subscribe(new ApiSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        // The screen closes only after the server accepts the update; a failed
                        // request leaves it open.
                        onBackPressed();

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSelectedHobbies();
        }
        return false;
    }

    private void saveSelectedHobbies() {
        // Only ids are sent, in selection order.
        List<Integer> listSelectedModels = new ArrayList<>();
        for (HobbyModel model : selectedHobbies) {
            listSelectedModels.add(model.getId());
        }

        saveHobbies(listSelectedModels);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hobby);
        onStatusChanged(DisplayUtil.dpToPx(50f, getResources()));
        setTitle(R.string.hobby);
        // Must run before initView, which writes to tvNum and labelSelected.
        ButterKnife.inject(this);
        initView();
        loadHobbies();
    }

    private void loadHobbies() {
        BaseSend baseSend = new BaseSend();
        baseSend.setUserId(Integer.parseInt(UserId));
        ApiClient.createApi(UserInfoApi.class).getHobbies(this, baseSend)
                .subscribe(new ApiSubscriber<HobbyListModel>() {
                    @Override
                    protected void onSuccess(HobbyListModel result) {
                        // Replaces the list seeded by initView with the server's list, so the
                        // seeded objects are no longer in allHobbies.
                        allHobbies = result.getValue();
                        // The first pass swaps each selected entry for the server object with the
                        // same id and flags it, so later flag changes made through allHobbies also
                        // show in selectedHobbies.
                        for (int i = 0; i < selectedHobbies.size(); i++) {
                            for (HobbyModel model : allHobbies) {
                                if (selectedHobbies.get(i).getId() == model.getId()) {
                                    model.setSelected(true);
                                    selectedHobbies.set(i, model);
                                }
                            }

                        }

                        // The second pass flags matches again and adds each label with its list
                        // index; for example, server entries A(1), B(2), C(3) with id 2 selected
                        // put B's label at index 1 in the selected state.
                        for (int i = 0; i < allHobbies.size(); i++) {
                            HobbyModel model = allHobbies.get(i);
                            for (int j = 0; j < selectedHobbies.size(); j++) {
                                if (selectedHobbies.get(j).getId() == model.getId()) {
                                    model.setSelected(true);
                                }
                            }

                            labelList.addSelectableLabel(model.getName(), i, model.isSelected(), true);
                        }
                    }
                });
    }

    @Override
    public void onClickLabel(Label label, int positon) {

        // With eight hobbies already chosen, further taps are ignored; eight is the same limit
        // shown as "/8" in the counter.
        if ((selectedHobbies != null) && (selectedHobbies.size() >= 8)) {
            return;
        }

        HobbyModel model = allHobbies.get(positon);
        // A hobby that is already selected is skipped, so its label is not added to labelSelected
        // a second time.
        if (model.isSelected()) {
            return;
        }
        labelSelected.addLabel(model.getName());
        selectedHobbies.add(model);
        allHobbies.get(positon).setSelected(true);
        labelList.getLabel(positon).setLabelIsSelected(true);
        tvNum.setText(getCounterText());

    }

    private String getCounterText() {
        // Builds the prompt string followed by the count and "/8）"; for example, three selected
        // gives the prompt followed by "3/8）".
        StringBuilder bet = new StringBuilder();
        bet.append(getString(R.string.select_hobby_prompt));
        bet.append(selectedHobbies.size());
        bet.append("/8）");
        return bet.toString();
    }

    private void initView() {
        int num = 0;
        UserInfoModel model = SpUtil.getUserInfo(this);
        // Hobbies saved in the cached user profile; null means none, which leaves num at 0 and
        // nothing is seeded.
        List<IdNameModel> selectedList = model.getHobbies();
        if (selectedList == null) {
            num = 0;
        } else {

            num = model.getHobbies().size();
        }
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                HobbyModel hobbyModel = new HobbyModel();
                hobbyModel.setName(selectedList.get(i).getName());
                hobbyModel.setId(selectedList.get(i).getId());
                hobbyModel.setSelected(i < num);

                if (i < num) {
                    selectedHobbies.add(hobbyModel);
                    tvNum.setText(getCounterText());
                    // Seeded labels use their list index i, matching their position in
                    // selectedHobbies.
                    labelSelected.addIndexedLabel(hobbyModel.getName(), i);

                }
                allHobbies.add(hobbyModel);

            }
        }
        // Listeners are attached after the seeded labels have been added.
        labelSelected.setOnRemoveLabelListener(this);
        labelList.setOnLabelClickListener(this);

    }

    @Override
    public void onRemoveLabel(Label label, int position) {
        if (selectedHobbies == null) {
            return;
        }

        HobbyModel selectedModel = null;
        // Matching is by label text against hobby name, not by id, and the first hobby with an
        // equal name is the one removed.
        for (HobbyModel model : selectedHobbies) {
            if (label.getText().equals(model.getName())) {
                selectedModel = model;

                break;
            }
        }

        if (selectedModel == null) {
            return;
        }
        selectedModel.setSelected(false);

        selectedHobbies.remove(selectedModel);

        // Finds the first hobby in allHobbies with the same name, clears its flag and unmarks its
        // label, so that label can be tapped again.
        for (int i = 0; i < allHobbies.size(); i++) {
            HobbyModel model = allHobbies.get(i);
            if (model.getName().equals(selectedModel.getName())) {
                model.setSelected(false);
                // The null check skips the label update when labelList has no label at index i.
                if (labelList.getLabel(i) != null) {
                    labelList.getLabel(i).setLabelIsSelected(false);
                }
                allHobbies.get(i).setSelected(false);

                break;
            }
        }

        tvNum.setText(getCounterText());
    }
}
