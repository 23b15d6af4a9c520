/*
 * Lists the logged-in user's broadcast messages read from the local message cache, with click and
 * long-click listeners on the rows. onCreate must run initData first so that broadcastList exists
 * when initView hands it to the adapter, and initListener needs listView from initView.
 * showOptionsDialog opens a small dialog for one row and wires its delete option to a
 * DeleteConfirmListener holding that dialog and the row position.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.view.LJTitleBar;

import java.util.List;

import tf56.tradedriver.test.R;
import bradeno.com.database.CacheManager;

/**
 * 
 * <p>Description:[TF消息广播] <p>
 *
 */
public class TfMessageBrocastActivity extends BaseActivity {

    /** aty 顶部title*/
    private LJTitleBar titleBar;

    /** aty 广播ListView*/
    private ListView listView;

    /** aty ListView适配器*/
    com.bradeno.tradedriver.contact.adapter.BroadcastMessageAdapter adapter;

    /** aty 广播消息集合*/
    List<ChatMessage> broadcastList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tf_message_broadcast);
        initData();
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.tf_brocast_title);
        titleBar.setLeftVisible(false);
        titleBar.setTitle("广播");// 设置显示主界面标题
        listView = (ListView)findViewById(R.id.message_listview);
         adapter = new com.bradeno.tradedriver.contact.adapter.BroadcastMessageAdapter(this, broadcastList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Queries cached messages of the broadcast type for the current user, passing 0 and 1000
        // as the range, and DbMapper converts the rows to ChatMessage objects for the adapter.
        broadcastList = DbMapper.toContactMessages(CacheManager.getInstance().queryMessages(
                UserInfoUtil.getUserId(), 0, 1000, new String[] { AppConstants.BROADCAST_MESSAGE_TYPE }));
    }

    @Override
    protected void initListener() {
        // Both listeners are field initializers, so they are already created when the activity is
        // constructed and are non-null here.
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
    }

    /**
     * 
     * <p>功能描述:ListView长按监听</p>
     *
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new MessageLongClickListener(this);

    /**
     * 显示对话框．
     */
    final void showOptionsDialog(final int chatPosition) {
        // show() must come before setContentView, because AlertDialog installs its own layout when
        // first shown and would replace a layout set earlier.
        AlertDialog optionsDialog = new AlertDialog.Builder(this).create();
        optionsDialog.show();
        optionsDialog.setContentView(R.layout.dialog_broadcast_options);
        optionsDialog.setCanceledOnTouchOutside(true);
        // The view with id login_tips serves as the delete option. Its listener receives the
        // dialog and chatPosition so it can act on that row.
        TextView txtDelete = (TextView)optionsDialog.findViewById(R.id.login_tips);
        txtDelete.setOnClickListener(new DeleteConfirmListener(this,optionsDialog,chatPosition));
    }

    /** ListView Item单击 */
    private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);
}
