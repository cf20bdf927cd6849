/*
 * Extends ApiResult rather than BaseSend and carries a list of MeritInfoModel, which stays null
 * until setMeritInfos is called.
 */
package com.bramevel.domain.beans.jsonsend;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

import java.util.List;

public class ClassKnowledgeStatsModel extends ApiResult
{
	private List<MeritInfoModel> MeritInfos;

	public List<MeritInfoModel> getMeritInfos()
	{
		return MeritInfos;
	}

	public void setMeritInfos(List<MeritInfoModel> meritInfos)
	{
		MeritInfos = meritInfos;
	}

}
