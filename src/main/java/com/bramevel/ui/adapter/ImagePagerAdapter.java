/*
 * Gives a pager one FragmentImgPlay page for each image path. Paths and picture infos are set
 * separately: the page count follows the paths, and a page gets a picture info only when its index
 * is valid for the info list.
 */
package com.bramevel.ui.adapter;

import android.support.v4.app.Fragment;

import com.bramevel.common.beans.jsonreceive.ImPictureInfo;
import com.bramevel.ui.fragment.clspace.FragmentImgPlay;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class ImagePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private String[] imagePaths;
	private List<ImPictureInfo> pictureInfos;

	public ImagePagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return imagePaths == null ? 0 : imagePaths.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "IMG" + position;
	}

	public void replaceImagePath(String origin, String after) {
		// setImagePaths must have set a non-null array with no null entries first. Every entry
		// equal to origin is replaced in place.
		for (int i = 0; i < imagePaths.length; i++) {
			String path = imagePaths[i];
			if (path.equals(origin)) {
				imagePaths[i] = after;
			}
		}
	}

	public void setPictureInfos(List<ImPictureInfo> pictures) {
		this.pictureInfos = pictures;
	}

	public void setImagePaths(String[] imgPaths) {
		this.imagePaths = imgPaths;
	}

	@Override
	public Fragment getItem(int position) {
		ImPictureInfo pictureInfo = null;
		if (VipNotifier.isIndexValid(pictureInfos, position)) {
			pictureInfo = pictureInfos.get(position);
		}
		return FragmentImgPlay.newInstance(imagePaths[position], pictureInfo);
	}

	public String[] getImagePaths() {
		return imagePaths;
	}

}
