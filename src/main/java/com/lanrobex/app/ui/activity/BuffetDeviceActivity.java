/*
 * Lists equipment entries page by page from the GetEquipmentPage endpoint and lets the user add,
 * edit or delete them. It also offers static helpers that turn JSON print and call device strings
 * in settings beans into lists and query those lists. onCreate binds the views, iniview wires the
 * toolbar action, item buttons and pull-to-refresh, and getDeviceListPage then fills
 * buffetDeviceBeans, which the adapter shows. Add and edit both start AddBuffetDeviceActivity with
 * request code 170. Deleting removes the entry locally once the server confirms. The static
 * helpers touch no instance state.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.BuffetQueueAdvancedSettingBean;
import com.lanrobex.app.data.bean.BuffetSettingBean;
import com.lanrobex.app.data.bean.EquipmentBean;
import com.lanrobex.app.data.bean.RestaurantEquipmentListBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.BuffetDeviceAdapter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuffetDeviceActivity extends BaseActivity {
   BuffetDeviceAdapter buffetDeviceAdapter;
   /**
    * This is the list passed to the adapter in iniview, so the code changes it in place and then
    * calls notifyDataSetChanged.
    */
   List<RestaurantEquipmentListBean> buffetDeviceBeans = new ArrayList();
   @BindView(R.id.recy)
   RecyclerView recyclerView;
   @BindView(R.id.refreshLayout)
   SmartRefreshLayout refreshLayout;
   @BindView(R.id.toolbar)
   Toolbar toolbar;
   /**
    * Set to 1 by the constructor; it moves only when a response brings at least one item.
    */
   private int pageIndex;

   /**
    * Entries with either of these ids are left out of the list.
    */
   public static final String currentPrintDeviceID = "100001";

   public static final String currentCallDeviceID = "100000";

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
      // Only a completed add or edit reloads, and it always reloads from page 1.
      if (resultCode == RESULT_OK && requestCode == 170) {
         getDeviceListPage(1, "", true);
      }
   }

   @Override
   protected void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      setContentView(R.layout.activity_buffetdevice);
      ButterKnife.bind(this);
      iniview();
      // pageIndex is still 1 here, so the first load asks for page 1 and shows the spinner.
      getDeviceListPage(pageIndex, "", true);
   }

   public BuffetDeviceActivity() {
      this.pageIndex = 1;
   }

   private void iniview() {
      View initToolbar = initToolbar(this.toolbar);
      ((TextView) initToolbar.findViewById(com.hb.dialog.R.id.title)).setText("设备管理");
      // The add action stays hidden unless the permission map holds the equipment-add key.
      if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.shop.equipment.add")) {
         LinearLayout linearLayout = (LinearLayout) initToolbar.findViewById(R.id.ll_right_lay);
         TextView textView = (TextView) initToolbar.findViewById(R.id.tv_righttitle);
         linearLayout.setVisibility(View.VISIBLE);
         textView.setText("新增设备");
         linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               // onActivityResult checks request code 170 to decide whether to reload.
               startActivityForResult(new Intent(BuffetDeviceActivity.this, AddBuffetDeviceActivity.class), 170);
            }
         });
      }
      recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
      buffetDeviceAdapter = new BuffetDeviceAdapter(R.layout.buffetdevice_item, this.buffetDeviceBeans);
      this.recyclerView.setAdapter(this.buffetDeviceAdapter);
      this.buffetDeviceAdapter.setEmptyView(R.layout.no_data_empty, this.recyclerView);
      // Inside the anonymous listener "this" is the listener, so the dialog builder gets the
      // activity through this final local.
      final BuffetDeviceActivity buffetDeviceActivity = this;
      this.buffetDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            // Position i indexes buffetDeviceBeans directly. Delete asks for confirmation first,
            // while modify opens the edit screen at once.
            final RestaurantEquipmentListBean restaurantEquipmentListBean = (RestaurantEquipmentListBean) BuffetDeviceActivity.this.buffetDeviceBeans.get(i);
            switch (view.getId()) {
               case R.id.del:
                  new MaterialDialog.Builder((Activity) buffetDeviceActivity).title("是否删除设备" + restaurantEquipmentListBean.getName() + "?").positiveText("确认").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                     public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        deleteDevice(restaurantEquipmentListBean);
                     }
                  }).onNeutral(new MaterialDialog.SingleButtonCallback() {
                     public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        materialDialog.dismiss();
                     }
                  }).show();
                  return;
               case R.id.modify:
                  modifyDevice(restaurantEquipmentListBean);
                  return;
               default:
                  return;
            }
         }
      });
      this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
         public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Pull-to-refresh reloads page 1 without the spinner; the header is closed in the
            // callback.
            getDeviceListPage(1, "", false);
         }
      });
   }

   /**
    * Sends Page, a fixed Rows of 200 and IsPaging=1, all as strings. On success, page 1 clears the
    * list first and any other page appends to it. On failure the list is left as it is and the
    * server message is shown as a toast. showLoading controls both showing and hiding the spinner,
    * so the two stay paired.
    */
   private void getDeviceListPage(final int page, String str, final boolean showLoading) {
      if (showLoading) {
         showLoading();
      }
      HashMap hashMap = new HashMap();
      hashMap.put("Page", Integer.toString(page));
      hashMap.put("Rows", "200");
      hashMap.put("IsPaging", "1");
      NetClient.postJsonAsyn("GeneralInterface/GetEquipmentPage", hashMap, new NetClient.ResultCallback<BaseResult<EquipmentBean, String, String>>() {
         public void onSuccess(int i, BaseResult<EquipmentBean, String, String> baseResult) {
            LogUtils.d("  成功了 ");
            if (showLoading) {
               hideLoading();
            }
            if (page == 1) {
               buffetDeviceBeans.clear();
            }
            if (baseResult != null && baseResult.getData() != null) {
               EquipmentBean data = baseResult.getData();
               if (data.getList() != null && data.getList().size() > 0) {
                  for (RestaurantEquipmentListBean restaurantEquipmentListBean : data.getList()) {
                     String id = restaurantEquipmentListBean.getId();
                     // the built-in call and print devices are not listed
                     if (id == null || !(id.equals(BuffetDeviceActivity.currentPrintDeviceID) || id.equals(BuffetDeviceActivity.currentCallDeviceID))) {
                        buffetDeviceBeans.add(restaurantEquipmentListBean);
                     }
                  }
                  // This is reached whenever the raw page held items, even if all of them were
                  // filtered out. For example, a page holding only the two built-in devices still
                  // sets pageIndex.
                  pageIndex = page;
               }
            }
            // The footer is marked as having no more data after every response, success or
            // failure.
            refreshLayout.finishLoadMoreWithNoMoreData();
            // The empty view is set again when nothing is left, for example when the built-in
            // devices were the only results.
            if (buffetDeviceBeans.size() == 0) {
               buffetDeviceAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
            }
            buffetDeviceAdapter.notifyDataSetChanged();
            // Only the active gesture is finished: a header state means pull-to-refresh started
            // this load, and a footer state means load-more did.
            if (refreshLayout.getState().isHeader) {
               refreshLayout.finishRefresh();
            }
            if (refreshLayout.getState().isFooter) {
               refreshLayout.finishLoadMore();
            }
         }

         public void onFailure(int i, String str) {
            if (showLoading) {
               hideLoading();
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (refreshLayout.getState().isHeader) {
               refreshLayout.finishRefresh();
            }
            if (refreshLayout.getState().isFooter) {
               refreshLayout.finishLoadMore();
            }
            ToastUtil.show(str);
        }
      });
   }


   private void modifyDevice(RestaurantEquipmentListBean restaurantEquipmentListBean) {
      try {
         buffetDeviceAdapter.notifyDataSetChanged();
      } catch (Exception e) {
      }
      // The bean goes to the edit screen as the DeviceInfo extra under request code 170, so a
      // successful save reloads page 1.
      Intent intent = new Intent(this, AddBuffetDeviceActivity.class);
      intent.putExtra("DeviceInfo", restaurantEquipmentListBean);
      startActivityForResult(intent, 170);
   }


   /**
    * Sends only the device id. On success the same bean object is removed from buffetDeviceBeans
    * with no reload from the server; on failure the list is untouched.
    */
   private void deleteDevice(final RestaurantEquipmentListBean restaurantEquipmentListBean) {
      showLoading();
      HashMap hashMap = new HashMap();
      hashMap.put("Id", restaurantEquipmentListBean.getId());
      NetClient.postJsonAsyn("GeneralInterface/DelEquipmentInfo", hashMap, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
         public void onSuccess(int i, BaseResult<Object, String, String> baseResult) {
            hideLoading();
            LogUtils.d("  成功了 ");
            buffetDeviceBeans.remove(restaurantEquipmentListBean);
            if (buffetDeviceBeans.size() == 0) {
               buffetDeviceAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
            }
            buffetDeviceAdapter.notifyDataSetChanged();
            ToastUtil.show("设备删除成功");
         }

         public void onFailure(int i, String str) {
            hideLoading();
            ToastUtil.show(str);
         }
      });
   }

   // i: 0 parses print and call info, 1 only print info, 2 only call info
   public static void processDeviceData(BuffetSettingBean.SettingBean settingBean, int i) {
      // A JSON string is parsed into a DeviceInfoBean list only when the object list is still null
      // or empty and the string is not empty, so a list that was already parsed is kept. The
      // string is then set to null whether or not parsing worked, which means a malformed string
      // is dropped and its list is left as it was. Any i other than 0, 1 or 2 changes nothing.
      if (settingBean != null) {
         switch (i) {
            case 0:
            case 1:
               if (settingBean.getPrintInfoObj() == null || settingBean.getPrintInfoObj().size() == 0) {
                  if (!TextUtils.isEmpty(settingBean.getPrintInfo())) {
                     try {
                        settingBean.setPrintInfoObj((List) new Gson().fromJson(settingBean.getPrintInfo(), new TypeToken<List<BuffetSettingBean.DeviceInfoBean>>() {
                        }.getType()));
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }
               // With the string cleared, a second call finds no text and leaves the parsed list
               // alone.
               settingBean.setPrintInfo(null);
               break;
        }
         // Mode 0 reaches this check after the print step, so it handles both parts.
         if (i == 0 || i == 2) {
            if (settingBean.getCallInfoObj() == null || settingBean.getCallInfoObj().size() == 0) {
               if (!TextUtils.isEmpty(settingBean.getCallInfo())) {
                  try {
                     settingBean.setCallInfoObj((List) new Gson().fromJson(settingBean.getCallInfo(), new TypeToken<List<BuffetSettingBean.DeviceInfoBean>>() {
                     }.getType()));
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
            settingBean.setCallInfo(null);
         }


      }
   }

   /**
    * Runs the same steps as the overload above, but on the queue advanced settings bean; its lists
    * are also parsed as BuffetSettingBean.DeviceInfoBean.
    */
   public static void processDeviceData(BuffetQueueAdvancedSettingBean buffetQueueAdvancedSettingBean, int i) {
      if (buffetQueueAdvancedSettingBean != null) {
         switch (i) {
            case 0:
            case 1:
               if (buffetQueueAdvancedSettingBean.getPrintInfoObj() == null || buffetQueueAdvancedSettingBean.getPrintInfoObj().size() == 0) {
                  if (!TextUtils.isEmpty(buffetQueueAdvancedSettingBean.getPrintInfo())) {
                     try {
                        buffetQueueAdvancedSettingBean.setPrintInfoObj((List) new Gson().fromJson(buffetQueueAdvancedSettingBean.getPrintInfo(), new TypeToken<List<BuffetSettingBean.DeviceInfoBean>>() {
                        }.getType()));
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }
               buffetQueueAdvancedSettingBean.setPrintInfo(null);
               break;
        }
         if (i == 0 || i == 2) {
            if (buffetQueueAdvancedSettingBean.getCallInfoObj() == null || buffetQueueAdvancedSettingBean.getCallInfoObj().size() == 0) {
               if (!TextUtils.isEmpty(buffetQueueAdvancedSettingBean.getCallInfo())) {
                  try {
                     buffetQueueAdvancedSettingBean.setCallInfoObj((List) new Gson().fromJson(buffetQueueAdvancedSettingBean.getCallInfo(), new TypeToken<List<BuffetSettingBean.DeviceInfoBean>>() {
                     }.getType()));
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
            buffetQueueAdvancedSettingBean.setCallInfo(null);
         }


      }
   }

   // 0: empty list, 1: no entry matches, 2: all entries match, 3: mixed
   public static int getDeviceType(List<BuffetSettingBean.DeviceInfoBean> list, String str) {
      // i records what has been seen so far: 1 after a non-matching entry and 2 after a matching
      // one. The first entry of the other kind returns 3 at once. For example, with str A the ids
      // [A, A, B] go 2, 2 and then return 3, while [B, B] returns 1. An entry with a null id
      // counts as non-matching.
      int i = 0;
      for (BuffetSettingBean.DeviceInfoBean deviceInfoBean : list) {
         if (deviceInfoBean.getEquipmentid() == null || !deviceInfoBean.getEquipmentid().equals(str)) {
            if (i != 2) {
               i = 1;
            } else {
               return 3;
            }
         } else if (i != 1) {
            i = 2;
         } else {
            return 3;
         }
      }
      return i;
   }

   public static int getDeviceActionCount(List<BuffetSettingBean.DeviceInfoBean> list, String str) {
      // Returns the quantity of the first entry whose equipment id equals str. A null or empty
      // str, or no matching entry, yields 0.
      if (str != null && str.length() > 0) {
         for (BuffetSettingBean.DeviceInfoBean deviceInfoBean : list) {
            if (deviceInfoBean.getEquipmentid() != null && deviceInfoBean.getEquipmentid().equals(str)) {
               String quanity = deviceInfoBean.getQuanity();
               try {
                  // Integer.parseInt throws on null, blanks or decimals such as "2.5", and each of
                  // those yields 0. "3" yields 3.
                  return Integer.parseInt(quanity);
               } catch (Exception e) {
                  e.printStackTrace();
               }
               // A matching entry whose quantity cannot be parsed ends the search, so later
               // entries with the same id are not tried.
               return 0;
            }
         }
      }
      return 0;
   }
}
