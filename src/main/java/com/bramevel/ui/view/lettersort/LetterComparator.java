/*
 * Compares the students' sort letters with String.compareTo, except that "#" goes after every
 * other value and two "#" compare equal, so "B", "#", "A" sorts to "A", "B", "#".
 */
package com.bramevel.ui.view.lettersort;

import com.bramevel.domain.beans.jsonreceive.ClassRoomStudentInfoForTeacher;

import java.util.Comparator;

/** Orders students by their index letter, A to Z, with "#" last. */
public class LetterComparator implements Comparator<ClassRoomStudentInfoForTeacher> {

    @Override
    public int compare(ClassRoomStudentInfoForTeacher a, ClassRoomStudentInfoForTeacher b) {
        String x = a.getSortLetter();
        String y = b.getSortLetter();
        if ("#".equals(x) && !"#".equals(y)) {
            return 1;
        }
        if ("#".equals(y) && !"#".equals(x)) {
            return -1;
        }
        return x.compareTo(y);
    }
}
