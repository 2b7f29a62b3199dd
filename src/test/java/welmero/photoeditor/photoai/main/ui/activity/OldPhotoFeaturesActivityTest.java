/*
 * Runs the Old Photo flow from Main: a feature row leads to the picker, the picked photo opens
 * EditPhotoActivity, and clicking the processing dialog's feature layout processes it until
 * resultBitmap changes. Colours are read at the photo's centre, where savePhoto's white line lies,
 * and compared within a tolerance by assertClose. The editor's own toolbar list then applies
 * further tools, and undo and redo are checked on the result bitmap, each tool's applied flag and
 * the buttons' enabled state. The Remove tool reuses EditRemoveActivityTest's dark square and its
 * paint-remove-apply helper.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.editor.dialogs.RemoveFragment;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.Device;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Old photo, from Main's Old Photo entry: from the feature list a picked photo is colorized (first use through the tip page)
 * and another descratched by the local AI server, each shown in the photo editor; a tool applied
 * on top of a result can be undone and redone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPhotoFeaturesActivityTest {
    /**
     * Equal red, green and blue, so the unprocessed photo's red minus blue is zero, which the
     * colorize check compares with the result.
     */
    private static final int GREY = Color.rgb(128, 128, 128);
    @Rule
    public final Device device = new Device();

    /** Main's Old Photo entry. */
    private static OldPhotoFeaturesActivity features() {
        MainActivity main = Device.main();
        Device.tool(main, EditBarType.Old_Photo);
        return Device.open(main, OldPhotoFeaturesActivity.class);
    }

    @Test
    public void colorizedPhotoThenDescratchIsUndoneAndRedone() throws Exception {
        savePhoto("portrait.png", false);
        OldPhotoFeaturesActivity features = features();
        // Row 1's first use goes through the tip page; its start button opens the picker.
        clickRow(features.findViewById(R.id.recycler_view), 1);
        StartTipActivity tip = Device.open(features, StartTipActivity.class);
        Device.click(tip.findViewById(R.id.tv_start));
        EditPhotoActivity editor = pickPhoto(tip);

        Bitmap photo = editor.originalBitmap;
        Bitmap colorized = process(editor);
        int x = photo.getWidth() / 2;
        int y = photo.getHeight() / 2;
        // At the centre the grey has red equal to blue; the result must lean to red by more than
        // 15 for the photo to count as colorized.
        assertTrue(Color.red(photo.getPixel(x, y)) - Color.blue(photo.getPixel(x, y)) < 5);
        assertTrue(Color.red(colorized.getPixel(x, y)) - Color.blue(colorized.getPixel(x, y)) > 15);
        // The first processing is not an undo step; undo enables only once a tool is applied on
        // top.
        assertFalse(editor.undoButton.isEnabled());

        // Toolbar row 0 runs descratch on the colorized result; once the new result is in, no
        // loading dialog remains.
        clickRow(editor.recyclerView, 0);
        Device.waitFor(() -> editor.resultBitmap != colorized);
        Bitmap descratched = editor.resultBitmap;
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("CreatingLoadFragment"));
        // isApply is read from the enum constant, so the applied flag is state held on EditBarType
        // itself, which undo and redo set and clear.
        assertTrue(EditBarType.Descratch.isApply());
        assertTrue(editor.undoButton.isEnabled());
        assertFalse(editor.redoButton.isEnabled());

        // Undo restores the very bitmap object that was shown before, clears the flag and swaps
        // which button is enabled; redo reverses each of these.
        Device.click(editor.undoButton);
        assertSame(colorized, editor.resultBitmap);
        assertFalse(EditBarType.Descratch.isApply());
        assertFalse(editor.undoButton.isEnabled());
        assertTrue(editor.redoButton.isEnabled());

        Device.click(editor.redoButton);
        assertSame(descratched, editor.resultBitmap);
        assertTrue(EditBarType.Descratch.isApply());
        assertTrue(editor.undoButton.isEnabled());
        assertFalse(editor.redoButton.isEnabled());
    }

    @Test
    public void scratchIsRemovedFromAnotherPhoto() throws Exception {
        // Setting key_is_first_use_destract to false in the "main" preferences skips the tip page,
        // so row 2 opens the picker directly.
        device.app.getSharedPreferences("main", 0).edit().putBoolean("key_is_first_use_destract", false).commit();
        savePhoto("scratched.png", true);
        OldPhotoFeaturesActivity features = features();
        clickRow(features.findViewById(R.id.recycler_view), 2);
        EditPhotoActivity editor = pickPhoto(features);

        Bitmap photo = editor.originalBitmap;
        Bitmap result = process(editor);
        int x = photo.getWidth() / 2;
        int y = photo.getHeight() / 2;
        // The centre pixel lies on the white line (row 100 of 200); the result must come back near
        // grey there, and so must the layer view's after bitmap.
        assertTrue(Color.red(photo.getPixel(x, y)) > 200);
        assertClose(GREY, result.getPixel(x, y));
        assertClose(GREY, editor.bitmapLayerView.afterBitmap.getPixel(editor.bitmapLayerView.afterBitmap.getWidth() / 2,
                editor.bitmapLayerView.afterBitmap.getHeight() / 2));
    }

    @Test
    public void anObjectRemovedFromTheToolbarBecomesTheResultAndIsUndone() throws Exception {
        device.app.getSharedPreferences("main", 0).edit().putBoolean("key_is_first_use_destract", false).commit();
        // Same 400 x 300 size as the remove test's photo, so its stroke across the middle covers
        // this square too.
        Bitmap blot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        blot.eraseColor(GREY);
        device.picture("blot.png", EditRemoveActivityTest.withDarkSquare(blot));
        OldPhotoFeaturesActivity features = features();
        clickRow(features.findViewById(R.id.recycler_view), 2);
        EditPhotoActivity editor = pickPhoto(features);
        Bitmap repaired = process(editor);

        // Toolbar row 3 opens the Remove dialog, which the helper paints, runs and applies.
        clickRow(editor.recyclerView, 3);
        RemoveFragment remove = EditRemoveActivityTest.removeTheSquareAndApply(editor);

        Bitmap removed = editor.resultBitmap;
        // The applied dialog's bitmap becomes the editor result, the square's centre (200, 150) is
        // grey again, and undo goes back to the repaired bitmap rather than the original photo.
        assertSame(remove.originalBitmap, removed);
        assertClose(GREY, removed.getPixel(200, 150));
        assertTrue(editor.undoButton.isEnabled());
        Device.click(editor.undoButton);
        assertSame(repaired, editor.resultBitmap);
    }

    /** A grey photo; scratched: a white line across its middle. */
    private void savePhoto(String name, boolean scratched) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(GREY);
        if (scratched) {
            Paint line = new Paint();
            line.setColor(Color.WHITE);
            // A 1 px line at y 100, the centre row that the tests read as height / 2.
            canvas.drawRect(0, 100, 300, 101, line);
        }
        device.picture(name, bitmap);
    }

    private static void clickRow(RecyclerView list, int position) throws Exception {
        // The row must be bound before it can be clicked; the idle after the click runs whatever
        // the click posted, such as starting the next screen.
        Device.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        Device.click(list.findViewHolderForAdapterPosition(position).itemView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the photo in the picker the host opened; returns the editor the pick opens. */
    private static EditPhotoActivity pickPhoto(Activity host) throws Exception {
        Device.pick(host, 0);
        EditPhotoActivity editor = Device.open(host, EditPhotoActivity.class);
        // process clicks featureLayout, so both it and the loaded photo must exist first.
        Device.waitFor(() -> editor.originalBitmap != null && editor.processingFragment.featureLayout != null);
        return editor;
    }

    /** Starts processing from the processing dialog; returns the result the editor shows. */
    private static Bitmap process(EditPhotoActivity editor) throws Exception {
        Bitmap photo = editor.originalBitmap;
        Device.click(editor.processingFragment.featureLayout);
        Device.waitFor(() -> editor.resultBitmap != photo);
        // The processing dialog is expected gone by the time the new result is shown.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("ProcessingImagesFragment"));
        return editor.resultBitmap;
    }

    private static void assertClose(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // The channel differences are summed; for grey 128 against (140, 128, 120) that is 12 + 0
        // + 8 = 20, under the limit of 40.
        assertTrue(String.format("expected #%06X, was #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), diff < 40);
    }
}
