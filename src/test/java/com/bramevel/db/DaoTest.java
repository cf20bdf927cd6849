/*
 * Exercises the app's ORMLite DAOs on a Robolectric SQLite database: saved logins, teacher class
 * lists and the question cart. Before each test, the DatabaseHelper singleton and ORMLite's DAO
 * cache are both cleared, so nothing from a previous test's helper leaks in. The first test checks
 * what clearUserData keeps and what it empties; the second checks class ordering and cart lookup
 * and deletion.
 */
package com.bramevel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.bramevel.common.beans.Account;
import com.bramevel.common.beans.QuestionSelect;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.j256.ormlite.dao.DaoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoTest {
    private Application context;

    @Before
    public void freshHelper() throws Exception {
        // The helper is a process-wide singleton; each test gets its own database.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        // The field is private static, so it is reached by reflection; setting it to null drops
        // the previous test's helper.
        instance.setAccessible(true);
        instance.set(null, null);
        // DaoManager caches DAOs per connection source, so DAOs built on the dropped helper must
        // go with it.
        DaoManager.clearCache();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void savedLoginIsReplacedAndOutlivesClearUserData() {
        AccountDao accounts = new AccountDao(context);
        // Two saves under one user name: addOrUpdate must replace the row, leaving one account
        // with the later password.
        accounts.addOrUpdate(account("13800000000", "old"));
        accounts.addOrUpdate(account("13800000000", "new"));
        ClassListDao classes = new ClassListDao(context);
        classes.add(classRoom(7));

        // Must empty the class table yet leave the saved login in place.
        DatabaseHelper.getHelper(context).clearUserData();

        List<Account> saved = accounts.queryAll();
        assertEquals(1, saved.size());
        assertEquals("new", saved.get(0).getPassword());
        assertTrue(classes.queryForAll().isEmpty());
        // sqlite_master lists the schema; finding all three names shows clearUserData emptied
        // tables rather than dropping them.
        Cursor tables = DatabaseHelper.getHelper(context).getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN (?, ?, ?)",
                        new String[]{"account", "classroomteachermodel", "questionselect"});
        assertEquals(3, tables.getCount());
        tables.close();
    }

    @Test
    public void teacherClassesAndQuestionCart() {
        ClassListDao classes = new ClassListDao(context);
        classes.add(classRoom(3));
        classes.add(classRoom(9));
        classes.add(classRoom(5));
        List<ClassRoomTeacherModel> list = classes.queryForAll();
        // Added as 3, 9, 5 and read back with 9 first and 3 last, so queryForAll orders classes by
        // descending id, not by insertion.
        assertEquals(9, list.get(0).getClassRoomId());
        assertEquals(3, list.get(2).getClassRoomId());

        QuestionSelectDao cart = new QuestionSelectDao(context);
        cart.add(question(101));
        cart.add(question(102));
        // Lookup by question id finds the right row among several; after deleting 101 the lookup
        // gives null rather than throwing, and only 102 remains.
        assertEquals(102, cart.querByQuestionId(102).getQuestionID());
        cart.deleteByQuestionId(101);
        assertNull(cart.querByQuestionId(101));
        assertEquals(1, cart.queryAll().size());
    }

    private static Account account(String userName, String password) {
        Account account = new Account();
        account.setUserName(userName);
        account.setPassword(password);
        return account;
    }

    /**
     * Only the class id is set; the ordering assertions read nothing else.
     */
    private static ClassRoomTeacherModel classRoom(int id) {
        ClassRoomTeacherModel model = new ClassRoomTeacherModel();
        model.setClassRoomId(id);
        return model;
    }

    private static QuestionSelect question(int questionId) {
        QuestionSelect select = new QuestionSelect();
        select.setQuestionID(questionId);
        return select;
    }
}
