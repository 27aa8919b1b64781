/*
 * Lets the user pick which goods categories a back-kitchen printer prints, shown as a flow of
 * tappable tags headed by an all-categories entry, and returns the choice as comma-joined ids and
 * names. setData takes the category list and the printer, resets the selections and calls
 * initData. initData marks the printer's saved categories, builds one tag per list entry and shows
 * the dialog. Tag clicks change the selected flags on the shared list beans and recolor every tag.
 * The confirm button reads those flags and passes the printer and the joined strings to
 * PrintCallBack.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanrobex.app.data.bean.BackKitchenPrintListBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.ui.view.FlowLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 后厨打印机打印设置分类
 */
public class PrintTypeSetDialog extends Dialog {

    private FlowLayout fl_printtype;
    /**
     * Reused across confirms; both builders are cleared at the start of each confirm before
     * anything is appended.
     */
    private StringBuilder idBuilder = new StringBuilder();
    private StringBuilder nameBuilder = new StringBuilder();
    private List<GoodsClassBean> goodClassList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Its id is never set here; tag clicks treat any bean with an empty id as this entry.
     */
    private GoodsClassBean allClassBean;//全部分类
    private BackKitchenPrintListBean currentPrintListBean;//当前打印机实体类
    private PrintCallBack printCallBack;

    public PrintTypeSetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        inflater = LayoutInflater.from(context);
        allClassBean = new GoodsClassBean();
        allClassBean.setClassName("全部分类");
        Window window = getWindow();
        // The layout and the button handlers are set up in the constructor, so setData can fill
        // fl_printtype before the dialog is shown.
        window.setContentView(R.layout.dialog_printset);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
        fl_printtype = (FlowLayout) window.findViewById(R.id.fl_printtype);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.resetStringBuilder(idBuilder);
                CommonUtils.resetStringBuilder(nameBuilder);
                // When the all entry is selected, the result is an empty id string and the name
                // 全部分类, and the other flags are not read.
                if (allClassBean.isSelected()) {
                    nameBuilder.append("全部分类");
                } else {
                    int size = goodClassList.size();
                    for (int i = 0; i < size; i++) {
                        GoodsClassBean itemListBean = goodClassList.get(i);
                        if (itemListBean.isSelected()) {
                            idBuilder.append(itemListBean.getId()).append(",");
                            nameBuilder.append(itemListBean.getClassName()).append(",");
                        }
                    }
                    // Removes the trailing comma: for selected ids 3 and 7 the loop builds 3,7,
                    // which becomes 3,7 without the last comma. With nothing selected, both
                    // strings stay empty.
                    if (idBuilder.length() > 0) {
                        idBuilder.deleteCharAt(idBuilder.length() - 1);
                    }
                    if (nameBuilder.length() > 0) {
                        nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                    }
                }
                if (printCallBack != null) {
                    // currentPrintListBean is passed back unchanged; the callback receives the
                    // selection alongside it.
                    printCallBack.successDone(currentPrintListBean,idBuilder.toString(),nameBuilder.toString());
                }
                dismiss();
            }
        });
    }


    public void setPrintCallBack(PrintCallBack printCallBack) {
        this.printCallBack = printCallBack;
    }

    /**
     * Requires a non-null list. The all entry is inserted at index 0 of the caller's own list, and
     * the contains check keeps repeat calls with the same list from adding it twice.
     */
    public void setData(List<GoodsClassBean> goodClassList, BackKitchenPrintListBean currentPrintListBean) {
        this.currentPrintListBean = currentPrintListBean;
        if (!goodClassList.contains(allClassBean)) {
            goodClassList.add(0, allClassBean);
        }
        this.goodClassList = goodClassList;
        // Clears flags left over from an earlier session, including the flag on the all entry,
        // before the printer's saved choice is applied.
        for (GoodsClassBean goodsClassBean : this.goodClassList) {
            goodsClassBean.setSelected(false);
        }
        initData();
    }

    private void initData() {
        // Nothing is built or shown when no printer was given.
        if (currentPrintListBean != null) {
            //判断出当前选中的分类，数据保存在实体类BackKitchenPrintListBean的PrinterClassIDs字段
            String printerClassIDs = currentPrintListBean.getPrinterClassIDs();
            // A printer with no saved ids counts as printing every category.
            if (TextUtils.isEmpty(printerClassIDs)) {
                allClassBean.setSelected(true);
            } else {
                // Saved ids are comma-separated, so 2,5 marks the beans whose id equals 2 or 5;
                // ids with no matching bean are ignored.
                String[] split = printerClassIDs.split(",");
                for (GoodsClassBean classBean : goodClassList) {
                    GoodsClassBean selectName = null;
                    for (String className : split) {
                        if (classBean.getId().equals(className)) {
                            selectName = classBean;
                            break;
                        }
                    }
                    if (selectName != null) {
                        selectName.setSelected(true);
                    }
                }
            }

            //开始添加到布局
            fl_printtype.removeAllViews();
            // Views are added in list order, so child i of fl_printtype stands for
            // goodClassList.get(i), and the click handler relies on this when it recolors.
            for (final GoodsClassBean itemListBean : goodClassList) {
                View itemView = inflater.inflate(R.layout.item_item_taste, null);
                final TextView tv_markname = (TextView) itemView.findViewById(R.id.tv_markname);
                tv_markname.setText(itemListBean.getClassName());
                if (itemListBean.isSelected()) {
                    tv_markname.setTextColor(0xff00c08c);
                    tv_markname.setBackgroundResource(R.drawable.shape_theme_strock2);
                } else {
                    tv_markname.setTextColor(0xff333333);
                    tv_markname.setBackgroundResource(R.drawable.shape_theme_graystrock);
                }
                tv_markname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picking all clears every other flag, while picking a category clears
                        // only the all flag and sets its own. Tapping a selected tag again
                        // therefore never unselects it.
                        if (TextUtils.isEmpty(itemListBean.getId())) {
                            //点击的是全部分类，则把其他的全部置为未选择
                            for (GoodsClassBean classBean : goodClassList) {
                                classBean.setSelected(false);
                            }
                            allClassBean.setSelected(true);
                        } else {
                            //先取消全部
                            allClassBean.setSelected(false);
                            itemListBean.setSelected(true);
                        }
                        //重新刷新数据
                        int counts = fl_printtype.getChildCount();
                        for (int i = 0; i < counts; i++) {
                            View itemView = fl_printtype.getChildAt(i);
                            TextView itemMark = (TextView) itemView.findViewById(R.id.tv_markname);
                            GoodsClassBean itemListBean = goodClassList.get(i);
                            if (itemListBean.isSelected()) {
                                itemMark.setTextColor(0xff00c08c);
                                itemMark.setBackgroundResource(R.drawable.shape_theme_strock2);
                            } else {
                                itemMark.setTextColor(0xff333333);
                                itemMark.setBackgroundResource(R.drawable.shape_theme_graystrock);
                            }
                        }
                        fl_printtype.postInvalidate();
                    }
                });
                fl_printtype.addView(itemView);
            }
            fl_printtype.postInvalidate();
            // setData therefore also shows the dialog, so callers do not call show themselves.
            show();
        }
    }

    /**
     * 选择完分类的回调
     */
    public interface PrintCallBack {
        void successDone(BackKitchenPrintListBean printListBean,String selectId,String selectName);
    }
}
