/*
 * Builds the 全部功能 screen, where a user picks tiles for a selectable important row and moves tiles
 * between a home list and an other list. It also holds the static helpers that map a function id
 * to its label, icon, permission check and target screen. onCreate seeds each list from
 * getDefaultFunctionList and overlays choices saved in MMKV under keys tied to the logged-in
 * company and master ID. It then drops ids that fail hasPermmission and appends permitted defaults
 * that no saved list mentions. Leaving edit mode writes the lists back as comma-joined ids when
 * modifyType records a change, and showIcon and iconClicked let callers with only an id draw or
 * open a tile.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.utils.TextUtils;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.adapter.AllFunctionsHomepageRVAdapter;
import com.lanrobex.app.ui.adapter.AllFunctionsImportantRVAdapter;
import com.lanrobex.app.ui.adapter.AllFunctionsOtherRVAdapter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能列表界面
 */
public class AllFunctionsActivity extends BaseActivity {

    /**
     * Label of the toolbar's right-hand item, kept as a field so the edit/save click handler can
     * switch its text between 编辑 and 保存.
     */
    TextView rightTextView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Each of the three grids below gets a four-column GridLayoutManager in onCreate.
     */
    @BindView(R.id.RvImportant)
    RecyclerView RvImportant;

    @BindView(R.id.RvHomePage)
    RecyclerView RvHomePage;

    @BindView(R.id.RvOther)
    RecyclerView RvOther;

    /**
     * True while the screen is in edit mode; flipped by each tap on the right toolbar item and
     * pushed to all three adapters through setStatus.
     */
    boolean isEdit=false;

    /**
     * Each adapter is created in onCreate over the same list object this activity later mutates,
     * so the move handlers only change the lists and then call notifyDataSetChanged.
     */
    private AllFunctionsHomepageRVAdapter allFunctionsHomepageRVAdapter;
    private AllFunctionsImportantRVAdapter allFunctionsImportantRVAdapter;
    private AllFunctionsOtherRVAdapter allFunctionsOtherRVAdapter;

    /**
     * 修改标识  1:修改了重要   2:修改了首页或其他   3:多处修改
     */
    private int modifyType=0;
    /**
     * Public static copy of modifyType. It is reset to 0 whenever the screen is created and set to
     * modifyType only when an edit is saved, so it stays 0 if the screen closes without a saved
     * change.
     */
    public static int gModifyType=0;

    /*存放重要功能 和状态*/
    private ArrayList<String> importantItemList=new ArrayList<>();
    /**
     * Parallel to importantItemList: index i holds 1 when the important id at i is selected and 0
     * otherwise. The save step keeps only ids whose state is 1.
     */
    private ArrayList<Integer> importantItemStateList=new ArrayList<>();

    /*存放首页功能*/
    private ArrayList<String> homeItemList=new ArrayList<>();
    /*存放其他功能*/
    private ArrayList<String> otherItemList=new ArrayList<>();


    /*mmkv 各种名称KEY前缀*/
    private String  compVersionID="";


    /**
     * Wires the toolbar, fills the three lists, and creates each adapter once its list is filled.
     * The move listeners are attached only after all three adapters exist, because each listener
     * notifies both the home and the other adapter.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because Android refuses window
        // feature requests once content has been set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.all_functions_activity);
        // Binding runs after setContentView so the @BindView fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        View toolbarView = initToolbar(toolbar);
        TextView titleTextView = toolbarView.findViewById(com.hb.dialog.R.id.title);
        titleTextView.setText("全部功能");
        // Cleared on every creation so a value left from an earlier visit does not look like a new
        // saved change.
        gModifyType=0;
        /*返回功能实现*/
        LinearLayout layBack = toolbarView.findViewById(R.id.ll_finsh_op);
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Shows the right-hand toolbar item, which serves as the edit/save toggle.
        LinearLayout layRight = toolbarView.findViewById(R.id.ll_right_lay);
        rightTextView = toolbarView.findViewById(R.id.tv_righttitle);
        layRight.setVisibility(View.VISIBLE);
        rightTextView.setText("编辑");


        /*编辑与保存功能实现*/
        layRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips the mode and redraws all three grids in it. Entering edit mode
                // only relabels the button, while leaving it is the only point where anything is
                // saved.
                isEdit = !isEdit;

                allFunctionsImportantRVAdapter.setStatus(isEdit);
                allFunctionsImportantRVAdapter.notifyDataSetChanged();

                allFunctionsHomepageRVAdapter.setStatus(isEdit);
                allFunctionsHomepageRVAdapter.notifyDataSetChanged();

                allFunctionsOtherRVAdapter.setStatus(isEdit);
                allFunctionsOtherRVAdapter.notifyDataSetChanged();

                if (isEdit) {
                    rightTextView.setText("保存");
                } else {
                    rightTextView.setText("编辑");

                    // Nothing is written when no tile was toggled or moved. Leaving edit mode
                    // without changes keeps the stored lists, and an account that never saved
                    // keeps the defaults on its next visit.
                    if (modifyType > 0)
                    {
                        //更改保存标识
                        gModifyType=modifyType;

                        LoginBean loginBean=NakeApplication.getInstance().getLoginInfo();
                        // The storage key joins compVersionID, the company ID and the master ID
                        // with a fixed suffix, so each company and master account keeps its own
                        // layout; onCreate reads with the same pattern.
                        String nameWt=loginBean.getCompID()+"_"+ loginBean.getMasterID();
                        String saveData="";
                        boolean isFirst=false;
                        // Joins only the selected important ids with commas, and isFirst
                        // suppresses a leading comma. Example: ids 1,2,4 with states 1,0,1 give
                        // "1,4". With nothing selected the stored value is an empty string, which
                        // onCreate reads as saved-but-empty rather than falling back to the first
                        // three.
                        for (int i = 0; i < importantItemList.size(); i++) {
                            if (importantItemStateList.get(i)==1)
                            {
                                if (isFirst){
                                    saveData+=",";
                                }else{
                                    isFirst=true;
                                }
                                saveData+=importantItemList.get(i);
                            }
                        }
                        //_ImportantItemData
                        MMKVCacheUtil.putString(compVersionID+nameWt+"_ImportantItemData",saveData);


                        // The home and other lists are joined the same way but without filtering,
                        // keeping the order the move handlers left them in.
                        isFirst=false;
                        saveData="";
                        for (int i = 0; i < homeItemList.size(); i++) {
                            if (isFirst){
                                saveData+=",";
                            }else{
                                isFirst=true;
                            }
                            saveData+=homeItemList.get(i);
                        }
                        //_HomeItemData
                        MMKVCacheUtil.putString(compVersionID+nameWt+"_HomeItemData",saveData);

                        isFirst=false;
                        saveData="";
                        for (int i = 0; i < otherItemList.size(); i++) {
                            if (isFirst){
                                saveData+=",";
                            }else{
                                isFirst=true;
                            }
                            saveData+=otherItemList.get(i);
                        }
                        //_OtherItemData

                        MMKVCacheUtil.putString(compVersionID+nameWt+"_OtherItemData",saveData);

                    }

                }


            }

        });

        //初始化数据
        LoginBean loginBean=NakeApplication.getInstance().getLoginInfo();
        // Builds the same per-account key parts the save step uses; compVersionID is assigned
        // before any key is built from it.
        String nameWt=loginBean.getCompID()+"_"+ loginBean.getMasterID();
        compVersionID="";

        //默认生成列表
        int[] resultArray1=AllFunctionsActivity.getDefaultFunctionList(-1,1);
        // For dataType 1 this gives the permitted important ids, for 2 the fixed home ids 101 to
        // 110, and for 3 the fixed other ids; the first argument is only logged.
        int[] resultArray2=AllFunctionsActivity.getDefaultFunctionList(-1,2);
        int[] resultArray3=AllFunctionsActivity.getDefaultFunctionList(-1,3);

        // The important row always lists every default important id, and saved data only decides
        // which are selected. An id that loses permission therefore disappears here through
        // getDefaultFunctionList.
        for (int i = 0; i < resultArray1.length; i++) {
            importantItemList.add(String.valueOf(resultArray1[i]));
            importantItemStateList.add(0);
        }
        /*编辑过的用户按保存的数据选中,未编辑过时默认选中前三个重要功能*/
        String _ImportantItemData=MMKVCacheUtil.getString(compVersionID+nameWt+"_ImportantItemData",null);
        // Null means nothing was ever saved for this account, while an empty string means a save
        // with no selection. In the empty case the length check leaves every state at 0 instead of
        // applying the first-three default.
        if (_ImportantItemData!=null){
            LogUtils.f(" _ImportantItemData 之前 编辑过 保存 ");
            if (_ImportantItemData.length()>0)
            {
               // Each saved id is matched by value against the current important ids and marks the
               // first match; saved ids no longer in the list are ignored. Integer.valueOf throws
               // NumberFormatException on a piece that is not a number.
               String arr[]=_ImportantItemData.split(",");
               for (int i = 0; i < arr.length; i++) {
                   for (int j = 0; j < importantItemList.size(); j++) {
                       if (Integer.valueOf(arr[i])==Integer.valueOf(importantItemList.get(j))){
                           importantItemStateList.set(j,1);
                           break;
                       }
                   }
               }
            }
        }else{

            //直接选中  默认前三
            for (int i = 0; i < importantItemStateList.size(); i++) {
                // With no save, this selects up to the first three ids in default order. When only
                // two ids exist, both are selected and the loop simply ends.
                if (i<3){
                    importantItemStateList.set(i,1);
                }else{
                    break;
                }
            }

        }

        //重要单独列表
        allFunctionsImportantRVAdapter = new AllFunctionsImportantRVAdapter(this, importantItemList, importantItemStateList);

        // Four columns per row, matching the home and other grids.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        RvImportant.setLayoutManager(gridLayoutManager);
        RvImportant.setAdapter(allFunctionsImportantRVAdapter);

        final AllFunctionsActivity allFunctionsActivity=this;
        // Only records that something changed: the first change of any kind sets 1 here, and any
        // later change sets 3. Example: toggling two important tiles gives 1 then 3, and toggling
        // one after moving a home tile gives 2 then 3.
        allFunctionsImportantRVAdapter.setOnIvSelectedClickListener(new AllFunctionsImportantRVAdapter.OnIvSelectedClickListener() {
            @Override
            public void onClick(int position) {
                if (allFunctionsActivity.modifyType==0)
                {
                    allFunctionsActivity.modifyType=1;
                }else{
                    allFunctionsActivity.modifyType=3;
                }
            }
        });


        // Working copies of the home and other defaults act as a ledger. Every id found in a saved
        // or default list is removed from them, so whatever remains afterwards is a default that
        // no list mentions.
        ArrayList<String> defaultHomeList=new ArrayList<>();
        for (int i = 0; i < resultArray2.length; i++) {
            defaultHomeList.add(String.valueOf(resultArray2[i]));
        }
        ArrayList<String> defaultOtherList=new ArrayList<>();
        for (int i = 0; i < resultArray3.length; i++) {
            defaultOtherList.add(String.valueOf(resultArray3[i]));
        }

        //首页列表
        String _HomeItemData=MMKVCacheUtil.getString(compVersionID+nameWt+"_HomeItemData",null);
        // Saved home ids load in their stored order. Splitting an empty stored string yields one
        // empty piece, which the permission pass below removes through its isEmpty check.
        if (_HomeItemData!=null) {
            LogUtils.f(" _HomeItemData  之前 编辑过 保存 ");
            String arr[] = _HomeItemData.split(",");
            int arrLen = arr.length;

            if (arrLen > 0){
                for (int i = 0; i < arrLen; i++) {
                    String itemData = arr[i];
                    // Ids 1001 and 1013 are skipped when reading saved data, so they never enter
                    // either list even if a stored string contains them.
                    if (itemData.equals("1001") || itemData.equals("1013")){
                        continue;
                    }
                    homeItemList.add(itemData);
                }
            }
        }else{
            /*默认*/
            homeItemList.addAll(defaultHomeList);
        }

        //判断权限是否还拥有
        int homeLen=homeItemList.size();
        if (homeLen>0){
            /*移除项时下标不前进*/
            int i = 0;
            // The index i advances only when an item is kept; on removal homeLen shrinks and the
            // same index is checked again. Example: for 101, an empty piece and 102, with 102 not
            // permitted, 101 is kept and i becomes 1. The empty piece is removed and homeLen drops
            // to 2, then 102 is removed and homeLen drops to 1, ending with [101].
            while (i < homeLen) {
                if (TextUtils.isEmpty( homeItemList.get(i))){
                    homeLen--;
                    homeItemList.remove(i);
                    continue;
                }

                int ItemType=Integer.valueOf(homeItemList.get(i));
                // A permitted id is struck from the home defaults, or from the other defaults if
                // it was not a home default, removing at most one copy. A refused id is dropped
                // from the list but left in the ledger, and the append step re-checks permission
                // so it does not come back.
                if (AllFunctionsActivity.hasPermmission(ItemType,null,false,null))
                {
                    i++;
                    boolean is1=false;
                    for (int j = 0; j <defaultHomeList.size() ; j++) {
                        int defItemType=Integer.valueOf(defaultHomeList.get(j));
                        if (defItemType==ItemType)
                        {
                            is1=true;
                            defaultHomeList.remove(j);
                            break;
                        }
                    }
                    if (!is1) {
                        for (int j = 0; j <defaultOtherList.size() ; j++) {
                            int defaultItemType=Integer.valueOf(defaultOtherList.get(j));
                            if (defaultItemType==ItemType)
                            {
                                defaultOtherList.remove(j);
                                break;
                            }
                        }
                    }

                }else
                {
                    homeLen--;
                    homeItemList.remove(i);
                }
            }

        }


        // The home adapter is created only after filtering, so it starts with permitted, non-empty
        // ids only.
        allFunctionsHomepageRVAdapter = new AllFunctionsHomepageRVAdapter(this,homeItemList);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this,  4);
        RvHomePage.setLayoutManager(gridLayoutManager2);
        RvHomePage.setAdapter(allFunctionsHomepageRVAdapter);

        //其他列表 已移除重复项
        String _OtherItemData=MMKVCacheUtil.getString(compVersionID+nameWt+"_OtherItemData",null);
        // Saved other ids load the same way, with the same 1001/1013 exclusion. With no save, the
        // other defaults are copied in, and the pass below then strikes each of them from the
        // ledger.
        if (_OtherItemData!=null) {
            LogUtils.f(" _OtherItemData 之前 编辑过 保存 ");
            String arr[] = _OtherItemData.split(",");
            int arrLen = arr.length;
            if (arrLen > 0) {
                for (int i = 0; i < arrLen; i++){
                    String itemData =arr[i];
                    if (itemData.equals("1001")|| itemData.equals("1013")){
                        continue;
                    }
                    otherItemList.add(itemData);
                }

            }
        }else{
            /*默认*/
            otherItemList.addAll(defaultOtherList);
        }

        //判断其他权限
        int otherLen=otherItemList.size();
        if (otherLen>0){
            /*移除项时下标不前进*/
            int i = 0;
            // Same filter as the home pass, sharing the ledger. An id saved in the other list also
            // clears its home default, so a home default the user moved to other is not added a
            // second time.
            while (i < otherLen) {

                if (TextUtils.isEmpty(otherItemList.get(i))){
                    otherLen--;
                    otherItemList.remove(i);
                    continue;
                }

                int ItemType=Integer.valueOf(otherItemList.get(i));
                if (AllFunctionsActivity.hasPermmission(ItemType,null,false,null))
                {
                    i++;
                    boolean is1=false;
                    for (int j = 0; j <defaultHomeList.size() ; j++) {
                        int defItemType=Integer.valueOf(defaultHomeList.get(j));
                        if (defItemType==ItemType)
                        {
                            is1=true;
                            defaultHomeList.remove(j);
                            break;
                        }
                    }
                    if (!is1) {
                        for (int j = 0; j <defaultOtherList.size() ; j++) {
                            int defaultItemType=Integer.valueOf(defaultOtherList.get(j));
                            if (defaultItemType==ItemType)
                            {
                                defaultOtherList.remove(j);
                                break;
                            }
                        }
                    }
                }else {
                    otherLen--;
                    otherItemList.remove(i);
                }
            }
        }
        //再判断其他是否有 新增

        int homeAddLen=defaultHomeList.size();
        // Leftover home defaults are appended to the other list, not the home list, when
        // permitted. Example: saved home 101,102 and saved other 1005 leave 103 to 110 in the home
        // ledger, and each permitted one joins the other list after 1005.
        if (homeAddLen>0){
            for (int i = 0; i < homeAddLen; i++) {
                /*判断权限是否能被赋值  map 中是否有对应的功能权限*/
                if (TextUtils.isEmpty(defaultHomeList.get(i))){
                    continue;
                }
                String newItemId=defaultHomeList.get(i);

                if (AllFunctionsActivity.hasPermmission(Integer.valueOf(newItemId),null,false,null)){
                    otherItemList.add(newItemId);
                }

            }
        }
        // Leftover other defaults come next, so newly found ids always land at the end of the
        // other list in default order.
        int otherAddLen=defaultOtherList.size();
        if (otherAddLen>0){

            for (int i = 0; i < otherAddLen; i++) {

                if (TextUtils.isEmpty(defaultOtherList.get(i))){
                    continue;
                }
                String newItemId=defaultOtherList.get(i);
                if (AllFunctionsActivity.hasPermmission(Integer.valueOf(newItemId),null,false,null)){
                    otherItemList.add(newItemId);
                }

            }
        }

        // The other adapter is created last because its list is complete only after the leftover
        // defaults are appended.
        allFunctionsOtherRVAdapter = new AllFunctionsOtherRVAdapter(this,otherItemList);

        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this,  4);
        RvOther.setLayoutManager(gridLayoutManager3);
        RvOther.setAdapter(allFunctionsOtherRVAdapter);



        allFunctionsHomepageRVAdapter.setOnIvSelectedClickListener(new AllFunctionsHomepageRVAdapter.OnIvSelectedClickListener() {
            @Override
            public void onClick(int position) {
                // A tapped home tile is appended to the end of the other list and removed from
                // home. Both grids are redrawn because both lists changed, and the change is
                // recorded as 2 if it is the first change, otherwise 3.
                String itemData = homeItemList.get(position);
                otherItemList.add(itemData);
                /*移除已转到另一部分的项*/
                homeItemList.remove(position);

                allFunctionsHomepageRVAdapter.notifyDataSetChanged();
                allFunctionsOtherRVAdapter.notifyDataSetChanged();

                /*记录操作*/
                if (allFunctionsActivity.modifyType==0)
                {
                    allFunctionsActivity.modifyType=2;
                }else{
                    allFunctionsActivity.modifyType=3;
                }

            }
        });

        allFunctionsOtherRVAdapter.setOnIvSelectedClickListener(new AllFunctionsOtherRVAdapter.OnIvSelectedClickListener() {
            @Override
            public void onClick(int position) {
                /*获取点击项 加入到首页中*/
                String itemData = otherItemList.get(position);
                // The reverse move sends the tapped other tile to the end of the home list. The
                // position must be a valid index into otherItemList, since get and remove throw
                // IndexOutOfBoundsException otherwise.
                homeItemList.add(itemData);

                /*移除已转到另一部分的项*/
                otherItemList.remove(position);
                allFunctionsHomepageRVAdapter.notifyDataSetChanged();
                allFunctionsOtherRVAdapter.notifyDataSetChanged();

                /*记录操作*/
                if (allFunctionsActivity.modifyType==0)
                {
                    allFunctionsActivity.modifyType=2;
                }else{
                    allFunctionsActivity.modifyType=3;
                }

            }
        });

    }

    /**
     * Returns the default ids for a list type. For 1 it keeps ids 1 to 4 that pass hasPermmission,
     * with id 3 also needing NakeApplication.isPosDevice(1); for 2 and 3 it returns fixed arrays,
     * and for any other dataType null. compVersionType only appears in the log line.
     */
    public  static  int []getDefaultFunctionList(int compVersionType,int dataType){

        int[] resultArray1=null;
        /*满足条件的元素个数*/
        int tempLen=0;
        LogUtils.f("  compVersionType:"+compVersionType+"  functionType: "+dataType);


        switch (dataType){
            case 1:{
                //重要功能默认显示
                //分析默认列表中 有没有权限

                /*临时变量中统计满足条件的元素个数*/
                for (int i = 1; i < 5; i++) {
                    // The first pass only counts qualifying ids so the result array can be sized
                    // exactly, and the second pass repeats the same tests to fill it. Both passes
                    // must apply identical conditions, or the fill either overruns the array or
                    // leaves trailing zeros.
                    if ( AllFunctionsActivity.hasPermmission(i,null,false,null)){
                        if (i==3)
                        {
                            if (NakeApplication.isPosDevice(1)){
                                tempLen++;
                            }
                        }else{
                            tempLen++;
                        }
                    }
                }
                /*初始化一个长度为tempLen的新int数组*/
                int[]  tempArr = new int[tempLen];

                /*记录临时变量满足条件后的下标*/
                int index=0;

                /*根据参数过滤一遍*/
                if (tempLen>0){
                    // Example: with permissions for 1 and 4 only, tempLen is 2 and the fill pass
                    // writes 1 at index 0 and 4 at index 1, giving [1,4].
                    for (int i = 1; i <5 ; i++) {

                        if (AllFunctionsActivity.hasPermmission(i,null,false,null)){
                            /*满足条件的值放入结果集*/
                            if (i==3)
                            {
                                if (NakeApplication.isPosDevice(1)) {
                                    tempArr[index] = i;
                                    index++;
                                }
                            }else{
                                tempArr[index] = i;
                                index++;
                            }
                        }
                    }
                    resultArray1=tempArr;
                }else{
                    // With no permitted important id, the row still falls back to 1 and 2
                    // regardless of their permissions.
                    resultArray1=new int[]{1,2};
                }

            }
            break;
            case  2:{
                resultArray1=new int[]{101,102,103,104,105,106,107,108,109,110};
            }
            break;
            case 3:{
                resultArray1=new int[]{1005,1007,1008,1009,1011,1012,1014,1017,1021,1023};
            }
            break;
        }

        // Null for an unknown dataType; onCreate passes only 1, 2 and 3, so its loops over .length
        // stay valid.
        return resultArray1;
    }

    /**
     * Receives the resolved label, a subtitle and a drawable resource id; getItemTextAndIcon
     * passes a null subtitle for every id.
     */
    public  interface FunctionItemInfoCallback{
        /*name 主标题  sub 子标题*/
        void functionItemInfo(String name,String sub, int iconUrl);
    }


    /**
     * Resolves an id to a label and drawable and hands them to the callback synchronously. For ids
     * 1, 2 and 4, size 1 picks one drawable and any other size another; for the remaining ids,
     * size 2 picks one and any other size the other. An id outside the switch yields a null name
     * and icon 0, and the callback still runs.
     */
    public  static  void getItemTextAndIcon(int itemType, int size, FunctionItemInfoCallback functionItemInfoCallback){


        String name=null;
        String sub=null;
        int iconUrl=0;
        //加载对应参数

        switch (itemType) {
            case 1://快速收银
            {
                name = "快速收银";
                if (size == 1) {
                    iconUrl = R.drawable.icon_important_fast_cashier;
                } else {
                    iconUrl = R.drawable.home_important_fast_cashier;
                }
            }
            break;
            case 2://商品收银
            {
                name = "商品收银";
                if (size == 1) {
                    iconUrl = R.drawable.icon_important_commodity_cashier;
                } else {
                    iconUrl = R.drawable.home_important_commodity_cashier;
                }
            }
            break;
            case 4://单据管理
            {
                name = "单据管理";
                if (size == 1) {
                    iconUrl = R.drawable.icon_important_click_bill;
                } else {
                    iconUrl = R.drawable.home_important_click_bill;
                }
            }
            break;
            case 101://会员登记
            {
                name = "会员登记";
                if (size == 2) {
                    iconUrl = R.drawable.icon_member_registration;
                } else {
                    iconUrl = R.drawable.home_member;
                }
            }
            break;
            case 102://会员充值
            {
                name = "会员充值";
                if (size == 2) {
                    iconUrl = R.drawable.icon_member_recharge;
                } else {
                    iconUrl = R.drawable.home_member_recharge;
                }
            }
            break;
            case 103://充次续次
            {
                name = "充次续次";
                if (size == 2) {
                    iconUrl = R.drawable.icon_charge_continuation;
                } else {
                    iconUrl = R.drawable.home_charge_and_continuation;
                }
            }
            break;
            case 104://会员等级
            {
                name = "会员等级";
                if (size == 2) {
                    iconUrl = R.drawable.icon_membership_level;
                } else {
                    iconUrl = R.drawable.home_member_grade;
                }
            }
            break;
            case 105://商城订单
            {
                name = "商城订单";
                if (size == 2) {
                    iconUrl = R.drawable.icon_mall_order;
                } else {
                    iconUrl = R.drawable.home_mall_order;
                }
            }
            break;
            case 106://积分兑换
            {
                name = "积分兑换";
                if (size == 2) {
                    iconUrl = R.drawable.icon_points_exchange;
                } else {
                    iconUrl = R.drawable.home_points_exchange;
                }
            }
            break;
            case 107://积分变动
            {
                name = "积分变动";
                if (size == 2) {
                    iconUrl = R.drawable.icon_integral_change;
                } else {
                    iconUrl = R.drawable.home_charge_continuation;
                }
            }
            break;
            case 108://商品管理
            {
                name = "商品管理";
                if (size == 2) {
                    iconUrl = R.drawable.icon_commodity_management;
                } else {
                    iconUrl = R.drawable.home_commodity_management;
                }
            }
            break;
            case 109://商品进货
            {
                name = "商品进货";
                if (size == 2) {
                    iconUrl = R.drawable.icon_purchase_of_goods;
                } else {
                    iconUrl = R.drawable.home_member_registration;
                }
            }
            break;
            case 110://设备管理
            {
                name = "设备管理";
                if (size == 2) {
                    iconUrl = R.drawable.icon_device_manager;
                } else {
                    iconUrl = R.drawable.home_device_manager;
                }
            }
            break;
            case 1005://优惠券核销
            {
                name = "优惠券核销";
                if (size == 2) {
                    iconUrl = R.drawable.icon_coupon_write_off;
                } else {
                    iconUrl = R.drawable.home_coupon_write_off;
                }
            }
            break;
            case 1007://挂单列表
            {
                name = "挂单列表";
                if (size == 2) {
                    iconUrl = R.drawable.icon_list_bills;
                } else {
                    iconUrl = R.drawable.home_list_bills;
                }
            }
            break;
            case 1008://盘点
            {
                name = "商品盘点";
                if (size == 2) {
                    iconUrl = R.drawable.icon_commodity_inventory;
                } else {
                    iconUrl = R.drawable.home_commodity_inventory;
                }
            }
            break;
            case 1009://套餐
            {
                name = "套餐设置";
                if (size == 2) {
                    iconUrl = R.drawable.icon_package_settings;
                } else {
                    iconUrl = R.drawable.home_package_settings;
                }
            }
            break;
            case 1011: {
                name = "参数设置";
                if (size == 2) {
                    iconUrl = R.drawable.icon_parameter_setting;
                } else {
                    iconUrl = R.drawable.home_parameter_setting;
                }
            }
            break;
            case 1012: {
                name = "规格设置";
                if (size == 2) {
                    iconUrl = R.drawable.icon_specification_setting;
                } else {
                    iconUrl = R.drawable.home_specification_setting;
                }
            }
            break;
            case 1017:
            {
                name = "计次消费";
                if (size == 2) {
                    iconUrl = R.drawable.icon_count_sonsume;
                } else {
                    iconUrl = R.drawable.home_count_consume;
                }

            }
            break;
            case 1021:
            {
                 name="油品管理";
                 if (size==2)
                 {
                     iconUrl=R.drawable.icon_all_oilmanage;
                 }else{
                     iconUrl=R.drawable.icon_home_oilmanage;
                 }
            }
            break;
            case 1014://支出操作
            {
                 name="支出管理";
                 if (size==2)
                 {
                     iconUrl=R.drawable.icon_payout_management;
                 }else{
                     iconUrl=R.drawable.home_payout_management;
                 }

            }
            break;


            case 1023://优惠券核销记录
            {
                name = "优惠券核销记录";
                if (size == 2) {
                    iconUrl = R.drawable.icon_coupon_writeoffrecord;
                } else {
                    iconUrl = R.drawable.home_coupon_writeoffrecord;
                }
            }
            break;
            // For 更多, size 2 leaves the icon at 0, and any other size gets home_more.
            case 99999://更多
            {
                name = "更多";
                if (size != 2) {
                    iconUrl = R.drawable.home_more;
                }

            }
            break;
        }
        //进行回调
        if (functionItemInfoCallback!=null){
            // When the callback is null, only the switch runs and nothing is reported.
            functionItemInfoCallback.functionItemInfo(name,sub,iconUrl);
        }

    }

    /**
     * Applies the resolved label and icon to the given views. For an unknown id, the text is set
     * to null and the image resource to 0.
     */
    public  static  void showIcon(TextView tvUrl, ImageView ivUrl,int itemType,int size){
        AllFunctionsActivity.getItemTextAndIcon(itemType, size, new FunctionItemInfoCallback() {
            @Override
            public void functionItemInfo(String name, String sub, int iconUrl) {
                tvUrl.setText(name);
                ivUrl.setImageResource(iconUrl);
            }
        });
    }



    /**
     * Opens the screen behind a tile id from the given activity. Only ids 1 and 2 check
     * hasPermmission here, showing its default toast on refusal. Ids 2, 109 and 1008 also request
     * the camera permission and open their screen only when it is granted. Ids 1011 and 99999
     * start for a result, and ids not in the switch do nothing.
     */
    public  static  void iconClicked(BaseActivity baseActivityxx ,Fragment   fragment,View v,int id){

        // 标识跳转
        switch (id){
            case 1://快速收银
            {
                if(hasPermmission(id,baseActivityxx,true,null)){
                    baseActivityxx.startActivity(new Intent(baseActivityxx, QuickConsumeNKAct.class));

                }

            }
            break;
            case 2://商品收银
            {
                if(hasPermmission(id,baseActivityxx,true,null)){
                    // Camera access is requested only after the feature check passes; a denial
                    // shows a toast and opens nothing.
                    RxPermissions rxPermission = new RxPermissions(baseActivityxx);
                    rxPermission.request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept( Boolean aBoolean) throws Exception {
                                    if (!aBoolean) {
                                        ToastUtil.show("权限授权失败");
                                    }else {
                                        baseActivityxx.startActivity(new Intent(baseActivityxx, com.lanrobex.app.ui.activity.CommodityCashRegisterActivity.class));
                                    }
                                }
                            });

                }

            }
            break;
            case 4://单据管理
            {
                // Picks the starting tab for BillManageActivity, without a hasPermmission check.
                // Each later check overrides the earlier ones, so the last present key wins.
                // Example: with both the topup and oilconsume keys tagType ends at 0, and with
                // only the redeem and memcardorder keys it ends at 4; with none of them it stays
                // 0.
                Map<String, Boolean> mapPermission = ActivityShareData.getmInstance().getMapPermission();
                int tagType=0;
                if (mapPermission.containsKey("app.cashier.order.memcardorder.view")){
                    tagType=5;
                }
                if (mapPermission.containsKey("app.order.center.order.redeem.view")){
                    tagType=4;
                }
                if (mapPermission.containsKey("app.order.center.order.rechargecount.view")){
                    tagType=3;
                }
                if (mapPermission.containsKey("app.workbench.order.topup.view"))
                {
                    tagType=2;
                }
                if (mapPermission.containsKey("app.workbench.order.nooilconsume.view"))
                {
                    tagType=1;
                }
                if (mapPermission.containsKey("app.workbench.order.oilconsume.view"))
                {
                    tagType=0;
                }
                //有几个权限 根据权限显示 判断顺序
                baseActivityxx.startActivity(new Intent().putExtra("index", tagType).setClass(baseActivityxx, BillManageActivity.class));
            }
            break;
            case 1011:{
                //无论什么权限都能查看
                if(fragment!=null){
                    // Request code 160 is used for parameter settings; the 全部功能 case below uses 0.
                    // Going through the fragment, when one is given, makes the fragment's
                    // onActivityResult receive the result.
                    fragment.startActivityForResult(new Intent(baseActivityxx, ParameterSettingsActivity.class),160);
                }else{
                    baseActivityxx.startActivityForResult(new Intent(baseActivityxx, ParameterSettingsActivity.class),160);
                }
            }
            break;
            case 1012:{
                baseActivityxx.startActivity(new Intent(baseActivityxx, GoodsSpecificationSettingActivity.class));
            }
            break;
            case 101://会员登记
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, MemberRegistrationActivity.class).putExtra("opType",true));

            }
            break;
            case 102://会员充值
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, MemberRechargeActivity.class));

            }
            break;
            case 103://充次续次
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, SuccessionActivity.class));


            }
            break;
            case 104://会员等级
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, VipLevelActivity.class));


            }
            break;
            case 105://商城订单
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, ShopOrderActivity.class));


            }
            break;
            case 106://积分兑换
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, GiftExchangeActivity.class));


            }
            break;
            case 107://积分变动
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, PointChangeActivity.class));


            }
            break;
            case 108://商品管理
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, CommodityManageActivity.class));


            }
            break;
            case 109://商品进货
            {

                RxPermissions rxPermission = new RxPermissions(baseActivityxx);
                rxPermission.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    Toast.makeText(baseActivityxx, "权限授权失败", Toast.LENGTH_SHORT).show();
                                }else {
                                    baseActivityxx.startActivity(new Intent(baseActivityxx,MerchandisePurchaseActivity.class));
                                }
                            }
                        });


            }
            break;
            case 110://设备管理
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, BuffetDeviceActivity.class));

            }
            break;
            case 1005://优惠券核销
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, CouponWriteOffActivity.class).putExtra("tagMark",0));
            }
            break;
            case 1007://挂单列表
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, PendingOrdersActivity.class));
            }
            break;
            case 1008://盘点
            {

                RxPermissions rxPermission = new RxPermissions(baseActivityxx);
                rxPermission.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    Toast.makeText(baseActivityxx, "权限授权失败", Toast.LENGTH_SHORT).show();
                                }else {
                                    // Stocktaking reuses the purchase screen, told apart by an
                                    // ActivityType extra of 1, while the 109 branch opens it
                                    // without that extra.
                                    baseActivityxx.startActivity(new Intent(baseActivityxx, MerchandisePurchaseActivity.class).putExtra("ActivityType",1));
                                }
                            }
                        });


            }
            break;
            case 1009://套餐
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, PackageSettingActivity.class));
            }
            break;
            case 99999://全部功能
            {

                Intent intent=new Intent(baseActivityxx, AllFunctionsActivity.class);
                // Launched through the fragment when one is given, so its onActivityResult
                // receives the result of this screen, where gModifyType holds the saved change
                // type.
                if (fragment!=null)
                {
                    fragment.startActivityForResult(intent,0);
                }
                else{
                    baseActivityxx.startActivityForResult(intent,0);
                }


            }
            break;
            case 1017://计次消费
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, TimesConsumeActivity.class));
            }
            break;
            case 1021:{
                 baseActivityxx.startActivity(new Intent(baseActivityxx, OilManageActivity.class));
            }
            break;
            case 1014://支出管理
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, PayoutManageActivity.class));
            }
            break;
            case 1023://优惠券核销记录
            {
                baseActivityxx.startActivity(new Intent(baseActivityxx, CouponWriteOffRecordActivity.class));
            }
            break;

        }


    }



    /*检查是否有对应功能权限*/
    public  static  boolean  hasPermmission(int id, Activity activity, boolean isTips, String tips){
        // Maps an id to permission keys and tests only key presence in the shared permission map,
        // ignoring the Boolean values. Ids not in the switch return false. With isTips true, a
        // refusal shows tips, or 没有该功能权限 when tips is null.
        Map<String, Boolean> mapPermission = ActivityShareData.getmInstance().getMapPermission();
        boolean flag=false;

        switch (id) {
            case 1://快速收银
                flag= mapPermission.containsKey("app.workbench.quickconsume");
                break;
            case 2://商品收销
                flag= mapPermission.containsKey("app.workbench.goodsconsume");
                break;
            case 4://单据管理
                // 单据管理 passes if any one of several order-view keys is present.
                flag=  mapPermission.containsKey("app.workbench.order.cunsume.view")
                        || mapPermission.containsKey("app.workbench.order.topup.view")
                        || mapPermission.containsKey("app.order.center.order.rechargecount.view")
                        || mapPermission.containsKey("app.order.center.order.redeem.view")
                        ||mapPermission.containsKey("app.cashier.order.memcardorder.view");
                break;
            case 101://会员登记
                flag= mapPermission.containsKey("app.workbench.memregister");
                break;
            case 102://会员充值
                flag= mapPermission.containsKey("app.workbench.topup");
                break;
            case 103://充次续次
                flag= mapPermission.containsKey("app.workbench.rechargecount");
                break;
            case 104://会员等级
                flag= mapPermission.containsKey("app.workbench.member.level");
                break;
            case 105://商城订单
                flag= mapPermission.containsKey("app.workbench.order.mall.view");
                break;
            case 106://积分兑换
                flag= mapPermission.containsKey("app.workbench.redeemgift");
                break;
            case 107://积分变动
                flag= mapPermission.containsKey("app.workbench.pointadjust");
                break;
            case 108://商品管理
                flag= mapPermission.containsKey("app.workbench.goods.list");
                break;
            case 109://商品进货
                flag= mapPermission.containsKey("app.inventory.manager.stock.stockin");
                break;
            case 110://设备管理
                flag= mapPermission.containsKey("app.shop.equipment");
                break;
            case 1005://优惠券核销
                flag= mapPermission.containsKey("app.workbench.conpon.writeoff");
                break;
            case 1007://挂单列表
                flag= mapPermission.containsKey("app.workbench.restinglist");
                break;
            case 1008://盘点
                flag= mapPermission.containsKey("app.inventory.manager.stock.stocktaking");
                break;
            case 1009://套餐
                flag= mapPermission.containsKey("app.workbench.combo");
                break;
            case 1011:
            {
                // Parameter settings depend on the login, not the map: the result is true only
                // when the master account name equals admin ignoring case, and a null name gives
                // false.
                String name= NakeApplication.getInstance().getLoginInfo().getMasterAccount();
                flag= name!=null&&"admin".equalsIgnoreCase(name);
            }
            break;
            case 1012:
                flag= mapPermission.containsKey("app.goodspecs.manager.goodspecslist.view");
                break;
            case 1017:
                flag=  mapPermission.containsKey("app.cashier.countconsume");
                break;
            case 1021:
            {
                flag=  mapPermission.containsKey("app.oils.manager.view");
                if (flag) {
                    LogUtils.f(" 油品管理  hasPermisson ");
                }
            }
            break;
            case 1014:
            {
                flag=  mapPermission.containsKey("app.outlay.manager");
            }
            break;
            case 1023:
                flag=  mapPermission.containsKey("app.workbench.conpon.conponuse");
                break;
            case 99999:
                flag=  mapPermission.containsKey("");
                break;
        }

        // The toast appears only for a refusal and only when the caller asked for tips. onCreate
        // and getDefaultFunctionList pass false, so their filtering stays silent.
        if (!flag&&isTips)
        {
            ToastUtil.show(tips==null?"没有该功能权限":tips);
        }

       return  flag;


    }



}
