/*
 * Turns filter definitions from JSON into FilterItem objects, each with a list of FilterAdjustInfo
 * ranges, and looks those ranges up by type. parseFilterItems walks an array and hands each
 * element to parseFilterItem, which hands each "adjust_info_list" entry to parseAdjustInfo. Null
 * inputs are logged and skipped rather than thrown. All methods are static and share only the
 * logger.
 */
package app.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.Logger;

import java.util.ArrayList;
import java.util.List;

import app.filter.data.FilterAdjustInfo;
import app.filter.data.FilterItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FilterJsonParser {
    public static final Logger logger = Logger.forClass(FilterJsonParser.class);

    /**
     * Numbers are read as strings and then parsed, so JSON numbers and numeric strings both work.
     * For example, {"type":"x","minimum":-1,"maximum":"1"} gives min -1.0 and max 1.0, and best
     * becomes 0.0 from the "0" default. A non-numeric value such as "abc" makes Float.parseFloat
     * throw NumberFormatException, which nothing here catches.
     */
    @Nullable
    public static FilterAdjustInfo parseAdjustInfo(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            logger.debug("jsonObject == null");
            return null;
        }

        String type = jsonObject.optString("type");
        return new FilterAdjustInfo(type,
                Float.parseFloat(jsonObject.optString("minimum", "0")),
                Float.parseFloat(jsonObject.optString("maximum", "0")),
                Float.parseFloat(jsonObject.optString("best", "0")));
    }

    /**
     * Scans in order and returns the first range whose type equals the argument. It returns null
     * for a null item or when nothing matches, and an entry with a null type never matches.
     */
    @Nullable
    public static FilterAdjustInfo findAdjustInfo(@Nullable FilterItem item, @NonNull String type) {
        if (item == null) return null;

        for (FilterAdjustInfo adjustInfo : item.adjustInfos) {
            if (type.equals(adjustInfo.type)) {
                return adjustInfo;
            }
        }

        return null;
    }

    /**
     * The opt getters turn missing keys into "" for strings and into 0 or false for numbers and
     * flags, so a sparse object still yields an item.
     */
    @Nullable
    public static FilterItem parseFilterItem(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            logger.debug("jsonObject == null");
            return null;
        }

        FilterItem item = new FilterItem(
                jsonObject.optString("id"),
                jsonObject.optString("guid"),
                jsonObject.optString("type"),
                jsonObject.optString("name"),
                jsonObject.optInt("priority"),
                jsonObject.optBoolean("is_pro"),
                jsonObject.optBoolean("is_local"));

        // A shader is assigned only when non-empty, so an absent key leaves the FilterItem's own
        // value in place.
        String vertexShader = jsonObject.optString("vertex_shader");
        if (!vertexShader.isEmpty()) {
            item.vertexShader = vertexShader;
        }
        String fragmentShader = jsonObject.optString("fragment_shader");
        if (!fragmentShader.isEmpty()) {
            item.fragmentShader = fragmentShader;
        }

        item.canAdjust = jsonObject.optBoolean("can_adjust");

        JSONArray adjustInfoArray = jsonObject.optJSONArray("adjust_info_list");
        List<FilterAdjustInfo> adjustInfos = new ArrayList<>();
        if (adjustInfoArray == null) {
            logger.debug("jsonArray == null");
        } else {
            // A non-object element makes getJSONObject throw, which ends the loop while keeping
            // the entries parsed before it. For example, [{..},"x",{..}] keeps only the first
            // entry.
            try {
                int length = adjustInfoArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = adjustInfoArray.getJSONObject(i);
                    FilterAdjustInfo adjustInfo = parseAdjustInfo(object);
                    if (adjustInfo != null) {
                        adjustInfos.add(adjustInfo);
                    }
                }
            } catch (JSONException e) {
                logger.error("getFilterAdjustInfoListFromJson ===> " + e.getMessage(), null);
            }
        }
        // Always assigned, so adjustInfos is an empty list, never null, when the key is absent.
        item.adjustInfos = adjustInfos;

        jsonObject.optString("thumb_url");
        jsonObject.optBoolean("has_raw_img");
        jsonObject.optString("raw_img_url");

        List<String> tags = new ArrayList<>();
        JSONArray tagsJson = jsonObject.optJSONArray("tags");
        if (tagsJson != null) {
            int length = tagsJson.length();
            for (int i = 0; i < length; ++i) {
                String tag = tagsJson.optString(i);
                if (tag != null) {
                    tags.add(tag);
                }
            }
        }

        jsonObject.optString("extra");

        return item;
    }

    /**
     * Never returns null, and a null array gives an empty list. The first non-object element stops
     * parsing, and the items parsed before it are returned.
     */
    @NonNull
    public static List<FilterItem> parseFilterItems(@Nullable JSONArray jsonArray) {
        List<FilterItem> items = new ArrayList<>();
        if (jsonArray == null) {
            logger.debug("jsonArray == null");
            return items;
        }

        try {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                FilterItem item = parseFilterItem(object);
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            logger.error("getFilterItemListFromJson ===> " + e.getMessage(), null);
        }

        return items;
    }
}
