/*
 * Screen for picking one saved business item and then editing or sending it for the question whose
 * id arrived in the intent. Items come from the data engine, first as a cached list and then as a
 * refresh answered through onMessage, and are split by type across three grids, each with its own
 * adapter. Three selection listeners keep a single selection across the grids in mBussinessInfo,
 * which the edit and send actions read. EventBus events, registered in onCreate and released in
 * onDestroy, trigger a refresh or close the screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.BussinessData;
import com.nortetec.lawyer.engine.data.BusinessInfoData;
import com.nortetec.lawyer.engine.data.BussinessInfosBean;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.eventbus.BusinessEvent;
import com.nortetec.lawyer.engine.eventbus.CreateAndSendEvent;
import com.nortetec.lawyer.ui.adapter.ChooseBusinessAdapter;
import com.nortetec.lawyer.ui.widget.MyGridView;
import com.nortetec.lawyer.ui.widget.PromptDialog;
import com.nortetec.lawyer.ui.widget.SendBusinessDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 选择业务
 */
public class ChooseBusinessActivity extends BaseActivity {

	@Bind(R.id.close)
	RelativeLayout close;
	@Bind(R.id.center_menu)
	TextView centerMenu;
	@Bind(R.id.ll_add)
	LinearLayout llAdd;
	@Bind(R.id.gv_text_bussiness)
	MyGridView gvTextBussiness;
	@Bind(R.id.gv_yw_bussiness)
	MyGridView gvYwBussiness;
	@Bind(R.id.gv_call_bussiness)
	MyGridView gvCallBussiness;
	@Bind(R.id.ll_business)
	LinearLayout llBusiness;
	@Bind(R.id.ll_add_business)
	LinearLayout llAddBusiness;
	@Bind(R.id.btn_edit)
	Button btnEdit;
	@Bind(R.id.btn_send)
	Button btnSend;

	/**
	 * Taken from the "id" extra, or 0 when absent. It is forwarded as a string in the send request
	 * and as the questionId extra to the case-type screen.
	 */
	private int questionId;
	/**
	 * Starts empty but is replaced in onCreate by the engine's cached list, which may be null.
	 * After that it is only compared against refreshed data.
	 */
	private List<BussinessInfosBean> diyDatas = new ArrayList<>();
	/**
	 * The three per-type lists are reused: setBusinessAdapteer clears and refills these same
	 * instances and hands them to the adapters.
	 */
	private List<BussinessInfosBean> textDatas = new ArrayList<>();
	private List<BussinessInfosBean> swDatas = new ArrayList<>();
	private List<BussinessInfosBean> callDatas = new ArrayList<>();
	private ChooseBusinessAdapter diyTextAdapter;
	private ChooseBusinessAdapter diySWAdapter;
	private ChooseBusinessAdapter diyCallAdapter;
	private PromptDialog dialog;
	/**
	 * The item last picked in any grid. It is null until a pick, and both edit and send check it
	 * before acting.
	 */
	private BussinessInfosBean mBussinessInfo;
	private SendBusinessDialog sendBusinessDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_business);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		questionId = getIntent().getIntExtra("id", 0);
		// The cached list read next is drawn at once when non-empty. The refresh requested here is
		// answered later through onMessage, which may redraw the grids.
		mDataEngineContext.requestLawyerBussiness();
		diyDatas = mDataEngineContext.getBusiness();

		diyTextAdapter = new ChooseBusinessAdapter(this);
		diySWAdapter = new ChooseBusinessAdapter(this);
		diyCallAdapter = new ChooseBusinessAdapter(this);
		gvTextBussiness.setAdapter(diyTextAdapter);
		gvYwBussiness.setAdapter(diySWAdapter);
		gvCallBussiness.setAdapter(diyCallAdapter);

		if (diyDatas != null && diyDatas.size() > 0) {
			setBusinessAdapteer(diyDatas);
		}
		// Picking in one grid clears the selection in the other two, so at most one item is
		// highlighted across the grids and mBussinessInfo matches it.
		diyTextAdapter.setItemSelectListener(new ChooseBusinessAdapter.OnItemSelectListener() {
			@Override
			public void select(BussinessInfosBean bussinessInfosBean) {
				diyCallAdapter.clearSelect();
				diySWAdapter.clearSelect();
				mBussinessInfo = bussinessInfosBean;
			}
		});
		diySWAdapter.setItemSelectListener(new ChooseBusinessAdapter.OnItemSelectListener() {
			@Override
			public void select(BussinessInfosBean bussinessInfosBean) {
				diyCallAdapter.clearSelect();
				diyTextAdapter.clearSelect();
				mBussinessInfo = bussinessInfosBean;
			}
		});
		diyCallAdapter.setItemSelectListener(new ChooseBusinessAdapter.OnItemSelectListener() {
			@Override
			public void select(BussinessInfosBean bussinessInfosBean) {
				diyTextAdapter.clearSelect();
				diySWAdapter.clearSelect();
				mBussinessInfo = bussinessInfosBean;
			}
		});
		dialog = new PromptDialog(this);
		dialog.setTitle("业务发送后无法删除或撤回");
		dialog.setContent("是否立即发送", R.color.new_text_blackcolor);
		dialog.setLeftButton("再等等");
		dialog.setRightButton("确定");
		// Confirming sends the question id and the selected item's id, name and type as strings,
		// and shows a progress dialog that onMessage hides. This dialog is opened only from
		// btn_send when mBussinessInfo is set.
		dialog.setRightClickListener(new PromptDialog.RightOnClickListener() {
			@Override
			public void onClick(View view) {
				showProgressDialog("发送中");
				mDataEngineContext.requestSendBussiness("" + questionId,
						"" + mBussinessInfo.getBussinessID(), mBussinessInfo.getBussinessName(),
						"" + mBussinessInfo.getBussinessType());
				dialog.dismiss();
			}
		});

		// The send-business dialog is shown every time the screen is created.
		sendBusinessDialog = new SendBusinessDialog(this);
		sendBusinessDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * A BusinessEvent re-requests the item list, so the grids refresh through onMessage.
	 */
	@Subscribe
	public void onEvent(BusinessEvent event) {
		mDataEngineContext.requestLawyerBussiness();
	}

	@Subscribe
	public void onEvent(CreateAndSendEvent event) {
		finish();
	}

	@OnClick({R.id.close, R.id.ll_add, R.id.btn_edit, R.id.btn_send})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.close:
				onBackPressed();
				break;
			case R.id.ll_add:
				Intent intent = new Intent(ChooseBusinessActivity.this, ChooseCaseTypeActivity.class);
				intent.putExtra("questionId", questionId);
				startActivity(intent);
				break;
			case R.id.btn_edit:
				if (mBussinessInfo != null) {
					showProgressDialog("正在获取业务详情");
					mDataEngineContext.requestBusinessInfo(mBussinessInfo.getBussinessID());
				} else {
					showToast("请选择一个业务");
				}

				break;
			case R.id.btn_send:
				if (mBussinessInfo != null) {
					dialog.show();
				} else {
					showToast("请选择一个业务");
				}

				break;
			default:
				break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		// Every incoming message hides the progress dialog first, including codes not handled
		// below.
		hideProgressDialog();
		switch (msg.what) {
			case 218:
				if (msg.obj != null) {
					BussinessData result = (BussinessData) msg.obj;
					if (result.isIsSuc()) {
						if (result.getResult().getBussinessInfos() != null && result.getResult().getBussinessInfos().size() > 0) {
							// The grids are redrawn only when the refreshed list differs by
							// List.equals from the one loaded at start; an equal list leaves them
							// as they are.
							if (diyDatas == null || !result.getResult().getBussinessInfos().equals(diyDatas)) {
								setBusinessAdapteer(result.getResult().getBussinessInfos());
							}
						} else {
							// A successful reply with an empty or missing list removes every
							// stored item and shows the add panel instead of the grids.
							deleteAllBusiness();
						}

					}

				}
				break;
			case 230:
				if (msg.obj != null) {
					ReturnCommonData result = (ReturnCommonData) msg.obj;
					if (result.isIsSuc()) {
						showToast("发送成功");
						onBackPressed();
					} else {
						showToast(result.getMessage());
					}

				}
				break;
			case 221:
				if (msg.obj != null) {
					BusinessInfoData result = (BusinessInfoData) msg.obj;
					if (result.isIsSuc()) {
						Intent intent = new Intent(ChooseBusinessActivity.this, AddBusinessActivity.class);
						// The fetched detail travels under BusinessDetailActivity.BUSINESS_INFO,
						// and its type goes separately as "businessType".
						intent.putExtra(BusinessDetailActivity.BUSINESS_INFO, result.getResult());
						intent.putExtra("businessType", result.getResult().getBussinessType());
						startActivity(intent);
					} else {
						showToast(result.getMessage());
					}

				}
				break;
			default:
				break;
		}
	}

	//重新给Adapter分配数据
	private void setBusinessAdapteer(List<BussinessInfosBean> bussinessInfosBeans) {
		textDatas.clear();
		swDatas.clear();
		callDatas.clear();
		// Sorts items by type: 0 to the text grid, 2 to gvYwBussiness and 1 to the call grid; any
		// other type is left out. For types [0, 2, 1, 7], each grid gets one item and the 7 is
		// dropped.
		for (BussinessInfosBean data : bussinessInfosBeans) {
			if (data.getBussinessType() == 0) {
				textDatas.add(data);
			} else if (data.getBussinessType() == 2) {
				swDatas.add(data);
			} else if (data.getBussinessType() == 1) {
				callDatas.add(data);
			}
		}

		diyTextAdapter.setList(textDatas);
		diySWAdapter.setList(swDatas);
		diyCallAdapter.setList(callDatas);
		// Showing the grid panel and hiding the add panel here reverses what deleteAllBusiness
		// sets.
		llBusiness.setVisibility(View.VISIBLE);
		llAddBusiness.setVisibility(View.GONE);
	}

	//删除全部的业务
	private void deleteAllBusiness() {
		// DataSupport.deleteAll removes all stored BussinessInfosBean rows through LitePal before
		// the three adapters are emptied.
		DataSupport.deleteAll(BussinessInfosBean.class);
		diyTextAdapter.setList(null);
		diySWAdapter.setList(null);
		diyCallAdapter.setList(null);
		llBusiness.setVisibility(View.GONE);
		llAddBusiness.setVisibility(View.VISIBLE);
	}

}
