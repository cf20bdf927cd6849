/*
 * Keeps an owned list of schools and turns each one into a "locationId:schoolId:name" string.
 */
package com.bramevel.common.beans;

import com.bramevel.domain.beans.jsonreceive.School;

import java.util.ArrayList;

public class SchoolHolder {

	ArrayList<School> schools = new ArrayList<School>();

	public ArrayList<School> getSchools() {
		return schools;
	}

	public void setSchools(ArrayList<School> schools) {
		// Copies the argument into the holder's own list, so later changes to the passed list do
		// not reach the holder. Passing null makes addAll throw.
		this.schools.clear();
		this.schools.addAll(schools);
	}

	public ArrayList<String> toStringArray() {
		ArrayList<String> result = new ArrayList<String>();
		for (final School school : schools) {
			// For example, location 3, school 12 and name "A" give "3:12:A"; the output keeps the
			// order of the schools list.
			result.add(school.getLocationId() + ":" + school.getSchoolId() + ":" + school.getSchoolName());
		}

		return result;
	}

}
