/*
 * Declares the exercise-book network calls for listing, buying, viewing sections, evaluating,
 * commenting, liking and ordering. Each method takes a LoadingView callback plus a request bean
 * and returns a Flowable of the decoded response. That response is a single model, an Integer, an
 * ApiResult or a List of beans. ExBookApiProxy in this package implements the interface and maps
 * each call to an endpoint getter on API.
 */
package com.bramevel.data.net.api.exbook;

import com.bramevel.domain.beans.ExerciseBook;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.BuyExBookModel;
import com.bramevel.domain.beans.jsonreceive.ExBookCommentCountInfo;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.ExerciseBookCommentModel;
import com.bramevel.domain.beans.jsonreceive.ExerciseContentsModel;
import com.bramevel.domain.beans.jsonreceive.GetExBookListModel;
import com.bramevel.domain.beans.jsonreceive.OrderInfoDetailModel;
import com.bramevel.domain.beans.jsonsend.CommentLevelCountParam;
import com.bramevel.domain.beans.jsonsend.CreateExBookOrderRequest;
import com.bramevel.domain.beans.jsonsend.ExBookCommentOperateModel;
import com.bramevel.domain.beans.jsonsend.ExBookListSend;
import com.bramevel.domain.beans.jsonsend.ExerciseBookLikeOperate;
import com.bramevel.domain.beans.jsonsend.ExerciseBookSend;
import com.bramevel.domain.beans.jsonsend.GetDirectoryExBookListRequest;
import com.bramevel.domain.beans.jsonsend.GetExBookCommentListParam;
import com.bramevel.domain.beans.jsonsend.GetExBookCreatorList;
import com.bramevel.domain.beans.jsonsend.PostBuyExBook;
import com.bramevel.domain.beans.jsonsend.PostGetExBookEvaluation;
import com.bramevel.domain.beans.jsonsend.PostGetExBookSection;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Every method has the same shape, callback first and request bean second, and ExBookApiProxy
 * forwards both into HttpClientRetro unchanged.
 */
public interface ExBookApi {

	/**
	 * 练习册列表
	 * 
	 * @param param
	 *            ExBookListSend
	 */
	Flowable<GetExBookListModel> getExBookList(LoadingView callBack, ExBookListSend param);

	/**
	 * 我的练习册列表
	 * 
	 * @param param
	 *            ExerciseBookSend
	 */
	Flowable<List<ExerciseBook>> getMyExBookList(LoadingView callBack, ExerciseBookSend param);

	/**
	 * 练习册-普通学生收费购买
	 * 
	 * @param param
	 *            PostBuyExBook
	 */
	Flowable<BuyExBookModel> getBuyExBook(LoadingView callBack, PostBuyExBook param);

	/**
	 * Returns the exercise books for a GetExBookCreatorList request, and the proxy decodes the
	 * response as a list of ExerciseBook elements.
	 */
	Flowable<List<ExerciseBook>> getExBookCreatorList(LoadingView callBack, GetExBookCreatorList param);

	/**
	 * 习题详细内容
	 */
	Flowable<ExerciseContentsModel> getExBookSection(LoadingView callBack, PostGetExBookSection param);

	/**
	 * 练习册评估
	 * 
	 * @return com.bramevel.domain.beans.jsonreceive.ExamResultModel
	 */
	Flowable<ExamResultModel> getExBookEvaluation(LoadingView callBack, PostGetExBookEvaluation param);

	/**
	 * 评估练习册根据答题情况获取需要再练习某些知识点的薄弱题目
	 */
	Flowable<Integer> getStudentExamId(LoadingView callBack, PostGetExBookEvaluation param);

	/**
	 * Takes the same ExerciseBookSend bean and returns the same type as getMyExBookList, and the
	 * proxy sends both to API.getUserExBook() through the same loader, so the two calls behave
	 * identically.
	 */
	Flowable<List<ExerciseBook>> getUserExBook(LoadingView callBack, ExerciseBookSend param);

	/**
	 * 分页获取练习册评论列表
	 */
	Flowable<List<ExerciseBookCommentModel>> getExBookCommentList(LoadingView callBack, GetExBookCommentListParam param);

	/**
	 * 练习册-点赞，取消点赞
	 */
	Flowable<ApiResult> getExerciseBookLikeOperate(LoadingView callBack, ExerciseBookLikeOperate param);

	/**
	 * 查询练习册购买状态（使用购买接口）
	 */
	Flowable<BuyExBookModel> queryExbookStatus(LoadingView callback, PostBuyExBook param);

	/**
	 * 练习册引用评论
	 */
	Flowable<ApiResult> getExBookCommentOperate(LoadingView callBack, ExBookCommentOperateModel param);

	/**
	 * 获取各个分类的评论数
	 * 
	 * @return Flowable<List<ExBookCommentCountInfo>>
	 */
	Flowable<List<ExBookCommentCountInfo>> getCommentLevelCount(LoadingView callBack, CommentLevelCountParam param);

	/**
	 * Sends a CreateExBookOrderRequest to the endpoint from API.getCreateExBookOrder() and emits
	 * an OrderInfoDetailModel. This endpoint is separate from the one that getBuyExBook and
	 * queryExbookStatus share.
	 */
	Flowable<OrderInfoDetailModel> createExbookOrder(LoadingView callBack, CreateExBookOrderRequest param);

	/**
	 * 获取目录下的练习册
	 */
	Flowable<GetExBookListModel> getMyDirExBookList(LoadingView callBack, GetDirectoryExBookListRequest param);
}
