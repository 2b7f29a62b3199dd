/*
 * Checks the text typed into the about screen's input dialog. A non-empty entry is hashed and
 * compared with a fixed digest. On a match, the developer door flag is saved, the developer main
 * menu opens, and both the dialog and the about activity close. Every other outcome, including
 * empty input, shakes the field and leaves the dialog open for another try.
 */
package app.edit.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.storage.prefs.PrefStore;
import lib.common.codec.HexUtil;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.AboutActivity;
import welmero.photoeditor.photoai.main.ui.developer.DeveloperMainMenuActivity;

public final class DeveloperPasswordClickListener implements View.OnClickListener {
    public final AboutActivity.TextInputDialog owner;
    public final MaterialEditText passwordInput;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        AboutActivity.TextInputDialog owner = this.owner;
        MaterialEditText passwordInput = this.passwordInput;
        AlertDialog dialog = this.dialog;
        String input = passwordInput.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            int tapCount = AboutActivity.tapCount;
            String digest = null;
            if (input != null) {
                // Hex of SHA-1 followed by hex of MD5 of the entered text
                try {
                    // getBytes uses the platform default charset. The combined hex string has 72
                    // characters: 40 from the 20-byte SHA-1 and 32 from the 16-byte MD5.
                    byte[] bytes = input.getBytes();
                    byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
                    byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
                    digest = HexUtil.bytesToHex(sha1) + HexUtil.bytesToHex(md5);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            // The comparison is exact and case-sensitive, so the casing of HexUtil's output must
            // match the constant.
            if (digest.equals("D2145DBF69B4138D5909B1339BE6DEB3CB984DD881E5730A9597D6668436216208411595")) {
                // The flag is stored before navigating. Finishing the about activity afterwards
                // removes it from the back stack behind the developer menu.
                PrefStore.setDeveloperDoorOpened(owner.getActivity(), true);
                owner.startActivity(new Intent(owner.getContext(), DeveloperMainMenuActivity.class));
                dialog.dismiss();
                owner.getActivity().finish();
                return;
            }
        }
        // Reached on empty input or a mismatch; the shake is the only feedback given.
        passwordInput.startAnimation(AnimationUtils.loadAnimation(owner.getActivity(), R.anim.shake));
    }

    public DeveloperPasswordClickListener(AboutActivity.TextInputDialog capturing, MaterialEditText editText, AlertDialog alertDialog) {
        this.owner = capturing;
        this.passwordInput = editText;
        this.dialog = alertDialog;
    }
}
