/*
 * Abstract fragment that shows a user's newest question-book items in a pull-to-refresh list, ten
 * at a time. tryLoad asks the server for the full id list of either the wrong-question book
 * (bookType 1) or another book. handleLatestModel keeps those ids in questionIds, and loadPage
 * cuts them into pages of ten. Each page is resolved on an executor thread from local DAOs first;
 * items with no local copy are fetched in one batch request, and items whose needUpdate is true
 * are refreshed one by one. Results reach the UI only through handler, which receives message 13
 * to add the page to the adapter and then a completion code that updates refresh and load-more
 * state.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.QuestionMsg;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonreceive.SubjectiveAnswer;
import com.bramevel.common.event.ListPosEvent;
import com.bramevel.common.event.LoadMoreEvent;
import com.bramevel.common.event.LoadQuestionsEvent;
import com.bramevel.common.event.NewestEvent;
import com.bramevel.common.event.QuestionCollectEvent;
import com.bramevel.common.event.QuestionEditNoteEvent;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.questionbooks.QuestionBooksApi;
import com.bramevel.data.net.api.wrongquestionchain.CollectQuesApi;
import com.bramevel.data.net.api.wrongquestionchain.WrongQuestionChainApi;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.db.OptionDoDao;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.SubQuestionDao;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.LatestQuestionsModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionDetailListModel;
import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdList;
import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdListForWrongQues;
import com.bramevel.domain.beans.jsonreceive.QuestionNoteAndCollectionStatusResultModel;
import com.bramevel.domain.beans.jsonsend.FilterLatestBookQuestionsModel;
import com.bramevel.domain.beans.jsonsend.FilterWrongBookQuestion;
import com.bramevel.domain.beans.jsonsend.GetQuestionDetailListRequestModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionNoteModel;
import com.bramevel.domain.beans.jsonsend.LatestBookQuestionsRequest;
import com.bramevel.domain.beans.jsonsend.LatestWrongListSend;
import com.bramevel.domain.beans.jsonsend.QuestionCollectModel;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.practsolonline.ActivityCollectQuestionDetail;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.ui.activity.practsolonline.ActivityWrongQuestionDetail;
import com.bramevel.ui.adapter.FallsAdapter;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.exam.QuestionDetailConverter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NewestBaseQuestionList extends BaseFragment implements FallsAdapter.OnQuestionActionListener {
	/**
	 * Selects the list: 1 reads the wrong-question book and opens ActivityWrongQuestionDetail,
	 * other values read the latest-book list and open ActivityCollectQuestionDetail, and 3 also
	 * makes uncollecting ask for confirmation. Also sent to the server as the book type and the
	 * answer source.
	 */
	protected int bookType = 0;
	/**
	 * Number of the next page to load; loadPage increments it before details arrive, so the
	 * page-offset math in the callbacks uses pageIndex - 1.
	 */
	protected int pageIndex = 0;
	protected FallsAdapter adapter;
	protected Handler handler;
	@InjectView(R.id.zlv_newest_questions)
	PtrListView zlvNewestQuestions;
	/**
	 * Every id returned by the last list request, in server order; pages are slices of ten from
	 * it, and the whole list is handed to the detail screen.
	 */
	protected ArrayList<QuestionIdSectionIdList> questionIds = new ArrayList<QuestionIdSectionIdList>();
	protected MotkApplication app;
	protected String userId;
	protected String userIdent;
	/**
	 * Page size sent in list requests that always ask for page index 0; it grows to the server's
	 * total so one request returns all ids, for example 130 when the total is 130.
	 */
	protected int pageSize = 100;
	protected int courseMappingId;
	/**
	 * Total count reported by the last list response, forwarded to the detail screen.
	 */
	private int queryTotalCount;
	private String belong = "";

	private QuestionDetalDao questionDao;
	private SubQuestionDao subQuestionDao;
	private OptionDoDao optionDao;
	protected int courseId;
	private NotePicInfoDao notePicDao;
	private FilterWrongBookQuestion filter;
	/**
	 * Adapter count at the last completion message; the difference from the new count decides
	 * whether load-more stays enabled.
	 */
	private int loadedCount = 0;

	/**
	 * Handles a list response: clears the old ids, announces a positive new-question count through
	 * NewestEvent, then either re-requests with a larger page or stores the ids and loads page 0.
	 * Example: pageSize 100 and total 130 set pageSize to 130 and call tryLoad again; the second
	 * response, whose total 130 is not above 130, takes the else branch. Nothing happens when
	 * getQuestions is null.
	 */
	private void handleLatestModel(LatestQuestionsModel model) {
		if (model.getQuestions() != null) {
			if (questionIds != null) {
				questionIds.clear();
			}
			if (model.getNewQuestionCount() > 0) {
				EventBus.getDefault().post(
						new NewestEvent(model.getNewQuestionCount()));
			}
			queryTotalCount = model.getQueryTotalCount();
			if (queryTotalCount > pageSize) {
				pageSize = queryTotalCount;
				tryLoad();
			} else {
				for (int i = 0; i < model.getQuestions().size(); i++) { // 所有id保存
																		// 分页加载
					QuestionIdSectionIdList ids = new QuestionIdSectionIdList();
					ids.setQuestionId(model.getQuestions().get(i)
							.getQuestionId());
					ids.setQuestionInBookTime(model.getQuestions().get(i)
							.getEntryDateTime());
					ids.setOffline(model.getQuestions().get(i).getIsOffline());
					ids.setQuestionTypeId(model.getQuestions().get(i)
							.getQuestionTypeId());
					questionIds.add(ids);
				}
				if (VipNotifier.isListNotEmpty(questionIds)) {
					// Only reached for a non-empty list, so subclasses are told true here; an
					// empty list reaches onHasItems(false) through message 9 from loadPage.
					onHasItems(questionIds.size() > 0);
				}
				loadPage(0);
			}
		}
	}

	/**
	 * Writes one non-type-1 question and its children to the local database: the subjective answer
	 * is flattened into a content string with its attachments stored, knowledge names are joined
	 * into one string, then the detail, its note pictures, each sub-question and each
	 * sub-question's pictures and options are added.
	 */
	private void saveDetail(QuestionDetail detail) {
		SubjectiveAnswer subjectiveAnswer = detail.getSubjectiveAnswer();
		if (subjectiveAnswer != null) {
			detail.setSubjectiveAnswerContent(subjectiveAnswer.getAnswer());

			List<PictureInfo> attachments = subjectiveAnswer.getAttachments();
			if (attachments != null && attachments.size() > 0) {
				notePicDao.add(attachments);
			}
		}

		List<String> knowledges = detail.getKnowledges();
		if (knowledges != null && !knowledges.isEmpty()) {
			detail.setKnowledgesString(StringUtils.join(knowledges));
		}

		questionDao.add(detail, true);
		if (VipNotifier.isListNotEmpty(detail.getNotePicInfosList()))
			notePicDao.add(detail.getNotePicInfosList());
		List<SubQuestion> questionGroup = detail.getQuestionGroup();
		if (questionGroup != null && questionGroup.size() > 0) {
			SubQuestion subQuestion = null;
			for (int i = 0; i < questionGroup.size(); i++) {
				subQuestion = questionGroup.get(i);
				// Each child gets a reference to its parent set right before it is added:
				// sub-questions to the detail, options to their sub-question.
				subQuestion.setOptionDetail(detail);
				subQuestionDao.add(subQuestion);
				if (subQuestion.getPictures() != null
						&& subQuestion.getPictures().size() > 0) {
					notePicDao.add(subQuestion.getPictures());
				}
				List<QuestionOptionDo> questionOptionGroups = subQuestion
						.getQuestionOptionGroups();
				if (questionOptionGroups != null
						&& questionOptionGroups.size() > 0) {
					QuestionOptionDo qod = null;
					for (int j = 0; j < questionOptionGroups.size(); j++) {
						qod = questionOptionGroups.get(j);
						qod.setQuestionOptionGroups(subQuestion);
						optionDao.add(qod);
					}
				}
			}
		}
	}

	/**
	 * Re-requests one item's detail and saves the answer; it is used for type-1 items whose cached
	 * copy needs an update, and the refreshed copy is stored, not put into the current page or the
	 * adapter.
	 */
	private void fetchDetail(final QuestionIdSectionIdList idItem,
			final QuestionDetail detail) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(userId, userIdent);
		GetQuestionDetailListRequestModel requestModel = new GetQuestionDetailListRequestModel();
		requestModel.setUserId(Integer.parseInt(userId));
		requestModel.setBookTypeEnum(bookType);
		// For wrong-question ids, the item's course mapping id overwrites the field, which
		// toDetail later sends to the detail screen.
		if (idItem instanceof QuestionIdSectionIdListForWrongQues) {
			courseMappingId = ((QuestionIdSectionIdListForWrongQues) idItem)
					.getCourseMappingId();
		}
		requestModel.addQuestionDetail(idItem.getQuestionId(), 0,
				idItem.getReferenceId(), idItem.getQuestionTypeId());
		ApiClient.createApi(WrongQuestionChainApi.class)
				.getQuestionDetailList((LoadingView)getActivity(), requestModel)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(new ApiSubscriber<QuestionDetailListModel>() {

					@Override
					protected void onSuccess(QuestionDetailListModel data) {
						List<QuestionDetail> questionDetailList = data
								.getQuestionDetailList();
						QuestionDetail questionDetail;
						if (VipNotifier.isListNotEmpty(questionDetailList)) {
							// Only the first returned detail is used; it takes entry time and
							// offline state from the id record before being saved.
							questionDetail = questionDetailList.get(0);
							questionDetail.setEntryDateTime(idItem
									.getQuestionInBookTime());
							questionDetail.setOffline(idItem.isOffline());
							if (questionDetail.getQuestionTypeId() == 1) {
								QuestionDetailConverter.saveQuestionDetail(
										questionDetail, getActivity());
							} else {
								saveDetail(questionDetail);
							}
						}
					}

				});

	}

	/**
	 * Fetches, in one request, every page item that had no local copy and fills them into the page
	 * array. Each outcome posts message 13 with the page and then a completion code, so the
	 * adapter is filled before load-more state is computed. Returns without posting anything if
	 * the fragment is detached.
	 */
	private void fetchDetails(final ArrayList<QuestionIdSectionIdList> ids,
			final QuestionDetail[] questionDetails, final int loadType) {
		if (!isAdded()) {
			return;
		}
		GetQuestionDetailListRequestModel requestModel = new GetQuestionDetailListRequestModel();
		requestModel.setUserId(Integer.parseInt(userId));
		requestModel.setBookTypeEnum(bookType);
		// ids holds only the missing items, in page order, so the k-th response item belongs to
		// the k-th null slot.
		for (QuestionIdSectionIdList item : ids) {
			if (item instanceof QuestionIdSectionIdListForWrongQues) {
				courseMappingId = ((QuestionIdSectionIdListForWrongQues) item)
						.getCourseMappingId();
			}
			requestModel.addQuestionDetail(item.getQuestionId(), 0,
					item.getReferenceId(), item.getQuestionTypeId());
		}

		ApiClient.createApi(WrongQuestionChainApi.class)
				.getQuestionDetailList((LoadingView)getActivity(), requestModel)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(new ApiSubscriber<QuestionDetailListModel>() {

					@Override
					protected void onSuccess(QuestionDetailListModel data) {
						List<QuestionDetail> questionDetailList = data
								.getQuestionDetailList();
						if (questionDetailList != null
								&& questionDetailList.size() > 0) {
							int k = 0;
							// Walks the page slots and fills each null one with the next returned
							// detail. Example: slots [A, null, B, null] and a response [C, D] give
							// [A, C, B, D], with C stamped from ids.get(0) and D from ids.get(1).
							// Slots stay null if the response is shorter.
							for (int j = 0, length = questionDetails.length; j < length; j++) {
								if (questionDetails[j] == null
										&& questionDetailList.size() > k) {
									questionDetails[j] = questionDetailList
											.get(k);

									if (questionDetails[j].getQuestionTypeId() == 1) {
										QuestionDetailConverter
												.saveQuestionDetail(
														questionDetails[j],
														getActivity());
									} else {
										saveDetail(questionDetails[j]);
									}
									questionDetails[j]
											.setEntryDateTime(ids.get(k)
													.getQuestionInBookTime());
									questionDetails[j].setOffline(ids.get(k)
											.isOffline());

									// pageIndex was already advanced by loadPage, so (pageIndex -
									// 1) * 10 + j is this slot's position in questionIds; on the
									// third page, slot 4 maps to index 24. Failures here are only
									// logged.
									try {
										questionIds
												.get((pageIndex - 1) * 10 + j)
												.setQuestionCategoryName(
														questionDetails[j]
																.getQuestionCategoryName());
									} catch (Exception e) {
										Log.e("NewestBaseQuestionList",
												e.toString());
									}
									k++;
								}
							}
						}
						// Message 13 is queued before the completion code, and the main-thread
						// handler processes them in that order.
						sendLoadMessage(questionDetails, loadType);

						// 1 ends a first load, 4 ends a load-more.
						handler.sendEmptyMessage(loadType == 0 ? 1 : 4);
					}

					@Override
					protected void onFailure(Throwable e) {
						sendLoadMessage(questionDetails, loadType);
						handler.sendEmptyMessage(loadType == 0 ? 2 : 3);
					}
				});
	}

	/**
	 * Sends the collect flag for one question, tagged ADDFAV plus its id, and on success writes
	 * savedItem back to the local database, so the local row keeps the state the caller has
	 * already set.
	 */
	private void collectQuestion(final boolean collect,
			final QuestionDetail savedItem) {
		int questionId = savedItem.getQuestionId();
		QuestionCollectModel model = new QuestionCollectModel();
		model.setUserId(Integer.parseInt(userId));
		model.setQuestionId(questionId);
		model.setCollect(collect);
		ApiClient.createApi(CollectQuesApi.class)
				.collectQues(this, model, "ADDFAV" + questionId)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(new ApiSubscriber<ApiResult>() {

					@Override
					protected void onSuccess(ApiResult data) {
						questionDao.update(savedItem, true);
					}

				});
	}

	/**
	 * Resolves one page on an executor thread. Each id is looked up locally, type 1 through
	 * QuestionDetailConverter and others through questionDao. Found items take entry time and
	 * offline state from the id and fill their slot, and those whose needUpdate is true are
	 * refreshed. Ids with no local copy are collected and fetched together; if there are none, the
	 * page is posted at once with the same message order as fetchDetails.
	 */
	private void loadPageDetails(final QuestionIdSectionIdList[] pageLists,
			final int loadType) {

		ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final QuestionDetail[] questionDetails = new QuestionDetail[pageLists.length];
				boolean boolList[] = new boolean[pageLists.length];

				QuestionDetail savedItem;
				for (int j = 0, length = pageLists.length; j < length; j++) {
					if (pageLists[j].getQuestionTypeId() == 1) {
						savedItem = QuestionDetailConverter
								.loadQuestionDetail(pageLists[j]
										.getQuestionId(), getActivity());
					} else {
						savedItem = questionDao.queryForBooks(pageLists[j]
								.getQuestionId());
					}
					if (savedItem != null) {
						savedItem.setEntryDateTime(pageLists[j]
								.getQuestionInBookTime());
						savedItem.setOffline(pageLists[j].isOffline());

						try {
							questionIds.get((pageIndex - 1) * 10 + j)
									.setQuestionCategoryName(
											savedItem.getQuestionCategoryName());
						} catch (Exception e) {
							Log.e("NewestBaseQuestionList",
									e.toString());
						}
					}

					if (savedItem != null) {
						questionDetails[j] = savedItem;
						// Type-1 items are refreshed by a full detail request; others only
						// re-check note, collect state, subjective answer and statistics.
						if (savedItem.needUpdate()) {
							if (savedItem.getQuestionTypeId() == 1) {
								fetchDetail(pageLists[j], savedItem);
							} else {
								// The position passed is an adapter position: the slot itself on a
								// first load, or the slot plus the current adapter count on
								// load-more. Example: 20 rows shown and slot 3 give 23, and
								// loadNoteAndCollect maps it back to slot 23 % 10 = 3.
								loadNoteAndCollect(
										questionDetails,
										j
												+ (loadType == 0 ? 0
														: adapter.getCount()));
							}
						}
						boolList[j] = true;
					}
				}

				// Slots left false are the ids that need a network fetch, kept in page order.
				ArrayList<QuestionIdSectionIdList> ilist = new ArrayList<QuestionIdSectionIdList>();
				int k = 0;
				for (boolean bool : boolList) {
					if (!bool) {
						ilist.add(pageLists[k]);
					}
					k++;
				}
				if (ilist.size() == 0) { // 完全加载离线数据
					sendLoadMessage(questionDetails, loadType);
					handler.sendEmptyMessage(loadType == 0 ? 1 : 4);
				} else {
					fetchDetails(ilist, questionDetails, loadType);
				}
			}
		});

	}

	/**
	 * Wraps a page and its load type as message 13, so the adapter is changed only on the main
	 * thread.
	 */
	private void sendLoadMessage(QuestionDetail[] questionDetails, int loadType) {
		Message msg = handler.obtainMessage();

		QuestionMsg questionMsg = new QuestionMsg();
		questionMsg.questionDetails = questionDetails;
		questionMsg.loadType = loadType;

		msg.obj = questionMsg;
		msg.what = 13;
		handler.sendMessage(msg);
	}

	/**
	 * Runs on the main thread through message 13: a first load (0) replaces the adapter content,
	 * and load-more appends; null slots are skipped. The whole adapter list is then broadcast as a
	 * LoadQuestionsEvent.
	 */
	private void postLoadedQuestions(QuestionDetail[] questionDetails,
			int loadType) {
		if (loadType == 0) {
			adapter.clear();
		}
		for (QuestionDetail item : questionDetails) {
			if (item != null) {
				adapter.addQuestion(item);
			}
		}
		LoadQuestionsEvent event2 = new LoadQuestionsEvent();
		event2.setQuestionDetails(adapter.getQuestions());
		EventBus.getDefault().post(event2);
	}

	/**
	 * Builds the wrong-question list request for page 0 with the current pageSize. The filter is
	 * created once with -1 for collected and offline and with empty category and tag lists. It is
	 * replaced when a FilterWrongBookQuestion event arrives and gets the current courseId on every
	 * call.
	 */
	private LatestWrongListSend buildWrongRequest() {
		LatestWrongListSend requestModel = new LatestWrongListSend();
		requestModel.setUserId(Integer.parseInt(userId));
		requestModel.setPageSize(pageSize);
		requestModel.setQuestionBookTypeId(bookType);
		requestModel.setPageIndex(0);
		if (filter == null) {
			filter = new FilterWrongBookQuestion();
			filter.setIsCollected(-1);
			filter.setIsOffline(-1);
			filter.setCategoryIds(new ArrayList<>());
			filter.setUserTagIds(new ArrayList<>());
		}
		filter.setCourseId(courseId);
		requestModel.setFilterWrongBookQuestions(filter);
		return requestModel;
	}

	/**
	 * Builds the latest-book request for page 0 with a fresh filter that only carries courseId.
	 */
	protected LatestBookQuestionsRequest buildBookRequest() {
		LatestBookQuestionsRequest request = new LatestBookQuestionsRequest();
		request.setUserId(Integer.parseInt(userId));
		request.setIsRecordOperate(true);
		request.setPageSize(pageSize);
		request.setQuestionBookTypeId(bookType);
		request.setPageIndex(0);
		FilterLatestBookQuestionsModel filter = new FilterLatestBookQuestionsModel();
		filter.setCourseId(courseId);
		request.setFilterLatestBookQuestions(filter);
		return request;
	}

	/**
	 * Returns the ten ids of a page, a shorter final page, or null when the page starts at or past
	 * the end. Example with 23 ids: page 2 starts at 20, and (2 + 1) * 10 = 30 exceeds 23, so it
	 * has 23 % 10 = 3 items; page 3 starts at 30 and returns null.
	 */
	private QuestionIdSectionIdList[] getPageLists(int pageIndex) {
		int size;
		if (questionIds != null && questionIds.size() > (size = pageIndex * 10)) {
			int totalSize;
			QuestionIdSectionIdList[] pageLists;
			int i;
			int size2 = questionIds.size();
			if ((totalSize = (pageIndex + 1) * 10) > size2) {
				pageLists = new QuestionIdSectionIdList[size2 % 10];
			} else {
				pageLists = new QuestionIdSectionIdList[10];
			}
			for (i = 0; i < pageLists.length; i++) {
				pageLists[i] = questionIds.get(size + i);
			}
			return pageLists;
		}
		return null;
	}

	/**
	 * Requests the wrong-question id list; a null model or a failure stops the refresh indicator
	 * and redraws without changing the ids.
	 */
	private void loadWrongQuestions() {
		LatestWrongListSend request = buildWrongRequest();
		ApiClient
				.createApi(QuestionBooksApi.class)
				.getLatestWrongQuestions((LoadingView)getActivity(), request)
				.subscribe(new ApiSubscriber<LatestQuestionsModel>() {

					@Override
					protected void onSuccess(LatestQuestionsModel model) {
						if (model != null) {
							handleLatestModel(model);
						} else {
							zlvNewestQuestions.pauseRefresh();
							adapter.notifyDataSetChanged();
						}
					}
					@Override
					protected void onFailure(Throwable e) {
						zlvNewestQuestions.pauseRefresh();
						adapter.notifyDataSetChanged();
					}

				});
	}

	/**
	 * Checks one cached item against the server's note, collect state, subjective answer and
	 * per-sub-question statistics, and saves any change. position is an adapter position, and
	 * position % 10 picks the page slot. Does nothing if the fragment is detached or the slot is
	 * empty.
	 */
	public void loadNoteAndCollect(final QuestionDetail[] questionDetails,
			final int position) {
		final QuestionDetail detail = questionDetails[position % 10];
		if (!isAdded() || detail == null)
			return;
		GetQuestionNoteModel model = new GetQuestionNoteModel();
		model.setUserId(Integer.parseInt(userId));
		model.setQuestionId(detail.getQuestionId());
		model.setUserAnswerSource(bookType);
		model.setBookVersionId(detail.getBookVersionId());
		String tag = "getNoteAndCollect:" + detail.getQuestionId();
		ApiClient
				.createApi(WrongQuestionChainApi.class)
				.getGetQuestionNote((LoadingView) getActivity(), model, tag)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(
						new ApiSubscriber<QuestionNoteAndCollectionStatusResultModel>() {

							@Override
							protected void onSuccess(
									QuestionNoteAndCollectionStatusResultModel data) {
								// Both notes are concatenated with an empty string, so two nulls
								// compare equal as the text null instead of throwing.
								if (!("" + detail.getQuestionNote()).equals(""
										+ data.getQuestionNote())
										|| detail.getIsCollect() != data
												.getIsCollected()) {
									detail.setQuestionNote(data
											.getQuestionNote());
									notePicDao.add(data.getNotePicInfos());
									detail.setCollect(data.getIsCollected());

									// If the row is already in the adapter, it is updated there
									// and message 6 redraws the list; otherwise the page has not
									// been posted yet, and the slot keeps the changed detail.
									if (adapter.getCount() > position) {
										adapter.updateQuestionState(
												detail.getQuestionNote(),
												detail.getIsCollect(), position);
										handler.sendEmptyMessage(6);
									} else {
										questionDetails[position % 10] = detail;
									}
									if (detail.getQuestionTypeId() == 1) {
										QuestionDetailConverter
												.saveQuestionDetail(detail,
														getActivity());
									} else {
										questionDao.update(detail, true);
									}
								}
								// Checked separately from the note change, so a new subjective
								// answer is saved even when note and collect state are unchanged.
								if (data.getSubjectiveAnswer() != null
										&& !data.getSubjectiveAnswer()
												.getAnswer()
												.equals(detail.getSubjectiveAnswerContent())) {// 自答和笔记 可能会同时变化
									detail.setSubjectiveAnswerContent(data
											.getSubjectiveAnswer().getAnswer());
									questionDao.update(detail, true);
									notePicDao.add(data.getSubjectiveAnswer()
											.getAttachments());
								}

								if (data.getQuestionStatisticsList() != null
										&& data.getQuestionStatisticsList()
												.size() > 0) {
									// Each statistics entry is matched to a sub-question by id. If
									// the detail has no sub-questions, the callback returns here,
									// ending the whole onSuccess.
									for (QuestionNoteAndCollectionStatusResultModel.QuestionStatistics item : data
											.getQuestionStatisticsList()) {
										Collection<SubQuestion> subQuestions = detail
												.getSubQuestions();
										if (subQuestions == null
												|| subQuestions.size() == 0) {
											return;
										}
										for (SubQuestion sub : subQuestions) {
											if (sub.getQuestionId() == item
													.getQuestionGroupId()) {
												if (item.getStatistic() != null) {
													sub.setTotalCount(item
															.getStatistic()
															.getTotalCount());
													sub.setMaxErrorCountQuestionOptionId(item
															.getStatistic()
															.getMaxErrorCountQuestionOptionId());
													sub.setWrongCount(item
															.getStatistic()
															.getWrongCount());
												}
												sub.setUserAnswer(item
														.getStudentAnswer());
												// The correction result is copied only for users
												// whose type is 2.
												if (SpUtil
														.getUserInfo(
																getActivity())
														.getUserType() == 2)
													sub.setCorrectResultType(item
															.getCorrectResultType());
												subQuestionDao.update(sub);
											}
										}
									}
								}
							}
						});
	}

	protected boolean hasDefaultCourse(CourseAndBookEvent event) {
		return event != null && event.getDefaultCourseAndBook() != null
				? true
				: false;
	}

	/**
	 * Hook for subclasses; called with true when a list response has ids and with false when the
	 * first page is empty.
	 */
	protected void onHasItems(boolean has) {

	}

	/**
	 * Starts loading a page: 0 restarts from the first page, 1 continues. When no page is left, it
	 * posts 9 (first load empty) or 4 (nothing more to add) instead. pageIndex is advanced before
	 * the asynchronous work, so later offset math subtracts one.
	 */
	protected void loadPage(int loadType) {
		if (loadType == 0) {
			pageIndex = 0;
		}
		QuestionIdSectionIdList[] pageLists = getPageLists(pageIndex);
		if (pageLists == null) {// 已经超出了界限
			handler.sendEmptyMessage(loadType == 0 ? 9 : 4);
			return;
		}
		pageIndex++;
		loadPageDetails(pageLists, loadType);
	}

	/**
	 * Entry point for a load or reload: resets loadedCount so the next completion measures from
	 * zero, then requests the full id list, wrong questions for bookType 1 and the latest-book
	 * list otherwise. A non-null response goes through handleLatestModel; a null one or a failure
	 * stops the refresh indicator.
	 */
	protected void tryLoad() {
		loadedCount = 0;
		if (bookType == 1) {
			loadWrongQuestions();
			return;
		}
		LatestBookQuestionsRequest request = buildBookRequest();
		ApiClient
				.createApi(QuestionBooksApi.class)
				.getLatestBookQus((LoadingView)getActivity(), request)
				.subscribe(new ApiSubscriber<LatestQuestionsModel>() {

					@Override
					protected void onSuccess(LatestQuestionsModel model) {
						if (model != null) {
							handleLatestModel(model);
						} else {
							zlvNewestQuestions.pauseRefresh();
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					protected void onFailure(Throwable e) {
						zlvNewestQuestions.pauseRefresh();
						adapter.notifyDataSetChanged();
					}

				});
	}

	protected void setCourseMappingId(int courseMappingId) {
		this.courseMappingId = courseMappingId;
	}

	public void setBookType(int bookType) {
		this.bookType = bookType;
	}

	/**
	 * Request code 1 is the detail screen started by toDetail; if it returns OK with REFRESH true,
	 * completeRefresh is called on the list.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: {
			if (resultCode != Activity.RESULT_OK) {
				break;
			} else {
				if (data == null) {
					break;
				}
				if (data.getBooleanExtra("REFRESH", false)) {
					zlvNewestQuestions.completeRefresh();
				}
			}
		}
		}
	}

	/**
	 * Reads the current user's id and ident and builds the main-looper handler and the DAOs; the
	 * request builders parse userId with Integer.parseInt, so it must be numeric.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseUser user = UserManager.getInstance().getUser(getActivity());

		app = (MotkApplication) getActivity().getApplication();
		userId = user.getUserID();
		userIdent = user.getUserIDENT();

		// All UI updates go through this handler on the main thread, and messages arriving after
		// the fragment is detached are dropped. Codes 5 and 13 return early, and every other code
		// ends with notifyDataSetChanged, so code 6 only redraws.
		handler = new Handler(getActivity().getMainLooper()) {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (!isAdded())
					return;
				switch (msg.what) {
				case 1:// 首次加载OK
					zlvNewestQuestions.cancelRefresh();
					// Load-more stays enabled only if the last load added a full page: with
					// loadedCount 10, a count of 20 enables it and 13 disables it.
					zlvNewestQuestions.setLoadMoreEnable(adapter.getCount()
							- loadedCount == 10 ? true : false);
					loadedCount = adapter.getCount();
					break;
				case 2:// first load failed
					zlvNewestQuestions.pauseRefresh();
					break;
				case 3: {// loading more failed
					LoadQuestionsEvent event = new LoadQuestionsEvent();
					event.setQuestionDetails(null);
					EventBus.getDefault().post(event);
					zlvNewestQuestions.resetLoadMore();
					break;
				}
				case 4:// 取消progress
					zlvNewestQuestions.resetLoadMore();
					zlvNewestQuestions.setLoadMoreEnable(adapter.getCount()
							- loadedCount == 10 ? true : false);
					loadedCount = adapter.getCount();
					break;
				case 5:
					return;
				// Applies a list response delivered as a message, with the same steps as
				// handleLatestModel.
				case 8:
					LatestQuestionsModel model = (LatestQuestionsModel) msg.obj;
					if (model.getQuestions() != null) {
						if (questionIds != null) {
							questionIds.clear();
						}
						if (model.getNewQuestionCount()>0)
						EventBus.getDefault().post(
								new NewestEvent(model.getNewQuestionCount()));

						queryTotalCount = model.getQueryTotalCount();
						if (queryTotalCount > pageSize) {
							pageSize = queryTotalCount;
							tryLoad();
						} else {

							for (int i = 0; i < model.getQuestions().size(); i++) {// 所有id保存
																					// 分页加载
								QuestionIdSectionIdList ids = new QuestionIdSectionIdList();
								ids.setQuestionId(model.getQuestions().get(i)
										.getQuestionId());
								ids.setQuestionInBookTime(model.getQuestions()
										.get(i).getEntryDateTime());
								ids.setOffline(model.getQuestions().get(i)
										.getIsOffline());
								ids.setQuestionTypeId(model.getQuestions()
										.get(i).getQuestionTypeId());
								questionIds.add(ids);
							}
							if (VipNotifier.isListNotEmpty(questionIds)) {
								onHasItems(questionIds.size() > 0);
							}
							loadPage(0);
						}
					}
					break;
				case 9:// 首次加载试题无结果ok
					onHasItems(false);
					zlvNewestQuestions.cancelRefresh();
					zlvNewestQuestions.setLoadMoreEnable(false);
					adapter.clear();
					break;
				// Starts a practice screen for the student exam id in arg1, with exam type 9 and
				// the current course id.
				case 10:
					Intent intent = new Intent(getActivity(),
							ActivityPracticeSmart.class);
					intent.putExtra("ExamType", 9);
					intent.putExtra("StudentExamId", msg.arg1);
					intent.putExtra("COURSE_ID", courseId);
					startActivity(intent);
					break;
				case 13:// 加载一次列表进行页面上项目数据加载并更新
					QuestionMsg msg1 = (QuestionMsg) msg.obj;
					postLoadedQuestions(msg1.questionDetails, msg1.loadType);
					return;
				default:
					break;
				}
				adapter.notifyDataSetChanged();
			}
		};
		questionDao = new QuestionDetalDao(getActivity());
		subQuestionDao = new SubQuestionDao(getActivity());
		optionDao = new OptionDoDao(getActivity());
		notePicDao = new NotePicInfoDao(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	/**
	 * EventBus runs this on a background thread: the matching row's collect flag is updated and
	 * saved, and message 6 redraws the list on the main thread. Only the first row with that
	 * question id is changed.
	 */
	public void onEventAsync(QuestionCollectEvent event) {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			QuestionDetail item = adapter.getItem(i);
			if (item.getQuestionId() != event.getQuestionId()) {
				continue;
			}
			adapter.getItem(i).setCollect(event.getIsCollect());
			if (item.getQuestionTypeId() == 1) {
				QuestionDetailConverter.saveQuestionDetail(item, getActivity());
			} else {
				questionDao.update(adapter.getItem(i), true);
			}
			break;
		}
		handler.sendEmptyMessage(6);
	}

	/**
	 * Same flow for an edited note; the row's update time is also set to 0 before saving.
	 */
	public void onEventAsync(QuestionEditNoteEvent event) {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			QuestionDetail item = adapter.getItem(i);
			if (item.getQuestionId() != event.getQuestionId()) {
				continue;
			}
			adapter.getItem(i).setQuestionNote(event.getNote());
			adapter.getItem(i).setUpdateTime(0L);
			if (item.getQuestionTypeId() == 1) {
				QuestionDetailConverter.saveQuestionDetail(item, getActivity());
			} else {
				questionDao.update(adapter.getItem(i), true);
			}
			break;
		}
		handler.sendEmptyMessage(6);
	}

	public void onEventMainThread(ListPosEvent event) {
		if (event != null) {
			zlvNewestQuestions.setSelection(event.getPosition());
		}
	}

	/**
	 * Reacts only to newest-list events addressed to this concrete subclass by simple name, the
	 * same name toDetail passes as class_des. A load-more request appends the next page; otherwise
	 * the current adapter list is re-broadcast.
	 */
	public void onEventMainThread(LoadMoreEvent event) {
		if (event == null)
			return;
		if (event.getType() == LoadMoreEvent.TOOL_QUESTION_LIST_NEWEST) {
			if (event.getSimpleName()
					.equals(NewestBaseQuestionList.this.getClass()
							.getSimpleName())) {
				if (event.getIsLoadMore()) {
					loadPage(1);
				} else {
					LoadQuestionsEvent event2 = new LoadQuestionsEvent();
					event2.setQuestionDetails(adapter.getQuestions());
					EventBus.getDefault().post(event2);
				}
			}
		}
	}

	/**
	 * A new default course replaces courseId and courseMappingId, empties the list and calls
	 * completeRefresh.
	 */
	public void onEventMainThread(CourseAndBookEvent event) {
		if (hasDefaultCourse(event)) {
			courseId = event.getDefaultCourseAndBook().getCourseId();
			courseMappingId = event.getDefaultCourseAndBook().getBookId();
			adapter.clear();
			adapter.notifyDataSetChanged();
			zlvNewestQuestions.completeRefresh();
		}
	}

	/**
	 * Replaces the wrong-question filter used by buildWrongRequest and calls completeRefresh.
	 */
	public void onEventMainThread(FilterWrongBookQuestion filterQuestion) {
		filter = filterQuestion;
		zlvNewestQuestions.completeRefresh();
	}
	protected void setCourseId(int courseId) {
		this.courseId = courseId;
	}
	/**
	 * Opens the detail screen for the tapped row with the full id list, the total count, the list
	 * type and the collect flags of the loaded rows in adapter order; any sticky LoadMoreEvent is
	 * removed first. The result comes back to onActivityResult with request code 1.
	 */
	@Override
	public void toDetail(int position) {
		((BaseFragmentActivity) getActivity()).showLoading();

		EventBus.getDefault().removeStickyEvent(LoadMoreEvent.class);
		Intent intent = null;
		if (bookType == 1) {
			intent = new Intent(getActivity(), ActivityWrongQuestionDetail.class);
		} else {
			intent = new Intent(getActivity(),
					ActivityCollectQuestionDetail.class);
		}
		intent.putExtra("Belong", belong);
		intent.putExtra("TAGINDEX", position);
		intent.putExtra("CourseMappingId", courseMappingId);
		intent.putExtra("CourseId", courseId);
		intent.putExtra("FROM", bookType);
		intent.putParcelableArrayListExtra("IDLIST", questionIds);
		intent.putExtra(LoadMoreEvent.TOOL_QUESTION_LIST_TYPE,
				LoadMoreEvent.TOOL_QUESTION_LIST_NEWEST);
		intent.putExtra("QUS_TOTAL_COUNT", queryTotalCount);
		intent.putExtra("IS_NEWEST", true);
		intent.putExtra("class_des", this.getClass().getSimpleName());
		ArrayList<QuestionDetail> qzList = adapter.getQuestions();
		int size = qzList.size();
		boolean[] isFavs = new boolean[size];
		for (int i = 0; i < size; i++) {
			isFavs[i] = qzList.get(i).getIsCollect();
		}
		intent.putExtra("FAVS", isFavs);
		startActivityForResult(intent, 1);
		((BaseFragmentActivity) getActivity()).dismissLoading();
	}

	/**
	 * Toggles a row's collect state in the adapter and sends it to the server. In book type 3,
	 * uncollecting a collected row first asks for confirmation and changes nothing on cancel. The
	 * value sent is read from detail after toggleCollect.
	 */
	@Override
	public void colectQuestion(final int pos) {
		final QuestionDetail detail = adapter.getItem(pos);
		if (bookType == 3&& detail.getIsCollect()) {
			CommonDialog.CommonDialogBuilder commomDialogBuilder = new CommonDialog.CommonDialogBuilder(
					getActivity());
			commomDialogBuilder.setMessage(getString(R.string.collection_clear_war));
			commomDialogBuilder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					adapter.toggleCollect(pos);
					adapter.notifyDataSetChanged();
					collectQuestion(detail.getIsCollect(), detail);
				}
			});
			commomDialogBuilder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					dialog.dismiss();
				}
			});
			commomDialogBuilder.create().show();
		} else {
			adapter.toggleCollect(pos);
			adapter.notifyDataSetChanged();
			collectQuestion(detail.getIsCollect(), detail);
		}
	}
}
