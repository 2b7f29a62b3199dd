/*
 * Shows the pro purchase sheet as a full-screen dialog and starts loading its prices in
 * onCreateView. Licensed users see a discount tip and get the discount product set; others get the
 * standard set. Each set is read as JSON from RemoteConfig, with a built-in default when the
 * lookup yields null. The JSON is parsed twice: once into
 * InAppPropPurchaseController.productItems, and once by BillingHelper into product entries plus a
 * recommended index, which drive the billing client's product-details query. Results go to
 * SkuDetailsCallback, while a null summary or an empty entry list goes straight to
 * IabLoadErrorHandler; both are given iabCallback.
 */
package app.avatar.result;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.IabLoadErrorHandler;
import app.billing.InAppPropPurchaseController;
import app.billing.LicenseChecker;
import app.billing.SkuDetailsCallback;
import app.storage.prefs.PrefStore;
import app.avatar.list.PriceAdapter;
import app.model.CountedItem;
import app.common.Logger;
import app.config.RemoteConfig;
import app.config.ConfigObject;
import app.ui.dialog.BaseDialogFragment;
import license.BillingHelper;
import license.model.ProductEntry;
import license.model.TrialConfig;
import license.model.ProductInfo;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

/**
 * pro page.
 */
public class ProFragment extends BaseDialogFragment<AiAvatarActivity> {
    public static final Logger logger = Logger.forClass(ProFragment.class);

    public PriceAdapter proAdapter;
    public ProductInfo selectedProduct;
    public CountedItem selectedItem;
    public ProgressBar progressBar;
    /**
     * Container of the buy button; it is disabled when PrefStore reports that purchasing is not
     * enabled.
     */
    public RelativeLayout layoutRoot;
    public final List<ProductInfo> productInfos = new ArrayList<>();
    public final List<CountedItem> countedItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selected_pro, container, false);

        LinearLayout ll_pro_Discount = view.findViewById(R.id.ll_pro_Discount);
        AppCompatTextView tv_pro_Discount = view.findViewById(R.id.tv_pro_Discount);
        // The same licence check later selects the discount product set, so the tip and the
        // discount prices appear together; for unlicensed users, both the tip text and its
        // container are hidden.
        if (LicenseChecker.getInstance(getContext()).isLicensed()) {
            tv_pro_Discount.setText(getResources().getString(R.string.avatar_Pro_bottom_tip,50));
        } else {
            tv_pro_Discount.setVisibility(View.GONE);
            ll_pro_Discount.setVisibility(View.GONE);
        }
        TextView tv_privacy_policy = view.findViewById(R.id.tv_privacy_policy);
        tv_privacy_policy.setOnClickListener(new PrivacyClickListener(this));

        progressBar = view.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);

        AppCompatImageView goBackBtn = view.findViewById(R.id.iv_back);
        goBackBtn.setOnClickListener(new ProBackClickListener(this));

        layoutRoot = view.findViewById(R.id.rl_btn_container);
        layoutRoot.setOnClickListener(new SubscribeClickListener(this));

        RecyclerView rvPro = view.findViewById(R.id.rv_pro);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvPro.setLayoutManager(linearLayoutManager);
        proAdapter = new PriceAdapter();
        rvPro.setAdapter(proAdapter);
        proAdapter.listener = new ProItemListener(this);

        progressBar.setVisibility(View.VISIBLE);
        InAppPropPurchaseController propPurchaseController = InAppPropPurchaseController.getInstance(getContext());
        InAppPropPurchaseController.ProPurchaseCallback proPurchaseCallback = this.iabCallback;
        // Repeats the licence check used for the tip; true selects the discount config key below.
        boolean isAfterTrialPeriod = LicenseChecker.getInstance(getContext()).isLicensed();
        // iabCallback is a final field set at construction, so this block runs on every
        // onCreateView.
        if (proPurchaseCallback != null) {
            // Disable the buy button when purchasing is not enabled, and show the progress while prices load.
            if (!PrefStore.isPurchaseEnabled(getContext())) {
                RelativeLayout buttonContainer = layoutRoot;
                if (buttonContainer != null) {
                    buttonContainer.setEnabled(false);
                }
            }
            progressBar.setVisibility(View.VISIBLE);
        }
        // Stays null unless the JSON has an iab_product_items array that parses without error; in
        // that case the controller receives null.
        ArrayList iabItems = null;
        String productItemsJson;
        if (isAfterTrialPeriod) {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // A null result falls back to the embedded JSON below, which lists three iap items and
            // recommends the second.
            ConfigObject remoteJson = remoteConfig.getJson(remoteConfig.resolveKey("app_AiAvatarDiscount_PlayIabProductItems"), null);
            if (remoteJson == null) {
                productItemsJson = "{\n  \"iab_product_items\": [\n    {\n      \"iab_item_type\": \"iap\",\n      \"product_item_id\": \"photoai.inapp_aiavatardiscount_01\",\n      \"discount_percent\": 0.5,\n      \"app_property_id\": \"avatar_bundle_01\"\n    },\n    {\n      \"iab_item_type\": \"iap\",\n      \"product_item_id\": \"photoai.inapp_aiavatardiscount_02\",\n      \"discount_percent\": 0.5,\n      \"app_property_id\": \"avatar_bundle_02\"\n    },\n    {\n      \"iab_item_type\": \"iap\",\n      \"product_item_id\": \"photoai.inapp_aiavatardiscount_03\",\n      \"discount_percent\": 0.5,\n      \"app_property_id\": \"avatar_bundle_03\"\n    }\n  ],\n  \"recommended_iab_item_id\": \"photoai.inapp_aiavatardiscount_02\"\n}";
            } else {
                productItemsJson = remoteJson.toString();
            }
        } else {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // Same lookup for unlicensed users, under the standard key and with its own three-item
            // default.
            ConfigObject remoteJson = remoteConfig.getJson(remoteConfig.resolveKey("app_AiAvatar_PlayIabProductItems"), null);
            if (remoteJson == null) {
                productItemsJson = "{\n  \"iab_product_items\": [\n    {\n      \"iab_item_type\": \"iap\",\n      \"product_item_id\": \"photoai.inapp_aiavatar_01\",\n      \"discount_percent\": 0.4,\n      \"app_property_id\": \"avatar_bundle_01\"\n    },\n    {\n      \"iab_item_type\": \"iap\",\n      \"product_item_id\": \"photoai.inapp_aiavatar_02\",\n      \"discount_percent\": 0.7,\n      \"app_property_id\": \"avatar_bundle_02\"\n    },\n    {\n      \"iab_item_type\": \"iap\",\n      \"product_item_id\": \"photoai.inapp_aiavatar_03\",\n      \"discount_percent\": 0.4,\n      \"app_property_id\": \"avatar_bundle_03\"\n    }\n  ],\n  \"recommended_iab_item_id\": \"photoai.inapp_aiavatar_02\"\n}";
            } else {
                productItemsJson = remoteJson.toString();
            }
        }
        if (productItemsJson != null) {
            ArrayList parsedItems = new ArrayList<>();
            try {
                // optJSONArray returns null when the key is missing or is not an array, which
                // leaves iabItems null without an exception.
                JSONArray array = new JSONObject(productItemsJson).optJSONArray("iab_product_items");
                if (array != null) {
                    int length = array.length();
                    // getJSONObject throws JSONException for a non-object element; one bad element
                    // out of three discards all of parsedItems, since iabItems is assigned only
                    // after the loop finishes.
                    for (int i = 0; i < length; i++) {
                        parsedItems.add(InAppPropPurchaseController.parseProductItem(array.getJSONObject(i)));
                    }
                    iabItems = parsedItems;
                }
            } catch (JSONException e) {
                // The failure is only logged, and loading continues with the billing query below.
                InAppPropPurchaseController.LOG.error(null, e);
            }
        }
        // Overwrites the controller's list on each onCreateView, including with null after a parse
        // failure.
        propPurchaseController.productItems = iabItems;
        // Parses the same string a second time; this summary, not iabItems, decides which products
        // are queried.
        TrialConfig summary = BillingHelper.parseIabItemInfos(productItemsJson);
        IabLoadErrorHandler errorHandler = new IabLoadErrorHandler(propPurchaseController, proPurchaseCallback);
        // Without a summary there is nothing to query, so the error path runs instead of the
        // billing call.
        if (summary == null) {
            errorHandler.onError(new IllegalStateException("iabItemInfoListSummary should not be null"));
        } else {
            List<ProductEntry> itemInfos = summary.items;
            int recommendedIndex = summary.recommendedIndex;
            if (itemInfos != null && !itemInfos.isEmpty()) {
                // The LinkedHashMap keeps entries in list order for lookup by id; a repeated id
                // keeps its first position but holds its last entry.
                Map map = new LinkedHashMap<>();
                for (ProductEntry itemInfo : itemInfos) {
                    map.put(itemInfo.id, itemInfo);
                }
                // The full list, duplicates included, is queried, while SkuDetailsCallback
                // receives the map, the recommended index and iabCallback to finish the load.
                propPurchaseController.billingClient.queryProductDetails(itemInfos,
                        new SkuDetailsCallback(propPurchaseController, errorHandler, map, recommendedIndex, proPurchaseCallback));
            } else {
                // A missing or empty entry list is reported through the same error handler as a
                // missing summary.
                errorHandler.onError(new IllegalStateException("iab product info list should not be empty"));
            }
        }
        return view;
    }

    /**
     * Created along with the fragment, before onCreateView runs, so it is available when the
     * purchase flow is wired up.
     */
    @NonNull
    public final IabCallback iabCallback = new IabCallback(this);

    /**
     * Hides the progress and shows the message when loading prices or buying fails.
     */
    public static class IabCallback implements InAppPropPurchaseController.ProPurchaseCallback {
        public final ProFragment fragment;

        public IabCallback(ProFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Reads progressBar, which onCreateView assigns, so it needs the view to have been
         * created, and it needs an attached context for the toast.
         */
        public void showError(String errorMessage) {
            fragment.progressBar.setVisibility(View.GONE);
            Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set the dialog to be full screen.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // A dialog without a window keeps its default layout.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Copies the current attributes, widens them to fill the screen anchored at the bottom,
        // and writes them back, since changes take effect only through setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
