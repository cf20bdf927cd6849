/*
 * Creates, rebuilds and hands out the app's SQLite database through ORMLite, as one shared helper
 * per process. getHelper builds the single instance, and the per-entity DAO classes call getDao on
 * it to get ORMLite DAOs bound to the same connection source. When Android opens the file for the
 * first time or with a higher version, the public onCreate and onUpgrade callbacks register the
 * database Android passes in as ORMLite's special connection. They then run the private table
 * routines. Those routines split the tables into a main-only group and a shared group, so
 * clearUserData can wipe the shared group and leave the main-only group in place.
 */
package com.bramevel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.bramevel.common.beans.Account;
import com.bramevel.common.beans.AttaID;
import com.bramevel.common.beans.BillBord;
import com.bramevel.common.beans.ConquerPoint;
import com.bramevel.common.beans.PersonInfo;
import com.bramevel.common.beans.PhotoQuestionDetail;
import com.bramevel.common.beans.QuestionFaultType;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.QuestionSelect;
import com.bramevel.common.beans.StudentCorrectResultModel;
import com.bramevel.common.beans.StudentExamResult;
import com.bramevel.common.beans.StudentQuestionRes;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;
import com.bramevel.common.beans.jsonreceive.ImModel;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.QuestionAnswerResult;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SearchRecordModel;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonreceive.SubQuestionAnswerResult;
import com.bramevel.common.beans.jsonsend.MonitorData;
import com.bramevel.common.beans.jsonsend.UserActionLogModel;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.Location;
import com.bramevel.domain.beans.jsonreceive.MessageData;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplaination;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.TeacherExam;
import com.bramevel.domain.beans.jsonreceive.WrongUserForExplaination;
import com.bramevel.plugin.PluginInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "MoTK.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
     * recreates the tables and so discards every cached row except those of Account.
     */
    private static final int DATABASE_VERSION = 152;
    private Map<String, Dao> daos = new HashMap();
    /**
     * Shared by all callers after the first getHelper call, so every DAO in the app works on the
     * same connection source.
     */
    private static DatabaseHelper instance;
    /**
     * Wraps this helper, so ORMLite gets its database from this SQLiteOpenHelper unless a special
     * connection has been saved.
     */
    protected AndroidConnectionSource connectionSource = new AndroidConnectionSource(this);

    /**
     * Private so that instances only come from getHelper; the name and version passed here decide
     * which file is opened and when onUpgrade runs.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Stores the application context rather than the caller's context, so the long-lived singleton
     * does not keep an Activity alive; every later call returns the first instance whatever
     * context it passes.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * With isMainDb true this creates the main-only tables and then the shared list; with false it
     * creates only the shared list. createTableIfNotExists makes a repeat call harmless, so
     * rebuild can call it after partial drops. Any SQLException is rethrown unchecked, which
     * aborts the open or the clear that triggered it.
     */
    private void onCreate(boolean isMainDb) {
        try {
            if (isMainDb) {
                TableUtils.createTableIfNotExists(this.connectionSource, BillBord.class);
                TableUtils.createTableIfNotExists(this.connectionSource, MonitorData.class);
                TableUtils.createTableIfNotExists(this.connectionSource, UserActionLogModel.class);
                TableUtils.createTableIfNotExists(this.connectionSource, SearchRecordModel.class);
                TableUtils.createTableIfNotExists(this.connectionSource, QuestionFaultType.class);
                TableUtils.createTableIfNotExists(this.connectionSource, PluginInfo.class);
                TableUtils.createTableIfNotExists(this.connectionSource, ClassRoomCourseDataModel.class);
                TableUtils.createTableIfNotExists(this.connectionSource, Account.class);
            }
            TableUtils.createTableIfNotExists(this.connectionSource, MessageData.class);
            TableUtils.createTableIfNotExists(this.connectionSource, ClassRoomTeacherModel.class);
            TableUtils.createTableIfNotExists(this.connectionSource, QuestionListResultModel.class);
            TableUtils.createTableIfNotExists(this.connectionSource, StudentExamResult.class);
            TableUtils.createTableIfNotExists(this.connectionSource, StudentQuestionRes.class);
            TableUtils.createTableIfNotExists(this.connectionSource, TeacherExam.class);
            TableUtils.createTableIfNotExists(this.connectionSource, QuestionInfoForExplaination.class);
            TableUtils.createTableIfNotExists(this.connectionSource, QuestionDetail.class);
            TableUtils.createTableIfNotExists(this.connectionSource, WrongUserForExplaination.class);
            TableUtils.createTableIfNotExists(this.connectionSource, SubQuestion.class);
            TableUtils.createTableIfNotExists(this.connectionSource, PictureInfo.class);
            TableUtils.createTableIfNotExists(this.connectionSource, QuestionOptionDo.class);
            TableUtils.createTableIfNotExists(this.connectionSource, CorrectRateStatistics.class);
            TableUtils.createTableIfNotExists(this.connectionSource, CourseEvaluationModel.class);
            TableUtils.createTableIfNotExists(this.connectionSource, QuestionAnswerResult.class);
            TableUtils.createTableIfNotExists(this.connectionSource, SubQuestionAnswerResult.class);
            TableUtils.createTableIfNotExists(this.connectionSource, QuestionReviewRes.class);
            TableUtils.createTableIfNotExists(this.connectionSource, ImModel.class);
            TableUtils.createTableIfNotExists(this.connectionSource, ConquerPoint.class);
            TableUtils.createTableIfNotExists(this.connectionSource, AttaID.class);
            TableUtils.createTableIfNotExists(this.connectionSource, StudentCorrectResultModel.class);
            TableUtils.createTableIfNotExists(this.connectionSource, PersonInfo.class);
            TableUtils.createTableIfNotExists(this.connectionSource, PhotoQuestionDetail.class);
            TableUtils.createTableIfNotExists(this.connectionSource, TagBase.class);
            TableUtils.createTableIfNotExists(this.connectionSource, Location.class);
            TableUtils.createTableIfNotExists(this.connectionSource, QuestionSelect.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both version numbers are ignored: any upgrade, from any old version, does the same full
     * rebuild with no data migration.
     */
    private void onUpgrade(int oldVersion, int newVersion) {
        rebuild(true);
    }

    /**
     * Drops each table and then recreates the set through onCreate with the same flag. The true
     * argument to dropTable ignores errors, so a table that does not exist yet does not stop the
     * run. Account is created by onCreate but is not in the main-only drop list, so its table and
     * rows survive a rebuild, and createTableIfNotExists then leaves it as it is. If a drop fails
     * in a way not ignored, the SQLException becomes a RuntimeException and the tables after it
     * are neither dropped nor recreated.
     */
    private void rebuild(boolean isMainDb) {
        try {
            if (isMainDb) {
                TableUtils.dropTable(this.connectionSource, BillBord.class, true);
                TableUtils.dropTable(this.connectionSource, MonitorData.class, true);
                TableUtils.dropTable(this.connectionSource, UserActionLogModel.class, true);
                TableUtils.dropTable(this.connectionSource, SearchRecordModel.class, true);
                TableUtils.dropTable(this.connectionSource, QuestionFaultType.class, true);
                TableUtils.dropTable(this.connectionSource, PluginInfo.class, true);
                TableUtils.dropTable(this.connectionSource, ClassRoomCourseDataModel.class, true);
            }
            TableUtils.dropTable(this.connectionSource, MessageData.class, true);
            TableUtils.dropTable(this.connectionSource, ClassRoomTeacherModel.class, true);
            TableUtils.dropTable(this.connectionSource, QuestionListResultModel.class, true);
            TableUtils.dropTable(this.connectionSource, StudentExamResult.class, true);
            TableUtils.dropTable(this.connectionSource, StudentQuestionRes.class, true);
            TableUtils.dropTable(this.connectionSource, TeacherExam.class, true);
            TableUtils.dropTable(this.connectionSource, QuestionInfoForExplaination.class, true);
            TableUtils.dropTable(this.connectionSource, QuestionDetail.class, true);
            TableUtils.dropTable(this.connectionSource, WrongUserForExplaination.class, true);
            TableUtils.dropTable(this.connectionSource, SubQuestion.class, true);
            TableUtils.dropTable(this.connectionSource, PictureInfo.class, true);
            TableUtils.dropTable(this.connectionSource, QuestionOptionDo.class, true);
            TableUtils.dropTable(this.connectionSource, CorrectRateStatistics.class, true);
            TableUtils.dropTable(this.connectionSource, CourseEvaluationModel.class, true);
            TableUtils.dropTable(this.connectionSource, QuestionAnswerResult.class, true);
            TableUtils.dropTable(this.connectionSource, SubQuestionAnswerResult.class, true);
            TableUtils.dropTable(this.connectionSource, QuestionReviewRes.class, true);
            TableUtils.dropTable(this.connectionSource, ImModel.class, true);
            TableUtils.dropTable(this.connectionSource, ConquerPoint.class, true);
            TableUtils.dropTable(this.connectionSource, AttaID.class, true);
            TableUtils.dropTable(this.connectionSource, StudentCorrectResultModel.class, true);
            TableUtils.dropTable(this.connectionSource, PersonInfo.class, true);
            TableUtils.dropTable(this.connectionSource, PhotoQuestionDetail.class, true);
            TableUtils.dropTable(this.connectionSource, TagBase.class, true);
            TableUtils.dropTable(this.connectionSource, Location.class, true);
            TableUtils.dropTable(this.connectionSource, QuestionSelect.class, true);
            onCreate(isMainDb);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Passes false so that only the shared tables are dropped and recreated empty. The main-only
     * tables, such as BillBord, MonitorData, UserActionLogModel, SearchRecordModel,
     * QuestionFaultType, PluginInfo, ClassRoomCourseDataModel and Account, keep their rows.
     */
    public void clearUserData() {
        rebuild(false);
    }

    @Override
    public void close() {
        super.close();
        for (String key : this.daos.keySet()) {
            Dao dao = (Dao) this.daos.get(key);
            dao = null;
        }
    }

    /**
     * DaoManager keeps its own cache keyed by connection source and class, so a DAO made once is
     * returned again by lookupDao. On a miss the DAO is built from the table config read by the
     * Android utility when it yields one, and otherwise from the class directly. The result is
     * cast without a check, so the caller's declared DAO type must match clazz.
     */
    public synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        Object dao = DaoManager.lookupDao(this.connectionSource, clazz);
        if (dao == null) {
            DatabaseTableConfig tableConfig = DatabaseTableConfigUtil.fromClass(this.connectionSource, clazz);
            if (tableConfig == null) {
                dao = DaoManager.createDao(this.connectionSource, clazz);
            } else {
                dao = DaoManager.createDao(this.connectionSource, tableConfig);
            }
        }
        return (D) dao;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // A special connection may already be saved, for example when this callback runs while
        // ORMLite is using the database. In that case it is reused and left in place afterwards.
        DatabaseConnection conn = this.connectionSource.getSpecialConnection();
        boolean clearSpecial = false;
        if (conn == null) {
            // Wraps the database Android passes in, so the TableUtils calls run on that database
            // rather than asking the helper to open it again while it is still opening.
            conn = new AndroidDatabaseConnection(database, true);
            try {
                this.connectionSource.saveSpecialConnection(conn);
                clearSpecial = true;
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        try {
            onCreate(true);
        } finally {
            if (clearSpecial) {
                this.connectionSource.clearSpecialConnection(conn);
            }
        }
    }

    /**
     * Uses the same special-connection handling as onCreate, with the flag worked out the other
     * way round: it starts true and is cleared when a connection was already saved, so only a
     * connection saved here is removed.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        DatabaseConnection conn = this.connectionSource.getSpecialConnection();
        boolean clearSpecial = true;
        if (conn == null) {
            conn = new AndroidDatabaseConnection(database, true);
            try {
                this.connectionSource.saveSpecialConnection(conn);
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        } else {
            clearSpecial = false;
        }
        try {
            onUpgrade(oldVersion, newVersion);
        } finally {
            if (clearSpecial)
                this.connectionSource.clearSpecialConnection(conn);
        }
    }
}
