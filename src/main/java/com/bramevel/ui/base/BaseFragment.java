/*
 * Lazy-loading fragment base: onVisible runs each time the fragment is both visible to the user
 * and has a view, and onFirstVisible runs on the first such time per view. setUserVisibleHint and
 * onViewCreated both call tryLoad, so loading happens whichever comes last. onDestroyView resets
 * the flags so a recreated view loads again.
 */
package com.bramevel.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 设置合适的懒加载器：setUserVisibleHint()、view可视才会回调用到 该fragment必须在BaseFragment里才会被调用<br>
 * 
 */

public abstract class BaseFragment extends TopClickFragment
{
	/**
	 * 是否可视
	 **/
	private boolean	visibleToUser	= false;
	/**
	 * 是否创建了view
	 **/
	private boolean	viewCreated		= false;
	/**
	 * 是否已经加载
	 **/
	private boolean	dataLoaded		= false;

	/**
	 * Skips fragments not attached to an activity; otherwise calls onVisible and, on the first
	 * call since the view was created, onFirstVisible.
	 */
	private void tryLoad()
	{
		if (!this.isAdded())
			return;

		this.onVisible();
		if (!dataLoaded)
		{
			onFirstVisible();
			dataLoaded = true;
		}
	}

	/**
	 * 第一次加载数据
	 */
	protected void onFirstVisible()
	{
	};

	/**
	 * fragment 可视且已添加时调用
	 */
	protected void onVisible()
	{
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Set before the view is returned, so a visible hint arriving later can trigger loading.
		viewCreated = true;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if (visibleToUser)
			tryLoad();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Clearing dataLoaded makes the next view run onFirstVisible again.
		dataLoaded = false;
		viewCreated = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);

		visibleToUser = isVisibleToUser;
		if (isVisibleToUser && viewCreated)
			tryLoad();

	}
}
