/*
 * Keeps one plugin jar per scene as a hidden file under the app's plugins directory, tracked by a
 * PluginInfo row. requestScenePatch posts the scene type to the server, and the answer either
 * removes the scene's plugin or, when the version differs or the stored plugin is unusable, resets
 * the row and downloads the new jar over the old one. getPluginFile hands out the jar only while
 * the row passes every check, and queues removal of plugins that failed twice or whose file is
 * gone.
 */
package com.bramevel.plugin;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.AppScenePatchResultModel;
import com.bramevel.common.beans.jsonsend.AppScenePatchParam;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.db.PluginInfoDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.util.DateUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.HttpClient;
import com.bramevel.ui.base.LoadingIndicator;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PluginRepository
{

	/**
	 * Patch request callback; only onSuccess is overridden, and it forwards the body with the
	 * scene and context captured when the request was made.
	 */
	private class TextResponsePresenter extends EventApiPresenter
	{
		private Context context;
		private int sceneType;

		public TextResponsePresenter(LoadingIndicator activity, boolean showLoading, String apiPath, Context context, int sceneType)
		{
			super(activity, showLoading, apiPath);
			this.context = context;
			this.sceneType = sceneType;
		}

		@Override
		protected void onSuccess(String responseText)
		{
			handleScenePatchResponse(responseText, sceneType, context);
		}

	}

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built repository.
	 */
	private static volatile PluginRepository instance;

	private final File filesDir;
	private File pluginDir;
	private PluginInfoDao pluginInfoDao;
	/**
	 * False when the plugins directory could not be made; then deletePluginFile reports success
	 * without deleting anything, and getPluginFile returns null.
	 */
	private boolean pluginDirReady = false;

	private PluginRepository(Context context)
	{
		this.filesDir = context.getFilesDir();
		this.pluginDirReady = initPluginDir();
		this.pluginInfoDao = new PluginInfoDao(context.getApplicationContext());
	}

	static PluginRepository getInstance(Context context)
	{
		if (instance == null)
		{
			synchronized (PluginRepository.class)
			{
				if (instance == null)
				{
					instance = new PluginRepository(context.getApplicationContext());
				}
			}
		}

		return instance;
	}

	static void resetInstance()
	{
		instance = null;
	}

	private void applyPatchResult(AppScenePatchResultModel patchResult, int sceneType, Context context)
	{
		PluginInfo pluginInfo = pluginInfoDao.getPluginInfo(sceneType);
		String url = patchResult.getPatchUrl();

		boolean isExisting = pluginInfo != null;
		if (!isExisting)
		{
			pluginInfo = new PluginInfo();
		}

		// Saved before the row is overwritten so downloadPlugin can delete the previous jar. The
		// empty branch leaves a usable plugin of the server's version untouched, and nothing is
		// downloaded.
		String oldPluginName = pluginInfo.getName();
		// 旧插件
		if (pluginInfo.getVersionCode() == patchResult.getVersion() && isPluginUsable(pluginInfo))
		{
		}
		else
		{
			pluginInfo.setDownloadFinish(false);
			pluginInfo.setErrorCount(0);
			pluginInfo.setExpireDate(patchResult.getEndDateTime());
			// The name is the last path segment without its extension, e.g. a URL ending in
			// /practice_v3.jar gives practice_v3, stored as .practice_v3.jar.
			pluginInfo.setName(url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')));
			pluginInfo.setScene(sceneType);
			pluginInfo.setValidDate(patchResult.getStartDateTime());
			pluginInfo.setSize(patchResult.getPatchSize());

			if (isExisting)
			{
				pluginInfoDao.update(pluginInfo);
			}
			else
			{
				pluginInfoDao.add(pluginInfo);
			}
			downloadPlugin(pluginInfo, url, context, oldPluginName);
		}
	}

	private void removePlugin(PluginInfo pluginInfo)
	{
		// The row is deleted only after its file is gone, so a failed file delete keeps the row
		// for a later attempt.
		if (pluginInfo != null && deletePluginFile(pluginInfo.getName()))
		{
			pluginInfoDao.delete(pluginInfo);
		}
	}

	private void downloadPlugin(PluginInfo pluginInfo, String url, Context context, String oldPluginName)
	{
		FileOutputStream fos = null;
		InputStream is = null;
		try
		{
			File f = new File(pluginDir, "." + pluginInfo.getName() + ".jar");
			// Downloads only when the old and target jars are gone and the empty file was created;
			// otherwise the row stays saved with downloadFinish false, which makes it unusable.
			if (deletePluginFile(oldPluginName) && deletePluginFile(pluginInfo.getName()) && f.createNewFile())
			{
				is = HttpClient.getInstance().postForResponse(url, null, null, url).body().byteStream();
				fos = new FileOutputStream(f);
				byte[] buffer = new byte[10240];
				int len = 0;
				while ((len = is.read(buffer)) != -1)
				{
					fos.write(buffer, 0, len);
				}
				fos.flush();
				DLPluginPackage loadedPackage = DLPluginManager.getInstance(context).loadApk(f.getAbsolutePath());

				// A jar the DL manager cannot load is stored as version -1; downloadFinish turns
				// true only here, after the whole body has been written.
				if (loadedPackage == null)
				{
					pluginInfo.setVersionCode(-1);
				}
				else
				{
					pluginInfo.setVersionCode(loadedPackage.packageInfo.versionCode);
				}
				pluginInfo.setDownloadFinish(true);
				pluginInfoDao.update(pluginInfo);
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
				}
			}
		}

	}

	private void handleScenePatchResponse(String responseText, int sceneType, Context context)
	{
		ResultWithValue<AppScenePatchResultModel> result = ResultWithValue.fromJson(responseText, AppScenePatchResultModel.class);
		AppScenePatchResultModel patchResult = result.getValue();

		// No patch value means the scene has no plugin now, so its jar and row are removed.
		if (patchResult == null)
		{
			PluginInfo pluginInfo = pluginInfoDao.getPluginInfo(sceneType);
			removePlugin(pluginInfo);
		}
		else
		{
			applyPatchResult(patchResult, sceneType, context);
		}
	}

	/**
	 * Returns true when there is nothing to delete (no directory, an empty name or no file), so
	 * callers can chain it; returns false only when an existing file fails to delete.
	 */
	private boolean deletePluginFile(String name)
	{
		if (!pluginDirReady || StringUtils.isEmpty(name))
		{
			return true;
		}

		File pluginFile = new File(pluginDir, "." + name + ".jar");
		if (!pluginFile.exists())
		{
			return true;
		}

		return pluginFile.delete();
	}

	private boolean initPluginDir()
	{
		File dir = new File(filesDir, "plugins");
		boolean existsOrCreated = true;
		if (!dir.exists())
		{
			existsOrCreated = dir.mkdirs();
		}

		if (existsOrCreated)
		{
			this.pluginDir = dir;
		}

		return existsOrCreated;
	}

	private boolean isPluginUsable(PluginInfo pluginInfo)
	{
		// Two load errors make a plugin unusable; recordLoadError adds one for each failed load.
		return pluginInfo.getErrorCount() < 2 && DateUtil.getTimeDiffMillis(pluginInfo.getExpireDate()) > 0 && pluginInfo.isDownloadFinish();
	}

	void recordLoadError(int scene)
	{
		PluginInfo pluginInfo = pluginInfoDao.getPluginInfo(scene);
		pluginInfo.setErrorCount(pluginInfo.getErrorCount() + 1);
		pluginInfoDao.update(pluginInfo);
	}

	void requestScenePatch(int sceneType, Context context)
	{
		String apiPath = API.getAppScenePatch();

		AppScenePatchParam patchParam = new AppScenePatchParam();
		patchParam.setSceneType(sceneType);
		Gson gson = new Gson();
		String postText = gson.toJson(patchParam);

		HttpClient httpClient = HttpClient.getInstance();
		// Cancels an earlier request still in flight under the same tag before posting a new one.
		httpClient.cancelByTag(apiPath);
		httpClient.postQuick(apiPath, postText, new TextResponsePresenter(null, false, apiPath, context, sceneType));
	}

	File getPluginFile(int sceneType)
	{
		PluginInfo pluginInfo = pluginInfoDao.getPluginInfo(sceneType);
		// Returns null unless the directory exists, the row is usable, and the valid date's time
		// difference is negative; e.g. a row with errorCount 2 fails here and is also queued for
		// removal on the executor.
		if (!pluginDirReady || pluginInfo == null || !isPluginUsable(pluginInfo) || DateUtil.getTimeDiffMillis(pluginInfo.getValidDate()) >= 0)
		{
			// 出错次数过多的插件在后台删除
			if (pluginInfo != null && pluginInfo.getErrorCount() >= 2)
			{
				ExecutorManager.getInstance().getExecutor().execute(new Runnable()
				{
					@Override
					public void run()
					{
						removePlugin(pluginInfo);
					}
				});
			}
			return null;
		}

		File pluginFile = new File(pluginDir, "." + pluginInfo.getName() + ".jar");
		if (!pluginFile.exists())
		{
			// The row passed every check but its file is missing, so the row is removed in the
			// background and the caller gets null.
			ExecutorManager.getInstance().getExecutor().execute(new Runnable()
			{
				@Override
				public void run()
				{
					removePlugin(pluginInfo);
				}
			});
			return null;
		}

		return pluginFile;
	}
}
