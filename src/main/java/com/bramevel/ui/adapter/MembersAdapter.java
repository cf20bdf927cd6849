/*
 * Shows school members as rows with an optional group header, a circular avatar, name, gender
 * badge and a role-dependent class id line. getView reuses a tagged ViewHolder and binds the
 * header from the group count. It then loads the avatar through Picasso with a fallback, picks the
 * gender drawable, fills the class id text by user type, and finally shows or hides the gender
 * badge from the status flag. The members list stays null until setMembers is called, and getCount
 * reports that as zero rows.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.SchoolPersonInfo;
import com.bramevel.util.CropCircleTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class MembersAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<SchoolPersonInfo> members;

    public MembersAdapter(Context context) {

        this.context = context;
    }

    /**
     * Applies only the visibility; the badge's drawable comes from the sex switch in getView.
     */
    private void setSexVisibility(ViewHolder holder, int textColor, int visibility) {
        holder.iv_sex.setVisibility(visibility);
    }

    // Loads the sized avatar; falls back to the original image if that fails.
    private void loadAvatar(final ViewHolder holder, final SchoolPersonInfo info) {
        // The sized URL comes from StringUtils.getSizedImageUrl on the user face address;
        // placeholder, fit with centerCrop and the circle transform shape it for the avatar view.
        RequestCreator creator = Picasso.with(this.context)
                .load(StringUtils.getSizedImageUrl(info.getUserFace(), 2));
        creator.placeholder(R.drawable.ic_user_def);
        creator.centerCrop();
        creator.fit();
        creator.transform(new CropCircleTransformation());
        // Only onError acts: it repeats the request with the unchanged user face URL and the same
        // placeholder, sizing and circle crop, without a further callback.
        creator.into(holder.iv_xcr_image, new Callback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                RequestCreator fallbackCreator = Picasso.with(MembersAdapter.this.context)
                        .load(info.getUserFace());
                fallbackCreator.placeholder(R.drawable.ic_user_def);
                fallbackCreator.fit();
                fallbackCreator.centerCrop();
                fallbackCreator.transform(new CropCircleTransformation());
                fallbackCreator.into(holder.iv_xcr_image);
            }
        });
    }

    /**
     * Keeps the given list reference; rows change only after the caller refreshes the list.
     */
    public void setMembers(ArrayList<SchoolPersonInfo> members) {
        this.members = members;
    }

    @Override
    public int getCount() {
        return null == members ? 0 : members.size();
    }

    @Override
    public SchoolPersonInfo getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_class_members, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final SchoolPersonInfo info = members.get(position);
        // A zero group count hides the header; otherwise it reads the user type name, two spaces
        // and the count in full-width brackets, so type name T with 3 gives T  （3人）.
        if(info.getGroubNum() == 0){
            holder.tv_class_membertype.setVisibility(View.GONE);
        }else{
            holder.tv_class_membertype.setVisibility(View.VISIBLE);
            holder.tv_class_membertype.setText(info.getUserTypeName()+"  （" +info.getGroubNum()+"人）");
        }

        loadAvatar(holder, info);

        holder.tv_classmember_name.setText(info.getUserName());
        // Sex 1 and 2 each map to one gender drawable whatever the online status is; any other
        // value clears the background so a recycled row keeps no earlier icon.
        switch (info.getSex()) {
            case 1://男
                if(info.isOnlineStatus()){
                    holder.iv_sex.setBackgroundResource(R.drawable.icon_gender_male);
                }else{
                    holder.iv_sex.setBackgroundResource(R.drawable.icon_gender_male);
                }
                break;
            case 2://女
                if(info.isOnlineStatus()){
                    holder.iv_sex.setBackgroundResource(R.drawable.icon_gender_female);
                }else{
                    holder.iv_sex.setBackgroundResource(R.drawable.icon_gender_female);
                }
                break;
            default://无性别
                holder.iv_sex.setBackgroundDrawable(null);
                break;
        }
        bindClassId(holder, info);

        // Status flag 1 shows the badge; any other value makes it INVISIBLE, which hides it but
        // keeps its layout space.
        if (1 == info.getStatusFlag()) {
            setSexVisibility(holder, context.getResources().getColor(R.color.class_title_color), View.VISIBLE);
        } else {
            setSexVisibility(holder, context.getResources().getColor(R.color.class_edti_border), View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * iv_sex is declared as a TextView, and its icon is set as a background, not an image.
     */
    class ViewHolder {
        @InjectView(R.id.tv_class_membertype)
        TextView tv_class_membertype;
        @InjectView(R.id.iv_xcr_image)
        ImageView iv_xcr_image;
        @InjectView(R.id.tv_classmember_name)
        TextView tv_classmember_name;
        @InjectView(R.id.iv_sex)
        TextView iv_sex;
        @InjectView(R.id.tv_class_id)
        TextView tv_class_id;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * User type 2 shows the course name, type 3 shows it followed by （班主任）, and other types get
     * the person code but hide the line. A null course name or code becomes an empty string, so
     * type 3 with no course shows （班主任） alone.
     */
    private void bindClassId(ViewHolder holder, SchoolPersonInfo info) {
        switch (info.getUserType()) {
            case 2:
                holder.tv_class_id.setText(info.getCourseName() != null ? info.getCourseName() : "");
                holder.tv_class_id.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tv_class_id.setText(String.format("%s（班主任）", info.getCourseName() != null ?
                        info.getCourseName() : ""));
                holder.tv_class_id.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tv_class_id.setText(info.getPersonCode() != null ? info.getPersonCode() : "");
                holder.tv_class_id.setVisibility(View.GONE);
                break;
        }

    }

}
