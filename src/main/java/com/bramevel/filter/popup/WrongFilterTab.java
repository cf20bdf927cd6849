/*
 * Filter popup for the wrong-question book of one course. loadData posts a JSON request built from
 * the current user id and the course id. buildCategories turns the reply into a flat list of
 * header rows and option rows, grouped by id ranges: question types from 0, user tags shifted by
 * 100000, then fixed favourite (200000s) and source (300000s) groups. The grid gives each header
 * row a full line of three columns. Tapping an option toggles it and clears the conflicting "all"
 * or single entries in its group. The export button hands the selected categories to the
 * converter, and cancel dismisses the popup.
 */
package com.bramevel.filter.popup;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.WrongFilterResultModel;
import com.bramevel.common.beans.jsonreceive.Category;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.WrongFilterModel;
import com.bramevel.domain.beans.jsonsend.FilterWrongBookQuestion;
import com.bramevel.domain.beans.jsonsend.WrongFilterSend;
import com.bramevel.presenter.filter.wrong.WrongExportFilterAdapter;
import com.bramevel.presenter.filter.wrong.WrongFilterItem;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.HttpClient;
import com.bramevel.util.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class WrongFilterTab
    extends RecyclerFilterTab<WrongExportFilterAdapter, WrongFilterItem, Category, Category>
    implements BaseQuickAdapter.OnItemChildClickListener {

  private int courseId;

  public WrongFilterTab(BaseFragmentActivity context, View anchor, int courseId,
                        FilterPopupTab.ItemConverter<Category, Category> converter) {
    // An empty title is passed, so the anchor tab gets blank filter text.
    super(context, "", anchor, converter);
    this.courseId = courseId;
  }

  @Override
  int getLayoutId() {
    return R.layout.popup_export_wrong;
  }

  @Override
  RecyclerView findRecyclerView(View contentView) {
    RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_export_wrong);

    // The buttons are wired here because this hook is the one that receives the inflated content
    // view.
    contentView.findViewById(R.id.btn_export_cancel).setOnClickListener(view -> this.dismiss());
    contentView.findViewById(R.id.btn_export).setOnClickListener(view -> applySelection(selected));

    return recyclerView;
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    // Three columns; option rows take one column each, so three options fit on a line.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // items of type 0 are section headers and span the whole row
        return adapter.getItem(position).getItemType() == 0 ? 3 : 1;
      }
    });
    return layoutManager;
  }

  @Override
  List<Category> loadData() {
    String url = API.getWrongFilter();
    BaseUser user = UserManager.getInstance().getUser(context);
    WrongFilterSend send = new WrongFilterSend();
    FilterWrongBookQuestion filterQuestion = new FilterWrongBookQuestion();
    filterQuestion.setCourseId(courseId);
    send.setFilterWrongBookQuestions(filterQuestion);
    // Integer.parseInt throws NumberFormatException for a non-numeric user id, and that exception
    // is not caught by the IOException handler below.
    int userId = Integer.parseInt(user.getUserID());
    send.setUserId(userId);
    // The book type id is sent as the fixed value 1 with every request.
    send.setQuestionBookTypeId(1);
    Gson gson = new Gson();
    WrongFilterModel model = null;
    // The url doubles as the request tag below, so this cancels any earlier filter request still
    // in flight.
    HttpClient.getInstance().cancelByTag(url);
    try {
      String jsonStr = gson.toJson(send);

      Response response = HttpClient.getInstance().postForResponse(url, null, jsonStr, url);
      // On an unsuccessful HTTP status, or an API result type other than 1, the model stays null.
      if (response.isSuccessful()) {
        String data = response.body().string();
        WrongFilterResultModel wrongFilterResultModel =
            gson.fromJson(data, WrongFilterResultModel.class);
        if (1 == wrongFilterResultModel.getApiResultType()) {
          model = wrongFilterResultModel.getValue();
        }
      }
    } catch (IOException e) {
    }

    // A null model still yields the fixed favourite and source groups, so the popup is never
    // empty.
    return buildCategories(model);
  }

  @Override
  WrongFilterItem toItem(Category category) {
    return new WrongFilterItem(category);
  }

  @Override
  void showItems(List<WrongFilterItem> items) {
    adapter.setNewData(items);
  }

  @Override
  WrongExportFilterAdapter createAdapter() {
    WrongExportFilterAdapter adapter = new WrongExportFilterAdapter();
    adapter.setOnItemChildClickListener(this);
    return adapter;
  }

  @Override
  WrongFilterItem createExtraItem() {
    // Never inserted, because the inherited extra-item position is -1.
    return null;
  }

  /**
   * Every header row has id -1; option ids carry their group in the 100000s place and use the
   * remainder 0 for that group's "all" row.
   */
  private List<Category> buildCategories(WrongFilterModel wrongFilterModel) {
    List<Category> categories = new ArrayList<>();
    if (wrongFilterModel != null) {
      List<Category> categoryList = wrongFilterModel.getCategories();
      if (categoryList != null && !categoryList.isEmpty()) {
        categories.add(new Category(-1, "题型"));
        categories.add(new Category(0, "全部"));
        for (Category category : categoryList) {
          // Adding 0 leaves question type ids in group 0, next to the "all" row whose id is 0.
          category.setCategoryId(category.getCategoryId() + 0);
          categories.add(category);
        }
      }

      List<Category> tagList = wrongFilterModel.getUserTags();
      if (tagList != null && !tagList.isEmpty()) {
        categories.add(new Category(-1, "标签"));
        categories.add(new Category(100000, "全部"));
        for (Category category : tagList) {
          // Tag ids are shifted into group 1; for example, tag 7 becomes 100007, and 100007 /
          // 100000 = 1 with remainder 7, so it counts as a single entry.
          category.setCategoryId(category.getCategoryId() + 100000);
          categories.add(category);
        }
      }
    }

    // These two groups are appended whether or not the server returned anything.
    categories.add(new Category(-1, "收藏"));
    categories.add(new Category(200000, "全部"));
    categories.add(new Category(200001, "未收藏"));
    categories.add(new Category(200002, "已收藏"));

    categories.add(new Category(-1, "来源"));
    categories.add(new Category(300000, "全部"));
    categories.add(new Category(300001, "线上"));
    categories.add(new Category(300002, "线下"));

    return categories;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    WrongFilterItem item = (WrongFilterItem) adapter.getItem(position);

    // The row's flag and the selected list are changed together so they stay in step.
    item.setSelected(!item.isSelected());
    updateSelection(item.isSelected(), item.getCategory());

    // Only a newly selected row clears others; deselecting a row leaves its group as it is.
    if (item.isSelected()) {
      // within one group, "all" and the single entries exclude each other
      for (WrongFilterItem filterItem : ((WrongExportFilterAdapter) adapter).getData()) {
        Category previous = filterItem.getCategory();
        // Rows are in the same group when their ids match after integer division by 100000. Java
        // truncates, so the headers' id -1 falls into group 0, and since -1 % 100000 is -1 they
        // count as single entries there.
        if (previous.getCategoryId() / 100000 == item.getCategory().getCategoryId() / 100000) {
          // For example, selecting 200001 clears 200000 but leaves 200002 selected, and selecting
          // 100000 clears every tag id from 100001 upward.
          if ((item.getCategory().getCategoryId() % 100000 == 0 &&
              previous.getCategoryId() % 100000 != 0) ||
              (item.getCategory().getCategoryId() % 100000 != 0 &&
                  previous.getCategoryId() % 100000 == 0)) {
            filterItem.setSelected(false);
            updateSelection(false, previous);
          }
        }
      }
    }

    // Several rows may have changed, so the whole list is redrawn.
    adapter.notifyDataSetChanged();
  }
}
