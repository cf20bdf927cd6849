/*
 * Shows one picture full-screen in a zoomable view. It loads the picture with Picasso when the
 * address is a URL, or decodes it from a local path otherwise. The address and optional size info
 * go from newInstance to onCreate through the argument bundle. onCreateView binds the view and
 * joins EventBus, and onViewCreated starts the first load. While registered, a SaveCorrectPicEvent
 * naming the current address swaps in the corrected picture, and tapping the picture closes the
 * screen through the host's back handling.
 */
package com.bramevel.ui.fragment.clspace;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.ImPictureInfo;
import com.bramevel.common.event.SaveCorrectPicEvent;
import com.bramevel.util.BitmapUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.MessageUtil;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

public class FragmentImgPlay extends Fragment
{
    private String imageUrl;

    @InjectView(R.id.img)
    TouchImageView image;

    private ImPictureInfo pictureInfo;

    private Picasso picasso;

    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static FragmentImgPlay newInstance(String imageUrl, ImPictureInfo pictureInfo)
    {
        FragmentImgPlay fragment = new FragmentImgPlay();
        Bundle args = new Bundle();
        args.putString("IMAGEURL", imageUrl);
        args.putParcelable("picinfo", pictureInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.img)
    void breakWindow()
    {
        // Guards against a click arriving after the fragment has left its activity, when
        // getActivity() would return null.
        if (isAdded() && getActivity() != null)
        {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            imageUrl = getArguments().getString("IMAGEURL");
            pictureInfo = getArguments().getParcelable("picinfo");
        }
        // Picasso is created here so it is ready before onViewCreated or any event handler uses
        // it.
        picasso = Picasso.with(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_image, container, false);
        ButterKnife.inject(this, rootView);
        // Registration lasts as long as the view and is undone in onDestroyView, so
        // corrected-picture events stop once the view is gone.
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    public void onEventMainThread(SaveCorrectPicEvent event)
    {
        // Only the picture this fragment shows is replaced. imageUrl is then updated, so a later
        // correction of the new address also matches.
        if (event.getOrignPictureUrl().equals(imageUrl))
        {
            if (StringUtils.isUrl(event.getPictureUrl()))
            {
                imageUrl = event.getPictureUrl();
                com.squareup.picasso.RequestCreator requestCreator = picasso.load(
                        event.getPictureUrl());
                requestCreator.error(R.drawable.pic_load_failed);
                requestCreator.into(image);

            }
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty address leaves the view blank.
        if (imageUrl == null || imageUrl.equals(""))
        {
            return;
        }
        if (StringUtils.isUrl(imageUrl))
        {
            if (pictureInfo != null)
            {
                float scale = MessageUtil.computeScale(pictureInfo,
                                                       DisplayUtil.getScreenSize(getActivity()).getWidth(),
                                                       DisplayUtil.getScreenSize(getActivity()).getHeight());
                RequestCreator requestCreator = picasso.load(imageUrl);
                requestCreator.error(R.drawable.pic_load_failed);
                // The target size is the picture's own size times the computed scale, cut to whole
                // pixels by the int cast; for example, scale 0.5 on 1200x800 gives 600x400.
                requestCreator.resize((int)(scale * pictureInfo.getWidth()), (int)(scale * pictureInfo.getHeight()));

                requestCreator.into(image);
            }
            else
            {
                RequestCreator requestCreator = picasso.load(imageUrl);
                requestCreator.error(R.drawable.pic_load_failed);
                requestCreator.into(image);
            }
        }
        else
        {
            // Local file: decode a bitmap sampled down to the screen size
            Bitmap bitmap = BitmapUtils.decodeSampledFile(imageUrl,
                                                          DisplayUtil.getScreenSize(getActivity()).getWidth(),
                                                          DisplayUtil.getScreenSize(getActivity()).getHeight());
            // This path decodes on the calling thread instead of through Picasso, and shows no
            // error drawable.
            image.setImageBitmap(bitmap);
        }


    }
}
