/*
 * Shows the goods category tree as a two-level list and lets the user add, edit or delete
 * categories. On creation the toolbar and list are set up, and getGoodsClassList fetches all
 * categories; CombinateData nests each subcategory under its parent and refills multiItemEntities,
 * which the row handlers index by position. Add and edit open AddParentClassActivity with request
 * code 200 or AddSubclassActivity with 201, and onActivityResult reloads everything when either
 * returns RESULT_OK. Deleting posts to the server, then removes the item locally without a reload.
 * Each action first checks its key in the shared permission map.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.ui.adapter.ClassificationAdapter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassificationActivity  extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recy)
    RecyclerView recyclerView;


    /**
     * Row handlers read items from multiItemEntities by adapter position, so the list is only
     * changed in place and each change is followed by notifyDataSetChanged to keep the two in
     * step.
     */
    ClassificationAdapter classificationAdapter;
    List<MultiItemEntity> multiItemEntities=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        ButterKnife.bind(this);

        iniview();
    }






    /**
     * Sets up the toolbar title (category management) and its add button, the list with a loading
     * placeholder and the per-row button handlers, and starts the first load last, so the adapter
     * already exists when the response fills it.
     */
    private void iniview() {
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(com.hb.dialog.R.id.title);
        title.setText("分类管理");

        LinearLayout ll_add_op = view.findViewById(R.id.right_lay_two);

        ImageView img = view.findViewById(R.id.right_img_two);
        img.setImageResource(R.drawable.add);

        ll_add_op.setVisibility(View.VISIBLE);

        ll_add_op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission is checked at click time, not when the button is shown, so a user
                // without the add right sees the button but only gets a toast.
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.class.add")) {
                    // Request code 200 marks the top-level category screen; onActivityResult
                    // handles 200 and 201 the same way.
                    startActivityForResult(new Intent(ClassificationActivity.this,AddParentClassActivity.class),200);

                } else {
                    ToastUtil.show("没有该功能权限");
                }
            }

        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));

        classificationAdapter = new ClassificationAdapter(multiItemEntities);
        recyclerView.setAdapter(classificationAdapter);
        // The loading layout stays until the first response; a failure or an empty result swaps it
        // for the no-data layout.
        classificationAdapter.setEmptyView(R.layout.list_loading, recyclerView);

        classificationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.add_subclass://添加子分类

                        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.class.add")) {
                            // The cast assumes every entry in multiItemEntities is a
                            // GoodsClassBean.
                            GoodsClassBean item = (GoodsClassBean) multiItemEntities.get(position);
                            LogUtils.v("   "+item.getClassName()+"  "+item.getId());

                            String classID = item.getId();
                            // Adding passes only parentList and parentid; the edit branch below
                            // also passes childid and classname to the same screen.
                            String classname = item.getParentList();
                            startActivityForResult(new Intent(ClassificationActivity.this, AddSubclassActivity.class).putExtra("parentList", classname).putExtra("parentid",classID),201);
                        } else {
                            ToastUtil.show("没有该功能权限");
                        }

                        break;
                    case R.id.modify://修改

                        LogUtils.v(" 修改 ");
                        if(ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.class.edit")){
                          GoodsClassBean item=(GoodsClassBean) multiItemEntities.get(position);
                            String parentid = item.getParentID();
                            String childid = item.getId();
                            String classname = item.getClassName();

                            //一级分类

                            if(parentid==null||parentid.equals("0")){
                                // A null or "0" parent id marks a top-level category, the same
                                // test CombinateData uses. It is edited on the parent screen under
                                // 200, while a subcategory goes to the child screen under 201 with
                                // its parent id and list.
                                startActivityForResult(new Intent(ClassificationActivity.this, AddParentClassActivity.class).putExtra("classID", childid).putExtra("className", classname),200);
                            }else {
                                String parentList=item.getParentList();

                                startActivityForResult(new Intent(ClassificationActivity.this, AddSubclassActivity.class).putExtra("childid", childid).putExtra("classname", classname).putExtra("parentList", parentList).putExtra("parentid", parentid),201);
                            }

                        }else {
                            ToastUtil.show("没有该功能权限");
                        }


                        break;
                    case R.id.del://删除
                        LogUtils.v(" 删除 ");
                        if(ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.class.delete")){
                            // Only the positive button deletes, and the item is looked up again by
                            // position at that moment.
                            new MaterialDialog.Builder(ClassificationActivity.this)
                                    .title("是否删除分类")
                                    .positiveText("确认")
                                    .negativeText("取消")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            GoodsClassBean classitem = (GoodsClassBean) multiItemEntities.get(position);
                                           deleteGoodsClass(classitem);
                                        }
                                    })
                                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            dialog.dismiss();
                                        }
                                    }).show();

                        }else {
                            ToastUtil.show("没有该功能权限");
                        }

                        break;
                    default:
                        break;
                }
            }
        });



        getGoodsClassList();

    }

    /**
     * Requests every category with an empty parameter map. A null response, null data or a network
     * failure only swaps in the no-data view and leaves any list already shown untouched.
     */
    public void getGoodsClassList() {
        Map<String, String> params = new HashMap<>();

        NetClient.postJsonAsyn("GeneralInterface/GetGoodsClassList", params, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>,String,String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<List<GoodsClassBean>,String,String> response) {

                LogUtils.d("  成功了 ");

                if (response != null && response.getData() != null) {


                    CombinateData(response.getData());
                } else {

                    classificationAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                classificationAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);

            }
        });
    }

    /**
     * Builds a two-level tree from the flat server list. A category whose parent id is null or "0"
     * becomes a top-level entry; any other gets itemType 1 and is added to the sub items of the
     * top-level entry with a matching id. Only entries already in res are searched, so a child is
     * attached only when its parent came earlier in data and is itself top level; otherwise it is
     * left out. Example: [A(id 5, parent 0), B(id 7, parent 5)] yields A holding B, but the order
     * [B, A] yields A alone.
     */
    private void CombinateData(List<GoodsClassBean> data) {

        List<MultiItemEntity> res = new ArrayList<>();
        for (GoodsClassBean classBean : data) {
            String parentID = classBean.getParentID();
            if (parentID != null && !parentID.equals("0")) {

                for (int FTIndex = 0; FTIndex < res.size(); FTIndex++) {
                    GoodsClassBean goodsClassBean = (GoodsClassBean) res.get(FTIndex);

                    if (goodsClassBean.getId() != null)
                        if (goodsClassBean.getId().equals(parentID)) {
                            classBean.itemType = 1;
                            goodsClassBean.addSubItem(classBean);
                            // Stopping at the first match attaches a child once even if ids
                            // repeat.
                            break;
                        }
                }


            } else {

                res.add(classBean);
            }

        }

        // An empty result leaves the previous list in place and only swaps the empty view.
        if(res.size()>0){

            multiItemEntities.clear();
            multiItemEntities.addAll(res);

            classificationAdapter.notifyDataSetChanged();
        } else {
            classificationAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  "+requestCode  +"   resultCode: "+resultCode);
        // Any other result code, such as backing out of a child screen, leaves the list as it is.
        if(resultCode==RESULT_OK){

            switch (requestCode){
                // Both codes reload from the server instead of patching the list, since the result
                // intent is not read.
                case 200://添加分类
                case 201://添加子分类
                    getGoodsClassList();
                    break;
            }
        }

    }


    /**
     * Deletes one category by id on the server, with a loading indicator shown until either
     * callback runs. On success the item is removed locally without a reload, first from its
     * parent's sub items, then from multiItemEntities.
     */
    private void  deleteGoodsClass(final GoodsClassBean classitem){

        showLoading();

        Map<String, String> params = new HashMap<>();

        params.put("Id",classitem.getId());

       NetClient.postJsonAsyn("GeneralInterface/DeleteGoodsClass", params, new NetClient.ResultCallback<BaseResult<String,String,String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<String,String,String> response) {


                  LogUtils.d("  成功了 ");

                //先从父级的子项中移除，再从列表中移除
                boolean hastRomve=false;

               // Searches each top-level entry's sub items for this very object (identity, not id)
               // and stops after the first removal; a top-level item matches nothing here.
               for (MultiItemEntity multiItemEntity:multiItemEntities){

                   GoodsClassBean parentItem=(GoodsClassBean)multiItemEntity;
                   List<GoodsClassBean> subItems = parentItem.getSubItems();
                   if(subItems!=null){

                       for (int i = 0; i < subItems.size(); i++) {

                           GoodsClassBean sublicssitem = subItems.get(i);
                           if(sublicssitem==classitem){//找到了父级分类中的对应子项
                               subItems.remove(i);
                               hastRomve=true;
                               break;
                           }
                       }


                   }


                   if(hastRomve){
                       break;
                   }
               }

                 // Removing an object the list does not hold changes nothing, so this call covers
                 // the top-level case and leaves the list alone for a sub item it doesn't contain.
                 multiItemEntities.remove(classitem);
                 classificationAdapter.notifyDataSetChanged();

                hideLoading();
                ToastUtil.show("删除分类成功");

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
               hideLoading();
                ToastUtil.show(errorMessage);

             }
        });







    }

}
