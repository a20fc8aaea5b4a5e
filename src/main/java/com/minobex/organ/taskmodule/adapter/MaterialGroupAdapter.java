/*
 * Binds a list of material groups in one of two layouts chosen by mode. Mode 0 shows each group's
 * items as word chips in a nested WordListAdapter, with a select-all toggle. Any other mode shows
 * the group's HTML content as a three-line preview, an expand/collapse bar and a per-group choose
 * toggle. Selection and expansion state lives on the MaterialModuleGroup and MaterialModuleBean
 * objects, and each click changes a bean and then calls notifyDataSetChanged to redraw from it.
 * categoryId only changes the labels of the statistics event sent on expand/collapse.
 */
package com.minobex.organ.taskmodule.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.HtmlUtils;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.TextViewLineCountUtil;
import com.minobex.organ.commonlib.widget.FlowLayoutManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.MaterialModuleBean;
import com.minobex.organ.taskmodule.bean.MaterialModuleGroup;

import java.util.ArrayList;

public class MaterialGroupAdapter extends ItemListeners<MaterialModuleGroup> {

    /**
     * Defaults to -1, which matches none of the id pairs in the expand listener, so events then
     * carry empty item and title strings.
     */
    private int categoryId = -1;
    /**
     * 0 picks the word layout and binding; any other value picks the sentence layout.
     */
    private int mode;

    public MaterialGroupAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, new ArrayList<MaterialModuleGroup>());
    }

    public void setCategoryId(int id) {
        this.categoryId = id;
    }

    /**
     * Both the layout id and the binding branch read mode, so the whole list must be redrawn when
     * it changes.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutResId(MaterialModuleGroup item, int pos) {
        if (mode == 0) {
            return R.layout.task_item_pick_words;
        } else {
            return R.layout.task_item_pick_sentences;
        }
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final MaterialModuleGroup data, int position) {

        if (mode == 0) {
            //词汇
            RecyclerView rv = holder.getView(R.id.rv);
            // A new layout manager and nested adapter are made on every bind, so a recycled row
            // never keeps another group's words.
            rv.setLayoutManager(new FlowLayoutManager());
            final WordListAdapter adapter = new WordListAdapter(rv);
            rv.setAdapter(adapter);
            // The nested list shows this group's contents; the listeners below read and write
            // selection on the beans the nested adapter returns.
            adapter.addAll(data.getContents());

            holder.setText(R.id.tv_title, data.getGroupName());
            if (data.isAll()) {
                holder.setImageResource(R.id.iv_all, R.mipmap.task_ic_all);
            } else {
                holder.setImageResource(R.id.iv_all, R.mipmap.task_ic_not_all);
            }

            holder.setOnClickListener(R.id.iv_all, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Flipping the group flag and calling selectAll or deselectAll together keeps
                    // the group flag and the words' selection in agreement; the outer refresh then
                    // redraws the icon.
                    if (data.isAll()) {
                        data.setAll(false);

                        adapter.deselectAll();
                    } else {
                        data.setAll(true);

                        adapter.selectAll();
                    }

                    notifyDataSetChanged();
                }
            });

            adapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(View v, int position) {
                    MaterialModuleBean material = adapter.getDataLists().get(position);
                    if (material.isSelect()) {
                        material.setSelect(false);
                    } else {
                        material.setSelect(true);
                    }

                    //判断是否全选取
                    int selectedCount = 0;
                    for (MaterialModuleBean item : adapter.getDataLists()) {
                        if (item.isSelect()) {
                            selectedCount++;
                        }
                    }

                    if (selectedCount == adapter.getDataLists().size()) {
                        data.setAll(true);
                    } else {
                        data.setAll(false);
                    }

                    // The inner refresh redraws the word chips; the outer one redraws this group's
                    // select-all icon.
                    adapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                }
            });
        } else {
            // A whole-number group name is wrapped as "教材" + name + "页", so "12" shows as "教材12页";
            // any other name is shown unchanged.
            if (Judge.isIntNum(data.getGroupName())) {
                holder.setText(R.id.tv_title, "教材" + data.getGroupName() + "页");
            } else {
                holder.setText(R.id.tv_title, data.getGroupName());
            }

            TextView tvContent = holder.getView(R.id.tv_content);

            //设置文本样式
            tvContent.setText(HtmlUtils.parseHtml(data.getContent()));
            // Lifting the limit before measuring keeps a three-line limit left on a recycled row
            // from carrying into this bind.
            tvContent.setMaxLines(100);

            // Lines are counted for a width of screen width minus 70dp.
            int lineCount = TextViewLineCountUtil.getTextViewLines(tvContent, DensityUtil.getScreenWidth() - DensityUtil.dp2px(70));

            // Text over three lines is clipped to three and gets the visible expand bar; three or
            // fewer hides the bar and clears moreThan3.
            if (lineCount > 3) {
                data.setMoreThan3(true);

                tvContent.setMaxLines(3);

                holder.getView(R.id.rl).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv)).setText("展开");
                holder.setImageResource(R.id.iv, R.mipmap.task_ic_arrow_expend);

            } else {
                data.setMoreThan3(false);

                holder.getView(R.id.rl).setVisibility(View.GONE);
            }

            // isShow overrides the clipping above: an expanded group shows up to 100 lines with
            // the "收起" label.
            if (data.isShow()) {
                ((TextView) holder.getView(R.id.tv)).setText("收起");
                holder.setImageResource(R.id.iv, R.mipmap.task_ic_arrow_up_expend);
                tvContent.setMaxLines(100);
            } else {
                ((TextView) holder.getView(R.id.tv)).setText("展开");
                tvContent.setMaxLines(3);
                holder.setImageResource(R.id.iv, R.mipmap.task_ic_arrow_expend);
            }

            holder.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Every group's show flag is cleared first, so after the click at most one
                    // group is expanded.
                    for (MaterialModuleGroup group : getDataLists()) {
                        group.setShow(false);
                    }

                    // Event labels come from categoryId in pairs: 3 or 6, 5 or 8, 7 or 9. Any
                    // other id leaves both strings empty.
                    String item = "";
                    String title = "";
                    if (categoryId == 3 || categoryId == 6) {
                        item = "read_sentence";
                        title = "跟读句子";
                    } else if (categoryId == 5 || categoryId == 8) {
                        item = "read_article";
                        title = "朗读课文";
                    } else if (categoryId == 7 || categoryId == 9) {
                        item = "recite_article";
                        title = "背诵课文";
                    }

                    // Current state is read from the bar's label, not from isShow. "展开" means this
                    // group was collapsed, so it expands. Otherwise it stays collapsed, because
                    // the loop above already cleared it.
                    if (((TextView) holder.getView(R.id.tv)).getText().equals("展开")) {
                        data.setShow(true);
                        StatisticsEventManager.onEvent(getContext(),
                                "arrangement_event_practice", HashMapUtil.getHashMapStr("item#title#groupId#state",
                                        item, title, data.getGroupId(), "展开"));
                    } else {
                        data.setShow(false);
                        StatisticsEventManager.onEvent(getContext(),
                                "arrangement_event_practice", HashMapUtil.getHashMapStr("item#title#groupId#state",
                                        item, title, data.getGroupId(), "收起"));
                    }

                    notifyDataSetChanged();
                }
            });

            // The choose flag is separate from the word mode's isAll; each tap flips it and the
            // list redraws the icon.
            if (data.isChoose()) {
                holder.setImageResource(R.id.iv_all, R.mipmap.task_ic_all);
            } else {
                holder.setImageResource(R.id.iv_all, R.mipmap.task_ic_not_all);
            }

            holder.setOnClickListener(R.id.iv_all, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (data.isChoose()) {
                        data.setChoose(false);
                    } else {
                        data.setChoose(true);
                    }

                    notifyDataSetChanged();
                }
            });
        }
    }
}
