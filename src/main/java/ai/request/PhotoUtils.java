package ai.request;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.context.LocaleUtil;
import app.core.main.ui.common.picker.PictureImageEngine;
import app.filter.FilterJsonParser;
import app.filter.data.FilterAdjustInfo;
import app.filter.data.FilterItem;
import app.foregroundservice.ActivityNavigator;
import app.model.TemplateGroup;
import app.model.TimedEntry;
import app.picker.PicSelectListener;
import app.util.ArgBuilder;
import d.j.b.f.e.k.y;
import d.p.d.a.request.RequestParams;
import g.a.a.a.a.g.f_2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.business.bean.DraftItemBean;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Static helpers of the AI requests and of the screens around them: the API URLs and request
 * parameters, the app's data and temp folders with the drafts saved there, media scanning, the
 * photo picker, toasts, keyboard, pulse animation, fit size, locale, watermark and the colour
 * filters.
 */
public class PhotoUtils {

    /**
     * Adds the query parameters every API call carries: app version, language and region.
     */
    public static void appendCommonParams(Uri.Builder builder) {
        Context context = LocaleUtil.appContext;
        ActivityNavigator.AppVersion version = ActivityNavigator.getAppVersion(context, context.getPackageName());
        if (version != null) {
            builder.appendQueryParameter("app_version", String.valueOf(version.versionCode));
        }
        builder.appendQueryParameter("language", LocaleUtil.getLocale().getLanguage());
        builder.appendQueryParameter("region", ActivityNavigator.getRegion(context));
    }

    /**
     * Body of an image request: the model and the image, inline base64 under "imagedata" for type
     * 1, else its oss:// address under "imageuri".
     */
    public static RequestParams buildImageParams(String model, String image, int type) {
        RequestParams params = new RequestParams();
        params.put("model", model);
        params.put(type == 1 ? "imagedata" : "imageuri", image);
        return params;
    }

    /** URL of the object-storage upload token. */
    public static String buildStsUrl() {
        Uri.Builder builder = ArgBuilder.buildApiUri("api/sts/token");
        appendCommonParams(builder);
        return builder.build().toString();
    }

    /** URL of the task query; it holds a query string already, so callers add "&task_id=". */
    public static String buildTaskQueryUrl() {
        Uri.Builder builder = ArgBuilder.buildApiUri("api/task/query");
        appendCommonParams(builder);
        return builder.build().toString();
    }

    /** Folder of the files made only to be uploaded; uploads delete them afterwards. */
    public static File getTempDir(Context context) {
        return new File(context.getCacheDir(), "temp");
    }

    /** A folder under the app's files folder, e.g. "draft", "avatar_draft" or "avatar_upload_info"; made when missing. */
    public static File getDataDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** Deletes the saved folder named id from every data folder that holds one. */
    public static boolean deleteDraft(String id) {
        boolean deleted = false;
        File[] dataDirs = y.d_4.getFilesDir().listFiles();
        if (dataDirs != null) {
            for (File dataDir : dataDirs) {
                File draftDir = new File(dataDir, id);
                if (draftDir.exists()) {
                    deleted |= deleteFile(draftDir.getPath());
                }
            }
        }
        return deleted;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        return file.delete();
    }

    /** The edit DraftSaver saved under the id, with the paths of its images but no bitmaps; or null. */
    public static DraftItemBean loadDraft(String id) {
        JSONObject json = readJson(new File(new File(getDataDir(y.d_4, "draft"), id), String.format("draftId_%s.json", id)));
        if (json == null) {
            return null;
        }
        DraftItemBean draft = new DraftItemBean();
        draft.setId(json.optString("id"));
        draft.setEditBarType(EditBarType.valueOf(json.optString("editBarType")));
        draft.setApplyDescratch(json.optBoolean("applyDescratch"));
        draft.setApplyEnhance(json.optBoolean("applyEnhance"));
        draft.setApplyColorize(json.optBoolean("applyColorize"));
        draft.setOriginalBitmapUrl(optPath(json, "originalBitmapUrl"));
        draft.setPrimaryProcessedBitmapUrl(optPath(json, "primaryProcessedBitmapUrl"));
        draft.setResultBitmapUrl(optPath(json, "resultBitmapUrl"));
        return draft;
    }

    private static String optPath(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    /** The avatar result urls AvatarDraftSaver saved for the task id, or null. */
    public static TimedEntry loadAvatarDraft(String id) {
        File dir = new File(getDataDir(y.d_4, "avatar_draft"), id);
        JSONObject json = readJson(new File(dir, String.format("draftId_%s.json", id)));
        if (json == null) {
            return null;
        }
        return new TimedEntry(json.optString("images_id"), readList(json, "images"), json.optLong("time"));
    }

    /** The avatar bundle purchase PurchaseSaver saved, or null. */
    public static Purchase loadPurchaseInfo() {
        String id = "ai_avatar_current_purchase";
        JSONObject json = readJson(new File(new File(getDataDir(y.d_4, "avatar_upload_info"), id), id));
        try {
            return json == null ? null : new Purchase(json.optString("zza"), json.optString("zzb"));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The avatar upload UploadInfoSaver saved under the title, or null. */
    public static TemplateGroup loadAvatarUploadInfo(String title) {
        File dir = new File(getDataDir(y.d_4, "avatar_upload_info"), title);
        JSONObject json = readJson(new File(dir, String.format("upload_info_Id_%s.json", title)));
        if (json == null) {
            return null;
        }
        return new TemplateGroup(json.optString("id"), readList(json, "url_list"), readList(json, "style_list"),
                json.optString("gander"), json.optString("app_property_id"));
    }

    private static JSONObject readJson(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new JSONObject(readText(in));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count; (count = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }

    /** The colour filters listed in the bundled filters.json, "original" first; none if unreadable. */
    public static List<FilterItem> loadFilters(Context context) {
        try (InputStream in = context.getAssets().open("filters.json")) {
            return FilterJsonParser.parseFilterItems(new JSONArray(readText(in)));
        } catch (IOException | JSONException e) {
            return new ArrayList<>();
        }
    }

    /** The filter of the item's kind, set to the best value the item gives for that kind. */
    public static f_2 createGpuFilter(Context context, FilterItem item) {
        FilterAdjustInfo adjustInfo = FilterJsonParser.findAdjustInfo(item, item.type);
        return new f_2(item.type, adjustInfo != null ? adjustInfo.best : 0f);
    }

    private static List<String> readList(JSONObject json, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** Writes the bitmap as PNG; false when there is none or it could not be written. */
    public static boolean saveBitmap(File file, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Lets the media store index a new file, so galleries list it. */
    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /** The path of a file Uri, or "" for any other Uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : "";
    }

    /**
     * Opens the picker for one photo; demoType chooses the demo pictures offered with the album.
     */
    public static void pickImage(Activity activity, int demoType, final PicSelectListener listener) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).selectionMode(1)
                .isSingleDirectReturn(true).setDemoType(demoType).imageEngine(PictureImageEngine.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        listener.onMediaSelected(result.get(0));
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }

                    @Override
                    public void onBitmapResult(List<String> imagePaths) {
                        listener.onDemoSelected(imagePaths.get(0));
                    }

                    @Override
                    public void onShowPro() {
                        listener.onShowPro();
                    }
                });
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Scales the view down to scaleX/scaleY and back over each duration, again and again; call
     * start() on it.
     */
    public static ObjectAnimator createPulseAnimator(View view, float scaleX, float scaleY, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F, scaleX, 1.0F),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F, scaleY, 1.0F));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    public static void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Width and height of the source scaled, keeping its aspect, to fit inside the target. */
    public static int[] calculateFitSize(int srcWidth, int srcHeight, int destWidth, int destHeight) {
        float scale = Math.min(destWidth / (float) srcWidth, destHeight / (float) srcHeight);
        return new int[]{Math.round(srcWidth * scale), Math.round(srcHeight * scale)};
    }

    /** The locale of a language code such as "de" or "zh_TW"; null for none (follow the system). */
    public static Locale parseLocale(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        String[] parts = code.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** A copy of the bitmap with the app's name in its lower right corner. */
    public static Bitmap addWatermark(Context context, Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        paint.setTextSize(Math.max(12, result.getWidth() / 20));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        float margin = paint.getTextSize() / 2;
        new Canvas(result).drawText(context.getString(R.string.app_name), result.getWidth() - margin,
                result.getHeight() - margin, paint);
        return result;
    }
}
