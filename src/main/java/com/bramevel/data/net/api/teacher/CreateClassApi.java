/*
 * Declares one call that sends a CreateClassModel with a LoadingView and returns a Flowable of
 * CreateClassResultModel.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.domain.beans.jsonreceive.CreateClassResultModel;
import com.bramevel.domain.beans.jsonsend.CreateClassModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface CreateClassApi {
    Flowable<CreateClassResultModel> createClass(LoadingView loadingView, CreateClassModel createClassModel);
}
