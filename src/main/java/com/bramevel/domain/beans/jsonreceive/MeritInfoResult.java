/*
 * Wraps a list of MeritInfoModel objects, a type from the jsonsend package, so the same model
 * serves both sending and receiving.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.domain.beans.jsonsend.MeritInfoModel;

import java.util.List;

public class MeritInfoResult {

    private List<MeritInfoModel> MeritInfos;

    public List<MeritInfoModel> getMeritInfos() {
        return MeritInfos;
    }

    public void setMeritInfos(List<MeritInfoModel> MeritInfos) {
        this.MeritInfos = MeritInfos;
    }
}
