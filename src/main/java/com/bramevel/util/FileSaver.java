/*
 * Copies input streams into files under external storage, publishing progress over EventBus and
 * stopping when a STOP event arrives. It also derives image sample sizes, re-encodes an image file
 * as an in-memory PNG stream, and converts between File and Uri. The static basePath is set only
 * by the constructor, so a FileSaver must exist before the path helpers build their paths.
 */
package com.bramevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.bramevel.common.event.DownLoadEvent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileSaver
{
	// 收到停止事件后置为 false，中断下载
	private boolean									downloading		= false;
	public static String							basePath;

	public FileSaver()
	{
		basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	/**
	 * Works like the BitmapUtils version, but uses one minimum side for both dimensions and takes
	 * the ceiling of the pixel bound. For 3000x2000 with 800 and 524288, the area ratio of about
	 * 11.4 gives 4 and the sides give 3 and 2. The smaller value, 2, is below 4, so 4 is returned.
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels)
	{
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		if(upperBound < lowerBound)
		{
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		if((maxNumOfPixels == -1) && (minSideLength == -1))
			return 1;
		else if(minSideLength == -1)
			return lowerBound;
		else
			return upperBound;
	}

	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels)
	{
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		if(initialSize <= 8)
		{
			roundedSize = 1;
			while (roundedSize < initialSize)
				roundedSize <<= 1;
		}
		else
			roundedSize = (initialSize + 7) / 8 * 8;

		return roundedSize;
	}

	/**
	 * Returns 1 when the stream is fully copied, 2 when a STOP event stopped it, and -1 on any
	 * exception. A stopped copy leaves the partial file on disk. STOP events arrive through
	 * onEventMainThread on the main thread, so the flag can only change mid-copy when this method
	 * runs on another thread.
	 */
	public int downloadToFile(String dirPath, String fileName, InputStream is)
	{
		EventBus.getDefault().register(this);
		downloading = true;
		File file = null;
		OutputStream fos = null;
		try
		{
			createDirectory(dirPath);
			file = createFile(fileName, dirPath);
			fos = new FileOutputStream(file);
			byte[] bytes = new byte[10 * 1024];
			int cur = 0;
			int read = 0;
			while ((read = is.read(bytes)) != -1)
			{
				// Checked after each read, so after a stop one more chunk is read and thrown away.
				if(downloading)
				{
					fos.write(bytes, 0, read);
					cur += read;
					// Each event carries the total bytes written so far, not the size of this
					// chunk.
					EventBus.getDefault().post(new DownLoadEvent(cur, DownLoadEvent.MileageType.DOWNLOAD));
				}
				else
				{
					EventBus.getDefault().unregister(this);
					return 2;
				}
			}
			fos.flush();
		}
		catch(Exception e)
		{
			EventBus.getDefault().unregister(this);
			return -1;
		}
		finally
		{
			try
			{
				fos.close();
			}
			catch(Exception e)
			{

			}
		}
		EventBus.getDefault().unregister(this);
		if(file == null)
		{
			return -1;
		}
		return 1;
	}

	/**
	 * Returns the same File whether the copy finished or failed partway, so the return value alone
	 * does not show success.
	 */
	public File writeStreamToFile(File file, InputStream is)
	{
		OutputStream fos = null;
		try
		{
			fos = new FileOutputStream(file);
			byte[] bytes = new byte[4096];
			int read = 0;

			while ((read = is.read(bytes)) != -1)
			{
				fos.write(bytes, 0, read);
			}
			fos.flush();
		}
		catch(Exception e)
		{
			return file;
		}
		finally
		{
			try
			{
				if(fos != null)
				{
					fos.close();
				}
			}
			catch(Exception e)
			{

			}
		}

		return file;
	}

	/**
	 * createNewFile leaves an existing file in place, and FileOutputStream then truncates it when
	 * it is opened for writing.
	 */
	public File createFile(String fileName, String fileDirPath) throws IOException
	{
		File path = new File(basePath + fileDirPath + File.separator + fileName);

		Log.e("FileUtils", "file---->" + path);

		path.createNewFile();
		return path;
	}

	public InputStream compressFileToStream(String fileName)
	{
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, newOpts);

		// Minimum side 800 and at most 524288 pixels, before rounding.
		newOpts.inSampleSize = computeSampleSize(newOpts, 800, 512 * 1024);

		newOpts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(fileName, newOpts);
		InputStream is = null;
		// Returns null when the file cannot be decoded. The bitmap is recycled once its PNG bytes
		// have been copied out.
		if(bitmap != null)
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] bytes = baos.toByteArray();
			is = new ByteArrayInputStream(bytes);
			bitmap.recycle();
		}
		return is;
	}

	public File createDirectory(String fileDirPath)
	{
		File path = new File(basePath + fileDirPath + File.separator);
		boolean state = path.mkdirs();
		Log.e("FileUtils", "" + state);
		return path;
	}

	public void deleteFile(String fileName, String fileDirPath)
	{
		File file = new File(basePath + fileDirPath + File.separator + fileName);
		if(file.exists())
		{
			file.delete();
		}
	}

	// 收到停止事件时中断下载
	public void onEventMainThread(DownLoadEvent event)
	{
		if(event.getActionType() == DownLoadEvent.MileageType.STOP)
		{
			downloading = false;
		}
	}
	
    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            return null;
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    context.getApplicationContext(), "com.bramevel.fileprovider", file);
        } else
            uri = Uri.fromFile(file);
        return uri;
    }
    
    /**
     * File URIs map straight to their path. Other URIs need an encoded path of the form /tag/rest,
     * and only the tag motk is known, mapping to root /, so /motk/sdcard/a.png gives
     * /sdcard/a.png. A path without a second slash makes substring throw.
     */
    public static File uriToFile(Uri uri) {
        File file = null;
        if (uri.getScheme().startsWith("file")) {
            file = new File(uri.getPath());
        } else {
            final String path = uri.getEncodedPath();
            final int splitIndex = path.indexOf('/', 1);
            final String tag = Uri.decode(path.substring(1, splitIndex));
            final String subPath = Uri.decode(path.substring(splitIndex + 1));

            File root = null;
            if (tag.equals("motk")) {
                root = new File("/");
            }

            if (root == null) {
                throw new IllegalArgumentException("Unable to find configured root for " + uri);
            }

            file = new File(root, subPath);
            try {
                file = file.getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException(
                        "Failed to resolve canonical path for " + file);
            }

            if (!file.getPath().startsWith(
                    root.getPath()))
                throw new SecurityException(
                        "Resolved path jumped beyond configured root");
        }
        return file;
    }
}
