/*
 * Shows the signed-in account's cases in a paged pull-to-refresh list, loading the user case list
 * when the role is 1 and the lawyer case list otherwise. Each list request goes through
 * mDataEngineContext and is answered later in onMessage, which matches the reply's id against the
 * stored request id, fills page 1 or appends later pages, and rolls page_index back when a later
 * page is empty or fails. A drop-down filter menu sets orderType and jumpLawyerorUser and reloads
 * page 1. Row callbacks on the user adapter store the chosen row in shared fields (myPosition,
 * orderNumber, typ), and the cancel dialogs and cancel or delete replies read those fields.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnLawyerCaseData;
import com.nortetec.lawyer.engine.data.ReturnLawyerCaseDataResult;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.ReturnUserCaseData;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.LawyerCaseListAdapter;
import com.nortetec.lawyer.ui.adapter.MyCasePopWindowListAdapter;
import com.nortetec.lawyer.ui.adapter.UserCaseListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the data engine's message listener, the click listener for the title bar and
 * menu buttons, and the item listener for the case list.
 */
public class UserCaseListActivity extends BaseActivity implements DataEngineContext.OnMessageListener,
		View.OnClickListener, AdapterView.OnItemClickListener, IImproveUserInfoMenuCode {
	private ListView mListView;
	private PullToRefreshListView mContentListview;
	private RelativeLayout mLoadingRl;
	private RelativeLayout mErrorRl;
	/**
	 * One-based page number. Pull-up adds one, and onMessage takes it back off when that page
	 * comes back empty or fails.
	 */
	private int page_index;
	private int page_size = 10;
	private UserInfoDataBody mUserInfoDataBody;
	/**
	 * Id of the outstanding user case list request. onMessage sets it to -1 once a matching reply
	 * is handled, and the pull listeners use -1 to allow a new request.
	 */
	private int mRequestUserCaseListId;
	private ArrayList<ReturnUserCaseDataResult> resultList;
	private RelativeLayout close;
	private TextView mErrorInfo;
	private PopupWindow popupWindow;
	private Context mycontext;
	private RelativeLayout mCenterMenu;
	private TextView centerMenuTv;
	private View view;
	private ListView lv_group;
	private List<String> groups;
	private UserCaseListAdapter userCaseListAdapter;
	/**
	 * Filter passed to both list requests. It starts at 0, the "全部" menu item sets 0, and the
	 * other two items set 1.
	 */
	private int orderType;
	private ImageView popUpImg;
	private ImageView popDownImg;
	private Intent intent;
	/**
	 * Index of the row chosen in deleteListener. The cancel dialogs and the cancel and delete
	 * replies use it to find and remove that row.
	 */
	private int myPosition;
	/**
	 * Row index and case id saved when the public/private menu opens, so the want_open and
	 * want_no_open buttons act on that case.
	 */
	private int isOpenPosition;
	private long myID;
	private UserCaseListAdapter mAdapter;
	/**
	 * Gate for opening the comment screen when a question-details reply arrives. onCreate and the
	 * Comment callback set it, while onPause and a row click clear it.
	 */
	private boolean jumpComment = false;
	/**
	 * Set to "PAY" only by the pay confirmation dialog, and cleared in deleteListener, so the
	 * cancel reply can tell which path started it.
	 */
	private String typ;
	private EditText cancelCause;
	private RelativeLayout improve_user_info_menu_bg;
	private String orderNumber;
	/**
	 * True only after the "我的咨询" menu item is picked. It makes a non-role-1 account load the user
	 * case list and route row clicks through the user branch.
	 */
	private boolean jumpLawyerorUser = false;
	/**
	 * Fixed order type sent with the cancellation reason.
	 */
	private int orderTypeRewardForConsult = 1;
	private LawyerCaseListAdapter lawyerCaseListAdapter;
	private int mRequestLawyerCaseListId;
	private ArrayList<ReturnLawyerCaseDataResult> lawyerResult;
	private LawyerCaseListAdapter lawyerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_case_list);
		mycontext = this;
		// The user info is read once here, and its role picks the list kind and adapter everywhere
		// below.
		mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		initView();
		page_index = 1;
		// Starts true so a question-details reply arriving before the first pause still opens the
		// comment screen.
		jumpComment = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume shows the loading view and refetches the first page with the current
		// orderType. Role 1 loads user cases, and any other role loads lawyer cases.
		showLoading();
		page_index = 1;
		// 获取UserCaseList
		if (mUserInfoDataBody.getRole() == 1)
			new Thread() {
				public void run() {
					requestUserCaseList(orderType, page_index);
				}
			}.start();
		else {
			new Thread() {
				public void run() {
					requestLawyerCaseList(orderType, page_index);
				}
			}.start();
		}
		// Runs right after the request thread starts, so both adapters are rebuilt from the
		// current lists (null on the first resume) before any reply arrives. onMessage later
		// pushes the fetched rows in with setData.
		choseAdapter();
	}

	@Override
	public void onPause() {
		super.onPause();
		jumpComment = false;
	}

	/**
	 * Builds both adapters on every call and attaches the one that matches the role. The user
	 * adapter's callbacks read resultList at click time, not when the adapter is built.
	 */
	private void choseAdapter() {
		userCaseListAdapter = new UserCaseListAdapter(UserCaseListActivity.this, resultList, new UserCaseListAdapter.DeleteCase() {

			@Override
			public void deleteListener(int position) {
				// State 1 sends the cancel request at once, state 2 asks for confirmation first,
				// and any other state only shows a dialog saying the case cannot be cancelled.
				myPosition = position;
				// Cleared so that a direct cancel reply takes the toast branch in case 132. Only
				// the pay dialog sets typ again.
				typ = null;
				// Kept for the cancellation reason dialog, which shows after a successful paid
				// cancel.
				orderNumber = resultList.get(position).getOrder_no();
				if (resultList.get(position).getState() == 1) {
					mDataEngineContext.requestCancelAsk(resultList.get(myPosition).getId());
				} else if (resultList.get(position).getState() == 2) {
					showCustomAlertPay(mycontext);
				} else {
					showCustomAlertDefeat(mycontext);
				}
			}
		}, new UserCaseListAdapter.EditCase() {

			@Override
			public void editListener(int position) {
				intent = new Intent(UserCaseListActivity.this, NewAddAskActivity.class);
				Bundle bundle = new Bundle();
				// Sends the whole row to the edit screen as a Parcelable under "upDataResult".
				bundle.putParcelable("upDataResult", resultList.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}, new UserCaseListAdapter.OpenBtn() {

			@Override
			public void OpenBtnListener(int position) {
				// Only shows the menu here. The request is sent when want_open or want_no_open is
				// clicked in onClick.
				isOpenPosition = position;
				myID = resultList.get(position).getId();
				improve_user_info_menu_bg.setVisibility(View.VISIBLE);
			}
		}, new UserCaseListAdapter.Comment() {
			@Override
			public void CommentListener(int position) {
				// Set before the request so that the question-details reply in case 105 opens the
				// comment screen.
				jumpComment = true;
				mDataEngineContext.requestCaseRobAnswer(resultList.get(position).getId(), true, true);

			}

		});
		lawyerCaseListAdapter = new LawyerCaseListAdapter(this, lawyerResult);
		if (mUserInfoDataBody.getRole() == 1) {
			mListView.setAdapter(userCaseListAdapter);
		} else {
			mListView.setAdapter(lawyerCaseListAdapter);
		}
	}

	private void initView() {
		close = (RelativeLayout) findViewById(R.id.close);
		centerMenuTv = (TextView) findViewById(R.id.center_menu_text);
		mContentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
		mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
		mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
		mErrorInfo = (TextView) findViewById(R.id.error_info);
		mCenterMenu = (RelativeLayout) findViewById(R.id.center_menu);
		popDownImg = (ImageView) findViewById(R.id.pop_down_img);
		popUpImg = (ImageView) findViewById(R.id.pop_up_img);

		close.setOnClickListener(this);
		mCenterMenu.setOnClickListener(this);// 点击标题事件
		improve_user_info_menu_bg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
		findViewById(R.id.want_open).setOnClickListener(this);
		findViewById(R.id.want_no_open).setOnClickListener(this);
		findViewById(R.id.want_cancel).setOnClickListener(this);
		// Adapters are set on the inner ListView that the pull-to-refresh widget wraps, not on the
		// widget.
		mListView = mContentListview.getRefreshableView();
		mListView.setOnItemClickListener(this);
		// 下拉刷新、上拉加载监听器
		mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// The pull only starts a request when either list request id is -1, which
				// onMessage sets after handling a reply. Otherwise the pull is ignored and
				// onRefreshComplete is not called here.
				if (mRequestUserCaseListId == -1 || mRequestLawyerCaseListId == -1) {
					page_index = 1;
					if (mUserInfoDataBody.getRole() == 1)
						requestUserCaseList(orderType, page_index);
					else {
						// A non-role-1 account that picked "我的咨询" reloads the user case list
						// instead of the lawyer list.
						if (jumpLawyerorUser)
							requestUserCaseList(orderType, page_index);
						else
							requestLawyerCaseList(orderType, page_index);
					}
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (mRequestUserCaseListId == -1 || mRequestLawyerCaseListId == -1) {
					// The page number moves forward before the request. Case 127 or 128 decrements
					// it again if that page has no rows or the request fails.
					page_index++;
					if (mUserInfoDataBody.getRole() == 1)
						requestUserCaseList(orderType, page_index);
					else {
						if (jumpLawyerorUser)
							requestUserCaseList(orderType, page_index);
						else
							requestLawyerCaseList(orderType, page_index);
					}
				}
			}

		});

	}

	@Override
	public void onMessage(Message msg) {
		// Runs before the switch, so any message closes a shown progress dialog.
		hideProgressDialog();
		ReturnCommonData result;
		switch (msg.what) {
		case 105:// 问题的答案
			// The comment screen only opens while jumpComment is true. A row click clears it so
			// that replies it triggers do not open the screen.
			if (msg.obj != null) {
				ReturnQuestionDetailsData mDetailsData = (ReturnQuestionDetailsData) msg.obj;
				ReturnQuestionDetailsDataResult detailsresult = mDetailsData.getResult();
				if (jumpComment) {
					Intent intent = new Intent(this, NewCommentLawyerActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", detailsresult);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			break;

		case 133:
			// A reply counts as received only when arg1 is 1 and obj is non-null. Otherwise the
			// "服务器无响应" toast is shown.
			if (msg.arg1 == 1 && msg.obj != null) {
				result = (ReturnCommonData) msg.obj;
				if (result.isIsSuc()) {
					showToast(result.getMessage());
				} else {
					showToast(result.getMessage());
				}
			} else {
				showToast("服务器无响应");
			}
			break;

		case 134:
			if (msg.arg1 == 1 && msg.obj != null) {
				result = (ReturnCommonData) msg.obj;
				if (result.isIsSuc()) {
					showToast("设置成功");
				} else {
					showToast(result.getMessage());
				}
			} else {
				showToast("服务器无响应");
			}
			break;

		case 127:
			// A reply whose bundle "id" differs from the last request id belongs to a cancelled or
			// superseded request and is dropped. For example, a reply for id 7 is ignored after a
			// new request with id 8 replaced it.
			if (msg.getData().getInt("id") != mRequestUserCaseListId)
				break;
			// Marks the request as finished, which lets the pull listeners fire new requests.
			mRequestUserCaseListId = -1;
			// 获取完成
			mContentListview.onRefreshComplete();
			if (msg.arg1 == 1) {
				// Page 1 replaces the whole list and reattaches the adapter. An empty or missing
				// page 1 shows a non-clickable "no data" error instead of the list.
				if (page_index == 1) {
					if (msg.obj != null) {
						ArrayList<ReturnUserCaseDataResult> data = ((ReturnUserCaseData) msg.obj)
								.getResult();
						if (data == null || data.size() <= 0) {
							showError(getString(R.string.no_need_data), false);
							break;
						}
						showContent();
						resultList = data;
						mAdapter = userCaseListAdapter;
						mListView.setAdapter(mAdapter);
						mAdapter.setData(resultList);

					} else
						showError(getString(R.string.no_need_data), false);
				} else {
					// A later page is appended to resultList. If it is empty, page_index is rolled
					// back. For example, an empty page 3 sets it back to 2, so the next pull-up
					// asks for page 3 again.
					showContent();
					if (msg.obj != null) {
						ArrayList<ReturnUserCaseDataResult> data = ((ReturnUserCaseData) msg.obj)
								.getResult();
						if (data == null || data.size() <= 0) {
							page_index--;
							break;
						}
						resultList.addAll(data);
						mAdapter = userCaseListAdapter;
						mAdapter.setData(resultList);

					} else
						page_index--;
				}
			} else {
				// On a failed reply, page 1 shows a clickable error view, while a later page keeps
				// the shown rows and undoes the page increment.
				if (page_index == 1) {
					showError(getString(R.string.toast_error), true);
				} else {
					showContent();
					page_index--;
				}
			}
			break;
		case 132:// 撤销
			if (msg.arg1 == 1 && msg.obj != null) {
				result = (ReturnCommonData) msg.obj;
				if (result.isIsSuc()) {
					// Removes the row that deleteListener recorded in myPosition, so a cancel that
					// myPosition no longer points to would remove a different row.
					resultList.remove(myPosition);
					mAdapter.notifyDataSetChanged();
					// The success dialog with the reason field only appears when the cancel was
					// confirmed through the pay dialog.
					if (typ == "PAY") {
						showCustomAlertSuccesful(this);
					} else {
						showToast("撤销成功");
					}
				} else {
					showToast(result.getMessage());
				}
			} else {
				showToast("服务器无响应");
			}
			break;
		case 173:// 删除

			if (msg.arg1 == 1 && msg.obj != null) {
				result = (ReturnCommonData) msg.obj;
				if (result.isIsSuc()) {
					// Same removal by myPosition as the cancel reply. A failure shows the server's
					// message.
					resultList.remove(myPosition);
					mAdapter.notifyDataSetChanged();

				} else {
					Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
				}

			} else {
				showToast("服务器无响应");
			}
			break;
		case 128:
			// Same id matching, paging and rollback as case 127, but for the lawyer list and
			// lawyerResult.
			if (msg.getData().getInt("id") != mRequestLawyerCaseListId)
				break;
			mRequestLawyerCaseListId = -1;
			// 获取完成
			mContentListview.onRefreshComplete();
			if (msg.arg1 == 1) {
				if (page_index == 1) {
					if (msg.obj != null) {
						ArrayList<ReturnLawyerCaseDataResult> data = ((ReturnLawyerCaseData) msg.obj)
								.getResult();
						if (data == null || data.size() <= 0) {
							showError(getString(R.string.no_need_data), false);
							break;
						}
						showContent();
						lawyerResult = data;
						lawyerAdapter = lawyerCaseListAdapter;
						mListView.setAdapter(lawyerAdapter);
						lawyerAdapter.setData(lawyerResult);

					} else
						showError(getString(R.string.no_need_data), false);
				} else {
					showContent();
					if (msg.obj != null) {
						ArrayList<ReturnLawyerCaseDataResult> data = ((ReturnLawyerCaseData) msg.obj)
								.getResult();
						if (data == null || data.size() <= 0) {
							page_index--;
							break;
						}
						lawyerResult.addAll(data);
						lawyerAdapter = lawyerCaseListAdapter;
						lawyerAdapter.setData(lawyerResult);

					} else
						page_index--;
				}
			} else {
				if (page_index == 1) {
					showError(getString(R.string.toast_error), true);
				} else {
					showContent();
					page_index--;
				}
			}
			break;
		}

	}

	/**
	 * Cancels any outstanding user list request before starting a new one, so only the newest id
	 * can pass the check in case 127.
	 */
	private void requestUserCaseList(int orderType, int pageIndex) {
		// 获取UserCaseList
		if (mRequestUserCaseListId != -1) {
			mDataEngineContext.cancelRequest(mRequestUserCaseListId);
		}

		mRequestUserCaseListId = mDataEngineContext.requestUserCaseList(orderType, pageIndex, page_size);

	}

	/**
	 * Same pattern as requestUserCaseList, for the lawyer list and case 128.
	 */
	private void requestLawyerCaseList(int orderType, int pageIndex) {
		// 获取LawyerCaseList
		if (mRequestLawyerCaseListId != -1) {
			mDataEngineContext.cancelRequest(mRequestLawyerCaseListId);
		}

		mRequestLawyerCaseListId = mDataEngineContext.requestLawyerCaseList(orderType, pageIndex, page_size);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.center_menu:
			showWindow(v);
			break;
		case R.id.close:
			finish();
			break;
		case R.id.want_cancel:
			improve_user_info_menu_bg.setVisibility(View.GONE);
			break;
		case R.id.want_no_open:
			// Sends the change and updates the local row straight away, without waiting for the
			// server reply, then hides the menu.
			mDataEngineContext.requestIsOpenAsk(myID, false);
			improve_user_info_menu_bg.setVisibility(View.GONE);
			resultList.get(isOpenPosition).setPublic(false);
			mAdapter.notifyDataSetChanged();
			mAdapter.setData(resultList);
			break;
		case R.id.want_open:
			mDataEngineContext.requestIsOpenAsk(myID, true);
			improve_user_info_menu_bg.setVisibility(View.GONE);
			resultList.get(isOpenPosition).setPublic(true);
			mAdapter.notifyDataSetChanged();
			mAdapter.setData(resultList);
			break;
		}
	}

	private void showWindow(View parent) {
		// Flips the title arrow to "up" while the menu shows. The dismiss listener below flips it
		// back.
		popUpImg.setVisibility(View.VISIBLE);
		popDownImg.setVisibility(View.GONE);

		// The popup and its item list are built once and reused. "我的咨询" is added only for a
		// non-role-1 account, so position 2 exists only for those accounts.
		if (popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.my_case_popwindow_list, null);
			lv_group = (ListView) view.findViewById(R.id.lvGroup);
			groups = new ArrayList<String>();
			groups.add("全部");
			groups.add("悬赏咨询");
			if (mUserInfoDataBody.getRole() != 1)
				groups.add("我的咨询");
			// 自定义适配器

			MyCasePopWindowListAdapter groupAdapter = new MyCasePopWindowListAdapter(this, groups);
			lv_group.setAdapter(groupAdapter);
			// Fixed width of 300 pixels, with the height wrapping the item list.
			popupWindow = new PopupWindow(view, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// 使其聚集
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The background drawable set just before this is what lets a tap outside the menu, or
		// Back, dismiss it.
		popupWindow.showAsDropDown(parent); // 这个控制窗口在centertmeu下方显示
		// The item listener is attached again each time the menu is shown. It reads orderType and
		// page_index from the fields when its threads run.
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Every menu choice restarts from page 1, whatever was loaded before.
				page_index = 1;
				switch (position) {
				case 0:
					centerMenuTv.setText("全部");
					jumpLawyerorUser = false;
					// Changing the filter goes back to page 1.
					orderType = 0;
					if (mUserInfoDataBody.getRole() == 1)
						new Thread() {
							public void run() {
								requestUserCaseList(orderType, page_index);
							}
						}.start();
					else {
						new Thread() {
							public void run() {
								requestLawyerCaseList(orderType, page_index);
							}
						}.start();
					}
					break;
				case 1:
					centerMenuTv.setText("悬赏咨询");
					jumpLawyerorUser = false;
					orderType = 1;
					if (mUserInfoDataBody.getRole() == 1) {
						new Thread() {
							public void run() {
								requestUserCaseList(orderType, page_index);
							}
						}.start();
					} else {
						new Thread() {
							public void run() {
								requestLawyerCaseList(orderType, page_index);
							}
						}.start();
					}
					break;
				case 2:
					// Loads the user case list with orderType 1 for a non-role-1 account. The
					// jumpLawyerorUser flag set below keeps the pull listeners and row clicks on
					// the user list.
					centerMenuTv.setText("我的咨询");
					orderType = 1;
					jumpLawyerorUser = true;
					new Thread() {
						public void run() {
							requestUserCaseList(orderType, page_index);
						}
					}.start();
					break;

				default:
					break;
				}
				// The menu closes after any choice, which also runs the dismiss listener that
				// resets the arrow.
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popUpImg.setVisibility(View.GONE);
				popDownImg.setVisibility(View.VISIBLE);

			}

		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Cleared so that detail replies triggered from the opened screens do not open the comment
		// screen.
		jumpComment = false;
		Bundle bundle = new Bundle();
		// The user branch reads resultList and mAdapter. It is used for role 1 and for any account
		// that picked "我的咨询".
		if (mUserInfoDataBody.getRole() == 1 || jumpLawyerorUser) {
			bundle.putParcelable("data", (Parcelable) mAdapter.getItem(position));
			bundle.putLong("id", resultList.get(position).getId());
			bundle.putInt("state", resultList.get(position).getState());
			// Type 3 rows with state 0 to 3 open ControversyDetailActivity, and other states open
			// UserLetterPreviewActivity, both with the bundle. Types 1, 17 and 19 send only id and
			// isCommented extras, and any other type opens nothing.
			if (resultList.get(position).getType() == 3) {
				if (resultList.get(position).getState() == 0
						|| resultList.get(position).getState() == 1
						|| resultList.get(position).getState() == 2
						|| resultList.get(position).getState() == 3) {
					intent = new Intent(this, ControversyDetailActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					intent = new Intent(this, UserLetterPreviewActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} else if (resultList.get(position).getType() == 1) {
				intent = new Intent(this, NewAskDetailActivity.class);
				intent.putExtra("id", resultList.get(position).getId());
				intent.putExtra("isCommented", resultList.get(position).isCommented());
				startActivity(intent);
			}
			else if (resultList.get(position).getType() == 17) {
				intent = new Intent(this, PhoneAskDetailActivity.class);
				intent.putExtra("id", resultList.get(position).getId());
				intent.putExtra("isCommented", resultList.get(position).isCommented());
				startActivity(intent);
			}
			else if (resultList.get(position).getType() == 19) {
				intent = new Intent(this, DocAskDetailActivity.class);
				intent.putExtra("id", resultList.get(position).getId());
				intent.putExtra("isCommented", resultList.get(position).isCommented());
				startActivity(intent);
			}
		}
		else{
			// The lawyer rows go into the bundle as Serializable, while the user rows above go in
			// as Parcelable.
			bundle.putSerializable("data",
					(Serializable) lawyerAdapter.getItem(position));
			bundle.putLong("id", lawyerResult.get(position).getId());
			bundle.putInt("state", lawyerResult.get(position).getState());
			if (lawyerResult.get(position).getType() == 3) {
				if (lawyerResult.get(position).getState() == 0
						|| lawyerResult.get(position).getState() == 1
						|| lawyerResult.get(position).getState() == 2
						|| lawyerResult.get(position).getState() == 3) {
					intent = new Intent(this, ControversyDetailActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					intent = new Intent(this, UserLetterPreviewActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} else if (lawyerResult.get(position).getType() == 1) {
				intent = new Intent(this, LawyerRobCaseDetailActivity.class);
				intent.putExtra("id", lawyerResult.get(position).getId());
				startActivity(intent);
			}
			else if (lawyerResult.get(position).getType() == 17) {
				intent = new Intent(this, LawyerRobPhoneCaseDetailActivity.class);
				intent.putExtra("id", lawyerResult.get(position).getId());
				startActivity(intent);
			}
			else if (lawyerResult.get(position).getType() == 19) {
				intent = new Intent(this, LawyerRobDocCaseDetailActivity.class);
				intent.putExtra("id", lawyerResult.get(position).getId());
				startActivity(intent);
			}

			
		}

	}

	/**
	 * The list, loading and error views are mutually exclusive. Each of the three show methods
	 * makes one visible and hides the other two.
	 */
	private void showContent() {
		mContentListview.setVisibility(View.VISIBLE);
		mLoadingRl.setVisibility(View.GONE);
		mErrorRl.setVisibility(View.GONE);
	}

	/** 点击刷新，显示错误信息 */
	private void showError(String text, boolean isReloading) {
		// isReloading only sets whether the error view accepts clicks.
		mContentListview.setVisibility(View.GONE);
		mLoadingRl.setVisibility(View.GONE);
		mErrorRl.setVisibility(View.VISIBLE);
		mErrorInfo.setText(text);
		mErrorRl.setClickable(isReloading);
	}

	/** 显示加载中 */
	private void showLoading() {
		mContentListview.setVisibility(View.GONE);
		mLoadingRl.setVisibility(View.VISIBLE);
		mErrorRl.setVisibility(View.GONE);
	}

	/**
	 * 响应返回按钮
	 **/
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/*
	 * 关闭页面
	 */
	public void closeThisUi() {
		finish();
	}

	// 确认撤销弹出
	public void showCustomAlertPay(Context context) {
		// The dialog is shown before its window's content is replaced with the custom layout, and
		// its buttons are then looked up in that window.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_cancel_case_pay);
		// 为确认按钮添加事件
		Button ok = (Button) window.findViewById(R.id.i_want);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets typ before sending the request so that a successful reply in case 132 opens
				// the reason dialog instead of a toast.
				typ = "PAY";
				mDataEngineContext.requestCancelAsk(resultList.get(myPosition).getId());
				dlg.cancel();
			}
		});

		Button no = (Button) window.findViewById(R.id.wait);
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}

	// 无法撤销弹出
	public void showCustomAlertNoPay(Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_cancel_case_nopay);
		// 为确认按钮添加事件
		Button ok = (Button) window.findViewById(R.id.try_now);
		// "try_now" opens NewPayLawyerAdviserActivity with source "2". "turn_down" cancels the
		// case at myPosition.
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(UserCaseListActivity.this, NewPayLawyerAdviserActivity.class);
				intent.putExtra("source", "2");
				startActivity(intent);
				dlg.cancel();
			}
		});
		Button no = (Button) window.findViewById(R.id.turn_down);
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDataEngineContext.requestCancelAsk(resultList.get(myPosition).getId());
				dlg.cancel();
			}
		});
	}

	// 失败友提示
	public void showCustomAlertDefeat(Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_cancel_case_defeat);
		// 为确认按钮添加事件
		Button ok = (Button) window.findViewById(R.id.i_know);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});

	}

	// 已成功撤销提示
	public void showCustomAlertSuccesful(Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_cancel_case_success);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this dialog bring up the soft
		// keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		// 为确认按钮添加事件
		Button ok = (Button) window.findViewById(R.id.confirm_submit);
		cancelCause = (EditText) window.findViewById(R.id.edt_cause);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the typed reason, which may be empty, along with the fixed order type and
				// the orderNumber saved in deleteListener.
				String cancelCauseStr = cancelCause.getText().toString();
				mDataEngineContext.requestCancelCause(orderTypeRewardForConsult,
						orderNumber, cancelCauseStr);
				dlg.cancel();
			}
		});

	}
}
