package com.bramevel.ui.fragment.login;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramevel.color.StringUtils;
import com.bramevel.util.CacheUtils;

/**
 * One page of the theme splash (ActivityTheme): the cached theme picture of one URL, full screen.
 */
public class FragmentThemePlay extends Fragment {

    public static FragmentThemePlay newInstance(String url) {
        FragmentThemePlay fragment = new FragmentThemePlay();
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ActivityTheme pages only URLs whose picture is cached under this key.
        String path = CacheUtils.getCacheFilePath(StringUtils.toFileName(getArguments().getString("URL")));
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        return image;
    }
}
