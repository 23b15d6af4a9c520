/*
 * Lists the cached messages of one category for the current user. onCreate looks up the views,
 * attaches the click and long-click listeners and then runs initData. initData reads the "type"
 * extra and calls loadMessages, which sets the title for that type, queries CacheManager and maps
 * the rows to ChatMessage objects. The list and the type are handed to a WalletMessageAdapter.
 * Item taps and long presses go to separate listener classes built with this activity.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;
import bradeno.com.database.CacheManager;

/**
 * 消息详情列表
 */

public class BradenoWalletMessageActivity extends BaseActivity {

  /**
   * Set to this activity in onCreate before initData uses it to build the adapter.
   */
  private Context context;
  /**
   * 列表
   */
  private ListView listView;
  /**
   * 消息列表适配器
   */
  com.bradeno.tradedriver.contact.adapter.WalletMessageAdapter adapter;
  /**
   * 标题
   */
  private LJTitleBar titleBar;

  AlertDialog dialog;

  /**
   * The initial empty list is replaced by the result of loadMessages in initData.
   */
  List<ChatMessage> messages = new ArrayList<ChatMessage>();
  /**
   * item 单击事件
   */
  private AdapterView.OnItemClickListener itemClickListener = new WalletMessageItemClickListener(this);
  /**
   * item 长按事件
   */
  private AdapterView.OnItemLongClickListener itemLongClickListener = new MessageLongClickListener2(this);

  /**
   * Read in initData. A missing extra gives 0, so the list then shows the account types.
   */
  int type;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.g.aY);
    context = this;
    initView();
    initListener();
    initData();
  }

  @Override
  protected void initView() {
    titleBar = (LJTitleBar) findViewById(R.id.tf_message_title);
    titleBar.setRightVisible(false);
    // A provisional title; loadMessages sets the title for the actual type afterwards.
    titleBar.setTitle(getResources().getString(R.i.dK));
    listView = (ListView) findViewById(R.id.lvmessage_wallet);
  }


  @Override
  protected void initData() {
    // Defaults to 0 when the launch intent carries no "type" extra.
    type = getIntent().getIntExtra("type", 0);
    messages = loadMessages(type);
    adapter = new com.bradeno.tradedriver.contact.adapter.WalletMessageAdapter(context, messages);
    // The adapter gets the same type so its rows can be rendered for that category.
    adapter.setType(type);
    listView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void initListener() {
    listView.setOnItemClickListener(itemClickListener);
    listView.setOnItemLongClickListener(itemLongClickListener);
  }

  /**
   * Maps the screen type to a title and the stored message types to list. The values must match
   * the "type" extras sent by BradenoCommActivity. Each query passes 0 and 1000 as its window,
   * for the current user.
   */
  final List<ChatMessage> loadMessages(int type) {
    // This empty list is replaced in every branch below.
    List<ContentValues> cv = new ArrayList<ContentValues>();
    if (type == 9) {
      titleBar.setTitle(getResources().getString(R.i.dK));
      cv = CacheManager.getInstance().queryMessages(
              UserInfoUtil.getUserId(), 0, 1000,
              new String[]{AppConstants.MSG_TYPE_ACTIVITY});
    } else if (type == 13) {
      titleBar.setTitle(getResources().getString(R.i.dJ));
      cv = CacheManager.getInstance().queryMessages(
              UserInfoUtil.getUserId(), 0, 1000,
              new String[]{AppConstants.MSG_TYPE_TRANSFER});
    } else if (type == 15) {
      titleBar.setTitle(getResources().getString(R.i.dF));
      cv = CacheManager.getInstance().queryMessages(
              UserInfoUtil.getUserId(), 0, 1000,
              new String[]{AppConstants.MSG_TYPE_TRANSFER_CASH});
    } else if (type == 2) {
      titleBar.setTitle(getResources().getString(R.i.dI));
      cv = CacheManager.getInstance().queryMessages(
              UserInfoUtil.getUserId(), 0, 1000,
              new String[]{AppConstants.MSG_TYPE_FINANCIAL_POINT,AppConstants.MSG_TYPE_FINANCIAL_POINT_EXTRA});
    } else if (type == 0) {
      titleBar.setTitle(getResources().getString(R.i.dH));
      cv = CacheManager.getInstance().queryMessages(
              UserInfoUtil.getUserId(), 0, 1000,
              new String[]{AppConstants.MSG_TYPE_FINANCIAL_ACCOUNT, AppConstants.MSG_TYPE_FINANCIAL_NOTICE, AppConstants.MSG_TYPE_SYSTEM});
    } else {
      // Reached for type 6 from the message center, and for any value not listed above.
      titleBar.setTitle(getResources().getString(R.i.dE));
      cv = CacheManager.getInstance().queryMessages(
              UserInfoUtil.getUserId(), 0, 1000,
              new String[]{AppConstants.MSG_TYPE_COLLECT});
    }
    return DbMapper.toContactMessages(cv);
  }
}
