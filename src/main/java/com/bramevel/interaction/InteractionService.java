/*
 * Builds RxJava pipelines for exam-interaction messaging: an audio file is uploaded, the returned
 * file id is written into an add-message request, and the saved conversation id is then stored in
 * the local question review table. Upload and JSON parsing run on the io scheduler, while
 * sendAudioMessage and addInteractionMessage deliver their results on the Android main thread.
 * getInteractionConversation hands back the API's conversation data unchanged, and uploadPicture
 * passes image files to a PictureUploadCache. In sendAudioMessage the add-message call can only
 * start after the upload emits, because the request content comes from the upload result.
 */
package com.bramevel.interaction;

import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.jsonreceive.UploadFileBase;
import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.api.examinteraction.ExamInterActionApi;
import com.bramevel.db.QuestionReviewDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ExamInteractionModel;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.domain.beans.jsonreceive.SaveInteractionMessageResultModel;
import com.bramevel.domain.beans.jsonsend.AddInteractionMessageRequest;
import com.bramevel.domain.beans.jsonsend.GetInteractionConversationRequest;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.host.LoadingView;
import com.bramevel.session.UserSession;
import com.bramevel.presenter.upload.PictureUploadCache;
import com.bramevel.presenter.upload.UploadCallback;
import com.bramevel.ui.base.BaseFragmentActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Response;

public class InteractionService {
    /**
     * Uploads the file whose path is held in the model's message content, with form params for the
     * audio length, an .mp3 type, file kind 5 and an encrypted Authorization value, then parses
     * the reply body as a ResultWithValue and returns its value.
     */
    public static Flowable<UploadFileBase> uploadAudioMessage(final LoadingView loadingView, final InteractionMessageModel model) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("RelationInfo", model.getAudioLength() + "");
        params.put("FileType", ".mp3");
        params.put("FileKind", String.valueOf(5));
        BaseUser user = UserSession.getInstance().getBaseUser(MotkApplication.getInstance());
        // The user id itself becomes the parameter name, with its TripleDesCipher-encrypted form
        // as the value; for a stored id "42" the pair is 42 mapped to the encrypted "42".
        params.put(user.getUserID(), user.getUserIDENT());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The plaintext is the user id, a comma, then the local time to the second, so the
        // encrypted value differs on each call.
        params.put("Authorization", TripleDesCipher.encryptDefault(user.getUserID() + "," + format.format(new Date())));
        // Params and the timestamp are fixed when this method is called, but the HTTP upload only
        // runs once the Flowable is subscribed.
        return Flowable.create(new FlowableOnSubscribe<Response>(){
            @Override
            public void subscribe(final FlowableEmitter<Response> emitter){
                try{
                    // Any exception from opening the file or from the HTTP call is routed to
                    // onError instead of escaping subscribe.
                    emitter.onNext(HttpClientRetro.getHttpClient(MotkApplication.getInstance()).uploadFile(API.getUploadFile(), params,
                            new FileInputStream(new File(model.getMessageContent())), model.getMessageContent()));
                }catch(Exception e){
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Response, UploadFileBase>(){
                    @Override
                    public UploadFileBase apply(Response response) throws Exception {
                        // The response body string can be read only once, so it is consumed here
                        // and the generic value is cast to UploadFileBase.
                        return (UploadFileBase) ResultWithValue.fromJson(response.body().string(), UploadFileBase.class).getValue();
                    }
                });
    }

    /**
     * Chains the upload and the message save so subscribers receive the save result on the main
     * thread.
     */
    public static Flowable<SaveInteractionMessageResultModel> sendAudioMessage(final LoadingView loadingView, final InteractionMessageModel model, final AddInteractionMessageRequest request){
        return uploadAudioMessage(loadingView, model)
                .flatMap(new Function<UploadFileBase, Flowable<SaveInteractionMessageResultModel>>(){
                    @Override
                    public Flowable<SaveInteractionMessageResultModel> apply(UploadFileBase uploadFileBase) {
                        // The server's file id is written as a decimal string into the caller's
                        // request object, replacing any content it held.
                        request.setContent("" + uploadFileBase.getFileId());
                        return addInteractionMessage(loadingView, request);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the request with the current time in milliseconds as a string argument, then records
     * the returned conversation id against the other party, exam virtual set and question in the
     * local review table.
     */
    public static Flowable<SaveInteractionMessageResultModel> addInteractionMessage(final LoadingView loadingView, final AddInteractionMessageRequest request) {
        return ApiClient.createApi(ExamInterActionApi.class).addInteractionConversation(loadingView, System.currentTimeMillis() + "", request)
                .observeOn(Schedulers.io())
                .map(new Function<SaveInteractionMessageResultModel, SaveInteractionMessageResultModel>() {
                    @Override
                    public SaveInteractionMessageResultModel apply(SaveInteractionMessageResultModel model) {
                        // The DAO work runs on an io thread because observeOn(Schedulers.io())
                        // comes before this map, keeping database access off the main thread.
                        QuestionReviewDao dao = new QuestionReviewDao(MotkApplication.getInstance());
                        QuestionReviewRes review = dao.getQuestionReview(request.getTheOtherId(),
                                request.getExamVirtualSetId(), request.getQuestionId());
                        // With no stored review for this user, exam and question, a new row is
                        // inserted; otherwise only the update time and conversation id change on
                        // the existing row.
                        if (review == null) {
                            review = new QuestionReviewRes();
                            review.setExamID(request.getExamVirtualSetId());
                            review.setQuestionID(request.getQuestionId());
                            review.setUserID(request.getTheOtherId());
                            review.setUpdateTime(System.currentTimeMillis());
                            review.setInteractionConversationId(model.getInteractionConversationId());
                            dao.add(review);
                        } else {
                            review.setUpdateTime(System.currentTimeMillis());
                            review.setInteractionConversationId(model.getInteractionConversationId());
                            dao.update(review);
                        }
                        // The server result passes through unchanged; the map exists only for its
                        // database side effect.
                        return model;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The identity map leaves the API's Flowable unchanged, and no schedulers are set here, so
     * threading is whatever the API call provides.
     */
    public static Flowable<ExamInteractionModel> getInteractionConversation(final LoadingView loadingView, final GetInteractionConversationRequest request) {
        return ApiClient.createApi(ExamInterActionApi.class).getCommentList(loadingView, request)
                .map(new Function<ExamInteractionModel, ExamInteractionModel>() {
                    @Override
                    public ExamInteractionModel apply(ExamInteractionModel model) {
                        return model;
                    }
                });
    }

    /**
     * The remote name is the add-conversation URL plus the file name, and the extension is taken
     * from the last dot on, so "a/b.jpg" gives ".jpg"; a name without a dot makes lastIndexOf
     * return -1 and substring throw.
     */
    public static void uploadPicture(BaseFragmentActivity fragment, String fileName, UploadCallback<UploadPictureModel> callback) {
        PictureUploadCache cache = new PictureUploadCache(callback, fragment, 5);
        String category = API.getAddInteractionConversation();
        cache.upload(fileName, category + fileName, fileName.substring(fileName.lastIndexOf('.')));
    }
}
