/*
 * Holds one selectable type entry, an id and display name, with the selected flag kept in
 * BaseSelected; the static helper maps the three type codes to their labels.
 */
package com.bramevel.common.beans;

public class SelectType extends BaseSelected
{
	public static final int ALL = 0;
	public static final int HOMEWORK_EXPLAIN = 1;
	public static final int QUES_EXPLAIN = 2;

	private int id;
	private String name;

	public SelectType(int id, String name, boolean selected)
	{
		super(selected);
		this.id = id;
		this.name = name;
	}

	/**
	 * Checks HOMEWORK_EXPLAIN, then QUES_EXPLAIN, then ALL; any other code, such as 5, falls
	 * through to an empty string.
	 */
	public static String getSelectTypeName(int type){
		return type == HOMEWORK_EXPLAIN ? "作业讲解" : type == QUES_EXPLAIN ? "题目讲解" : type == ALL ?  "全部类型" : "";
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
