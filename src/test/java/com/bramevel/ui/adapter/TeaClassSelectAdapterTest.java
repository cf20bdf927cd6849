/*
 * Checks TeaClassSelectAdapter's class rows. Each row shows its class name, and the head-teacher
 * mark and the name's color change with the class's data.
 */
package com.bramevel.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeaClassSelectAdapterTest {

    /**
     * Only the id, name, school person type and student count are set; every other field keeps its
     * default.
     */
    private static ClassRoomTeacherModel classRoom(int id, String name, int personType, int students) {
        ClassRoomTeacherModel classRoom = new ClassRoomTeacherModel();
        classRoom.setClassRoomId(id);
        classRoom.setClassRoomName(name);
        classRoom.setSchoolPersonTypeId(personType);
        classRoom.setStudentCount(students);
        return classRoom;
    }

    @Test
    public void classRowsShowNameHeadTeacherMarkAndGrayWhenEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        TeaClassSelectAdapter adapter = new TeaClassSelectAdapter(context);
        // The first class has person type 1 and 30 students, and its id 7 is also the selected
        // one; the second has type 2 and no students. The first row differs from the second in all
        // three ways, so these assertions alone cannot tell which of them makes the mark visible
        // and the name's color normal.
        adapter.setClassRooms(Arrays.asList(classRoom(7, "一年级1班", 1, 30), classRoom(8, "一年级2班", 2, 0)));
        adapter.setSelectedClassId(7);

        // The FrameLayout gives each inflated row a parent for its layout params, and a null
        // convertView leaves no old row to reuse.
        View headRow = adapter.getView(0, null, new FrameLayout(context));
        View emptyRow = adapter.getView(1, null, new FrameLayout(context));

        TextView headName = headRow.findViewById(R.id.tv_class_name);
        TextView emptyName = emptyRow.findViewById(R.id.tv_class_name);
        assertEquals("一年级1班", headName.getText().toString());
        assertEquals(View.VISIBLE, headRow.findViewById(R.id.v_head_tch).getVisibility());
        // Both colors are compared as ARGB ints resolved from the resources, so a change to the
        // color values in the resources keeps this test passing.
        assertEquals(context.getResources().getColor(R.color.main_text_color_04), headName.getCurrentTextColor());
        assertEquals("一年级2班", emptyName.getText().toString());
        assertEquals(View.INVISIBLE, emptyRow.findViewById(R.id.v_head_tch).getVisibility());
        assertEquals(context.getResources().getColor(R.color.gray_disabled), emptyName.getCurrentTextColor());
    }
}
