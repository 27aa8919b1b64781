/*
 * Shows a paged, searchable list of member cards and leads from it to the member detail,
 * registration, edit, scan and delete screens. The rows live in memBerBeans, which the adapter
 * renders. searchMemCardList posts the criterion and page number to the SearchMemCardList
 * endpoint. It then replaces or extends that list, depending on the page it asked for. Views are
 * bound in onCreateView and set up once by iniview, which must run before any load result reaches
 * the adapter. Activity results for request code 200 (scan) and 205 (add or edit) lead to a card
 * lookup or a reload of page 1.
 */
package com.lanrobex.app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.activity.MemberDetailsActivity;
import com.lanrobex.app.ui.activity.MemberRegistrationActivity;
import com.lanrobex.app.ui.activity.ScanActivity;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberListFragement extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edit)
    EditText editSearch ;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recy)
    RecyclerView recyclerView;
    /**
     * Current 1-based page. Every refresh resets it to 1, the load-more listener raises it, and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1 ;

    /**
     * Criterion read from the search box at the last refresh. Load-more requests reuse it because
     * the box is emptied after each read.
     */
    private String searchCriteria = "";

    private MemBerListAdapter memBerListAdapter;
    /**
     * Handed to the adapter when it is built. It is never reassigned, only cleared and refilled in
     * place, and each change is followed by notifyDataSetChanged.
     */
    private List<MemCardBean> memBerBeans = new ArrayList<>() ;


    /**
     * Sets up the views and listeners once, then loads page 1 with the loading indicator shown.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LogUtils.v("  第一次可见 ");
        iniview();
        searchMemCardList(true,true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        LogUtils.i(" 界面对用户是否可见 isVisible： "+isVisible  +"isFirstVisible: "+isFirstVisible() );
        // Reloads page 1 each time the fragment becomes visible again. The first appearance is
        // handled by onFragmentFirstVisible.
        if( isVisible&&!isFirstVisible()){//不是第一次可见，但是从后台 重新显示出来了
            searchMemCardList(true,true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.v("  会员列表 的 布局  ");
        View view = inflater.inflate(R.layout.fragment_memberlist, container,false);
        // Fills the four @BindView fields from the inflated view, so they are null before this
        // point.
        ButterKnife.bind(this, view);
        return  view;
    }

    /**
     * 初始化控件
     */
    private void iniview(){
        // The adapter is created only in this method, so a non-null adapter means the views and
        // listeners are already set up. This lets searchMemCard call iniview without duplicating
        // listeners.
        if (memBerListAdapter!= null){
            return;
        }
        StatusBarUtil.setTransparentForWindow(getActivity());
        View view = this.initToolbar(toolbar);
        TextView title = view.findViewById(com.hb.dialog.R.id.title);
        LinearLayout rightLayoutOne = view.findViewById(R.id.right_lay_one);
        ImageView rightImgOne = view.findViewById(R.id.right_img_one);
        LinearLayout rightLayoutTwo = view.findViewById(R.id.right_lay_two);
        ImageView rightImgTwo = view.findViewById(R.id.right_img_two);

        rightLayoutOne.setVisibility(View.VISIBLE);
        rightLayoutTwo.setVisibility(View.VISIBLE);
        rightImgOne.setImageResource(R.drawable.add);
        rightImgTwo.setImageResource(R.drawable.sao);
        title.setText("会员列表");
        memBerListAdapter = new MemBerListAdapter(R.layout.member_item,memBerBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(memBerListAdapter);
        searchMemCardList(true,true);
        // The add button opens registration in add mode (opType true), but only if the permission
        // map holds the add key. Request code 205 makes onActivityResult reload the list when
        // registration returns OK.
        rightLayoutOne.setOnClickListener(v->{
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist.add")){
                startActivityForResult( new Intent(MemberListFragement.this.getActivity(),MemberRegistrationActivity.class).putExtra("opType", true),205);
            }else{
                ToastUtil.show("没有该功能权限");
            }
        });
        // The camera permission is requested at run time before scanning. If it is granted,
        // ScanActivity starts with code 200, and its scan_result extra is looked up in
        // searchMemCard.
        rightLayoutTwo.setOnClickListener(v->{
            //点击 扫描的图标
           RxPermissions rxPermissions = new RxPermissions(MemberListFragement.this.getActivity());
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (!granted) {
                            LogUtils.e( "扫码会员：权限授权失败");
                            Toast.makeText(MemberListFragement.this.getActivity(),"权限授权失败",Toast.LENGTH_SHORT).show();
                        }else {
                            startActivityForResult(new Intent(MemberListFragement.this.getActivity(), ScanActivity.class), 200);
                        }
                    });
        });
        editSearch.setOnEditorActionListener((v,actionId,event)->{
            // Only the search action of the keyboard triggers a refresh. Both branches return
            // false, so the editor still runs its default handling.
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                searchMemCardList(true,true);
                return false;
            }
            return false ;
        });
        // Pull-to-refresh reloads page 1 without the loading dialog, because the header shows
        // progress. finishRefresh closes the header when the response arrives.
        refreshLayout.setOnRefreshListener(rf->{
            searchMemCardList(true,false);
        });
        // pageIndex is raised before the request, and reFresh false keeps the stored criterion.
        // Example: after pages 1 and 2 have loaded, a pull asks for page 3; if that fails,
        // onFailure sets pageIndex back to 2, and the next pull asks for page 3 again.
        refreshLayout.setOnLoadMoreListener(rf->{
            pageIndex++;
            searchMemCardList(false,false);
        });
    }


    /**
     * 查询会员信息列表
     * @param reFresh 是否是刷新
     * @param showLoading 是否显示进度条
     */
    final void searchMemCardList(boolean reFresh, boolean showLoading){
        // A refresh restarts at page 1 and reads the box text as the new criterion. A load-more
        // keeps both the page count and the criterion it already has.
        if(reFresh){
            pageIndex=1;
            searchCriteria=editSearch.getText().toString();
        }
        Map<String,String> map = new HashMap<>();
        map.put("SearchCriteria",searchCriteria);
        map.put("Type","1"); // 0 卡号扫码  1 搜索
        LogUtils.v(" 第几页 "+pageIndex);
        map.put("Page",String.valueOf(pageIndex));
        // Snapshot of the page for the callback, because pageIndex can change before the response
        // arrives.
        final int requestPage = pageIndex;
        // Page size of 20. The data.size()<20 check below uses the same number to detect the last
        // page.
        map.put("Row","20");
        // The box is cleared after being read. Page loads keep the criterion read at the last
        // refresh.
        editSearch.setText("");
        if(showLoading){
            showLoading();
        }
        NetClient.postJsonAsyn("GeneralInterface/SearchMemCardList", map, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> result) {
                if(showLoading){
                    hideLoading();
                }
                List<MemCardBean> data = null ;
                // data is non-null only when the response holds at least one card. A null result,
                // a null list and an empty list all leave it null.
                if(result!=null&&result.getData()!=null&&result.getData().size()>0){
                    data = result.getData();
                }
                // The page this request asked for is read, not pageIndex when the response arrives.
                // Only a page-1 response replaces the list; other pages append.
                if(requestPage ==1){
                    memBerBeans.clear();
                }
                if(data!=null&&data.size()>0){ // 如果有值
                    memBerBeans.addAll(data);
                }
                // The empty view is set only when nothing is left after the merge, for example
                // when a refresh finds no cards.
                if(memBerBeans.size()==0){
                    memBerListAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                memBerListAdapter.notifyDataSetChanged();
                // The no-more-data flag is cleared first and set again only for a short page.
                // Example: 45 matches arrive as 20, 20 and 5; the third page has 5 < 20, so
                // load-more stops until a later response brings a full page.
                refreshLayout.resetNoMoreData();
                if(data==null||data.size()<20){
                    refreshLayout.setNoMoreData(true);
                }
                // Closes the pull animation that started this load, if there was one.
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String info) {
                if(showLoading){
                    hideLoading();
                }
                // Only a failed load-more rolls back pageIndex, and the check keeps it from going
                // below 1. A failed refresh is already at page 1.
                if(!reFresh && pageIndex > 1){
                    pageIndex--;
                }
                finishRefresh();
                LogUtils.f("MemberListFragement SearchMemCardList error:"+code+"-"+info);
            }
        });
    }

    /**
     * 关闭刷新或者加载中
     */
    private void finishRefresh(){
        // Each animation is closed only when the layout's state shows that phase, so a load
        // started by search or an activity result closes nothing.
        if(refreshLayout.getState().isHeader){
            refreshLayout.finishRefresh();
        }
        if(refreshLayout.getState().isFooter){
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled scan or registration leaves the list as it is.
        if(resultCode==Activity.RESULT_OK){
            switch (requestCode) {
                case 200:
                    if (data != null) {
                        // A non-empty scan_result string is looked up as a card with
                        // searchMemCard. A missing or empty extra does nothing.
                        String result = data.getStringExtra("scan_result");
                        LogUtils.v("  result : " + result);
                        if (!TextUtils.isEmpty(result)) {
                            searchMemCard(result);
                        }
                    }
                    break;
                case 205:
                    // Reload after an add or edit. The box was emptied after the last read, so
                    // unless the user has typed since, this lists all members without a filter.
                    searchMemCardList(true,true);
                    break;
            }
        }
    }


    //搜索会员信息
    public void searchMemCard(String memberId) {
        Map<String,String> map = new HashMap<>();
        map.put("SearchCriteria",memberId);
        map.put("Type","0");
        map.put("Page","1");
        map.put("Row","100");
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/SearchMemCardList", map, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // A null result, a null list or an empty list all end in the same not-found toast.
                if (result == null||result.getData()==null || result.getData().size() <= 0) {
                    ToastUtil.show("未查询到会员信息");
                    return;
                }
                // A single match opens its detail screen at once. The card is passed whole as
                // memcardinfo, and its name, avatar and id are also passed as separate extras.
                if (result.getData().size() == 1) {
                    MemCardBean memCardBean =  result.getData().get(0);
                    startActivity(new Intent(MemberListFragement.this.getActivity(), MemberDetailsActivity.class).putExtra("name", memCardBean.getCardName())
                            .putExtra("path", memCardBean.getAvatar())
                            .putExtra("memcardinfo", memCardBean)
                            .putExtra("memberId", memCardBean.getId()));
                } else {
                    // Several matches replace the rows on screen, and load-more is turned off.
                    // pageIndex is not reset, so the next refresh is needed to return to paged
                    // search results.
                    memBerBeans.clear();
                    memBerBeans.addAll(result.getData());
                    // Makes sure the adapter exists before it is notified. iniview returns at once
                    // if setup has already run.
                    if(memBerListAdapter==null){
                        iniview();
                    }
                    memBerListAdapter.notifyDataSetChanged();
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onFailure(int code, String info) {
                hideLoading();
                ToastUtil.show(info);
            }
        });
    }

    /**
     * Binds one MemCardBean to each member_item row and wires the row, edit and delete taps. Each
     * action first checks for its own key in the shared permission map.
     */
    class MemBerListAdapter extends BaseQuickAdapter<MemCardBean, BaseViewHolder> {
        MemBerListAdapter(int layoutResId, @Nullable List<MemCardBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemCardBean item) {
            //会员名称 ,会员卡号,手机号,剩余金额(充), 剩余次数（限次套餐）,剩余积分
            AvatarImageView imageView = helper.getView(R.id.ctiv_mem_header);
            // Rows are recycled, so any pending Glide load is cleared and the default header set
            // first. Without this, a previous member's avatar could show on this row.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.header_default);

            helper.setText(R.id.tv_mem_phone, item.getMobile());
            helper.setText(R.id.tv_card_number,item.getCardID());
            helper.setText(R.id.tv_point, CommonUtils.showDouble(item.getPoint(),false));
            helper.setText(R.id.tv_money,CommonUtils.showDouble(item.getMoney(),true));
            helper.setText(R.id.tv_times,item.getRemainingCount()+"");
            // A null or empty card name becomes "", so the substring below never runs on null.
            String memName = item.getCardName() ;
            if(TextUtils.isEmpty(memName)){
                memName = "" ;
            }
            helper.setText(R.id.tv_mem_name, memName);
            String path = item.getAvatar();
            // With no avatar, the short label shows the last two characters of a name that has
            // three or more, and the whole name otherwise. Example: a five-character name shows
            // its 4th and 5th characters; a two-character name shows both.
            if (TextUtils.isEmpty(path)){
                helper.setText(R.id.tv_mem_name_short, memName.length() >= 3 ? memName.substring(memName.length()-2) : memName);
            } else {
                // Only paths starting with "/" are loaded, with NakeApplication.ImageAddr put in
                // front. Any other non-empty path keeps the default header. Either way, the
                // short-name label is emptied.
                if(path.startsWith("/")){
                    String url = NakeApplication.ImageAddr + path;
                    Glide.with(imageView).load(url).into(imageView);
                }
                helper.setText(R.id.tv_mem_name_short, "");
            }
            RoundLinearLayout layout = helper.getView(R.id.ray);
            TextView modifyTv = helper.getView(R.id.modify);
            TextView delTv = helper.getView(R.id.del);

            // A row tap opens the detail screen with the same extras as a single scan match, if
            // the memberinfo permission is present. OnNoDoubleClickListener is used for the tap.
            layout.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo")){
                        Intent intent = new Intent(MemberListFragement.this.getActivity(), MemberDetailsActivity.class);
                        intent.putExtra("name", item.getCardName());
                        intent.putExtra("path", item.getAvatar());
                        intent.putExtra("memberId", item.getId());
                        intent.putExtra("memcardinfo", item);
                        MemberListFragement.this.startActivity(intent);
                    }else{
                        ToastUtil.show("没有该功能权限");
                    }

                }
            });

            // Edit needs the edit permission and canDoAction for the member's shop. It then
            // fetches the full details by Id and opens registration with them under code 205, so a
            // saved edit reloads the list.
            modifyTv.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist.edit")) {
                        if (!NakeApplication.getInstance().canDoAction(item.getShopID())) {
                            ToastUtil.show("不是本店会员，无法修改");
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("Id", item.getId());
                        showLoading();
                        NetClient.postJsonAsyn("GeneralInterface/GetMemDataByID", map, new NetClient.ResultCallback<BaseResult<MemDetailsBean, String, String>>() {
                            @Override
                            public void onSuccess(int code, BaseResult<MemDetailsBean, String, String> result) {
                                hideLoading();
                                LogUtils.d("  成功了 ");
                                if (result == null || result.getData() == null) {
                                    ToastUtil.show("获取会员详情失败");
                                    return;
                                }
                                MemDetailsBean body = result.getData();
                                Intent intent = new Intent(MemberListFragement.this.getActivity(), MemberRegistrationActivity.class);
                                intent.putExtra("MemberDetail", body); //传递会员信息
                                startActivityForResult(intent, 205);
                            }

                            @Override
                            public void onFailure(int code, String info) {
                                hideLoading();
                                ToastUtil.show(info);
                            }
                        });
                    }else{
                        ToastUtil.show("没有该功能权限");
                    }

                }
            });

            // Delete is refused when the permission is missing, the balance is above 0, or the
            // member belongs to another shop. Otherwise a confirm dialog posts DeleteMemberData
            // and, on success, reloads page 1 with the indicator shown.
            delTv.setOnClickListener(view -> {
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist.delete")){
                    if(item.getMoney()>0){// 如果有余额
                        ToastUtil.show("会员账户有余额，不能删除");
                        return ;
                    }
                    if (!NakeApplication.getInstance().canDoAction(item.getShopID())){
                        ToastUtil.show("不是本店会员，无法删除");
                        return;
                    }
                    new MaterialDialog.Builder(MemberListFragement.this.getActivity())
                            .title("是否删除会员")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> {
                                Map<String, String> map = new HashMap<>();
                                map.put("Id",item.getId());
                                NetClient.postJsonAsyn("GeneralInterface/DeleteMemberData",map,new NetClient.ResultCallback<BaseResult<String, String,String>>() {
                                    @Override
                                    public void onSuccess(int code, BaseResult<String,String,String> result) {
                                        LogUtils.d("  删除会员成功了 " );
                                        ToastUtil.show("会员删除成功");
                                        searchMemCardList(true,true);
                                    }
                                    @Override
                                    public void onFailure(int code, String info) {
                                        ToastUtil.show(info);
                                    }
                                });
                            }).onNeutral((dialog, which) -> {
                        dialog.dismiss();
                    }).show();
                }else{
                    ToastUtil.show("没有该功能权限");
                }
            });

        }
    }
}
