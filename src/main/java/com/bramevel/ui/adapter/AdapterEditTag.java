/*
 * Backs a swipeable list of tags. Each row shows the tag name with its question count and reveals
 * rename and delete actions when swiped. generateView inflates a row and attaches a ViewHolder
 * that wires those actions to the TagActionListener. fillValues rebinds a row and refreshes the
 * holder's stored position, which the click handlers pass to the listener. Tags of type 2 show a
 * disabled-edit label and cannot be swiped, and setTags swaps the list without refreshing.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.daimajia.swipe.SwipeLayout;
import com.bramevel.R;
import com.bramevel.domain.beans.Tag;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class AdapterEditTag extends BaseSwipeAdapter {
    private Context context;
    private TagActionListener listener;
    private List<Tag> tags;

    public AdapterEditTag(Context context, TagActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // list. The holder is created once here and reused by every later fillValues on this view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_tag, null);
        view.setTag(new ViewHolder(view, listener));
        return view;
    }

    @Override
    public void fillValues(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Must run on every fill, because the click listeners read this position when tapped;
        // without it a recycled row would report its earlier position.
        holder.setPosition(position);
        Tag item = getItem(position);
        final int tagType = item.getTagTypeId();
        // Returning true consumes every touch on a type-2 tag's swipe layout, so the layout's own
        // touch handling never runs and the row cannot be swiped open. Other types pass the touch
        // on.
        holder.swipe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tagType == 2) {
                    return true;
                }
                return false;
            }
        });
        // Closes the row without animation, so a recycled row does not appear already swiped open.
        holder.swipe.close(false);

        // Counts above 99 are capped: 150 questions give "Name  (99+)", while 12 give "Name
        // (12)".
        String questionCount = (item.getQuestionCount() > 99) ? "99+" : String.valueOf(item.getQuestionCount());
        holder.tvTagname.setText(item.getTagName() + "  (" + questionCount + ")");
        holder.tvDisableEdit.setVisibility(item.getTagTypeId() == 2 ? View.VISIBLE : View.GONE);
        //最后一行不显示分割线
        holder.vLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows; getItem returns null for an index outside the
        // list.
        return VipNotifier.isListNotEmpty(tags) ? tags.size() : 0;
    }

    @Override
    public Tag getItem(int position) {
        return VipNotifier.isIndexValid(tags, position) ? tags.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface TagActionListener {
        void rename(int position);

        void delete(int position);
    }

    public static class ViewHolder {
        @InjectView(R.id.tv_rename_tag)
        TextView tvRenameTag;
        @InjectView(R.id.tv_delete_tag)
        TextView tvDeleteTag;
        @InjectView(R.id.tv_tagname)
        TextView tvTagname;
        @InjectView(R.id.tv_disable_edit)
        TextView tvDisableEdit;
        @InjectView(R.id.rl_tag)
        RelativeLayout rlTag;
        @InjectView(R.id.swipe)
        SwipeLayout swipe;
        @InjectView(R.id.v_line)
        View vLine;
        /**
         * Updated by setPosition on each fill and read by the click listeners at tap time.
         */
        private int position;

        ViewHolder(View view, final TagActionListener listener) {
            ButterKnife.inject(this, view);
            // The listener may be null, in which case taps on rename and delete do nothing.
            tvRenameTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.rename(position);
                    }
                }
            });
            tvDeleteTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.delete(position);
                    }
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
