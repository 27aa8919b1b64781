/*
 * Runs the sign-up screen: the user enters a company name and phone number, picks a software
 * version from a dropdown, and accepts the terms. onCreate starts an async fetch that fills
 * nakeSoftVersionList, and the dropdown stays closed until that list has entries. Pressing
 * register checks the inputs, then getRegistCode asks the server to send a code. On success,
 * showCodeInputDialog collects the code from four boxes. doRegist posts everything, and on success
 * registSuccess opens RegistSuccessActivity. Each network step shows the loading view and hides it
 * in both success and failure callbacks.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.data.bean.NakeSoftVersionBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.isNetworkConnected;
import com.lanrobex.app.ui.ScreenInformation.ScreenInformation;
import com.lanrobex.app.ui.adapter.AccountRegistrationRVAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistActivity extends BaseActivity {
	@BindView(R.id.EdShopName)
	EditText EdShopName;
	@BindView(R.id.EdPhoneNumber)
	EditText EdPhoneNumber;
	@BindView(R.id.TvIndustry)
	TextView TvIndustry;
	@BindView(R.id.IvDropDown)
	ImageView IvDropDown;
	@BindView(R.id.IvPullUp)
	ImageView IvPullUp;
	@BindView(R.id.IvAgree)
	ImageView IvAgree;
	@BindView(R.id.BtnRegister)
	TextView BtnRegister;
	@BindView(R.id.TvReturnSignIn)
	TextView TvReturnSignIn;
	@BindView(R.id.TvTermsOfService)
	TextView TvTermsOfService;
	@BindView(R.id.TvVersion)
	TextView TvVersion;

	/**
	 * Whether the terms box is ticked. It is toggled by IvAgree and tv_agree, and is checked both
	 * in onViewClicked and again in getRegistCode.
	 */
	private boolean bRegister = false;
	/**
	 * Built lazily on the first dropdown open by getPopupWindow, then reused for every later open
	 * and close.
	 */
	private PopupWindow popWnd;
	/**
	 * Stays null until the user picks a row in the popup, and register is refused while it is
	 * null.
	 */
	private NakeSoftVersionBean selectedNakeSoftVersionBean = null;

	@BindView(R.id.v_select_softversion)
	View vSelectSoftversion;

	private AccountRegistrationRVAdapter accountRegistrationRVAdapter = null;
	/**
	 * Refilled in place by getNakeSoftVersion and handed to the popup adapter in getPopupWindow.
	 * While it is empty, changeSelectSoftVersionState does nothing.
	 */
	private ArrayList<NakeSoftVersionBean> nakeSoftVersionList = new ArrayList<>();
	private boolean bEd1 = false;
	private boolean bEd2 = false;
	private boolean bEd3 = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		// Must follow setContentView, because the generated binding looks the views up in the
		// window's decor view.
		ButterKnife.bind(this);
		TvVersion.setText("V1.0.61");
		hideStatusBar();
		iniview();
		getNakeSoftVersion();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		NetClient.getInstance().setReLoginFlag();
		super.onResume();
	}

	/**
	 * Toggles the dropdown, using IvDropDown's visibility as the open or closed state: visible
	 * means closed, so the popup is shown, otherwise it is dismissed. The overlay view and the two
	 * arrow icons are swapped to match.
	 */
	private void changeSelectSoftVersionState() {
		if (nakeSoftVersionList.size() > 0) {
			hintKeyBoard();
			if (IvDropDown.getVisibility() == View.VISIBLE) {
				if (popWnd == null) {
					// The popup is about 91.7% of the screen width, so a width of 1080 gives (int)
					// 990.00036, which is 990.
					int width = (int) (ScreenInformation.width * 0.916667);
					getPopupWindow(width);
				}
				popWnd.showAsDropDown(TvIndustry);
				vSelectSoftversion.setVisibility(View.VISIBLE);
				IvDropDown.setVisibility(View.GONE);
				IvPullUp.setVisibility(View.VISIBLE);
			} else {
				if (popWnd != null) {
					popWnd.dismiss();
				}
				vSelectSoftversion.setVisibility(View.GONE);
				IvPullUp.setVisibility(View.GONE);
				IvDropDown.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Single handler for every clickable view on the screen. Calls that CommonUtils.isFasterClick
	 * flags for the same id are logged and dropped.
	 */
	@OnClick({R.id.IvDropDown, R.id.IvPullUp, R.id.IvAgree, R.id.TvReturnSignIn, R.id.BtnRegister, R.id.tv_agree, R.id.TvTermsOfService, R.id.v_select_softversion})
	public void onViewClicked(View view) {
		if (CommonUtils.isFasterClick(view.getId())) {
			LogUtils.e("点击太快了");
			return;
		}
		switch (view.getId()) {
			case R.id.IvDropDown:
			case R.id.IvPullUp:
			case R.id.v_select_softversion:
			case R.id.v_showlist:
				changeSelectSoftVersionState();
				break;
			case R.id.tv_agree:
			case R.id.IvAgree:
				if (bRegister) {
					IvAgree.setImageResource(R.drawable.selection_box);
					bRegister = false;
				} else {
					IvAgree.setImageResource(R.drawable.login_choose);
					bRegister = true;
				}
				break;
			case R.id.BtnRegister:
				// Closes an open dropdown first so the popup does not stay over the screen while
				// validation toasts or the code dialog appear.
				if (vSelectSoftversion.getVisibility() == View.VISIBLE) {
					changeSelectSoftVersionState();
				}
				if (isNetworkConnected.isNetworkConnectted(this)) {
					String CompanyName = EdShopName.getText().toString().trim();
					String PhoneNumber = EdPhoneNumber.getText().toString().trim();
					String Trade = TvIndustry.getText().toString().trim();

					// Checks run in a fixed order and stop at the first failure, each showing a
					// toast: company name, phone present, phone exactly 11 characters after
					// trimming, version chosen, terms accepted. A 10-digit number, for example,
					// stops at the length check.
					if (TextUtils.isEmpty(CompanyName)) {
						EdShopName.requestFocus();
						ToastUtil.show(EdShopName.getHint().toString());
						return;
					}
					if (TextUtils.isEmpty(PhoneNumber)) {
						EdPhoneNumber.requestFocus();
						ToastUtil.show(EdPhoneNumber.getHint().toString());
						return;
					}
					if (PhoneNumber.length() != 11) {
						ToastUtil.show("请输入正确的手机号码");
						return;
					}

					if (selectedNakeSoftVersionBean == null) {
						ToastUtil.show(TvIndustry.getHint().toString());
						return;
					}

					if (!bRegister) {
						ToastUtil.show("请先同意服务条款");
						return;
					}

					// Code is always passed as an empty string here; the real code comes from the
					// dialog later.
					String Code = "";
					// The numeric id is turned into a string by concatenating it with an empty
					// string, because the request map holds only strings.
					String versionID = selectedNakeSoftVersionBean.getId() + "";
					getRegistCode(CompanyName, PhoneNumber, Code, versionID);

				} else {
					MToast.message(false, "请检查网络是否连接");
				}
				break;
			case R.id.TvReturnSignIn:
				finish();
				break;
			case R.id.TvTermsOfService:
				Intent intent = new Intent(this, CommonWebViewActivity.class);
				intent.putExtra("TitleName", "服务条款");
				intent.putExtra("LoadUrl", "https://www.vendor.example/a/jyzservice.html");
				startActivity(intent);
				break;
		}
	}

	/**
	 * Asks the server for the version list with an empty parameter map. On success it replaces the
	 * list contents and refreshes the adapter if the popup already exists. A failure leaves the
	 * list as it was.
	 */
	private void getNakeSoftVersion() {
		Map<String, String> paramterMap = new HashMap<>();
		NetClient.postJsonAsyn("GeneralInterface/GetNakeSoftVersion", paramterMap, new NetClient.ResultCallback<BaseResult<List<NakeSoftVersionBean>, String, String>>() {
			@Override
			public void onSuccess(int statusCode, BaseResult<List<NakeSoftVersionBean>, String, String> baseResult) {
				if (baseResult != null && baseResult.getData() != null) {
					nakeSoftVersionList.clear();
					nakeSoftVersionList.addAll(baseResult.getData());
					if (accountRegistrationRVAdapter != null) {
						accountRegistrationRVAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String message) {

			}
		});
	}

	/**
	 * First request of the sign-up flow: asks for a code for the given name and phone. Any
	 * non-null result opens the code dialog, and a failure shows the server's message.
	 */
	private void getRegistCode(String CompanyName, String PhoneNumber, String Code, String versionID) {
		if (!bRegister) {
			ToastUtil.show("请先同意服务条款");
			return;
		}
		Map<String, String> paramterMap = new HashMap<>();
		paramterMap.put("CompName", CompanyName);
		paramterMap.put("Mobile", PhoneNumber);
		paramterMap.put("AgentTag", "nake");
		showLoading();
		NetClient.postJsonAsyn("GeneralInterface/RegCompSendCode", paramterMap, new NetClient.ResultCallback<BaseResult<LoginBean, String, String>>() {
			@Override
			public void onSuccess(int statusCode, BaseResult<LoginBean, String, String> baseResult) {
				hideLoading();
				if (baseResult != null) {
					showCodeInputDialog(CompanyName, PhoneNumber, Code, versionID);

				}
			}

			@Override
			public void onFailure(int statusCode, String message) {
				hideLoading();
				ToastUtil.show(message);
			}
		});
	}

	/**
	 * Final sign-up request, which adds the version id, the code typed in the dialog and a fixed
	 * source tag to the name and phone. On a non-null result it closes the dialog if it is still
	 * open and moves on to the success screen. On failure the dialog stays open so the user can
	 * retry.
	 */
	private void doRegist(String CompanyName, String PhoneNumber, String Code, String versionID, String codeValue, final MDialog dialog) {
		Map<String, String> paramterMap = new HashMap<>();
		paramterMap.put("CompName", CompanyName);
		paramterMap.put("Mobile", PhoneNumber);
		paramterMap.put("VersionID", versionID);
		paramterMap.put("Code", codeValue);
		paramterMap.put("RegSource", "3");
		paramterMap.put("AgentTag", "nake");
		showLoading();
		NetClient.postJsonAsyn("GeneralInterface/RegNakeCompInfo", paramterMap, new NetClient.ResultCallback<BaseResult<Object, String, Object>>() {
			@Override
			public void onSuccess(int statusCode, BaseResult<Object, String, Object> baseResult) {
				hideLoading();
				if (baseResult != null) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					registSuccess(CompanyName, PhoneNumber, "admin", "123456");
				}
			}

			@Override
			public void onFailure(int statusCode, String message) {
				hideLoading();
				ToastUtil.show(message);
			}
		});
	}

	private void showCodeInputDialog(String CompanyName, String PhoneNumber, String Code, String versionID) {
		// show() must come before setContentView on the window, and the views are looked up only
		// after the content is set.
		final MDialog dialog = new MDialog(this, R.style.MyDialog);
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(R.layout.dialog_getregistcode);
		final EditText et_codeValue1 = dialogWindow.findViewById(R.id.et_codevalue1);
		final EditText et_codeValue2 = dialogWindow.findViewById(R.id.et_codevalue2);
		final EditText et_codeValue3 = dialogWindow.findViewById(R.id.et_codevalue3);
		final EditText et_codeValue4 = dialogWindow.findViewById(R.id.et_codevalue4);
		View close = dialogWindow.findViewById(R.id.v_close);
		RoundTextView ok = dialogWindow.findViewById(R.id.ok);

		et_codeValue1.requestFocus();
		// Each box moves focus to the next one as soon as it holds text. The last box hides the
		// keyboard instead, so typing flows through all four boxes without tapping.
		et_codeValue1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (et_codeValue1.getText().toString().length() > 0) {
					et_codeValue2.requestFocus();
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_codeValue2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (et_codeValue2.getText().toString().length() > 0) {
					et_codeValue3.requestFocus();
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Returning false lets the delete key still act on the box; the listener only moves focus
		// back when the box is already empty.
		et_codeValue2.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				//当前输入框为空时，按删除键后光标移动到前一个输入框
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && et_codeValue2.length() == 0) {
					et_codeValue1.requestFocus();
				}
				return false;
			}
		});
		et_codeValue3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (et_codeValue3.getText().toString().length() > 0) {
					et_codeValue4.requestFocus();
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_codeValue3.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				//当前输入框为空时，按删除键后光标移动到前一个输入框
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && et_codeValue3.length() == 0) {
					et_codeValue2.requestFocus();
				}
				return false;
			}
		});
		et_codeValue4.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (et_codeValue4.getText().toString().length() > 0) {
					hintKeyBoard();
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_codeValue4.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				//当前输入框为空时，按删除键后光标移动到前一个输入框
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && et_codeValue4.length() == 0) {
					et_codeValue3.requestFocus();
				}
				return false;
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String codeValue1 = et_codeValue1.getText().toString();
				String codeValue2 = et_codeValue2.getText().toString();
				String codeValue3 = et_codeValue3.getText().toString();
				String codeValue4 = et_codeValue4.getText().toString();
				// All four boxes must be non-empty. Their text is joined in order, so "5", "0",
				// "1" and "9" give "5019".
				if (!TextUtils.isEmpty(codeValue1) && !TextUtils.isEmpty(codeValue2) && !TextUtils.isEmpty(codeValue3) && !TextUtils.isEmpty(codeValue4)) {
					String codeValue = codeValue1 + codeValue2 + codeValue3 + codeValue4;
					doRegist(CompanyName, PhoneNumber, Code, versionID, codeValue, dialog);
				} else {
					ToastUtil.show("请输入正确的验证码");
				}
			}
		});

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

	}

	/**
	 * Passes the phone number under the "CompanyCode" extra. The activity is handed to
	 * NakeApplication.setQuitActivity before the success screen starts.
	 */
	private void registSuccess(String CompanyName, String PhoneNumber, String UserName, String Password) {
		Intent intent = new Intent(this, RegistSuccessActivity.class);
		intent.putExtra("CompanyName", CompanyName);
		intent.putExtra("CompanyCode", PhoneNumber);
		intent.putExtra("LoginAccount", UserName);
		intent.putExtra("LoginPassword", Password);
		NakeApplication.getInstance().setQuitActivity(this, false, false);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
	}


	private void iniview() {

	}

	/**
	 * Builds the dropdown over nakeSoftVersionList at the given width and wraps its height to the
	 * rows.
	 */
	private void getPopupWindow(int width) {
		View view = LayoutInflater.from(this).inflate(R.layout.login_pw_drop_down, null);
		RecyclerView Rv = view.findViewById(R.id.Rv);
		accountRegistrationRVAdapter = new AccountRegistrationRVAdapter(nakeSoftVersionList);
		Rv.setLayoutManager(new LinearLayoutManager(this));
		Rv.setAdapter(accountRegistrationRVAdapter);
		accountRegistrationRVAdapter.setOnItemClickListener(new AccountRegistrationRVAdapter.OnItemClickListener() {
			@Override
			public void onClick(int caption, NakeSoftVersionBean t) {
				selectedNakeSoftVersionBean = t;
				TvIndustry.setText(t.getVersionName());
				popWnd.dismiss();
				vSelectSoftversion.setVisibility(View.GONE);
				IvPullUp.setVisibility(View.GONE);
				IvDropDown.setVisibility(View.VISIBLE);
			}
		});
		popWnd = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
