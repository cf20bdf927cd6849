/*
 * Fragment base that posts dialog messages on EventBus for the top activity. It reports itself
 * visible only when it is added, hinted visible, and hosted by the top ActivityStack activity.
 */
package com.bramevel.ui.base;

import com.bramevel.common.event.MsgShow;
import com.trello.rxlifecycle2.components.support.RxFragment;

import de.greenrobot.event.EventBus;

public class BaseSimpleFragment extends RxFragment {

    public void showDialogMsg(String msg,int resId) {
        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, msg, resId));
    }

    @Override
    public boolean getUserVisibleHint() {
        // isAdded is checked before getActivity, so equals never runs on a null host.
        return super.getUserVisibleHint() && isAdded()
                && getActivity().equals(ActivityStack.getInstance().getTopActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing the fragment updates its visible hint to match.
        setUserVisibleHint(!hidden);
    }
}
