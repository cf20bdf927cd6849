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

import io.reactivex.f_2;

import java.util.List;

/**
 * Exercise book calls. Every method takes a LoadingView that must not be null. The proxy reads its
 * request context and hands it to the HTTP client.
 */
public interface ExBookApi {

	/**
	 * 练习册列表
	 * 
	 * @param param
	 *            ExBookListSend
	 */
	f_2<GetExBookListModel> getExBookList(LoadingView callBack, ExBookListSend param);

	/**
	 * 我的练习册列表
	 * 
	 * @param param
	 *            ExerciseBookSend
	 */
	f_2<List<ExerciseBook>> getMyExBookList(LoadingView callBack, ExerciseBookSend param);

	/**
	 * 练习册-普通学生收费购买
	 * 
	 * @param param
	 *            PostBuyExBook
	 */
	f_2<BuyExBookModel> getBuyExBook(LoadingView callBack, PostBuyExBook param);

	/**
	 * Books by a creator. This comes back as a plain list, not wrapped in GetExBookListModel as
	 * getExBookList is.
	 */
	f_2<List<ExerciseBook>> getExBookCreatorList(LoadingView callBack, GetExBookCreatorList param);

	/**
	 * 习题详细内容
	 */
	f_2<ExerciseContentsModel> getExBookSection(LoadingView callBack, PostGetExBookSection param);

	/**
	 * 练习册评估
	 * 
	 * @return com.bramevel.domain.beans.jsonreceive.ExamResultModel
	 */
	f_2<ExamResultModel> getExBookEvaluation(LoadingView callBack, PostGetExBookEvaluation param);

	/**
	 * 评估练习册根据答题情况获取需要再练习某些知识点的薄弱题目
	 */
	f_2<Integer> getStudentExamId(LoadingView callBack, PostGetExBookEvaluation param);

	/**
	 * The proxy sends this to the same endpoint, with the same request type, as getMyExBookList.
	 */
	f_2<List<ExerciseBook>> getUserExBook(LoadingView callBack, ExerciseBookSend param);

	/**
	 * 分页获取练习册评论列表
	 */
	f_2<List<ExerciseBookCommentModel>> getExBookCommentList(LoadingView callBack, GetExBookCommentListParam param);

	/**
	 * 练习册-点赞，取消点赞
	 */
	f_2<ApiResult> getExerciseBookLikeOperate(LoadingView callBack, ExerciseBookLikeOperate param);

	/**
	 * 查询练习册购买状态（使用购买接口）
	 */
	f_2<BuyExBookModel> queryExbookStatus(LoadingView callback, PostBuyExBook param);

	/**
	 * 练习册引用评论
	 */
	f_2<ApiResult> getExBookCommentOperate(LoadingView callBack, ExBookCommentOperateModel param);

	/**
	 * 获取各个分类的评论数
	 * 
	 * @return f_2<List<ExBookCommentCountInfo>>
	 */
	f_2<List<ExBookCommentCountInfo>> getCommentLevelCount(LoadingView callBack, CommentLevelCountParam param);

	/**
	 * Returns order details for an exercise book. It posts to its own order endpoint, not to the
	 * buy endpoint used by getBuyExBook.
	 */
	f_2<OrderInfoDetailModel> createExbookOrder(LoadingView callBack, CreateExBookOrderRequest param);

	/**
	 * 获取目录下的练习册
	 */
	f_2<GetExBookListModel> getMyDirExBookList(LoadingView callBack, GetDirectoryExBookListRequest param);
}
