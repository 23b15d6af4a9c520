/*
 * Works out which business role the user holds for the current product. Queries through
 * PartyRoleApi fill the shared roleList field from the callbacks, or a caller sets it with
 * setRoleList. dispatchRoles and getSelectedRoleId then read that list, so one must be in place
 * first: both dereference roleList without a null check. dispatchRoles picks a per-product handler
 * from AppConfig.currentProduct, and each handler reduces the list to one listener call: a default
 * role, the selected role, a selected role outside the product's ids, or a list to choose from.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.api.PartyRoleApi;
import com.bradeno.pratylibrary.bean.JueseEntity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.iview.JueseView;
import com.bradeno.pratylibrary.iview.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色管理的presenter
 */

public class RoleManager {

    private Context context;
    private PartyRoleApi api;
    /**
     * Read by the callbacks in this package; left null in the holder instance, as is context.
     */
    JueseView view;

    /**
     * Which ids count as a product's own is fixed in the handlers below: the owner product takes 3
     * and 4, the merchant product takes 3, 4 and 10, and the driver product and any other product
     * take 1.
     */
    private static final String OWNER_ROLE_ID = "3";
    private static final String DRIVER_ROLE_ID = "1";
    private static final String FLEET_ROLE_ID = "4";
    private static final String MERCHANT_ROLE_ID = "10";
    private static final String DEFAULT_ROLE_ID = "1";
    /**
     * The last fetched role list, overwritten by the query callbacks on every successful query;
     * null until the first such query or a setRoleList call.
     */
    JueseListResponse roleList;

    /**
     * Called only by InstanceHolder; it takes PartyRoleApi.getInstance() and sets neither context
     * nor view.
     */
    private RoleManager() {
        this.api = PartyRoleApi.getInstance();
    }

    public static RoleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds a fresh PartyRoleApi, unlike the private constructor, which uses
     * PartyRoleApi.getInstance().
     */
    public RoleManager(Context context, JueseView view) {
        this.context = context;
        this.view = view;
        this.api = new PartyRoleApi();
    }

    /**
     * 接口返回当前进入业务的角色列表
     **/
    public void queryProductRoles(String operatorId) {
        // Code 18 is the one QueryProductRoleCallback hides when the request ends.
        view.showProgress(18);
        api.getRolesByUserName(context, operatorId, new QueryProductRoleCallback(this));
    }

    /**
     * 根据partyID和productID返回角色列表
     ***/
    public void queryRolesByPartyId(String partyId, String productID, final ResponseCallback listener) {
        // No progress is shown; the listener gets the result, and roleList is replaced on success.
        api.getRolesByPartyId(context, partyId, productID, new QueryRoleByPartyCallback(this, listener));
    }


    /**
     * 勾选选中角色
     **/
    public void selectRole(String productRoleId, String roleId) {
        // Code 19 is hidden by SelectRoleCallback, which also decides whether roleId is the
        // default role.
        view.showProgress(19);
        api.selectRole(context, productRoleId, roleId, new SelectRoleCallback(this, roleId));
    }

    /**
     * 新增产品角色
     **/
    public void updateRole(String productRoleId, String roleId) {
        // The callback for insertRole flags roleId as the default on success without checking
        // AppConfig.
        view.showProgress(19);
        api.insertRole(context, productRoleId, roleId, new SelectRoleSimpleCallback(this, roleId));
    }

    /**
     * 使用传入的Context查询角色，不显示进度
     **/
    public void queryProductRolesByContext(Context context, String operatorId, final ResponseCallback listener) {
        // Passes the caller's context rather than the field, which is null on the holder instance.
        this.api.getRolesByUserName(context, operatorId, new QueryRoleCallback(this, listener));
    }

    public JueseListResponse getRoleList() {
        return roleList;
    }

    public void setRoleList(JueseListResponse roleList) {
        this.roleList = roleList;
    }

    /**
     * 根据当前选中角色和产品，回调可选角色列表或者默认的角色
     **/
    public void dispatchRoles(RoleDispatchListener listener) {
        if (TFPartyClient.Product.TRADEOWNER == AppConfig.currentProduct) {
            handleOwnerRoles(listener);
        } else if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            handleDriverRoles(listener);
        } else if (TFPartyClient.Product.TRADEMERCHANT == AppConfig.currentProduct) {
            handleMerchantRoles(listener);
        } else {//默认按司机端的逻辑处理
            handleDriverRoles(listener);
        }
    }

    /**
     * 获取当前选中的、不属于当前产品的角色Id
     **/
    public String getSelectedRoleId() {
        // With a count below 1, no data, or an empty list, the method skips to returning null.
        if (roleList.getCount() >= 1 && roleList.getData() != null && roleList.getData().size() != 0) {
            int length = roleList.getData().size();
            String roleid = "";
            // Takes the first entry flagged "1" and stops, whereas the dispatch handlers keep the
            // last flagged entry.
            for (int i = 0; i < length; i++) {
                JueseEntity temp = roleList.getData().get(i);
                if (!TextUtils.isEmpty(temp.getIsselected())) {
                    if ("1".equals(temp.getIsselected())) {
                        roleid = temp.getBusinessroleid();
                        break;
                    }
                }
            }

            // Returns the id only when it is not one of the current product's own ids. For
            // example, for the owner product a selected "4" gives null and a selected "10" gives
            // "10".
            if (!TextUtils.isEmpty(roleid)) {
                if (TFPartyClient.Product.TRADEOWNER == AppConfig.currentProduct) {
                    if (!OWNER_ROLE_ID.equals(roleid) && !FLEET_ROLE_ID.equals(roleid)) {
                        return roleid;
                    }
                } else if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
                    if (!DRIVER_ROLE_ID.equals(roleid)) {
                        return roleid;
                    }
                } else if (TFPartyClient.Product.TRADEMERCHANT == AppConfig.currentProduct) {
                    if (!OWNER_ROLE_ID.equals(roleid) && !MERCHANT_ROLE_ID.equals(roleid) && !FLEET_ROLE_ID.equals(roleid)) {
                        return roleid;
                    }
                } else {
                    // Products other than the three named fall back to the driver rule, as in
                    // dispatchRoles.
                    if (!DRIVER_ROLE_ID.equals(roleid)) {
                        return roleid;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Owner product. With no usable list, the owner id "3" is the default. Otherwise the loop
     * records the last entry flagged "1" and whether any entry is the owner role. With nothing
     * selected, the owner id is the default if it is present; if not, a new owner entry is offered
     * ahead of the server roles. A selected "3" or "4" is reported as selected and anything else
     * as another role; for example, entries 1 (flagged) and 3 give onOtherRole("1").
     */
    private void handleOwnerRoles(RoleDispatchListener listener) {
        if (roleList.getCount() < 1 || roleList.getData() == null || roleList.getData().size() == 0) {//返回的列表错误或空，设置货主模式
            listener.onDefaultRole(OWNER_ROLE_ID);
        } else {
            int length = roleList.getData().size();
            String currentRole = "";
            boolean hasOwner = false;
            for (int i = 0; i < length; i++) {
                JueseEntity itemInfo = roleList.getData().get(i);
                if (!TextUtils.isEmpty(itemInfo.getIsselected())) {
                    if ("1".equals(itemInfo.getIsselected())) {
                        currentRole = itemInfo.getBusinessroleid();
                    }
                }
                if (OWNER_ROLE_ID.equals(itemInfo.getBusinessroleid())) {
                    hasOwner = true;
                }
            }
            if (TextUtils.isEmpty(currentRole)) {//之前没有当前角色
                if (hasOwner) {
                    listener.onDefaultRole(OWNER_ROLE_ID);
                } else {
                    // The added entry carries only the role id and AppConfig.defaultType as
                    // product id; its selected flag is left unset.
                    JueseEntity jueseInfo = new JueseEntity();
                    jueseInfo.setBusinessroleid(OWNER_ROLE_ID);
                    jueseInfo.setProductid(AppConfig.defaultType);

                    List<JueseEntity> list = new ArrayList<JueseEntity>();
                    list.add(jueseInfo);
                    list.addAll(roleList.getData());

                    listener.onRolesToChoose(list);
                }
            } else {//之前有选择角色
                if (!OWNER_ROLE_ID.equals(currentRole) && !FLEET_ROLE_ID.equals(currentRole)) {
                    listener.onOtherRole(currentRole);
                } else {
                    listener.onSelectedRole(currentRole);
                }
            }
        }
    }

    /**
     * Driver product, also used for unknown products. It follows the owner handler's pattern with
     * driver id "1": a selected "1" is reported as selected and any other selected id as another
     * role. For example, entries 3 (flagged) and 1 give onOtherRole("3"), while entries 1 and 3
     * with nothing flagged give onDefaultRole("1").
     */
    private void handleDriverRoles(RoleDispatchListener listener) {
        if (roleList.getCount() < 1 || roleList.getData() == null || roleList.getData().size() == 0) {
            listener.onDefaultRole(DRIVER_ROLE_ID);
        } else {
            int length = roleList.getData().size();
            String currentRole = "";
            boolean hasDriver = false;
            for (int i = 0; i < length; i++) {
                JueseEntity itemInfo = roleList.getData().get(i);
                if (!TextUtils.isEmpty(itemInfo.getIsselected())) {
                    // The flag is compared with DRIVER_ROLE_ID, so it matches the "1" the other
                    // handlers test only while that constant is "1".
                    if (DRIVER_ROLE_ID.equals(itemInfo.getIsselected())) {
                        currentRole = itemInfo.getBusinessroleid();
                    }
                }
                if (DRIVER_ROLE_ID.equals(itemInfo.getBusinessroleid())) {
                    hasDriver = true;
                }
            }
            if (TextUtils.isEmpty(currentRole)) {
                if (hasDriver) {
                    listener.onDefaultRole(DRIVER_ROLE_ID);
                } else {
                    JueseEntity temp = new JueseEntity();
                    temp.setBusinessroleid(DRIVER_ROLE_ID);
                    temp.setProductid(AppConfig.defaultType);

                    List<JueseEntity> list = new ArrayList<JueseEntity>();
                    list.add(temp);
                    list.addAll(roleList.getData());

                    listener.onRolesToChoose(list);
                }
            } else {
                if (DRIVER_ROLE_ID.equals(currentRole)) {
                    listener.onSelectedRole(currentRole);
                } else {
                    listener.onOtherRole(currentRole);
                }
            }
        }
    }

    /**
     * Merchant product; this handler never calls onDefaultRole. With no usable list it offers
     * fleet "4" and merchant "10" to choose from. Otherwise, with nothing selected, it prepends
     * whichever of those two the server list lacks and offers the whole list, even when both are
     * present and nothing is added. A selected "3", "4" or "10" counts as selected and any other
     * id as another role; for example, entries 10 and 2 with none flagged give onRolesToChoose([4,
     * 10, 2]).
     */
    private void handleMerchantRoles(RoleDispatchListener listener) {
        if (roleList.getCount() < 1 || roleList.getData() == null || roleList.getData().size() == 0) {
            JueseEntity ownerRole = new JueseEntity();
            ownerRole.setBusinessroleid(FLEET_ROLE_ID);
            ownerRole.setProductid(AppConfig.defaultType);

            JueseEntity merchnatRole = new JueseEntity();
            merchnatRole.setBusinessroleid(MERCHANT_ROLE_ID);
            merchnatRole.setProductid(AppConfig.defaultType);

            List<JueseEntity> list = new ArrayList<JueseEntity>();
            list.add(ownerRole);
            list.add(merchnatRole);

            listener.onRolesToChoose(list);
        } else {
            int length = roleList.getData().size();
            String currentRole = "";
            boolean hasMerchant = false, hasFleet = false;
            for (int i = 0; i < length; i++) {
                JueseEntity itemInfo = roleList.getData().get(i);
                if (!TextUtils.isEmpty(itemInfo.getIsselected())) {
                    if ("1".equals(itemInfo.getIsselected())) {
                        currentRole = itemInfo.getBusinessroleid();
                    }
                }
                if (MERCHANT_ROLE_ID.equals(itemInfo.getBusinessroleid())) {
                    hasMerchant = true;
                }
                if (FLEET_ROLE_ID.equals(itemInfo.getBusinessroleid())) {
                    hasFleet = true;
                }
            }
            if (TextUtils.isEmpty(currentRole)) {
                List<JueseEntity> list = new ArrayList<JueseEntity>();
                // Fleet is added before merchant, so when both are missing the list starts with 4,
                // then 10.
                if (!hasFleet) {
                    JueseEntity fleet = new JueseEntity();
                    fleet.setBusinessroleid(FLEET_ROLE_ID);
                    fleet.setProductid(AppConfig.defaultType);
                    list.add(fleet);
                }
                if (!hasMerchant) {
                    JueseEntity merchant = new JueseEntity();
                    merchant.setBusinessroleid(MERCHANT_ROLE_ID);
                    merchant.setProductid(AppConfig.defaultType);
                    list.add(merchant);
                }
                list.addAll(roleList.getData());

                listener.onRolesToChoose(list);
            } else {
                // Owner id "3" is accepted as selected here too, matching getSelectedRoleId for
                // this product.
                if (!FLEET_ROLE_ID.equals(currentRole) && !MERCHANT_ROLE_ID.equals(currentRole) && !OWNER_ROLE_ID.equals(currentRole)) {
                    listener.onOtherRole(currentRole);
                } else {
                    listener.onSelectedRole(currentRole);
                }
            }
        }
    }

    /**
     * Holds the lazily built shared instance; JVM class initialisation creates it once, on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static RoleManager INSTANCE = new RoleManager();
    }

    /**
     * Each dispatchRoles call makes exactly one of these calls: a list of roles to choose from, a
     * default role id, a selected id outside the product's own ids, or a selected id that belongs
     * to the product.
     */
    public interface RoleDispatchListener {
        void onRolesToChoose(List<JueseEntity> roles);

        void onDefaultRole(String role);

        void onOtherRole(String role);

        void onSelectedRole(String role);

    }

}
