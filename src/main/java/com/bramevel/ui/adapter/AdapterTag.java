/*
 * Lists tags in a ListView, where each row either toggles a tag's selection or, in edit mode, lets
 * the user rename or delete it. The tags list holds the Tag objects, while tagNames keeps, at the
 * same index, the name shown and typed for each row, so typing never changes a Tag until
 * commitEditingName copies the new name out. editPosition marks the one row whose EditText is
 * showing; clicking another row in edit mode first commits that row's name and stops if it is
 * empty. Row clicks and delete taps are passed on to the TagClickListener by position.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.domain.beans.Tag;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class AdapterTag extends BaseAdapter {

    private Context context;
    private boolean editMode;
    private TagClickListener listener;
    private Handler handler;
    /**
     * Index of the row whose name is being typed, or -1 when none; removeTag shifts it and leaving
     * edit mode resets it.
     */
    private int editPosition = -1;

    private List<Tag> tags;
    /**
     * Parallel to tags: entry i starts as the Tag's name and is replaced by the trimmed text typed
     * in row i, and getView shows it instead of the Tag's own name.
     */
    private List<String> tagNames;
    /**
     * Holds renamed copies built by commitEditingName; updateTag, removeTag and commitEditingName
     * take a matching Tag out again.
     */
    private List<Tag> deletedTags;

    public AdapterTag(Context context, TagClickListener listener) {
        this.context = context;
        this.listener = listener;
        deletedTags = new ArrayList<>();
        tagNames = new ArrayList<>();
        handler = new Handler();
    }

    /**
     * With syncSelect, a change count of -1 first marks the tag selected and 1 marks it
     * unselected, changing the Tag itself; any other count leaves the flag alone. Each selected
     * tag is then copied into a new TagBase with its name, id and type id, and an empty list comes
     * back when there are no tags.
     */
    public ArrayList<TagBase> getSelectedTagBases(boolean syncSelect) {
        ArrayList<TagBase> result = new ArrayList<>();
        if (VipNotifier.isListNotEmpty(tags)) {
            for (Tag tag : tags) {
                if (syncSelect) {
                    if (tag.getChangeCount() == -1) {
                        tag.setSelect(true);
                    }
                    if (tag.getChangeCount() == 1) {
                        tag.setSelect(false);
                    }
                }
                if (tag.isSelect()) {
                    TagBase tagBase = new TagBase();
                    tagBase.setTagName(tag.getTagName());
                    tagBase.setTagId(tag.getTagId());
                    tagBase.setTagTypeId(tag.getTagTypeId());
                    result.add(tagBase);
                }
            }
        }
        return result;
    }

    public void addTag(Tag tag) {
        // getCount is 0 both when tags is null and when it is empty, so the list is replaced in
        // either case before adding.
        if (getCount() == 0) {
            this.tags = new ArrayList<>();
        }
        this.tags.add(tag);
        // A null tag still gets an empty name so the two lists stay the same length.
        tagNames.add(tag == null ? "" : tag.getTagName());
    }

    public void setTags(List<Tag> tags) {
        // Clears the existing lists in place, then adds each tag through addTag so names are
        // filled in too; a null argument leaves the adapter empty.
        if (this.tags != null) {
            this.tags.clear();
        }
        if (this.tagNames != null) {
            this.tagNames.clear();
        }
        if (tags == null) {
            return;
        }
        for (Tag tag : tags) {
            addTag(tag);
        }
    }

    public List<Tag> getDeletedTags() {
        return deletedTags;
    }

    public void updateTag(Tag tag) {
        // Matches by equals, so the tag must already be in the list; an index of -1 makes set
        // throw.
        int index = tags.indexOf(tag);
        tags.set(index, tag);
        deletedTags.remove(tag);
    }

    public void setEditMode(boolean isEdit) {
        editMode = isEdit;
        // Leaving edit mode drops the open row so the next edit session starts with every name
        // shown as text.
        if (!isEdit) {
            editPosition = -1;
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedTagIds() {
        List<Integer> result = new ArrayList<>();
        // Collects ids of tags whose selection flag is set, without the change-count step of
        // getSelectedTagBases.
        for (Tag tag : tags) {
            if (tag.isSelect()) {
                result.add(tag.getTagId());
            }
        }
        return result;
    }

    public void removeTag(int index) {
        Tag tag = getItem(index);
        deletedTags.remove(tag);
        tags.remove(index);
        tagNames.remove(index);
        // Keeps editPosition on the same tag after the removal: removing the edited row closes the
        // edit, and removing a row above it moves it up one, e.g. editing 3 and removing 1 leaves
        // 2.
        if (editPosition == index) {
            editPosition = -1;
        } else if (editPosition > index) {
            editPosition--;
        }
        notifyDataSetChanged();
    }

    public boolean hasChanges() {
        for (Tag tag : tags) {
            // Any tag with a non-zero change count counts as a pending change.
            if (tag.getChangeCount() != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean commitEditingName() {
        // Nothing is being edited, so there is nothing to check and the caller may go on.
        if (editPosition < 0 || tagNames == null || editPosition >= tagNames.size()) {
            return true;
        }
        String text = tagNames.get(editPosition);
        // An empty name is refused with a toast, and the false result makes the row click return
        // early, so editPosition stays on the current row.
        if (TextUtils.isEmpty(text)) {
            ToastHelper.getInstance(context).show(context.getString(R.string.tag_name_empty_hint));
            return false;
        } else {
            Tag tag = getItem(editPosition);
            // Drops an entry equal to this Tag; then, only when the typed name differs from the
            // Tag's own name, a new Tag with that name and the same id, question count, selection
            // and change count is added.
            deletedTags.remove(tag);
            if (tag != null && !text.equals(tag.getTagName())) {
                Tag newSelect = new Tag(tag.getTagId(), text, tag.getQuestionCount(),
                        tag.isSelect(), tag.getChangeCount());
                deletedTags.add(newSelect);
            }
        }
        return true;
    }

    public void revertQuestionCounts() {
        for (Tag tag : tags) {
            // Subtracts each tag's change count from its question count, e.g. a count of 5 with
            // change count 1 becomes 4, and with -1 becomes 6.
            tag.setQuestionCount(tag.getQuestionCount() +
                    tag.getChangeCount() * -1);
        }
    }

    @Override
    public int getCount() {
        return VipNotifier.isListNotEmpty(tags) ? tags.size() : 0;
    }

    @Override
    public Tag getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return VipNotifier.isIndexValid(tags, position) ? tags.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        Tag model = getItem(position);
        // The tag id serves as the row id, and 0 is used when there is no tag.
        return model == null ? 0 : model.getTagId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a holder is built and stored on the view only when a new row is
        // inflated, and every field below is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_collection, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView, listener);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Position must be set before setText on the EditText, because setText fires the
        // TextWatcher, which writes into tagNames at the holder's position; a stale position would
        // overwrite another row's name with this one.
        viewHolder.setPosition(position);
        viewHolder.setEditing(editMode);
        Tag tag = getItem(position);
        if (editMode) {
            viewHolder.vCheck.setVisibility(View.GONE);
            viewHolder.vDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vCheck.setVisibility(View.VISIBLE);
            viewHolder.vDelete.setVisibility(View.GONE);
        }
        // Counts above 99 are capped, e.g. 120 questions shows as "Name  (99+)".
        String count = tag.getQuestionCount() > 99 ? "99+" : String.valueOf(tag.getQuestionCount());
        String tagName = tagNames.get(position);
        viewHolder.tvConditionName.setText(tagName + "  (" + count + ")");
        viewHolder.etConditionName.setText(tagName);
        viewHolder.vCheck.setSelected(tag.isSelect());
        // The divider is hidden on the last row only.
        viewHolder.vLine.setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
        // Only the row at editPosition shows the EditText, and only in edit mode; the rest show
        // the name and count.
        if (position == editPosition && editMode) {
            viewHolder.tvConditionName.setVisibility(View.GONE);
            viewHolder.etConditionName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvConditionName.setVisibility(View.VISIBLE);
            viewHolder.etConditionName.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface TagClickListener {
        void tagItemClick(int position);

        void tagDeleteClick(int position);
    }

    class ViewHolder {

        /**
         * position and editing are refreshed on every bind, since the holder moves between rows
         * and the listeners read them at click time.
         */
        private int position;
        private boolean editing;
        @InjectView(R.id.tv_condition_name)
        TextView tvConditionName;
        @InjectView(R.id.et_condition_name)
        EditText etConditionName;
        @InjectView(R.id.v_check)
        View vCheck;
        @InjectView(R.id.v_delete)
        View vDelete;
        @InjectView(R.id.v_line)
        View vLine;

        @InjectView(R.id.item_root)
        LinearLayout itemRoot;

        ViewHolder(View view, final TagClickListener listener) {
            ButterKnife.inject(this, view);
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editing) {
                        // Commits the row being edited before switching; an empty name there stops
                        // the switch.
                        if (!commitEditingName()) {
                            return;
                        }
                        // Stores this row's text, then makes it the edited row and rebinds so its
                        // EditText appears.
                        tagNames.set(position, etConditionName.getText().toString().trim());
                        editPosition = position;
                        notifyDataSetChanged();
                        // Waits 500 ms before focusing so the rebind can show the EditText first,
                        // then opens the keyboard with the cursor at the end.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                etConditionName.requestFocus();
                                KeyboardUtil.show(etConditionName);
                                etConditionName.setSelection(etConditionName.getText().length());
                            }
                        }, 500);
                    } else if (listener != null) {
                        listener.tagItemClick(position);
                    }
                }
            });
            etConditionName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps tagNames in step with every keystroke, trimmed, so commitEditingName
                    // sees the current text.
                    tagNames.set(position, s.toString().trim());
                }
            });
            vDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.tagDeleteClick(position);
                    }
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setEditing(boolean editing) {
            this.editing = editing;
        }
    }
}
