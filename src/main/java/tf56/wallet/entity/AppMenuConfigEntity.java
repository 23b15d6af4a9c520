/*
 * Turns a JSON array of wallet menu entries into AppMenuConfigEntity objects, each holding its
 * menu name and sort value as text. The static parser is shared by all instances, so
 * parseJsonArray can be called on any instance, even a fresh empty one.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * One entry of the wallet main menu configured for the app (selectClientAppByAppId).
 */
public class AppMenuConfigEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String menuname;
    private String sort;

    private static EntityParseUtil<AppMenuConfigEntity> parseUtil = new EntityParseUtil<AppMenuConfigEntity>() {
        @Override
        public AppMenuConfigEntity parseJsonObject(JSONObject json) {
            AppMenuConfigEntity entity = new AppMenuConfigEntity();
            // optString gives an empty string for a missing key, so neither field is null after
            // parsing.
            entity.menuname = json.optString("menuname");
            entity.sort = json.optString("sort");
            return entity;
        }
    };

    public Object parseJsonArray(String json) {
        return parseUtil.parseJsonArray(json);
    }

    public String getMenuname() {
        return menuname;
    }

    public String getSort() {
        return sort;
    }
}
