/*
 * Keeps one process-wide copy of the signed-in user's course list and, for those courses, the
 * per-book question counts and the chosen default book. A network fetch replaces the CourseDao
 * table, and the course list is then read back from that table. That read fills courseIds, posts
 * CourseListEvent, starts the promotion request and fires two more requests: one for question
 * counts and one for default mappings. Whichever of those two completes second clears loading and
 * posts CourseBookDataGetEvent. Callers start work with ensureLoaded or refreshCourses and read
 * results through the getters after those events.
 */
package com.bramevel.util.course;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.CourseMapping;
import com.bramevel.common.beans.jsonreceive.CourseResultModel;
import com.bramevel.common.beans.jsonreceive.DefaultCourseMappingConfig;
import com.bramevel.common.beans.jsonsend.GetDefaultBookModel;
import com.bramevel.common.beans.jsonsend.SetDefaultBookModel;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.common.event.course.CourseBookDataGetEvent;
import com.bramevel.common.event.course.CourseListEvent;
import com.bramevel.db.CourseDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.AllCourseInfoAndCourseMappingQuestionCountList;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ResultWithList;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.GetCourseMappingListModel;
import com.bramevel.util.CacheUtils;
import com.bramevel.util.UserManager;
import com.bramevel.util.HttpClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目/课程管理单例。
 *
 * <p>负责加载和缓存用户可用的课程列表，包括课程基本信息、默认课程映射（课本）
 * 以及各课本的题目数量统计。支持从网络刷新和从本地数据库加载两种方式。
 *
 * <p>使用双重检查锁定的单例模式，通过 {@link #getInstance(Context)} 获取实例。
 * 在不使用时需调用 {@link #release()} 释放资源。
 *
 */
public class CourseManager {

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile CourseManager instance;
    /**
     * Keyed by course id; each value is that course's list of book entries with question counts,
     * null until a counts response with data is parsed.
     */
    private SparseArray<List<CourseMapping>> courseMappingQuestionCounts;
    /**
     * True from the start of a network fetch, or from a non-empty database read, until both
     * book-data steps finish; ensureLoaded skips the database read while it is set.
     */
    private boolean loading = false;
    private List<Integer> courseIds;
    private BaseUser user;
    private List<ClassRoomCourseDataModel> courseList;
    /**
     * True only while a course-list request is in flight; getCourseName and getCourseListCopy
     * behave as if no list exists meanwhile.
     */
    private boolean refreshing = false;
    /**
     * bookDataLoaded and defaultMappingLoaded work as a pair: each completion handler sets its own
     * flag and checks the other, so the finish event goes out only once both halves are in.
     */
    private boolean bookDataLoaded = false;
    private Context context;
    private boolean defaultMappingLoaded = false;
    /**
     * Course id to default book id, where 0 marks a course with no default chosen.
     */
    private SparseArray<Integer> defaultCourseMappings;
    /** 数据是否需要从网络刷新 */
    private boolean needsRefresh = true;

    /**
     * 私有构造函数。初始化上下文和当前用户信息。
     *
     * @param context 上下文（内部使用会转换为 Application Context）
     */
    protected CourseManager(Context context) {
        // Only the application context is stored, so the singleton does not keep an Activity
        // alive.
        this.context = context.getApplicationContext();
        // The user is read once here; every later request uses this user's id until release()
        // drops the instance.
        this.user = UserManager.getInstance().getUser(this.context);
        this.needsRefresh = true;
    }

    /**
     * 获取 CourseManager 单例。双重检查锁定确保线程安全。
     *
     * @param context 上下文（用于初始化用户信息和数据库访问）
     * @return CourseManager 单例实例
     */
    public static CourseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CourseManager.class) {
                if (instance == null) {
                    instance = new CourseManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 解析默认课程映射的 API 响应。
     * 为每门课程建立默认课本映射，未设置默认课本的课程默认为 0。
     *
     * @param result API 返回的 JSON 字符串
     */
    private void parseDefaultMappings(String result) {
        List<DefaultCourseMappingConfig> beans = ResultWithList.fromJson(
                result, DefaultCourseMappingConfig.class).getValue();
        // Every known course first gets 0, then the server's entries overwrite; for courseIds [3,
        // 5] and a server entry of course 5 with book 12, the table ends as {3: 0, 5: 12}.
        defaultCourseMappings = new SparseArray<Integer>();
        if (courseIds != null) {
            for (Integer id : courseIds) {
                defaultCourseMappings.put(id, 0);
            }
        }
        if (beans != null) {
            for (DefaultCourseMappingConfig bean : beans) {
                defaultCourseMappings.put(bean.getCourseId(), bean.getCourseMappingId());
            }
        }
        defaultMappingLoaded = true;
        // Whichever book-data step finishes second ends loading and posts the event; if question
        // counts are still pending, their handler does it instead.
        if (this.bookDataLoaded) {
            loading = false;
            EventBus.getDefault().post(new CourseBookDataGetEvent());
        }
    }

    /**
     * Rebuilds courseIds from the rows in list order; the question-count and default-mapping
     * requests send this list, so it must run before they are built.
     */
    private void applyCourseList(List<ClassRoomCourseDataModel> beans) {
        refreshing = false;
        courseIds = new ArrayList<Integer>();
        for (ClassRoomCourseDataModel bean : beans) {
            courseIds.add(bean.getCourseId());
        }
        EventBus.getDefault().post(new CourseListEvent());
        // Hands the same id list to the promotion manager, so promotion flags are fetched each
        // time a course list is applied.
        SmartPromotionManager.getInstance(context).requestPromotionCourse(courseIds, this.context);
    }

    /**
     * 解析题目数量统计的 API 响应，按课程分组存储。
     *
     * @param result API 返回的 JSON 字符串
     */
    private void parseQuestionCounts(String result) {
        AllCourseInfoAndCourseMappingQuestionCountList list = new Gson().fromJson(
                result, AllCourseInfoAndCourseMappingQuestionCountList.class);
        // When the response or its inner list is null the previous counts stay as they were, yet
        // the step is still marked loaded so the finish event is not held back.
        if (list != null && list.getCourseInfoAndCourseMappingQuestionCountLists() != null) {
            courseMappingQuestionCounts = new SparseArray<List<CourseMapping>>();
            for (AllCourseInfoAndCourseMappingQuestionCountList.CourseInfoAndCourseMappingQuestionCountList temp
                    : list.getCourseInfoAndCourseMappingQuestionCountLists()){
                // A repeated course id overwrites the earlier entry.
                courseMappingQuestionCounts.put(temp.getCourseId(), temp.getCourseMappingQuestionCounts());
            }
        }
        this.bookDataLoaded = true;
        if (this.defaultMappingLoaded) {
            loading = false;
            EventBus.getDefault().post(new CourseBookDataGetEvent());
        }
    }

    /**
     * Wipes the table and inserts each fetched row, then reads the table back; a response without
     * a course list leaves the table empty, so loadCoursesFromDb returns false and loading drops
     * to false.
     */
    private void saveCourseList(String result) {
        CourseResultModel courseResult = new Gson().fromJson(result, CourseResultModel
                .class);
        // A null parse or a released manager leaves the stored rows untouched, and the read-back
        // below still uses them.
        if (courseResult != null && context != null) {
            List<ClassRoomCourseDataModel> beans = courseResult.getCourseList();
            CourseDao dao = new CourseDao(context);
            dao.deleteAll();
            if (beans != null) {
                for (ClassRoomCourseDataModel bean : beans) {
                    dao.add(bean);
                }
            }
        }
        this.loading = loadCoursesFromDb();
    }

    /**
     * Afterwards context is null, which makes loadCoursesFromDb return early, so request callbacks
     * arriving after release stop before touching the cleared user or lists.
     */
    private void clearFields() {
        this.context = null;
        this.user = null;
        this.courseIds = null;
        this.courseList = null;
        this.courseMappingQuestionCounts = null;
        this.defaultCourseMappings = null;
    }

    /**
     * 释放单例资源，清除所有缓存数据。
     */
    public static void release() {
        if (instance != null) {
            // Does nothing when the fields were already cleared; otherwise the promotion singleton
            // is torn down together with this one.
            if (instance.context != null) {
                instance.clearFields();
                instance = null;
                SmartPromotionManager.destroyInstance();
            }
        }
    }

    /**
     * 从本地缓存加载默认课程映射。
     * 如果缓存不存在则将每门课程的课本 ID 初始化为 0。
     */
    private void loadDefaultMappingFromCache() {
        // The TypeToken keeps the generic SparseArray<Integer> type so the value cached under
        // "DefaultCourseAndBook" is read back in that shape.
        defaultCourseMappings = (SparseArray<Integer>) CacheUtils.getObject(
                "DefaultCourseAndBook", new com.google.gson.reflect.TypeToken<SparseArray<Integer>>() {
                }.getType());
        // With no cached value, every known course gets book 0 and that table is saved, so the
        // next read finds it.
        if (defaultCourseMappings == null) {
            defaultCourseMappings = new SparseArray<Integer>();
            if (courseIds != null) {
                for (Integer id : courseIds) {
                    defaultCourseMappings.put(id, 0);
                }
            }
            CacheUtils.saveObject("DefaultCourseAndBook", defaultCourseMappings);
        }
        defaultMappingLoaded = true;
        if (bookDataLoaded) {
            loading = false;
            EventBus.getDefault().post(new CourseBookDataGetEvent());
        }
    }

    /**
     * Fetches the default book of each course in courseIds; any earlier request with the same URI
     * tag is cancelled first.
     */
    private void requestDefaultMappings() {
        String uri = API.getDefaultCourseMapping();
        GetDefaultBookModel model = buildDefaultMappingModel();
        Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(uri);
        HttpClient.getInstance().postQuick(API.getDefaultCourseMapping(),
                gson.toJson(model),
                new EventApiPresenter(null, false, uri) {
                    @Override
                    public void onResponse(String result) {
                        // onResponse is overridden to choose one path: an unreadable reply or one
                        // whose result type is not 1 falls back to the local cache through
                        // onFinish, and only type 1 reaches parseDefaultMappings.
                        ApiResult apiResult = ApiResult.read(result);
                        if (apiResult == null) {
                            onFinish();
                            return;
                        }
                        if (apiResult.getApiResultType() != 1) {
                            this.onFinish();
                        } else {
                            this.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFinish() {
                        loadDefaultMappingFromCache();
                    }

                    @Override
                    protected void onSuccess(String result) {
                        parseDefaultMappings(result);
                    }
                });
    }

    private GetDefaultBookModel buildDefaultMappingModel() {
        GetDefaultBookModel content = new GetDefaultBookModel();
        content.setUserId(Integer.parseInt(this.user.getUserID()));
        content.setCourseIds(courseIds);
        return content;
    }

    /**
     * Clears all cached results and both book-data flags before sending, so getters return null
     * and no finish event can come from stale flags while the new list is fetched.
     */
    private void requestCourseList() {
        // Cleared so ensureLoaded calls made during the fetch do not start another one; only the
        // onFinish path sets it back.
        this.needsRefresh = false;
        this.loading = true;
        this.refreshing = true;
        this.defaultMappingLoaded = false;
        this.bookDataLoaded = false;
        courseIds = null;
        courseList = null;
        courseMappingQuestionCounts = null;
        defaultCourseMappings = null;
        String uri = API.getCourseList();
        BaseSend content = new BaseSend();
        // parseInt throws NumberFormatException if the stored user id is not a decimal integer.
        content.setUserId(Integer.parseInt(user.getUserID()));
        Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(uri);
        HttpClient
                .getInstance()
                .postQuick(
                        uri,
                        gson.toJson(content),
                        new EventApiPresenter(null, false, uri) {
                            @Override
                            public void onFinish() {
                                // On this path any rows stored by an earlier fetch are used, and
                                // needsRefresh is set again so the next ensureLoaded goes back to
                                // the network.
                                refreshing = false;
                                loading = loadCoursesFromDb();
                                needsRefresh = true;
                            }

                            @Override
                            protected void onSuccess(String result) {
                                refreshing = false;
                                saveCourseList(result);
                            }
                        });
    }

    /**
     * Returns true only when the table had rows and both book-data requests were started; callers
     * store the result in loading, so an empty table leaves loading false.
     */
    private boolean loadCoursesFromDb() {
        if (context == null) {
            return false;
        }
        CourseDao dao = new CourseDao(context);
        courseList = dao.queryAll();
        if (courseList != null && courseList.size() > 0) {
            // Reset before the requests go out, so a finish event needs both new responses.
            bookDataLoaded = false;
            defaultMappingLoaded = false;
            applyCourseList(courseList);
            requestQuestionCounts();
            requestDefaultMappings();
            return true;
        }
        return false;
    }

    /**
     * 根据课程 ID 获取课程名称。
     *
     * @param id 课程 ID
     * @return 课程名称，未找到返回空字符串
     */
    public String getCourseName(int id) {
        // Linear scan returning the first matching name; "" while refreshing or before any list is
        // loaded.
        if (courseList != null && !refreshing) {
            for (ClassRoomCourseDataModel bean : courseList) {
                if (bean.getCourseId() == id) {
                    return bean.getCourseName();
                }
            }
        }
        return "";
    }

    /**
     * 刷新课程列表数据（从网络拉取）。
     */
    public void refreshCourses() {
        requestCourseList();
    }

    /**
     * 设置默认课程映射（课程与课本/教材的映射关系）。
     * 先发送网络请求持久化到服务端，然后更新本地缓存。
     *
     * @param courseId        课程 ID
     * @param courseMappingId 课本/教材 ID
     */
    public void setDefaultMapping(int courseId, int courseMappingId) {
        // Putting courseId in the tag means a pending call for one course is not cancelled by a
        // call for another.
        String uri = API.setDefaultCourseMapping() + courseId;
        SetDefaultBookModel content = new SetDefaultBookModel();
        content.setUserId(Integer.parseInt(user.getUserID()));
        content.setCourseId(courseId);
        content.setCourseMappingId(courseMappingId);
        Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(uri);
        HttpClient.getInstance().postQuick(API.setDefaultCourseMapping(),
                gson.toJson(content), new EventApiPresenter(null, false, uri) {
                    @Override
                    public void onResponse(String result) {
                    }

                    @Override
                    protected void onSuccess(String result) {
                    }
                });
        // The local table and cache are updated at once without waiting for the server, and only
        // when default mappings have already been loaded or built.
        if (defaultCourseMappings != null) {
            defaultCourseMappings.put(courseId, courseMappingId);
            CacheUtils
                    .saveObject("DefaultCourseAndBook", defaultCourseMappings);
        }
    }


    /**
     * Asks for the question counts of every course in courseIds; a reply with data is handed to
     * parseQuestionCounts.
     */
    protected void requestQuestionCounts() {
        String uri = API.getBooksQuestionCount();
        GetCourseMappingListModel model = new GetCourseMappingListModel();
        model.setUserId(Integer.parseInt(user.getUserID()));
        model.setCourseIds(courseIds);
        model.setFilterBookEnum(0);
        Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(uri);
        HttpClient
                .getInstance()
                .postQuick(
                        uri,
                        gson.toJson(model),
                        new EventApiPresenter(null, false, uri) {
                            // On this path book data counts as loaded with the question counts
                            // left as they were. The event is posted and needsRefresh is set only
                            // when the mapping step is already done.
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                bookDataLoaded = true;
                                if (defaultMappingLoaded) {
                                    loading = false;
                                    needsRefresh = true;
                                    EventBus.getDefault().post(new CourseBookDataGetEvent());
                                }
                            }

                            @Override
                            protected void onSuccess(String result) {
                                parseQuestionCounts(result);
                            }
                        });
    }

    /**
     * 获取课程 ID 列表。
     */
    public List<Integer> getCourseIds() {
        // Returns the live list, not a copy; it is null during a network refresh and until a
        // non-empty course table has been read.
        return this.courseIds;
    }

    /**
     * 获取课程列表的副本（防御性拷贝）。
     * 课程列表为空或正在刷新时返回 null。
     */
    public List<ClassRoomCourseDataModel> getCourseListCopy() {
        if (this.courseList == null || this.refreshing) {
            return null;
        }
        List<ClassRoomCourseDataModel> copies = new ArrayList<ClassRoomCourseDataModel>();
        for (ClassRoomCourseDataModel bean : this.courseList) {
            copies.add(bean.copy());
        }
        return copies;
    }

    /**
     * 获取默认课程映射表。key 为课程 ID，value 为默认课本/教材 ID。
     */
    public SparseArray<Integer> getDefaultMappings() {
        // Live array; entries changed through it are also written out by the next
        // setDefaultMapping cache save.
        return this.defaultCourseMappings;
    }

    /**
     * 获取各课程/课本的题目数量统计。
     */
    public SparseArray<List<CourseMapping>> getQuestionCounts() {
        return this.courseMappingQuestionCounts;
    }

    /**
     * 确保课程数据已加载。
     * 需要刷新（needsRefresh）时直接从网络获取；否则在未处于加载中时尝试从本地数据库加载，
     * 如果本地数据库为空则从网络获取。
     */
    public void ensureLoaded() {
        // On the first call needsRefresh is true, so the network is used; once requestCourseList
        // clears it, later calls read the database unless loading is set, and fall back to the
        // network only when the table is empty.
        if (needsRefresh || (!loading && !loadCoursesFromDb())) {
            requestCourseList();
        }
    }
}
