/*
 * Groups a list of AllCourse entries under a name, and the list starts empty rather than null.
 */
package com.bramevel.common.beans;

import com.bramevel.common.beans.jsonreceive.AllCourse;

import java.util.ArrayList;
import java.util.List;

public class CourseHolder {

    public String name;


    public List<AllCourse> value = new ArrayList<AllCourse>();
}
