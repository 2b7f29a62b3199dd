/*
 * Lists the languages the app offers and marks the one stored in preferences. onCreate turns each
 * entry of LANGUAGE_CODES into a selectable row labelled in that language itself. It then finds
 * the saved code's position and passes it to SelectionListAdapter as the initial selection. Row
 * positions equal array indexes, so ChooseLanguageItemClickListener and the adapter both rely on
 * the order of LANGUAGE_CODES.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewSelection;

import app.common.Logger;
import app.edit.callback.ChooseLanguageCloseListener;
import app.edit.callback.ChooseLanguageItemClickListener;
import app.storage.prefs.PrefStore;
import app.ui.list.SelectionListAdapter;
import lib.common.core.ui.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Locale;

import ai.request.PhotoUtils;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class ChooseLanguageActivity extends PCBaseActivity<BasePresenter> {
    public static final Logger logger = new Logger(ChooseLanguageActivity.class.getSimpleName());

    // List of language codes
    public static final String[] LANGUAGE_CODES = new String[] {
            null, // Auto-selection
            "en", // English
            "ar", // Arabic
            "de", // German
            "es", // Spanish
            "fr", // French
            "in", // Indonesian
            "it", // Italian
            "ja", // Japanese
            "ko", // Korean
            "pt", // Portuguese
            "pl", // Polish
            "th", // Thai
            "tr", // Turkish
            "vi", // Vietnamese
            "ru", // Russian
            "zh", // Simplified Chinese
            "zh_TW", // Traditional Chinese (Taiwan)
            "zh_HK" // Traditional Chinese (Hong Kong)
    };

    // Listener for item clicks
    public final ThinkListItemView.OnItemClickListener itemClickListener = new ChooseLanguageItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);

        ImageView closeButton = findViewById(R.id.iv_settings_back);
        closeButton.setOnClickListener(new ChooseLanguageCloseListener(this));

        // Prepare language names from the language codes
        ArrayList<ThinkListItemView> itemViews = new ArrayList<>();
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            String language;
            // The three Chinese codes get fixed native labels, so Taiwan and Hong Kong are told
            // apart by an explicit label rather than by parsing the code.
            if ("zh".equals(LANGUAGE_CODES[i])) {
                language = "简体中文";
            } else if ("zh_TW".equals(LANGUAGE_CODES[i])) {
                language = "繁體中文（臺灣）";
            } else if ("zh_HK".equals(LANGUAGE_CODES[i])) {
                language = "繁體中文（香港）";
            } else {
                Locale locale = PhotoUtils.parseLocale(LANGUAGE_CODES[i]);
                // A null locale, as expected for the null auto entry, is shown with the localised
                // "auto" string.
                if (locale == null) {
                    language = getString(com.luck.picture.lib.R.string.auto);
                } else {
                    // The name is shown in its own language, not in the current UI language. Some
                    // languages write their names in lower case, as French gives "français". Only
                    // the first letter is raised, giving "Français", and one-character names are
                    // left alone.
                    language = locale.getDisplayName(locale);
                    if (language.length() >= 2 && Character.isLowerCase(language.charAt(0))) {
                        language = Character.toUpperCase(language.charAt(0)) + language.substring(1);
                    }
                }
            }

            // In debug mode each real language shows its code, for example "English {en}". The
            // auto row gets no suffix because its code is null.
            if (PrefStore.getDebugEnabled(this) && LANGUAGE_CODES[i] != null) {
                language += " {" + LANGUAGE_CODES[i] + "}";
            }

            // The loop index is passed with the label, so each row carries its LANGUAGE_CODES
            // position.
            ThinkListItemViewSelection item = new ThinkListItemViewSelection(this, i, language);
            item.setThinkItemClickListener(itemClickListener);
            itemViews.add(item);
        }

        // Set up the list view with the language options
        ThinkList thinkList = findViewById(R.id.tlv_language);
        int defaultLanguageIndex = 0;
        String preferredLanguage = PrefStore.getLanguage(this);
        // With no saved language the auto row, index 0, stays selected.
        if (preferredLanguage != null) {
            // The search starts at 1 because index 0 is null and calling equals on it would throw.
            // If a saved code is not in the array, the index stays 0.
            for (int i = 1; i < LANGUAGE_CODES.length; i++) {
                if (LANGUAGE_CODES[i].equals(preferredLanguage)) {
                    defaultLanguageIndex = i;
                    break;
                }
            }
        }

        SelectionListAdapter thinkItemAdapter = new SelectionListAdapter(itemViews, defaultLanguageIndex);
        thinkList.setAdapter(thinkItemAdapter);
    }
}
