/*
 * Turns a scene number into a loaded plugin package and hands out objects and resources from it.
 * Each load asks PluginRepository for a usable jar, loads it with the DL plugin manager, and on
 * failure raises the scene's error count, so two failed loads make the repository refuse the
 * plugin. reloadPlugin clears the loaded packages and requests the scene's current patch from the
 * server.
 */
package com.bramevel.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;

import java.io.File;

public class PluginLoader
{
	/**
	 * 从场景 1 的插件中加载练习 Fragment
	 */
	public static Fragment getPracticeFragment(Context context)
	{
		return (Fragment) loadPluginObject(1, context, "com.bramevel.plugin.practicepromotion.FragmentIntelligencePlugin");
	}

	/**
	 * Returns null when no usable jar exists, when loading fails, or when the class cannot be
	 * found or built; the class needs a public no-argument constructor.
	 */
	private static Object loadPluginObject(int scene, Context context, String className)
	{
		DLPluginPackage loadedPackage = loadPluginPackage(scene, context);

		if (null != loadedPackage)
		{
			// create an instance of the given class in the plugin package
			try
			{
				Class<?> clazz = loadedPackage.classLoader.loadClass(className);
				return clazz.newInstance();
			}
			catch (Exception e)
			{
			}
		}
		return null;
	}

	public static void clearPluginCache()
	{
		// The next getInstance builds a new repository, checking the plugin directory again and
		// opening a new DAO.
		PluginRepository.resetInstance();
	}

	public static void reloadPlugin(int scene, Context context)
	{
		Context appContext = context.getApplicationContext();

		DLPluginManager.getInstance(appContext).clear();

		PluginRepository repo = PluginRepository.getInstance(appContext);
		repo.requestScenePatch(scene, appContext);
	}

	private static DLPluginPackage loadPluginPackage(int scene, Context context)
	{
		PluginRepository repo = PluginRepository.getInstance(context);

		File pluginJar = repo.getPluginFile(scene);

		if (pluginJar == null)
		{
			return null;
		}

		DLPluginPackage loadedPackage = DLPluginManager.getInstance(context).loadApk(pluginJar.getAbsolutePath());

		if (loadedPackage == null)
		{
			repo.recordLoadError(scene);
		}

		return loadedPackage;
	}

	public static Resources getPluginResources(int scene, Context context)
	{
		DLPluginPackage plugin = loadPluginPackage(scene, context);
		return plugin == null ? null : plugin.resources;
	}
}
