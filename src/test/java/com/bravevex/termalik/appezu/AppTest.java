/*
 * Robolectric tests drive the app from its launcher intent through MainActivity's two fields and
 * Continue button to SecondActivity's amount field, loading view and result dialog. Interstitials
 * are checked through the stub InterstitialAd, whose show() is a Toast naming the ad unit, so
 * toast counts measure how many ads were shown. The main looper's clock moves only when idleFor
 * runs, so posted ad loads and the 20 s dialog fire only when a test advances time. The helpers
 * build on each other: launch, then continued, then second or submitted, then dialog.
 */
package com.bravevex.termalik.appezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Text of the toast that both MainActivity and SecondActivity show when a required field is
     * left empty.
     */
    private static final String FILL = "Fill the Following first";

    /**
     * Runs main-looper tasks that fall due within ms milliseconds; idleFor(0) runs only tasks
     * already due, such as the stub ad load that loadAd posts.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Exactly one toast more than before, and it is the interstitial for this ad unit. */
    private static void assertInterstitial(int toastsBefore, String adUnitId) {
        // Compares against the count taken before the action, because earlier toasts from this
        // test are still counted.
        assertEquals(toastsBefore + 1, ShadowToast.shownToastCount());
        // Uses contains because the stub's toast text is "Ad: " followed by the unit id.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(adUnitId));
    }

    private static View find(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The search also matches views whose text only contains the wanted text, ignoring case,
        // so this keeps exact matches only.
        found.removeIf(view -> !text.equals(((TextView) view).getText().toString()));
        // Exactly one match is required, and the searched text is the failure message.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    private static MainActivity launch() throws Exception {
        // Takes the launcher activity from the manifest instead of naming MainActivity, so the
        // cast below also checks that MainActivity is the launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bravevex.termalik.appezu");
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the window visible, so isShown works on its
        // views.
        return (MainActivity) Robolectric.buildActivity(type, launch).setup().get();
    }

    private static void fill(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** MainActivity, from the launcher, after its fields are filled and Continue is tapped. */
    private static MainActivity continued(String id, String type) throws Exception {
        MainActivity main = launch();
        fill(main, R.id.editText, id);
        fill(main, R.id.editText3, type);
        main.findViewById(R.id.button2).performClick();
        return main;
    }

    /** SecondActivity as MainActivity starts it. */
    private static SecondActivity second() throws Exception {
        MainActivity main = continued("42", "gold");
        // Runs MainActivity's pending ad load and show, so callers that count toasts start after
        // that interstitial.
        idleFor(0);
        // getNextStartedActivity removes the intent from the queue and returns it, so
        // SecondActivity receives the ID and Type extras that MainActivity set.
        return Robolectric.buildActivity(SecondActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** SecondActivity as MainActivity starts it, with Submit tapped on a filled amount. */
    private static ActivityController<SecondActivity> submitted() throws Exception {
        // Nothing is idled here, so the ad load and the 20 s callback stay queued for the caller's
        // lifecycle steps.
        MainActivity main = continued("42", "gold");
        ActivityController<SecondActivity> second =
                Robolectric.buildActivity(SecondActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        fill(second.get(), R.id.editText2, "100");
        second.get().findViewById(R.id.button3).performClick();
        return second;
    }

    /** The dialog, 20 s after a filled tap. */
    private static AlertDialog dialog(SecondActivity second) {
        fill(second, R.id.editText2, "100");
        second.findViewById(R.id.button3).performClick();
        // 20000 ms is the delay after the tap at which the dialog appears; the boundary is pinned
        // in filledSecondShowsLoadingThenDialogAtTwentySeconds.
        idleFor(20000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void appStartsOnMainActivityWithFieldsButtonAndBanner() throws Exception {
        MainActivity main = launch();
        assertTrue(main.findViewById(R.id.editText).isShown());
        assertTrue(main.findViewById(R.id.editText3).isShown());
        assertTrue(main.findViewById(R.id.button2).isShown());
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void filledMainStartsSecondWithExtrasFinishesAndShowsInterstitial() throws Exception {
        MainActivity main = continued("42", "gold");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("ID"));
        assertEquals("gold", next.getStringExtra("Type"));
        assertTrue(main.isFinishing());
        // Zero before idling, because the stub's show() does nothing until the posted load has set
        // loaded.
        assertEquals(0, ShadowToast.shownToastCount());
        idleFor(0);
        assertInterstitial(0, TERO.ADMOB_INTER);
    }

    @Test
    public void mainWithEitherFieldEmptyOnlyToasts() throws Exception {
        // Each pair leaves exactly one field empty: first the ID, then the Type.
        for (String[] fields : new String[][] {{"", "gold"}, {"42", ""}}) {
            MainActivity main = continued(fields[0], fields[1]);
            idleFor(1000);

            assertEquals(FILL, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
            assertFalse(main.isFinishing());
        }
        // Two toasts, one per case, show that no interstitial appeared in either case.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void filledSecondShowsLoadingThenDialogAtTwentySeconds() throws Exception {
        SecondActivity second = second();
        // Frames then move the clock no further than the test does.
        ShadowChoreographer.setPaused(true);
        int toasts = ShadowToast.shownToastCount();
        fill(second, R.id.editText2, "100");
        second.findViewById(R.id.button3).performClick();
        idleFor(0);
        assertInterstitial(toasts, TERO.ADMOB_INTER);
        // mView is the loading fragment; it must be added and showing right after a filled tap.
        assertTrue(second.mView.isAdded());
        assertTrue(second.mView.getDialog().isShowing());

        // 19999 ms and then 1 ms show that the dialog appears at exactly 20000 ms, not before.
        idleFor(19999);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        idleFor(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The loading view is removed when the dialog appears.
        assertFalse(second.mView.isAdded());
        for (int text : new int[] {R.string.Dialogtit, R.string.Dialogdes, R.string.Video, R.string.Rate}) {
            assertTrue(find(dialog, second.getString(text)).isShown());
        }
        assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The dialog is still showing after Back, so it cannot be cancelled that way.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void secondLeftDuringLoadingNeitherCrashesNorHangs() throws Exception {
        for (boolean destroy : new boolean[] {true, false}) {
            ActivityController<SecondActivity> second = submitted();
            // Saving state after stop means the 20 s callback runs after state is saved; the test
            // passes only if it neither throws nor leaves the loading view added.
            second.pause().stop().saveInstanceState(new Bundle());
            if (destroy) {
                second.destroy();
            }
            idleFor(20000);
            // The dialog appears only when the activity was stopped but not destroyed.
            assertEquals(!destroy, ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertFalse(second.get().mView.isAdded());
        }
        // Recreated, as on rotation: no loading view is left open with nothing to close it.
        ActivityController<SecondActivity> second = submitted().recreate();
        idleFor(20000);
        // After recreation no fragment is left, so no loading view remains that the old callback
        // would have closed.
        assertTrue(second.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void emptySecondOnlyToasts() throws Exception {
        SecondActivity second = second();
        // Submit is tapped with the amount left empty.
        second.findViewById(R.id.button3).performClick();
        idleFor(20000);
        assertEquals(FILL, ShadowToast.getTextOfLatestToast());
        assertFalse(second.mView.isAdded());
        // Any dialog shown earlier, such as the loading view, must be closed by now.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    @Test
    public void videoButtonShowsVideoInterstitialAndKeepsDialog() throws Exception {
        SecondActivity second = second();
        AlertDialog dialog = dialog(second);
        int toasts = ShadowToast.shownToastCount();
        find(dialog, second.getString(R.string.Video)).performClick();
        idleFor(0);
        // The Video button shows the video ad unit, not the regular interstitial.
        assertInterstitial(toasts, TERO.ADMOB_VIDEO);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rateButtonOpensStorePageWithInterstitialAndKeepsDialog() throws Exception {
        SecondActivity second = second();
        AlertDialog dialog = dialog(second);
        int toasts = ShadowToast.shownToastCount();
        find(dialog, second.getString(R.string.Rate)).performClick();
        idleFor(0);
        assertInterstitial(toasts, TERO.ADMOB_INTER);
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is a market URI built from the app's package name.
        assertEquals(Uri.parse("market://details?id=com.bravevex.termalik.appezu"), store.getData());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void okClosesDialogWithInterstitial() throws Exception {
        AlertDialog dialog = dialog(second());
        int toasts = ShadowToast.shownToastCount();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
        assertInterstitial(toasts, TERO.ADMOB_INTER);
    }

    @Test
    public void showAdsByTimeShowsOneInterstitialAfterTheDelay() throws Exception {
        MainActivity main = launch();
        // A 5000 ms delay: no ad at 4999 ms, one at 5000 ms, and no repeat in the following 10 s.
        TERO.showAdsByTime(5000, main);
        idleFor(4999);
        assertEquals(0, ShadowToast.shownToastCount());
        idleFor(1);
        assertInterstitial(0, TERO.ADMOB_INTER);
        idleFor(10000);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
