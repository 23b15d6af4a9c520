/*
 * Non-cancelable dialog that asks the user to confirm one role from a list of JueseEntity items
 * and reports the result through RoleSelectListener. With one role it shows a change-confirmation
 * text and presets that role. With any other count it lists the role names and shows a grid; a
 * grid click, handled by RoleItemClickListener, marks the cell, activates confirm and sets
 * selectedRoleId. The shared confirmClickListener reads selectedRoleId when pressed. The cancel
 * button reports onCancel on each click.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.bean.JueseEntity;
import com.bradeno.pratylibrary.config.AppConfig;

import java.util.List;

public class RoleChooserDialog extends Dialog {
    /**
     * This single instance is shared: bindRoleList and RoleItemClickListener both attach this same
     * object to confirmButton.
     */
    View.OnClickListener confirmClickListener = new RoleChooserConfirmListener(this);
    RoleSelectListener callback;
    TextView confirmButton;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private GridView roleGrid;
    /**
     * Starts empty. It is filled by the single-role path, or by a grid click, before the confirm
     * listener is attached.
     */
    String selectedRoleId = "";

    public RoleChooserDialog(Context context, List<JueseEntity> roles, RoleSelectListener select) {
        super(context, AppResources.StyleRes.commonDialog);
        // Neither back nor an outside touch closes the dialog, so the only ways out are the cancel
        // and confirm buttons, and each of them calls the callback.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        super.setContentView(AppResources.LayoutRes.roleChooserDialog);
        Window window = getWindow();
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080-pixel-wide display gives a 972-pixel dialog; contexts that are
            // not an Activity keep the style's width.
            params.width = (int) (((double) display.getWidth()) * 0.9d);
            window.setAttributes(params);
        }
        this.titleView = (TextView) findViewById(AppResources.IdRes.roleTitle);
        this.messageView = (TextView) findViewById(AppResources.IdRes.roleMessage);
        this.cancelButton = (TextView) findViewById(AppResources.IdRes.roleCancel);
        this.confirmButton = (TextView) findViewById(AppResources.IdRes.roleConfirm);
        this.roleGrid = (GridView) findViewById(AppResources.IdRes.roleGrid);
        // The callback is stored before binding so that every click path wired afterwards can
        // reach it.
        this.callback = select;
        // bindMessage sets the confirm text, and bindRoleList sets its color and listener. Both
        // branch on the same roles.size() == 1 test, so they always pick matching modes.
        bindMessage(context, roles);
        bindRoleList(context, roles);
        this.cancelButton.setOnClickListener(new RoleChooserCancelListener(this));
    }

    /**
     * Picks the texts by list size. For one role, the title names the current role and
     * AppConfig.defaultRole, and confirm gets the confirmChange string. For any other size,
     * including zero, the role names are joined with slashes, so three roles give A/B/C.
     */
    public void bindMessage(Context context, List<JueseEntity> roles) {
        if (roles.size() == 1) {
            JueseEntity jueseEntity = roles.get(0);
            String role = jueseEntity.getBusinessroleid();
            String targetRole = "示例" + AppConfig.roleNameOf(AppConfig.defaultRole);
            String currentRole = "示例" + AppConfig.roleNameOf(role);
            this.titleView.setText("您为" + currentRole + "会员，\n是否要更改为" + targetRole + "?");
            String text = "更改后您将无法登录" + currentRole + ",\n请谨慎操作！";
            this.messageView.setText(buildHighlightedText(context, text));
            this.confirmButton.setText(AppResources.StringRes.confirmChange);
            return;
        }
        StringBuilder roleNames = new StringBuilder("");
        int count = roles.size();
        for (int i = 0; i < count; i++) {
            JueseEntity entity = roles.get(i);
            // The slash goes before every name except the first, so neither end of the result has
            // a separator.
            if (i == 0) {
                roleNames.append(AppConfig.roleNameOf(entity.getBusinessroleid()));
            } else {
                roleNames.append("/");
                roleNames.append(AppConfig.roleNameOf(entity.getBusinessroleid()));
            }
        }
        this.titleView.setText("您同时是" + roleNames + "会员，\n请确认您的身份！");
        this.confirmButton.setText("确定");
        this.messageView.setText(buildHighlightedText(context, "确认后您将无法更改，请谨慎操作！"));
    }

    /**
     * Zero roles or several roles take the grid path. An empty list gives an empty grid, and
     * confirm stays without a listener.
     */
    public void bindRoleList(Context context, List<JueseEntity> roles) {
        if (roles.size() == 1) {
            // With one role no grid is needed, and confirm is wired at once with that role preset.
            this.roleGrid.setVisibility(View.GONE);
            this.selectedRoleId = roles.get(0).getBusinessroleid();
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            return;
        }
        // More than three roles gives four columns, otherwise three: 2 or 3 roles give 3 columns,
        // and 5 roles give 4.
        int columns = roles.size() > 3 ? 4 : 3;
        this.roleGrid.setNumColumns(columns);
        this.roleGrid.setVisibility(View.VISIBLE);
        // Together with the null listener, the gray text leaves confirm visibly inactive until a
        // grid item is picked.
        this.confirmButton.setTextColor(Color.GRAY);
        this.confirmButton.setOnClickListener(null);
        RoleAdapter adapter = new RoleAdapter(context, roles);
        this.roleGrid.setAdapter(adapter);
        this.roleGrid.setOnItemClickListener(new RoleItemClickListener(this, adapter, context, roles));
    }

    /**
     * Colors the last six characters of str with the warningText color, so a 16-character string
     * gets a span from 10 to 16. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private SpannableStringBuilder buildHighlightedText(Context context, String str) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        int len = str.length();
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(AppResources.ColorRes.warningText)), len - 6, len, 33);
        return style;
    }

    /**
     * onConfirm receives the business role id of the chosen role.
     */
    public interface RoleSelectListener {
        void onCancel();

        void onConfirm(String str);
    }

    /**
     * Grid adapter that tracks one selected position, with -1 meaning none, and draws the selected
     * icon only in that cell.
     */
    public class RoleAdapter extends BaseAdapter {
        Context context;
        List<JueseEntity> roles;
        int selectedPosition = -1;

        public RoleAdapter(Context context, List<JueseEntity> list) {
            this.context = context;
            this.roles = list;
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return this.roles.size();
        }

        @Override // android.widget.Adapter
        public Object getItem(int position) {
            return this.roles.get(position);
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return (long) position;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View view, ViewGroup parent) {
            View converView;
            RoleViewHolder roleViewHolder;
            // Recycled views reuse the holder kept in their tag, so the view lookups run only when
            // a cell is first inflated.
            if (view == null) {
                converView = LayoutInflater.from(this.context).inflate(AppResources.LayoutRes.roleItem, parent, false);
                roleViewHolder = new RoleViewHolder();
                roleViewHolder.bindViews(converView);
                converView.setTag(roleViewHolder);
            } else {
                converView = view;
                roleViewHolder = (RoleViewHolder) view.getTag();
            }
            roleViewHolder.bindData((JueseEntity) getItem(position));
            // The icon is set in both branches because a recycled view may still show the other
            // icon.
            if (position == this.selectedPosition) {
                roleViewHolder.iconView.setImageResource(AppResources.DrawableRes.roleSelected);
            } else {
                roleViewHolder.iconView.setImageResource(AppResources.DrawableRes.roleUnselected);
            }
            return converView;
        }

        /**
         * notifyDataSetChanged redraws every cell, so the cell that was selected before gets its
         * unselected icon back.
         */
        final void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        private class RoleViewHolder {
            private ImageView iconView;
            private TextView nameView;

            public void bindViews(View convertView) {
                this.nameView = (TextView) convertView.findViewById(AppResources.IdRes.roleName);
                this.iconView = (ImageView) convertView.findViewById(AppResources.IdRes.roleIcon);
            }

            /**
             * Shows the role name that AppConfig maps from the business role id, not the id
             * itself.
             */
            public void bindData(JueseEntity role) {
                this.nameView.setText(AppConfig.roleNameOf(role.getBusinessroleid()));
            }
        }
    }
}
